/*
 * Runs on the UI thread after a successful send. It asks the view model for page 1 of the stored
 * comment's replies and passes the result to LoadReplyCallback.
 */
package app.postdetail;

import com.galnera.hlife.postdetail.model.CommentInfo;

public final class LoadReplyRunnable implements Runnable {
    public final AddCommentCallback owner;
    public final CommentInfo comment;

    public LoadReplyRunnable(AddCommentCallback owner, CommentInfo comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final void run() {
        owner.owner.viewModel.getCommentReply(comment.getCommentId(), 1, new LoadReplyCallback(owner, comment));
    }
}
