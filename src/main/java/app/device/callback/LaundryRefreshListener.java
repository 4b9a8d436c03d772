/*
 * Pull-to-refresh callback for LaundryDeviceFragment. Each refresh gesture reloads the device list
 * through the fragment's loadDevices(), once the fragment and layout pass their null checks.
 */
package app.device.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galnera.hlife.function.ui.LaundryDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LaundryRefreshListener implements OnRefreshListener {

    public final LaundryDeviceFragment fragment;
    @Override
    public final void onRefresh(RefreshLayout it) {
        LaundryDeviceFragment fragment = this.fragment;
        // A null fragment or refresh layout throws here, before any load starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.loadDevices();
    }

    public LaundryRefreshListener(LaundryDeviceFragment fragment) {
        this.fragment = fragment;
    }
}
