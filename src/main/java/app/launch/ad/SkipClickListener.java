/*
 * Click handler that ignores the clicked view and calls the held launch activity's onResumeCheck,
 * the same call the two jump runnables make.
 */
package app.launch.ad;

import android.view.View;

import com.galnera.hlife.launch.ui.LaunchActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public SkipClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LaunchActivity launchActivity = this.activity;
        launchActivity.onResumeCheck();
    }
}
