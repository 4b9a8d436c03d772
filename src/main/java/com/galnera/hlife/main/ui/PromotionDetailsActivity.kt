/*
 * Shows one promotion's details: initView builds the data binding, view model, a tabbed pager and
 * listeners for page changes and app bar collapse, while initData loads the details through a
 * coroutine and fills the title, cover and tabs. The tabs list is shared state: initData stamps
 * every entry with the intro URL and activityId and may append a result tab, then copies the whole
 * list into the adapter, and the page-change listener reads the same list by position for
 * analytics. activityId stays 0 unless onIntent reads the "id" extra before initData runs. The
 * publish button stays hidden until a successful load sets communityId.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.main.listener.HomeTabSelectListener2
import app.main.listener.PromotionDataGetter
import app.main.listener.PromotionInitAction
import app.main.listener.PromotionPosterSaver
import app.main.listener.PromotionTabConfigurator
import app.main.listener.SetCoverCoroutine
import app.viewmodel.coroutine.PromotionDetailsLoader
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityPromotionDetailsBinding
import com.galnera.hlife.main.adapter.PromotionDetailsViewPagerAdapter
import com.galnera.hlife.main.data.ActivityDetailData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.vm.PromotionDetailsViewModel
import com.galnera.hlife.publish.ui.PublishActivity
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.StatusBarUtils
import com.component.uibase.utils.setClickWithLimit
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 活动详情页
 */
class PromotionDetailsActivity : UiBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sent as pageId in every analytics event and appended to each tab's communityId list on load.
     */
    private var activityId: Long = 0

    /**
     * 绑定
     */
    lateinit var binding: ActivityPromotionDetailsBinding
    private lateinit var viewModel: PromotionDetailsViewModel
    lateinit var viewPagerAdapter: PromotionDetailsViewPagerAdapter

    /**
     * Attached in initView and released in onDestroy, so it lives exactly as long as the screen's
     * views.
     */
    val lifecycleHelper = WebPhotoUpload()

    /**
     * List index equals pager position, so position 0 is the type-5 rules tab; a successful load
     * may append a second type-5 result tab at index 4.
     */
    private var tabs: MutableList<HomeTabData> = mutableListOf(
        HomeTabData(type = 5, tabNames = "活动规则"),
        HomeTabData(type = 0, tabNames = "热门"),
        HomeTabData(type = 1, tabNames = "最新"),
        HomeTabData(type = 2, tabNames = "我的"),
    )

    /**
     * 活动关联的发帖板块id
     */
    private var communityId: Long = -1

    /**
     * The pageId logged here is whatever activityId holds at this moment, 0 if the intent has not
     * been read yet.
     */
    override fun onPageIn() {
        super.onPageIn()
        //pv进入埋点
        AnalyticsTracker.pvEnter("activityDetail", 2, enterTime,
            ApiRequestParam()
                .addParam("pageId", activityId)
        )

    }

    override fun onPageOut() {
        super.onPageOut()
        //pv退出埋点
        AnalyticsTracker.pvExit("activityDetail")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setTextDark(window, false)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_details)
        viewModel = ViewModelProvider(this).get(PromotionDetailsViewModel::class.java)
        binding.viewModel = viewModel
        lifecycleHelper.attach(this)

        // Reads ViewPager2's private RecyclerView by reflection and multiplies its touch slop by
        // 4, so a drag must travel four times farther before the pager claims it, e.g. a slop of
        // 8px becomes 32px; any failure is printed and the default slop stays.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true

            val recyclerView = recyclerViewField.get(binding.viewPager)
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true

            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 4)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewPagerAdapter = PromotionDetailsViewPagerAdapter(this)
        viewPagerAdapter.callback = PromotionDataGetter(this@PromotionDetailsActivity)

        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            PromotionTabConfigurator(this@PromotionDetailsActivity)
        ).attach()

        //tab切换监听
        binding.tabLayout.addOnTabSelectedListener(HomeTabSelectListener2())

        //viewpager切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            //滚动选中
            override fun onPageSelected(position: Int) {

                // Positions with no matching entry in tabs send no event.
                val data: HomeTabData = tabs.getOrNull(position) ?: return
                // Both branches send the same event, so every type-5 tab, rules or results, is
                // reported without pageNum or touchType.
                if (data.type == 5) {
                    if (position == 0) {
                        AnalyticsTracker.modulePv("activityDetail", 2,
                            ApiRequestParam()
                                .addParam("pageId", activityId)
                                .addParam("pageModel", "feed")
                                .addParam("tabName", data.tabNames)
                        )
                    } else {
                        AnalyticsTracker.modulePv("activityDetail", 2,
                            ApiRequestParam()
                                .addParam("pageId", activityId)
                                .addParam("pageModel", "feed")
                                .addParam("tabName", data.tabNames)
                        )
                    }
                } else {
                    // The cache key is the adapter's tab name, an underscore and the position;
                    // when no fragment is cached under it, pageNum is sent as null.
                    val cachedPos = "${viewPagerAdapter.getTabNameAt(position)}_$position"
                    val fragment = viewPagerAdapter.fragmentCache[cachedPos]
                    AnalyticsTracker.modulePv("activityDetail", 2,
                        ApiRequestParam()
                            .addParam("pageId", activityId)
                            .addParam("pageNum", fragment?.pageNumber)
                            .addParam("touchType", 0)
                            .addParam("pageModel", "feed")
                            .addParam("tabName", data.tabNames)
                    )
                }
            }
        })

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts at -1 so the first callback is never skipped, since AppBarLayout offsets are
            // 0 or negative.
            private var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (lastOffset == verticalOffset) {
                    return
                }

                val mAppBarLayout = binding.appBar

                val totalScrollRange = mAppBarLayout.totalScrollRange
                //记录上一次滑动的偏移
                this.lastOffset = verticalOffset

                // Runs from 0 when fully expanded to 1 when fully collapsed, e.g. an offset of
                // -150 with a range of 300 gives 0.5, half-fading in the divider and title.
                val percent = abs(verticalOffset).toFloat() / totalScrollRange

                binding.dividerView.alpha = percent
                binding.titleText.alpha = percent

                //标题栏最大向下滚动到AppBa的距离（标题栏全部展开时，值为0）
                if (verticalOffset == 0) {
                    // Fully expanded: light status bar text, the first back icon, and the only
                    // state in which pages are told they are user-visible.
                    StatusBarUtils.setTextDark(window, false)
                    viewPagerAdapter.updateUserVisible(true)
                    binding.ivBack.setImageResource(R.mipmap.venues_details_icon_back)
                } else if (abs(verticalOffset) == totalScrollRange) {
                    //标题栏完全收起（到达标题栏能够收缩的最大程度）
                    StatusBarUtils.setTextDark(window, true)
                    // Fully collapsed switches to dark status bar text and the second back icon;
                    // this branch and mid-scroll both pass false to the pages.
                    viewPagerAdapter.updateUserVisible(false)
                    binding.ivBack.setImageResource(R.mipmap.venues_details_ic__back2)

                } else {
                    //标题栏处于逐渐展开或逐渐收起的过程中
                    viewPagerAdapter.updateUserVisible(false)
                }


            }
        })

        binding.ivBack.setClickWithLimit {
            finish()
        }
        // Hidden until a successful load, which sets communityId and shows it.
        binding.ivPublish.visibility = View.GONE
        binding.ivPublish.setClickWithLimit {
            // Passes communityId, which is -1 when the loaded data carried none.
            PublishActivity.start(this, 3, communityId, "", false, false)
        }

        //进入全屏
        enterFullScreenMode()
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // A missing extra keeps the current value instead of resetting it.
        activityId = intent.getLongExtra("id", activityId)
    }

    override fun initData() {
        showLoading()
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PromotionDetailsLoader(activityId, viewModel, object : OnDataCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    val data = data as ActivityDetailData?
                    dismissLoading()
                    // A null result shows the error layout with PromotionInitAction as its action,
                    // and the tabs stay untouched.
                    if (data == null) {
                        binding.statusLayout.showErrorLayout(action = PromotionInitAction(this@PromotionDetailsActivity))
                    } else {
                        communityId = data.communityId ?: -1
                        binding.ivPublish.visibility = View.VISIBLE
                        //封面图片
                        val cover = data.cover ?: ""
                        // An empty or null cover skips image loading; the loaded bitmap goes to
                        // PromotionPosterSaver.
                        if (cover.isNotEmpty()) {
                            val url = ImageLoader.getImageUrl(cover)
                            ImageLoader.loadBitmap(this@PromotionDetailsActivity, url, PromotionPosterSaver(this@PromotionDetailsActivity))
                        }
                        binding.statusLayout.hideAllStatusLayout()

                        viewModel.titleText.set(data.name ?: "")
                        viewModel.contentText.set(data.title ?: "")

                        // Every tab, including the rules tab, gets the same intro URL and has
                        // activityId appended to its communityId list.
                        tabs.forEach { tab ->
                            tab.url = data.introduceUrl ?: ""
                            tab.communityId.add(activityId)
                        }

                        // Elvis binds tighter than ==, so this reads (showResult ?: 0) == 1 and a
                        // null showResult adds no result tab.
                        if (data.showResult ?: 0 == 1) {
                            val tab = HomeTabData(
                                type = 5, tabNames = data.tabName ?: ""
                            )
                            tab.url = data.winnerUrl ?: ""
                            // The result tab uses winnerUrl rather than the intro URL and carries
                            // data.tabName as its title.
                            tab.communityId.add(activityId)
                            tabs.add(tab)
                        }


                        // Replaces the adapter's list wholesale with the current tabs and rebuilds
                        // every page through notifyDataSetChanged.
                        viewPagerAdapter.tabDataList.clear()
                        viewPagerAdapter.tabDataList.addAll(tabs)
                        viewPagerAdapter.notifyDataSetChanged()

                        //切换到默认的tab
                        val index = data.activeIndex
                        if (index != null) {
                            val tab = index
                            // Out-of-range indexes are ignored, e.g. activeIndex 4 with only the
                            // four fixed tabs leaves the pager on its current page.
                            if (tab < viewPagerAdapter.itemCount) {
                                binding.viewPager.currentItem = tab
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    dismissLoading()
                    // Retrying reruns all of initData, including the loading indicator.
                    binding.statusLayout.showErrorLayout(action = { initData() })
                }

            }).execute()
        }

    }


    /**
     * Shows the blurred poster as the cover.
     */
    suspend fun setCoverImg(bitmap: Bitmap) {
        SetCoverCoroutine(this, bitmap).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, pairing with attach in initView.
        lifecycleHelper.release()
    }

    override fun needExtendStatusBar(): Boolean = false

}
