/*
 * Supplies tab labels to a TabLayoutMediator for LaundryActivity. Whenever the mediator configures
 * a tab, that tab gets the title at the same index in the activity's getTabTitles() list.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.LaundryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class LaundryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final LaundryActivity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        LaundryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position is used directly as a list index, so the title list needs at least as many
        // entries as the pager has pages.
        tab.setText(activity.getTabTitles().get(position));
    }

    public LaundryTabConfigurator(LaundryActivity activity) {
        this.activity = activity;
    }
}
