package app.ui.callback;

import c.p.a.b.c.a.f;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class AdLoadedListener implements c.p.a.b.c.c.e_2 {
    public final HomeBaiduAdFragment fragment;

    @Override
    public final void h(f refreshLayout) {
        HomeBaiduAdFragment fragment = this.fragment;
        fragment.loadingMore = true;
        // page++ passes the current page and then advances it, so with page 3 this loads page 3
        // and leaves page at 4.
        fragment.loadAd(fragment.page++);
    }

    public AdLoadedListener(HomeBaiduAdFragment fragment) {
        this.fragment = fragment;
    }
}
