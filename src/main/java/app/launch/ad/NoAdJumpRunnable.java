/*
 * Runnable that, when run, checks whether the launch activity has shown an ad and calls jumpOut
 * with 2 only if none has. Each branch is logged under the start_log tag.
 */
package app.launch.ad;

import com.galnera.hlife.launch.ui.LaunchActivity;
import com.component.core.log.KLog;

public final class NoAdJumpRunnable implements Runnable {
    public final LaunchActivity activity;

    public NoAdJumpRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        KLog.INSTANCE.d("start_log", "LaunchActivity:checkNoAdJump:in");
        if (!launchActivity.getAdShown()) {
            KLog.INSTANCE.d("start_log", "LaunchActivity:checkNoAdJump:no ad show, jump");
            launchActivity.jumpOut(2);
        } else {
            KLog.INSTANCE.d("start_log", "LaunchActivity:checkNoAdJump:ad is showing");
        }
    }
}
