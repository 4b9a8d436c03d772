/*
 * Builds the custom view for each home tab when TabLayoutMediator asks for it. It reads the tab
 * list from the fragment's view pager adapter; if the entry at the tab's position exists and has a
 * non-empty image, the tab gets a HomeTabItem showing that image, and otherwise a HomeTabItem
 * showing getTabName for that position. The finished view is set on the tab.
 */
package app.main.listener;

import android.content.Context;
import android.text.TextUtils;

import com.galnera.hlife.main.adapter.HomeViewPagerAdapter;
import com.galnera.hlife.main.ui.HomeFragment;
import com.galnera.hlife.main.view.HomeTabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collection;

public final class HomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final HomeFragment fragment;

    public HomeTabConfigurator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        HomeViewPagerAdapter adapter = this.fragment.mViewPagerAdapter;
        Collection dataList = adapter.getTabs();
        // A null or empty list, or a position outside 0..size-1, gives false so get is never
        // called out of range; e.g. with 3 tabs, position 3 falls back to the name.
        boolean hasImage = !(dataList == null || dataList.isEmpty() || position < 0
                || position >= adapter.getTabs().size())
                && !TextUtils.isEmpty(adapter.getTabs().get(position).getImage());
        HomeTabItem tabItem;
        // Tabs with an image show the image, the others their tab data
        if (hasImage) {
            Context context = this.fragment.requireContext();
            HomeTabItem newItem = new HomeTabItem(context, null, 0);
            adapter = this.fragment.mViewPagerAdapter;
            Collection currentList = adapter.getTabs();
            // The bounds test is checked again here; if it fails, an empty string is passed as the
            // image.
            tabItem = newItem.setTabImage(currentList == null || currentList.isEmpty() || position < 0
                    || position >= adapter.getTabs().size() ? "" : adapter.getTabs().get(position).getImage());
        } else {
            Context context = this.fragment.requireContext();
            HomeTabItem newItem = new HomeTabItem(context, null, 0);
            adapter = this.fragment.mViewPagerAdapter;
            tabItem = newItem.setTabData(adapter.getTabName(position));
        }
        tab.setCustomView(tabItem);
    }
}
