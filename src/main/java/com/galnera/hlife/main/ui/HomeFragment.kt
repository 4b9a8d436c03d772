/*
 * Drives the home screen: a collapsing app bar with a banner carousel, a paged grid of service
 * shortcuts and a block list, above a tabbed ViewPager2 of child pages. initView wires the
 * adapters and listeners once. initData then either binds the cached HOME_CONFIG data through
 * bindHomeData or loads it on the IO dispatcher, and bindHomeData rebuilds the banners, shortcut
 * pages, blocks and tabs. The app bar's offset listener controls screen state: it starts or stops
 * the carousel and calls onExpanded or onCollapsed, which switch appBarExpanded, pull-to-refresh,
 * pager swiping and the floating buttons. Most tab behaviour depends on the community flag in the
 * cached BUSINESS_CONFIG, which is read again at each use.
 */
package com.galnera.hlife.main.ui

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.analytics.AnalyticsTracker
import app.main.GuideDismissListener
import app.home.jump.HomeReporter
import app.home.jump.JumpRouter
import app.main.listener.HomeBannerClickListener
import app.main.listener.HomeDataLoadCallback
import app.main.listener.HomePageChangeListener
import app.main.listener.HomeRefreshListener
import app.main.listener.HomeTabConfigurator
import app.main.listener.HomeTabHostProvider
import app.main.listener.HomeTabSelectListener
import app.main.listener.ServiceClickHandler
import app.ui.callback.BaiduAdHolder

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.FragmentMainHomeBinding
import com.galnera.hlife.login.ui.LoginPromoteDialog
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.adapter.FunctionPagerAdapter
import com.galnera.hlife.main.adapter.HomeBannerAdapter
import com.galnera.hlife.main.adapter.HomeBlocksAdapter
import com.galnera.hlife.main.adapter.HomeViewPagerAdapter
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.FunctionPageData
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.event.HomeTabChangeEvent
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.model.FunctionBean
import com.galnera.hlife.main.view.FixAppBarLayoutBehavior
import com.galnera.hlife.main.vm.MainHomeViewModel
import com.galnera.hlife.publish.ui.PublishActivity
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.indicator.CircleIndicator

import java.lang.reflect.Field

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : UiBaseFragment<FragmentMainHomeBinding>() {

    /**
     * These helpers take the fragment as a parameter instead of using this, so they reach its
     * state only through that argument and can be called from listeners that hold the fragment.
     */
    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Starts autoplay only when the carousel is marked stopped and has more than one banner,
         * so repeated calls while scrolling don't restart it. A single banner therefore never
         * auto-scrolls.
         */
        fun startBanner(fragment: HomeFragment) {
            if (fragment.bannerStopped && fragment.banners.size > 1) {
                fragment.bannerStopped = false
                fragment.mDataBinding?.banner?.start()

            }
        }

        /**
         * Sets the flag even when no binding exists, so a later startBanner call can still resume
         * the carousel.
         */
        fun stopBanner(fragment: HomeFragment) {
            fragment.bannerStopped = true
            fragment.mDataBinding?.banner?.stop()
        }
        
        /**
         * Does nothing unless community mode is on. It finds the child page for the pager's
         * current item in the adapter's fragment cache and asks it to reload; a page that was
         * never cached is skipped.
         */
        fun refreshCurrentPage(fragment: HomeFragment) {
            val businessConfig = DataCacheManager.instance.get("BUSINESS_CONFIG", null as BusinessConfigData?)
            val communityEnabled = businessConfig?.community?.enable == true
            if (communityEnabled) {
                // 社区开启时，刷新当前标签页
                val position = fragment.mDataBinding?.pagerMain?.currentItem ?: 0
                val tabName = fragment.mViewPagerAdapter.getTabName(position)
                // The cache key joins tab name and index, so a tab named "A" at position 2 is
                // looked up as "A_2".
                val key = "${tabName}_$position"
                val fragmentCache = fragment.mViewPagerAdapter.fragmentCache
                val loadFragment = if (fragmentCache.containsKey(key)) {
                    fragmentCache[key]
                } else {
                    null
                }
                loadFragment?.loadData()
            }
        }
    }

    lateinit var mViewModel: MainHomeViewModel
    lateinit var mViewPagerAdapter: HomeViewPagerAdapter
    lateinit var mFunctionPagerAdapter: FunctionPagerAdapter
    lateinit var mHomeBannerAdapter: HomeBannerAdapter<HomeData.Banner>

    var hasData = false
    var appBarBehavior: FixAppBarLayoutBehavior? = null
    /**
     * updateFloatingView reads this index rather than the pager's current item, so it must be set
     * before that method runs.
     */
    var currentTabIndex: Int = DEFAULT_POSITION


    /**
     * bindHomeData clears and refills this list, reportBannerShow reads it, and startBanner uses
     * its size.
     */
    val banners: MutableList<HomeData.Banner> = ArrayList()
    val blocksAdapter = HomeBlocksAdapter()
    val jumpHelper = JumpRouter()

    /**
     * Tracks whether the app bar is fully expanded. updateRefreshState acts only while it is true
     * and updateFloatingView only while it is false, so the two never both change the floating
     * buttons.
     */
    var appBarExpanded = true
    /**
     * Starts as true so the first startBanner call after a full expansion can begin autoplay.
     */
    var bannerStopped = true

    /**
     * 设置是否拦截事件
     */
    private val interceptCallback: (Boolean) -> Unit =
        { isIntercept -> mDataBinding?.touchFrameLayout?.intercept = isIntercept }

    val tabs: ArrayList<HomeTabData> = ArrayList()

    /**
     * Records the new index first, then reloads the selected page. The publish button is hidden on
     * promotion and ad tabs; on other tabs updateFloatingView decides.
     */
    private val mainPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentTabIndex = position

            refreshCurrentPage(this@HomeFragment)
            // 类型 4：圈子页，类型 10：百度广告栏
            if (tabs.getOrNull(position)?.type == HomeTabData.TYPE_PROMOTIONS ||
                tabs.getOrNull(position)?.type == HomeTabData.TYPE_BAIDU_AD) {
                mDataBinding?.bottomImage?.visibility = View.GONE
            } else {
                updateFloatingView()
            }
        }
    }

    /**
     * As an object nested in the class, not an inner class, it holds no reference to the fragment.
     * It forwards view-model messages to the imported toast helper.
     */
    private object ToastCallback : (CharSequence) -> Unit {
        override fun invoke(message: CharSequence) {
            toast(message)
        }
    }

    /**
     * Wiring order matters: the view model must exist before its callbacks are used, and the main
     * pager's adapter must be set before TabLayoutMediator.attach, which throws if the pager has
     * no adapter.
     */
    override fun initView() {
        KLog.d("start_log", "HomeFragment:initView:in")

        // Paired with the unregister in onDestroyView, so the subscriber methods receive events
        // only while the view exists.
        EventBus.getDefault().register(this)


        mViewModel = ViewModelProvider(this).get(MainHomeViewModel::class.java)
        mDataBinding?.viewModel = mViewModel
        mViewModel.toast = ToastCallback

        // Pull-to-refresh starts disabled; updateRefreshState and onExpanded enable it later, only
        // when the view model reports a key service.
        mDataBinding?.refreshLayout?.setEnableRefresh(false)

        mDataBinding?.refreshLayout?.setEnableLoadMore(false)

        mDataBinding?.refreshLayout?.setOnRefreshListener(HomeRefreshListener(this))

        val lp = mDataBinding?.appBarLayout?.layoutParams
        val behavior = if (lp is CoordinatorLayout.LayoutParams) {
            lp.behavior
        } else {
            null
        }
        // Stays null when the app bar isn't in a CoordinatorLayout or its behavior is another
        // type; the isFlinging writes in onExpanded and onCollapsed are then skipped.
        appBarBehavior = behavior as? FixAppBarLayoutBehavior


        mFunctionPagerAdapter = FunctionPagerAdapter()
        mDataBinding?.pagerSecondary?.offscreenPageLimit = 1
        mDataBinding?.pagerSecondary?.adapter = mFunctionPagerAdapter
        mDataBinding?.indicatorLayout?.bindViewPager(mDataBinding?.pagerSecondary)
        mFunctionPagerAdapter.itemClickListener = ServiceClickHandler(this)
        mDataBinding?.pagerSecondary?.let { viewpager ->
            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reports a 1-based page number, which matches the reportSliderShow(1) call
                    // that bindHomeData makes for the first page.
                    reportSliderShow(position + 1)
                }
            })
        }



        mHomeBannerAdapter = HomeBannerAdapter(banners)
        mDataBinding?.banner?.setIntercept(false)
        mDataBinding?.banner?.setIndicator(CircleIndicator(context))
        mDataBinding?.banner?.setAdapter(mHomeBannerAdapter)
        mHomeBannerAdapter.onBannerClick = HomeBannerClickListener(this)
        mDataBinding?.banner?.addOnPageChangeListener(HomePageChangeListener(this))

        //减小主 ViewPager2 的滑动灵敏度
        try {
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mDataBinding?.pagerMain)
            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val mTouchSlop = touchSlopField.get(recyclerView) as Int
            // Reads the private fields by reflection and quadruples the slop, so a default slop of
            // 8 px means a drag must travel 32 px before paging starts. Any reflection failure is
            // caught and printed, and the default sensitivity stays.
            touchSlopField.set(recyclerView, mTouchSlop * 4)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mViewPagerAdapter = HomeViewPagerAdapter(this).apply {
            callback = HomeTabHostProvider(this@HomeFragment)
        }
        mDataBinding?.pagerMain?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // The adapter has to be set here, before the TabLayoutMediator below is attached.
        mDataBinding?.pagerMain?.adapter = mViewPagerAdapter


        //实现tablayout+viewpager+fragment
        TabLayoutMediator(mDataBinding!!.tabLayout, mDataBinding!!.pagerMain, HomeTabConfigurator(this)).attach()
        mDataBinding?.tabLayout?.addOnTabSelectedListener(HomeTabSelectListener())


        mDataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mDataBinding?.recyclerView?.adapter = blocksAdapter

        mDataBinding?.bottomImage?.setClickWithLimit {
            PublishActivity.start(context, 1)
        }

        mDataBinding?.topImage?.setClickWithLimit {
            AnalyticsTracker.event("quickBtnClick", null)
            jumpToService()
        }

        mDataBinding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts at -1 so the first real offset, usually 0, is handled. Repeated identical
            // offsets are ignored.
            private var lastOffset: Int = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastOffset == verticalOffset) {
                    return
                }
                lastOffset = verticalOffset
                val totalScrollRange = mDataBinding?.appBarLayout?.totalScrollRange ?: 0
                // An offset of 0 means fully expanded, and an absolute offset equal to
                // totalScrollRange means fully collapsed. Anything in between is a partial scroll,
                // where pager swiping is re-enabled when community mode is off.
                if (verticalOffset == 0) {
                    //完全展开
                    startBanner(this@HomeFragment)
                    onExpanded()
                } else if (abs(verticalOffset) == totalScrollRange) {
                    //完全收缩
                    stopBanner(this@HomeFragment)
                    refreshCurrentPage(this@HomeFragment)
                    onCollapsed()
                } else {
                    // 开启滑动切换页面
                    if (!isCommunityEnabled()) {
                        mViewPagerAdapter.setScrollEnabled(true)
                    }
                    // The carousel pauses once it is scrolled out of sight. With a 400 px banner,
                    // an offset of -400 stops it and -150 restarts it.
                    if (abs(verticalOffset) >= mDataBinding!!.banner.measuredHeight) {
                        stopBanner(this@HomeFragment)
                    } else {
                        startBanner(this@HomeFragment)
                    }
                }
            }
        })

        KLog.d("start_log", "HomeFragment:initView:out")

    }

    /**
     * Reads the cached config on every call, so a change to the stored BUSINESS_CONFIG takes
     * effect at the next call.
     */
    fun isCommunityEnabled(): Boolean {
        return DataCacheManager.instance.get("BUSINESS_CONFIG", null as BusinessConfigData?)
            ?.community?.enable ?: false
    }

    /**
     * Cached data is bound synchronously, with no loading state. Only a cache miss shows loading
     * and starts a server load.
     */
    override fun initData() {
        KLog.d("start_log", "HomeFragment:initData:in")

        val homeConfig = DataCacheManager.instance.get("HOME_CONFIG", null as HomeData?)
        homeConfig?.let {
            bindHomeData(it)
        } ?: run {
            showLoading()
            val onDataCallback = HomeDataLoadCallback(this@HomeFragment)
            // The load runs on the IO dispatcher inside the view model's scope, so it is cancelled
            // together with the view model.
            mViewModel.viewModelScope.launch(Dispatchers.IO) {
                mViewModel.onLoadData(onDataCallback)
            }
        }

        KLog.d("start_log", "HomeFragment:initData:out")
    }

    /** Reloads the home config from the server (pull to refresh). */
    fun refreshData() {
        // Unlike initData, this skips the cache check and shows no loading state.
        val onDataCallback = HomeDataLoadCallback(this@HomeFragment)
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            mViewModel.onLoadData(onDataCallback)
        }
    }

    /** Collapses the app bar, which shows the circle page (onCollapsed runs from the offset listener). */
    fun showCirclePage() {
        mDataBinding?.appBarLayout?.setExpanded(false, true)
    }

    /** Expands the app bar back to the home page (onExpanded runs from the offset listener). */
    fun showHomePage() {
        mDataBinding?.appBarLayout?.setExpanded(true, true)
    }

    /**
     * Errors are caught and printed so a failure in a scroll callback cannot crash the screen.
     */
    fun onCollapsed() {
        try {
            appBarExpanded = false
            updateFloatingView()
            // Without community mode, collapsing only locks pager swiping; the tab switch and
            // refresh changes below are skipped.
            if (!isCommunityEnabled()) {
                mViewPagerAdapter.setScrollEnabled(false)
                return
            }
            (activity as? MainActivity)?.apply {
                if (communityEnabled) {
                    showCircleTab = true
                } else {
                    showCircleTab = false
                }
                selectTab(0)
            }
            // Ends any refresh at once and turns off nested scrolling and pull-to-refresh, so
            // collapsed content can't pull the bar open. The app bar is then disabled along with
            // pager swiping.
            mDataBinding?.refreshLayout?.finishRefresh(0)
            mDataBinding?.refreshLayout?.isNestedScrollingEnabled = false
            mDataBinding?.refreshLayout?.setEnableRefresh(false)
            mDataBinding?.appBarLayout?.setExpanded(false, true)
            appBarBehavior?.isFlinging = false
            mDataBinding?.appBarLayout?.isEnabled = false
            mViewPagerAdapter.setScrollEnabled(false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors onCollapsed: it marks the bar expanded, refreshes the pull-to-refresh and top-button
     * state, and with community mode on re-enables nested scrolling, the app bar and pager
     * swiping.
     */
    fun onExpanded() {
        try {
            appBarExpanded = true
            updateRefreshState()
            if (!isCommunityEnabled()) {
                mViewPagerAdapter.setScrollEnabled(true)
                return
            }
            (activity as? MainActivity)?.apply {
                if (communityEnabled) {
                    showCircleTab = false
                } else {
                    showCircleTab = false
                }
                selectTab(0)
            }
            mDataBinding?.refreshLayout?.finishRefresh(0)
            mDataBinding?.refreshLayout?.isNestedScrollingEnabled = true
            // Pull-to-refresh comes back only when the view model reports a key service, the same
            // rule updateRefreshState applies.
            mDataBinding?.refreshLayout?.setEnableRefresh(mViewModel.hasKeyService())
            mDataBinding?.appBarLayout?.setExpanded(true, true)
            appBarBehavior?.isFlinging = true
            mDataBinding?.appBarLayout?.isEnabled = true
            mViewPagerAdapter.setScrollEnabled(true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Null data skips the banner, shortcut and block sections, but the tab list below is rebuilt
     * either way. Each section has its own try block, so a failure in one section doesn't stop the
     * others.
     */
    fun bindHomeData(it: HomeData?) {
        mViewModel.homeData = it
        if (it != null) {
            hasData = true
            updateRefreshState()
            updateFloatingView()

            val data = it.banners
            try {
                // The list is cleared first, so an empty or missing banner list leaves no stale
                // banners.
                banners.clear()
                if (!data.isNullOrEmpty()) {
                    banners.addAll(data)
                    mViewModel.columnCount.set(View.VISIBLE)
                    // The carousel starts at position 1, and the banners list is passed to it with
                    // setDatas.
                    mDataBinding?.banner?.setStartPosition(1)
                    mDataBinding?.banner?.setDatas(banners)
                    // Marks the carousel as running, so the next stopBanner or startBanner call
                    // sees the right state.
                    bannerStopped = false

                    reportBannerShow(DEFAULT_POSITION)

                    HomeReporter.reportPageModel("focus")
                } else {
                    bannerStopped = true
                    mViewModel.columnCount.set(View.GONE)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                val services = it.services

                if (services.isNullOrEmpty()) {
                    mViewModel.spanCount.set(View.GONE)
                } else {
                    mViewModel.spanCount.set(View.VISIBLE)
                    // 每页最多放 10 个功能入口
                    val pageList: MutableList<FunctionPageData> = ArrayList()
                    // Services fill pages of at most 10, in order. For example, 23 services give
                    // pages of 10, 10 and 3.
                    for (temp in services) {
                        if (pageList.isEmpty()) {
                            pageList.add(FunctionPageData())
                        }
                        var lastPage = pageList.last()
                        if (lastPage.functionList.size < 10) {
                            lastPage.functionList.add(FunctionBean((temp)))
                        } else {
                            lastPage = FunctionPageData()
                            lastPage.functionList.add(FunctionBean((temp)))
                            pageList.add(lastPage)
                        }
                    }
                    mFunctionPagerAdapter.pages.clear()
                    mFunctionPagerAdapter.pages.addAll(pageList)
                    mFunctionPagerAdapter.notifyDataSetChanged()
                    // Returns the shortcut pager to its first page after each rebind.
                    mDataBinding?.pagerSecondary?.setCurrentItem(0, true)

                    if (pageList.size > 0) {
                        reportSliderShow(1)
                        HomeReporter.reportPageModel("icon")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // Null blocks leave the adapter's current blocks in place; an empty list clears them.
            // Every block of type 0 or 1 sends one report.
            val blocks = it.blocks
            blocks?.let {
                blocksAdapter.blocks.clear()
                blocksAdapter.blocks.addAll(it)
                blocksAdapter.notifyDataSetChanged()

                blocks.forEach { block ->
                    if (block.blockType != null && block.blockType == 0) {
                        HomeReporter.reportPageModel("business")
                    }
                    if (block.blockType != null && block.blockType == 1) {
                        HomeReporter.reportPageModel("activity")
                    }
                }
            }
            // The loading flag is true only when the blocks list is non-empty, and false for null
            // or empty.
            mViewModel.loading.set(
                when {
                    it.blocks.isNullOrEmpty() -> false
                    else -> true
                }
            )
        }


        // Tabs come from the community config when that flag is on, otherwise from
        // defaultTabModule. If neither is present, only ad tabs remain.
        tabs.clear()
        val businessConfig = DataCacheManager.instance.get("BUSINESS_CONFIG", null as BusinessConfigData?)
        val communityEnabled = businessConfig?.community?.enable == true
        if (communityEnabled) {
            businessConfig?.community?.let {
                tabs.addAll(it.tabs)
            }
        } else {
            // Each default tab's type is overwritten with -1 before the list is added.
            businessConfig?.defaultTabModule?.let { defaultTabModuleList ->
                defaultTabModuleList.forEach { defaultTabItem -> defaultTabItem.type = -1 }
                tabs.addAll(defaultTabModuleList)
                HomeReporter.reportPageModel("defaultView")
            }
        }

        // 百度广告栏
        currentTabIndex = 0
        // Creates the shared ad holder the first time it is needed.
        BaiduAdHolder.instance ?: run {
            BaiduAdHolder.instance = BaiduAdHolder()
        }
        val baiduContents = BaiduAdHolder.instance?.baiduContents
        if (baiduContents != null && baiduContents.size > 0) {
            // Each ad entry with a non-empty name becomes a type 10 tab carrying its channel id.
            // Unnamed entries are skipped.
            for (adBaiduContent in baiduContents) {
                if (!TextUtils.isEmpty(adBaiduContent.name)) {
                    val adContent = HomeTabData(10, adBaiduContent.name!!)
                    adContent.adChannelId = adBaiduContent.id!!
                    // The entry with this exact name is inserted at index 0; all others are
                    // appended in order.
                    if (adBaiduContent.name == "推荐") {
                        tabs.add(0, adContent)
                    } else {
                        tabs.add(adContent)
                    }
                }
            }
        }

        // Replaces the adapter's tab list with the rebuilt one, sizes the pager's view cache to
        // the tab count so pages keep their views, and jumps to tab 0 without animation.
        mViewPagerAdapter.tabs.clear()
        mViewPagerAdapter.tabs.addAll(tabs)
        mViewPagerAdapter.notifyDataSetChanged()
        (mDataBinding?.pagerMain?.getChildAt(0) as RecyclerView) // 获取第一个子节点
            .setItemViewCacheSize(tabs.size)    // 设置 RecyclerView 缓存的 item 数量
        mDataBinding?.pagerMain?.setCurrentItem(currentTabIndex, false)

        // Registered once however often the data is bound.
        mDataBinding?.pagerMain?.unregisterOnPageChangeCallback(mainPageCallback)
        mDataBinding?.pagerMain?.registerOnPageChangeCallback(mainPageCallback)

        // The guide needs a key service, the SHOW_HOME_GUIDE preference (true if unset), the
        // activity's pager on page 0 and the login promotion not shown.
        if (mViewModel.hasKeyService() && DataSaveManager.getBoolean("SHOW_HOME_GUIDE", true)) {
            (activity as? MainActivity)?.let { mainActivity ->
                val mBindingView = mainActivity.mDataBinding
                if (mBindingView.viewPager.currentItem == 0 && LoginPromoteDialog.shown.not()) {
                    mBindingView.ivGuide.visibility = View.VISIBLE
                    mBindingView.ivGuide.setImageResource(R.drawable.drawable_home_header)
                    // Sets the activity's upgradeShown flag. The animation starts only if the
                    // drawable is an AnimationDrawable.
                    mainActivity.upgradeShown = true
                    (mBindingView.ivGuide.drawable as? AnimationDrawable)?.start()
                    mBindingView.ivGuide.setOnClickListener(GuideDismissListener(mainActivity))
                }
            }
        }

    }

    /**
     * Keeps only the services whose id is one of the six listed ServerEnum values; a missing id is
     * treated as -1. The first match supplies the route.
     */
    fun jumpToService() {
        val services = mViewModel.homeData?.services?.filter {
            val id = it.serviceId ?: -1
            id == ServerEnum.LAUNDRY.id ||
                    id == ServerEnum.BLUETOOTH_LAUNDRY.id ||
                    id == ServerEnum.DRINKING_WATER.id ||
                    id == ServerEnum.WALL_MOUNTED_DRINKING_WATER.id ||
                    id == ServerEnum.BLOW.id ||
                    id == ServerEnum.BATH.id
        }
        // With no data or no match, null type and content are passed to openRoute.
        val jumpType = services?.firstOrNull()?.jumpType
        val jumpContent = services?.firstOrNull()?.jumpContent
        jumpHelper.openRoute(context, jumpType, jumpContent, true, "")
    }

    /**
     * Acts only while the bar is expanded. It hides the publish button, and both pull-to-refresh
     * and the top quick button follow hasKeyService.
     */
    fun updateRefreshState() {
        if (!appBarExpanded) return
        mDataBinding?.bottomImage?.visibility = View.GONE
        val hasService = mViewModel.hasKeyService()
        mDataBinding?.refreshLayout?.setEnableRefresh(hasService)
        mDataBinding?.topImage?.visibility = if (hasService) View.VISIBLE else View.GONE

    }

    /**
     * Acts only in community mode with the bar collapsed. It hides the top button and shows the
     * publish button except on promotion and ad tabs, using currentTabIndex.
     */
    fun updateFloatingView() {
        if (!isCommunityEnabled()) return
        if (appBarExpanded) return
        mDataBinding?.topImage?.visibility = View.GONE
        // 百度广告栏、圈子页不显示发布按钮
        if (tabs.getOrNull(currentTabIndex)?.type == HomeTabData.TYPE_PROMOTIONS ||
            tabs.getOrNull(currentTabIndex)?.type == HomeTabData.TYPE_BAIDU_AD) {
            mDataBinding?.bottomImage?.visibility = View.GONE
        } else {
            mDataBinding?.bottomImage?.visibility = View.VISIBLE
        }
    }

    override fun layoutId() = R.layout.fragment_main_home

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 页面埋点
        PathManager.setFPage("home")
    }

    override fun onDestroyView() {
        KLog.d("start_log", "HomeFragment:onDestroyView")
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Out-of-range positions or an empty list give a null id and no report.
     */
    fun reportBannerShow(position: Int) {
        val bannerId = banners.takeIf { it.isNotEmpty() }?.takeIf { position in 0 until it.size }?.get(position)?.id
        bannerId?.let {
            try {
                val ids = HomeReporter.ids
                // HomeReporter.ids holds the ids already reported, so each banner id is sent at
                // most once while it stays in that set.
                if (!ids.contains(bannerId)) {
                    ids.add(bannerId)
                    AnalyticsTracker.event(
                        "focusShow",
                        ApiRequestParam().addParam("id", bannerId)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes duplicate reports by page number through HomeReporter.viewedIds, so returning to a
     * page already seen sends nothing.
     */
    fun reportSliderShow(position: Int) {
        try {
            val ids = HomeReporter.viewedIds
            if (!ids.contains(position)) {
                ids.add(position)
                AnalyticsTracker.event(
                    "sliderShow",
                    ApiRequestParam().addParam("index", position)
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
    }

    @Subscribe
    fun onHomeTabChangeEvent(event: HomeTabChangeEvent) {
        // Ignored unless community mode is on. It can ask the activity to show the forum tab, then
        // moves to the first tab whose type matches the event.
        val businessConfig = DataCacheManager.instance.get("BUSINESS_CONFIG", null as BusinessConfigData?)
        val communityEnabled = businessConfig?.community?.enable == true
        if (!communityEnabled) {
            return
        }
        if (event.openCommunity) {
            (activity as? MainActivity)?.apply {
                showForumTab()
            }
        }
        val index = mViewPagerAdapter.tabs.indexOfFirst { homeTabData ->
            homeTabData.type == event.type
        }
        // If no tab has the event's type, the index is -1 and the current page is left unchanged.
        if (index >= 0) mDataBinding?.pagerMain?.setCurrentItem(index)
    }

}
