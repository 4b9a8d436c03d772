/*
 * Click handler that reloads ads through HomeBaiduAdFragment.refreshAds(), the same call
 * AdRefreshListener makes on pull-to-refresh. The clicked view is ignored.
 */
package app.ui.callback;

import android.view.View;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class HomeAdClickListener implements View.OnClickListener{
    public final HomeBaiduAdFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.refreshAds();
    }

    public HomeAdClickListener(HomeBaiduAdFragment fragment) {
        this.fragment = fragment;
    }
}
