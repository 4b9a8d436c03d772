package app.postdetail;

import com.galnera.hlife.postdetail.PostDetailActivity.FinishTask;

/**
 * Finishes the activity held by the given task when run.
 */
public final class FinishActivityRunnable implements Runnable {
    public final FinishTask listener;

    public FinishActivityRunnable(FinishTask finishTask) {
        this.listener = finishTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.finish();
    }
}
