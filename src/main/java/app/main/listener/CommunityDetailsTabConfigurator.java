/*
 * Supplies each tab's custom view for the community details pager. If the adapter's tab entry at
 * the position has a non-empty image, the tab gets a HomeTabItem showing that image; otherwise it
 * gets one showing the adapter's tab name for that position.
 */
package app.main.listener;

import android.text.TextUtils;

import com.galnera.hlife.main.adapter.GroupDetailsViewPagerAdapter;
import com.galnera.hlife.main.ui.CommunityDetailsActivity;
import com.galnera.hlife.main.view.HomeTabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collection;

/**
 * 圈子详情页 Tab 配置：有图片时显示图片，否则显示标题
 */
public final class CommunityDetailsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CommunityDetailsActivity activity;

    public CommunityDetailsTabConfigurator(CommunityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        GroupDetailsViewPagerAdapter adapter = this.activity.mViewPagerAdapter;
        Collection list = adapter.getTabs();
        // Emptiness and bounds are checked before get(i), so a null, empty or too-short tab list
        // goes to the name branch instead of throwing. For example, with 2 tabs, position 2 counts
        // as having no image.
        boolean hasImage = list != null && !list.isEmpty() && i >= 0 && i < adapter.getTabs().size()
                && !TextUtils.isEmpty(adapter.getTabs().get(i).getImage());
        HomeTabItem item;
        if (hasImage) {
            HomeTabItem tabItem = new HomeTabItem(this.activity);
            GroupDetailsViewPagerAdapter currentAdapter = this.activity.mViewPagerAdapter;
            Collection currentList = currentAdapter.getTabs();
            // The same bounds check is repeated here; had it failed, the tab would be given an
            // empty image string.
            item = tabItem.setTabImage(currentList == null || currentList.isEmpty() || i < 0 || i >= currentAdapter.getTabs().size() ? ""
                    : currentAdapter.getTabs().get(i).getImage());
        } else {
            HomeTabItem tabItem = new HomeTabItem(this.activity);
            GroupDetailsViewPagerAdapter currentAdapter = this.activity.mViewPagerAdapter;
            // Without an image the tab shows the adapter's tab name for position i.
            item = tabItem.setTabData(currentAdapter.getTabName(i));
        }
        // The built HomeTabItem replaces the tab's default view.
        tab.setCustomView(item);
    }
}
