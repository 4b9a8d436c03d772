/*
 * Runnable whose run calls onResumeCheck on the launch activity it was built with, and does
 * nothing else.
 */
package app.launch.ad;

import com.galnera.hlife.launch.ui.LaunchActivity;

public final class DelayedJumpRunnable implements Runnable {
    public final LaunchActivity activity;

    public DelayedJumpRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        launchActivity.onResumeCheck();
    }
}
