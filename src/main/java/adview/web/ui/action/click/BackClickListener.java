package adview.web.ui.action.click;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the ad landing page: closes the page.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
