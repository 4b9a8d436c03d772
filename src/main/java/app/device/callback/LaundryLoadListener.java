/*
 * Load-more callback for LaundryDeviceFragment. It moves the fragment's page counter forward, then
 * asks the fragment's LaundryDeviceViewModel for that page with the current query. Results go to a
 * LaundryDeviceListCallback bound to the same fragment.
 */
package app.device.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.galnera.hlife.function.ui.LaundryDeviceFragment;
import com.galnera.hlife.function.vm.LaundryDeviceViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LaundryLoadListener implements OnLoadMoreListener {

    public final LaundryDeviceFragment fragment;
    @Override
    public final void onLoadMore(RefreshLayout it) {
        LaundryDeviceFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // page is advanced before the request, so page 1 asks for page 2; LaundryDeviceListCallback
        // rolls it back if the request fails.
        int i2 = fragment.getPage() + 1;
        fragment.setPage(i2);
        LaundryDeviceViewModel laundryDeviceViewModel = fragment.viewModel;
        // The view model is a late-initialised property. If it is read before being set, this
        // throws an uninitialised-property exception naming mViewModel, and the page has already
        // been incremented by then.
        if (laundryDeviceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // i2 is passed explicitly, so the request uses the new page number even if the fragment's
        // page changes before the call runs.
        laundryDeviceViewModel.loadLaundryDevices(i2, fragment.getQuery(), new LaundryDeviceListCallback(fragment));
    }

    public LaundryLoadListener(LaundryDeviceFragment fragment) {
        this.fragment = fragment;
    }
}
