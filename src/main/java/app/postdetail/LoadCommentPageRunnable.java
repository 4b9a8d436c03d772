/*
 * Requests page 1 of the post's comments again through the view model and hands the result to a
 * CommentRefreshCallback built on the same submit callback.
 */
package app.postdetail;

public final class LoadCommentPageRunnable implements Runnable {
    public final CommentSubmitCallback owner;

    public LoadCommentPageRunnable(CommentSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.viewModel.getPostComment(1, new CommentRefreshCallback(owner));
    }
}
