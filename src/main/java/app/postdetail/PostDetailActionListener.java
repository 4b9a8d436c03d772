/*
 * Carries the post detail activity as the CommentHandler listener; InputDialogListener casts to
 * this type to call the activity's sendInteraction.
 */
package app.postdetail;

import com.galnera.hlife.postdetail.PostDetailActivity;

public final class PostDetailActionListener implements CommentHandler.CommentActionListener {
    public final PostDetailActivity activity;

    public PostDetailActionListener(PostDetailActivity activity) {
        this.activity = activity;
    }
}
