/*
 * Load-more callback for DrinkUsedFragment's refresh layout. After its null checks it calls
 * nothing, so no further page is requested and the load-more state is not finished from here.
 */
package app.device.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.galnera.hlife.function.ui.DrinkUsedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkLoadListener implements OnLoadMoreListener {

    public final DrinkUsedFragment fragment;
    @Override
    public final void onLoadMore(RefreshLayout it) {
        DrinkUsedFragment fragment = this.fragment;
        // A listener built with a null fragment fails here with an exception before anything else
        // runs.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Loading more does nothing here.
    }

    public DrinkLoadListener(DrinkUsedFragment fragment) {
        this.fragment = fragment;
    }
}
