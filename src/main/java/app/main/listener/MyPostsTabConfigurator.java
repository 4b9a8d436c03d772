/*
 * Supplies each tab's custom view on the my-posts pager from the activity's adapter. A tab gets a
 * HomeTabItem showing the entry's image when it has a non-empty one, and otherwise one showing the
 * entry's tab names text. Each lookup falls back to an empty string when the adapter is null, the
 * list is null or empty, the position is out of range or the field is null.
 */
package app.main.listener;

import android.text.TextUtils;

import com.galnera.hlife.main.adapter.MyPostsViewPagerAdapter;
import com.galnera.hlife.main.ui.MyPostsActivity;
import com.galnera.hlife.main.view.HomeTabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collection;

/**
 * 我的帖子页 Tab 配置：有图片时显示图片，否则显示标题
 */
public final class MyPostsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MyPostsActivity activity;

    public MyPostsTabConfigurator(MyPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MyPostsViewPagerAdapter adapter = this.activity.getPagerAdapter();
        boolean hasImage = false;
        // If the adapter is null, hasImage stays false and the tab goes to the text branch.
        if (adapter != null) {
            Collection list = adapter.getTabDataList();
            // Bounds are checked before get(i). For example, with 3 entries, position 3 is treated
            // as having no image.
            hasImage = list != null && !list.isEmpty() && i >= 0 && i < adapter.getTabDataList().size()
                    && !TextUtils.isEmpty(adapter.getTabDataList().get(i).getImage());
        }
        String text = "";
        HomeTabItem item;
        if (hasImage) {
            HomeTabItem tabItem = new HomeTabItem(this.activity);
            // The adapter is fetched again rather than reused, so each branch repeats its own null
            // and bounds checks.
            MyPostsViewPagerAdapter currentAdapter = this.activity.getPagerAdapter();
            if (currentAdapter != null) {
                Collection currentList = currentAdapter.getTabDataList();
                String image;
                if (currentList == null || currentList.isEmpty() || i < 0 || i >= currentAdapter.getTabDataList().size()) {
                    image = "";
                } else {
                    image = currentAdapter.getTabDataList().get(i).getImage();
                }
                // A null image leaves text as the empty default, so setTabImage never receives
                // null.
                if (image != null) {
                    text = image;
                }
            }
            item = tabItem.setTabImage(text);
        } else {
            HomeTabItem tabItem = new HomeTabItem(this.activity);
            MyPostsViewPagerAdapter currentAdapter = this.activity.getPagerAdapter();
            if (currentAdapter != null) {
                Collection currentList = currentAdapter.getTabDataList();
                String tabName;
                if (currentList == null || currentList.isEmpty() || i < 0 || i >= currentAdapter.getTabDataList().size()) {
                    tabName = "";
                } else {
                    tabName = currentAdapter.getTabDataList().get(i).getTabNames();
                }
                // A null tab name likewise keeps the empty default.
                if (tabName != null) {
                    text = tabName;
                }
            }
            // When the adapter is null, the tab is built with empty text.
            item = tabItem.setTabData(text);
        }
        tab.setCustomView(item);
    }
}
