package app.device.callback;

import c.p.a.b.c.a.f;

import com.galnera.hlife.function.ui.LaundryDeviceFragment;
import com.galnera.hlife.function.vm.LaundryDeviceViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LaundryLoadListener implements c.p.a.b.c.c.e_2 {

    public final LaundryDeviceFragment fragment;
    @Override
    public final void h(f it) {
        LaundryDeviceFragment fragment = this.fragment;
        int i = LaundryDeviceFragment.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // page is advanced before the request, so page 1 asks for page 2, and nothing here rolls
        // it back if the request fails.
        int i2 = fragment.page + 1;
        fragment.page = i2;
        LaundryDeviceViewModel laundryDeviceViewModel = fragment.viewModel;
        // An unset viewModel raises an uninitialized-property error instead of skipping the load.
        if (laundryDeviceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        laundryDeviceViewModel.loadDevices(i2, fragment.query, new LaundryDeviceListCallback(fragment));
    }

    public LaundryLoadListener(LaundryDeviceFragment fragment) {
        this.fragment = fragment;
    }
}
