/*
 * Shows the user's own posts in three swipeable pages, one per tab type 0, 1 and 2, with a
 * ViewPager2 and a TabLayout kept in step by TabLayoutMediator. Each tab label is the base label
 * plus a count read from DataCacheManager. When a collect, delete or like event arrives on
 * EventBus, the view model reloads post data and the labels are rebuilt from the cache. initialTab
 * must be set, through onIntent or start(), before initView calls setCurrentItem, or the pager
 * opens on tab 0.
 */
package com.galnera.hlife.main.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.main.listener.HomeTabSelectionListener
import app.main.listener.MyPostsTabConfigurator
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityMyPostsBinding
import com.galnera.hlife.main.adapter.MyPostsViewPagerAdapter
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.event.PostCollectEvent
import com.galnera.hlife.main.event.PostDeleteEvent
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.view.HomeTabItem
import com.galnera.hlife.main.vm.GroupDetailsViewModel
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyPostsActivity : UiBaseActivity() {
    override fun initView() {
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_my_posts
        )
        mViewModel = ViewModelProvider(this).get(GroupDetailsViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        // Set title
        mDataBinding.bar.tvTitle.text = "动态"
        // Setup back button
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        KLog.d(TAG, "MyPostListFragment->initTabLayout()  ")
        // Quadruple the touch slop of ViewPager2's internal RecyclerView so a page swipe needs a longer drag
        try {
            // Both fields are private platform internals, so they are read by reflection. If a
            // lookup or cast fails, the exception is only printed and the pager keeps its default
            // slop. For example, a slop of 8 px becomes 32 px.
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView = field[mDataBinding.viewPager]
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * 4
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Initialize adapter
        pagerAdapter = MyPostsViewPagerAdapter(this)
        // Set ViewPager2 adapter and cache limit
        mDataBinding.viewPager.setOffscreenPageLimit(3)
        mDataBinding.viewPager.setAdapter(pagerAdapter)
        // Setup TabLayout with ViewPager2
        TabLayoutMediator(
            mDataBinding.tabLayout, mDataBinding.viewPager, MyPostsTabConfigurator(this@MyPostsActivity)
        ).attach()
        // Add tab selection listener
        mDataBinding.tabLayout.addOnTabSelectedListener(HomeTabSelectionListener())

        // Refresh tab names with the cached counts
        updateTabNames()
        // Update adapter data
        pagerAdapter?.let {
            // The adapter's list is cleared first so that repeated calls do not append duplicate
            // tabs. After this it holds the same HomeTabData objects as tabs.
            it.tabDataList.clear()
            it.tabDataList.addAll(tabs)
            it.notifyDataSetChanged()
        }

        // Set default tab selection
        mDataBinding.viewPager.setCurrentItem(initialTab)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call at the top of initView, so the activity stops
        // receiving events once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // If the extra is absent, the activity falls back to DEFAULT_TAB, the first tab.
        initialTab = intent.getIntExtra(
            "SHOW_TAB", DEFAULT_TAB
        )
    }

    @Subscribe
    fun onPostCollectEvent(event: PostCollectEvent) {
        // The labels are rebuilt inside the callback, after loadPostData has run, so they use the
        // counts cached by that load. Only tabs whose custom view is a HomeTabItem get the new
        // text. Any other tab keeps its old label.
        mViewModel.loadPostData {
            updateTabNames()
            // Update each tab's label
            tabs.forEachIndexed { index, tabData ->
                val tab = mDataBinding.tabLayout.getTabAt(index)
                if (tab?.customView is HomeTabItem) {
                    (tab.customView as HomeTabItem).setTabName(tabData.tabNames)
                }
            }
        }
    }

    @Subscribe
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        // This follows the same reload-then-relabel path as onPostCollectEvent.
        mViewModel.loadPostData {
            updateTabNames()
            // Update each tab's label
            tabs.forEachIndexed { index, tabData ->
                val tab = mDataBinding.tabLayout.getTabAt(index)
                if (tab?.customView is HomeTabItem) {
                    (tab.customView as HomeTabItem).setTabName(tabData.tabNames)
                }
            }
        }
    }

    @Subscribe
    fun onPostsLikeEvent(event: PostsLikeEvent) {
        // This also follows the same reload-then-relabel path as onPostCollectEvent.
        mViewModel.loadPostData {
            updateTabNames()
            // Update each tab's label
            tabs.forEachIndexed { index, tabData ->
                val tab = mDataBinding.tabLayout.getTabAt(index)
                if (tab?.customView is HomeTabItem) {
                    (tab.customView as HomeTabItem).setTabName(tabData.tabNames)
                }
            }
        }
    }

    override fun initData() {
    }

    private lateinit var mDataBinding: ActivityMyPostsBinding
    private lateinit var mViewModel: GroupDetailsViewModel
    var pagerAdapter: MyPostsViewPagerAdapter? = null

    /**
     * This is public and mutable, and it is read once, in initView.
     */
    var initialTab = DEFAULT_TAB

    companion object {
        const val DEFAULT_TAB = 0

        @JvmStatic
        fun start(context: Context?, tab: Int) {
            val intent = Intent(context, MyPostsActivity::class.java)
            intent.putExtra(
                "SHOW_TAB", tab
            )
            context?.startActivity(intent)
        }
    }

    /**
     * This changes tabNames in place on the shared HomeTabData objects and does not refresh any
     * view. A missing count defaults to 0, so a cached publish count of 5 gives "发布 5" and a
     * missing one gives "发布 0". Types other than 0, 1 and 2 are left unchanged.
     */
    fun updateTabNames() {
        tabs.forEach {
            if (it.type == 0) {
                it.tabNames = "发布 " + DataCacheManager.instance.get("my_post_publish_count", 0)
            }
            if (it.type == 1) {
                it.tabNames = "点赞 " + DataCacheManager.instance.get("my_post_like_count", 0)
            }
            if (it.type == 2) {
                it.tabNames = "收藏 " + DataCacheManager.instance.get("my_post_collect_count", 0)
            }
        }
    }

    /**
     * List position doubles as the tab and page index, and each type here equals its index. The
     * event handlers rely on this when they look up tabs with getTabAt(index).
     */
    private val tabs = mutableListOf(
        HomeTabData(
            0, "发布"
        ), HomeTabData(
            1, "点赞"
        ), HomeTabData(
            2, "收藏"
        )
    )
}
