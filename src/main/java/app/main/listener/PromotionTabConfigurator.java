/*
 * Builds the custom view for each tab of the promotion details screen when TabLayoutMediator asks
 * for it. It reads the tab data from the activity's view pager adapter; an entry at the position
 * with a non-empty image gets a HomeTabItem showing that image, and any other tab gets a
 * HomeTabItem showing getTabNameAt for that position. The activity itself serves as the view's
 * context, and the finished view is set on the tab.
 */
package app.main.listener;

import android.text.TextUtils;

import com.galnera.hlife.main.adapter.PromotionDetailsViewPagerAdapter;
import com.galnera.hlife.main.ui.PromotionDetailsActivity;
import com.galnera.hlife.main.view.HomeTabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collection;

public final class PromotionTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final PromotionDetailsActivity activity;

    public PromotionTabConfigurator(PromotionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        PromotionDetailsViewPagerAdapter adapter = this.activity.viewPagerAdapter;
        Collection dataList = adapter.getTabDataList();
        // A null or empty list, or a position outside 0..size-1, counts as no image, so such tabs
        // use getTabNameAt instead of failing on get.
        boolean hasImage = !(dataList == null || dataList.isEmpty() || position < 0
                || position >= adapter.getTabDataList().size())
                && !TextUtils.isEmpty(adapter.getTabDataList().get(position).getImage());
        HomeTabItem tabItem;
        // Tabs with an image show the image, the others their tab name
        if (hasImage) {
            HomeTabItem newItem = new HomeTabItem(this.activity, null, 0);
            adapter = this.activity.viewPagerAdapter;
            Collection currentList = adapter.getTabDataList();
            // The bounds test is checked again before reading the image; if it fails, an empty
            // string is passed, so get is never called with a position outside the list.
            tabItem = newItem.setTabImage(currentList == null || currentList.isEmpty() || position < 0
                    || position >= adapter.getTabDataList().size() ? "" : adapter.getTabDataList().get(position).getImage());
        } else {
            HomeTabItem newItem = new HomeTabItem(this.activity, null, 0);
            adapter = this.activity.viewPagerAdapter;
            // This branch covers missing lists and out-of-range positions too, so getTabNameAt may
            // be called with such a position, e.g. position 5 with 3 entries.
            tabItem = newItem.setTabData(adapter.getTabNameAt(position));
        }
        tab.setCustomView(tabItem);
    }
}
