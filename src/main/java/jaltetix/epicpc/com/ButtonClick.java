/*
 * Callback interface with one no-argument method for implementers to run.
 */
package jaltetix.epicpc.com;

public interface ButtonClick {

    void onNextClicked();

}
