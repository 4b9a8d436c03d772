/*
 * Pull-to-refresh callback that hands each refresh of the ad list to
 * HomeBaiduAdFragment.refreshAds(). The refresh layout argument is not used, and the refresh is
 * not finished from here.
 */
package app.ui.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class AdRefreshListener implements OnRefreshListener {
    public final HomeBaiduAdFragment fragment;

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshAds();
    }

    public AdRefreshListener(HomeBaiduAdFragment fragment) {
        this.fragment = fragment;
    }
}
