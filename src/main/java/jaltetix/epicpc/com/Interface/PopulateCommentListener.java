/*
 * Callback supplying a comment status flag and the comment text to fill in.
 */
package jaltetix.epicpc.com.Interface;

public interface PopulateCommentListener {

    void populateComment(Boolean commentStatus, String comment);
}
