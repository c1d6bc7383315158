/*
 * Callback with a single no-argument method for a speech-to-text click.
 */
package jaltetix.epicpc.com.Interface;

public interface OnSpeechToTextClick {
    void onClickSpeechToText();
}
