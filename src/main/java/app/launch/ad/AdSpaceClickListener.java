/*
 * Click handler tied to one ad space. It keeps the launch activity and that space's info. On a
 * click it passes the space's jump type, its jump content and an empty final argument to the
 * activity's router.
 */
package app.launch.ad;

import android.view.View;

import com.galnera.hlife.ads.GlobalAdConfig;
import com.galnera.hlife.launch.ui.LaunchActivity;

public final class AdSpaceClickListener implements View.OnClickListener {
    public final LaunchActivity activity;
    public final GlobalAdConfig.AdSpaceInfo adSpaceInfo;

    public AdSpaceClickListener(LaunchActivity activity, GlobalAdConfig.AdSpaceInfo adSpaceInfo) {
        this.activity = activity;
        this.adSpaceInfo = adSpaceInfo;
    }

    /**
     * The clicked view is ignored, so the target depends only on the stored ad space info.
     */
    @Override
    public final void onClick(View view) {
        LaunchActivity launchActivity = this.activity;
        GlobalAdConfig.AdSpaceInfo info = this.adSpaceInfo;

        // Opens the ad's target from its jump type and content through the activity's
        // jumpRouter.
        launchActivity.getJumpRouter().openPage(launchActivity, info.getJumpType(), info.getJumpContent(), "");
    }
}
