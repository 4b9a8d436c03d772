/*
 * Pull-to-refresh callback for DrinkUsedFragment. Each refresh gesture reloads the device list
 * through the fragment's loadDevices(), once the fragment and layout pass their null checks.
 */
package app.device.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galnera.hlife.function.ui.DrinkUsedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkRefreshListener implements OnRefreshListener {
    public final DrinkUsedFragment fragment;

    @Override
    public final void onRefresh(RefreshLayout it) {
        DrinkUsedFragment fragment = this.fragment;
        // A null fragment or refresh layout throws here, before any load starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.loadDevices();
    }

    public DrinkRefreshListener(DrinkUsedFragment fragment) {
        this.fragment = fragment;
    }
}
