/*
 * Callback passing a comment status flag together with a PopulateCommentListener.
 */
package jaltetix.epicpc.com.Interface;

public interface CommentDialogListener {

    void onCommentListener(Boolean commentStatusStatus, PopulateCommentListener populateCommentStatus);
}
