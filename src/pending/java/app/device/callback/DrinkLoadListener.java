package app.device.callback;

import c.p.a.b.c.a.f;

import com.galnera.hlife.function.ui.DrinkUsedFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the null checks run, and no request is made; unlike LaundryLoadListener, no page counter
 * advances.
 */
public final class DrinkLoadListener implements c.p.a.b.c.c.e_2 {

    public final DrinkUsedFragment fragment;
    @Override
    public final void h(f it) {
        DrinkUsedFragment fragment = this.fragment;
        int i = DrinkUsedFragment.initialIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Loading more does nothing here.
    }

    public DrinkLoadListener(DrinkUsedFragment fragment) {
        this.fragment = fragment;
    }
}
