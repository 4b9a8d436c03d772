/*
 * Runnable that finishes the post detail activity when run, so closing the screen can be posted to
 * a handler.
 */
package app.postdetail;

import com.galnera.hlife.postdetail.PostDetailActivity;

public final class FinishActivityRunnable implements Runnable {
    public final PostDetailActivity listener;

    public FinishActivityRunnable(PostDetailActivity activity) {
        this.listener = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.finish();
    }
}
