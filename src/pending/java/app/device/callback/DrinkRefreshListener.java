package app.device.callback;

import c.p.a.b.c.a.f;

import com.galnera.hlife.function.ui.DrinkUsedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkRefreshListener implements c.p.a.b.c.c.g_2 {
    public final DrinkUsedFragment fragment;

    @Override
    public final void c(f it) {
        DrinkUsedFragment fragment = this.fragment;
        int i = DrinkUsedFragment.initialIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // A refresh reuses the fragment's loadDevices; the layout argument is only null-checked,
        // never read.
        fragment.loadDevices();
    }

    public DrinkRefreshListener(DrinkUsedFragment fragment) {
        this.fragment = fragment;
    }
}
