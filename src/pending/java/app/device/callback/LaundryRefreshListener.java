package app.device.callback;

import c.p.a.b.c.a.f;

import com.galnera.hlife.function.ui.LaundryDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LaundryRefreshListener implements c.p.a.b.c.c.g_2 {

    public final LaundryDeviceFragment fragment;
    @Override
    public final void c(f it) {
        LaundryDeviceFragment fragment = this.fragment;
        int i = LaundryDeviceFragment.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Refresh leaves page untouched here and defers to loadDevices; only LaundryLoadListener
        // advances page.
        fragment.loadDevices();
    }

    public LaundryRefreshListener(LaundryDeviceFragment fragment) {
        this.fragment = fragment;
    }
}
