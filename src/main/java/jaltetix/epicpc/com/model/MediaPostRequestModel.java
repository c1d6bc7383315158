/*
 * Wraps a local media path as a File, built once in the constructor, so that the file can be sent
 * in a post request.
 */
package jaltetix.epicpc.com.model;

import java.io.File;

/**
 * Model class of Post data for a media file.
 */
public class MediaPostRequestModel {
    private static final String TAG = "MediaPostRequestModel";
    private final String mediaPath;
    private String fileName;
    private File file;
    public MediaPostRequestModel(String mediaPath){
        this.mediaPath = mediaPath;
        file = new File(mediaPath);
    }

    /**
     * The name comes from the File, so a path of media/pic.jpg gives pic.jpg.
     */
    public String getFileName() {
        return file.getName();
    }

    public File getFile() {
        return file;
    }
}
