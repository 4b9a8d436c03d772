/*
 * Runnable that calls onResumeCheck on its launch activity when run, with the same body as
 * DelayedJumpRunnable.
 */
package app.launch.ad;

import com.galnera.hlife.launch.ui.LaunchActivity;

public final class JumpRunnable implements Runnable {
    public final LaunchActivity activity;

    public JumpRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        launchActivity.onResumeCheck();
    }
}
