/*
 * Callback with three no-argument signals: enable uploading, disable uploading, and images
 * uploaded.
 */
package jaltetix.epicpc.com.Interface;

public interface ImageUploadingListener {

    public void enableUploading();

    public void disableUploading();

    public void imagesUploaded();
}
