/*
 * Load-more callback for HomeBaiduAdFragment. It marks the fragment as loading more, then requests
 * an ad page.
 */
package app.ui.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class AdLoadedListener implements OnLoadMoreListener {
    public final HomeBaiduAdFragment fragment;

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        HomeBaiduAdFragment fragment = this.fragment;
        // Set before loadAd, so the flag is already true while the request is made.
        fragment.loadingMore = true;
        // Post-increment: loadAd gets the old value while the field already holds the next one.
        // With page 3, loadAd(3) runs and page is 4.
        fragment.loadAd(fragment.page++);
    }

    public AdLoadedListener(HomeBaiduAdFragment fragment) {
        this.fragment = fragment;
    }
}
