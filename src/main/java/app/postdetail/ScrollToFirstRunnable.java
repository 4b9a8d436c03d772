/*
 * Smoothly scrolls the comment view to adapter position 1, reaching the view through the refresh
 * callback's submitter.
 */
package app.postdetail;

public final class ScrollToFirstRunnable implements Runnable {
    public final CommentRefreshCallback owner;

    public ScrollToFirstRunnable(CommentRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.submitter.owner.commentView.smoothScrollToPosition(1);
    }
}
