/*
 * Shows one circle's detail page. onIntent takes the id from the "id" extra that open writes,
 * initView wires the bindings, the horizontal avatar list and the tab pager, and initData loads
 * the details through GroupDetailsViewModel. showDetails fills the header and avatar row, and it
 * adds the 热门 and 最新 tabs only while the pager has none. follow flips the subscription through the
 * view model, posts a CommunitySubscribeEvent and reloads the details through initData. The follow
 * state lives in viewModel.isLoading: follow reads it to choose the request, and showDetails
 * rewrites it from the server's isSubscribe.
 */
package com.galnera.hlife.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.main.listener.CommunityDetailsTabConfigurator
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityGroupDetailsBinding
import com.galnera.hlife.main.adapter.GroupDetailsViewPagerAdapter
import com.galnera.hlife.main.adapter.GroupFollowHeaderAdapter
import com.galnera.hlife.main.data.CommunityDetailData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.dialog.GroupFollowSuccessDialog
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.vm.GroupDetailsViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.StatusBarUtils
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus

/**
 * 圈子详情页: the circle's cover, name, counts and members, a follow button, and its posts in tabs
 * (one CommunityListFragment per tab).
 */
class CommunityDetailsActivity : UiBaseActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context?, communityId: Long) {
            // A null context makes this call do nothing.
            context ?: return
            val intent = Intent(context, CommunityDetailsActivity::class.java)
            intent.putExtra("id", communityId)
            context.startActivity(intent)
        }
    }

    /**
     * This stays 0 when the intent has no "id" extra, and that 0 is then sent with the detail and
     * follow requests.
     */
    private var communityId: Long = 0
    private lateinit var binding: ActivityGroupDetailsBinding
    private lateinit var viewModel: GroupDetailsViewModel
    lateinit var mViewPagerAdapter: GroupDetailsViewPagerAdapter
    /**
     * Holds the member avatars, plus the trailing "more" entry that showDetails may add.
     */
    private val avatarAdapter = GroupFollowHeaderAdapter<CommunityDetailData.Avatar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setTextDark(window, false)
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // The current value is the default, so an intent without the extra keeps the previous id.
        communityId = intent.getLongExtra("id", communityId)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_details)
        // The view model is scoped to this activity through ViewModelProvider, so it and its
        // observable fields survive a configuration change.
        viewModel = ViewModelProvider(this)[GroupDetailsViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.back.setClickWithLimit { finish() }
        binding.recyclerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.adapter = avatarAdapter

        mViewPagerAdapter = GroupDetailsViewPagerAdapter(this)
        binding.viewPager.adapter = mViewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CommunityDetailsTabConfigurator(this)).attach()
        // The layout binds the follow button (text, background) to viewModel.isLoading, which
        // holds the follow state here.
        binding.tvIntro.setClickWithLimit { follow() }
    }

    override fun initData() {
        showLoading()
        // The loading overlay shown above is dismissed on both success and failure.
        viewModel.loadData(communityId, object : OnDataCallback<CommunityDetailData> {
            override fun onSuccess(data: CommunityDetailData) {
                dismissLoading()
                showDetails(data)
            }

            override fun onFail(code: Int, msg: String) {
                dismissLoading()
                msg.toast(R.string.request_failed)
            }
        })
    }

    private fun showDetails(data: CommunityDetailData) {
        viewModel.title.set(data.name ?: "")
        viewModel.content.set(data.name ?: "")
        // A null isSubscribe counts as not followed.
        viewModel.isLoading.set(data.isSubscribe == true)
        binding.tvFansCount.text = "${data.getAttentionsText()}   ${data.getViewsText()}"
        ImageLoader.loadImage(binding.cover, ImageLoader.getImageUrl(data.cover), R.drawable.ic_image_holder)
        ImageLoader.loadImage(binding.imageView91, ImageLoader.getImageUrl(data.icon), R.drawable.ic_image_holder)

        // Members first; a "more" entry follows when the circle has more members than are shown.
        val avatars = data.avatars.orEmpty().toMutableList()
        // With 5 avatars and 12 attentions, 12 > 5 adds the "more" entry. A null attentions count
        // becomes 0 and adds nothing, and an empty avatar list never gets the entry.
        if (avatars.isNotEmpty() && (data.attentions ?: 0L) > avatars.size) {
            avatars.add(CommunityDetailData.Avatar().apply { more = true })
        }
        // Each load hands the adapter a fresh list, so a reload after a follow replaces the row
        // instead of appending to it.
        avatarAdapter.items = avatars
        avatarAdapter.notifyDataSetChanged()

        // The post tabs are built once, for this circle.
        if (mViewPagerAdapter.tabs.isEmpty()) {
            // Both tabs share this one-element list. It holds the server's id, or the intent's id
            // when the server's is null.
            val ids = mutableListOf(data.communityId ?: communityId)
            mViewPagerAdapter.tabs.add(HomeTabData(0, "热门").apply { communityId = ids })
            mViewPagerAdapter.tabs.add(HomeTabData(1, "最新").apply { communityId = ids })
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun follow() {
        // The request asks for the opposite of the current state: 0 to leave when followed, 1 to
        // join otherwise.
        val subscribe = if (viewModel.isLoading.get() == true) 0 else 1
        val params = ApiRequestParam()
            .addParam("communityId", communityId)
            .addParam("subscribe", subscribe)
        viewModel.follow(params, object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // The local state changes only after the server accepts, so a failed request
                // leaves the button as it was.
                viewModel.isLoading.set(subscribe == 1)
                // Other screens learn of the new state through the default EventBus.
                EventBus.getDefault().post(CommunitySubscribeEvent(communityId, subscribe == 1))
                if (subscribe == 1) {
                    // Only joining shows this dialog. Its message uses the current title field,
                    // and its agree callback is empty.
                    GroupFollowSuccessDialog().also {
                        it.message = "你已成功加入「${viewModel.title.get()}」"
                        it.onAgreeClick = {}
                    }.show(supportFragmentManager, "GroupFollowSuccessDialog")
                }
                // Members and counts change with the follow, so the header is reloaded.
                initData()
            }

            override fun onFail(code: Int, msg: String) {
                msg.toast(R.string.request_failed)
            }
        })
    }

    override fun onPageIn() {
        super.onPageIn()
        // Reports a page view keyed by the circle id. pvExit in onPageOut closes it under the same
        // page name.
        AnalyticsTracker.pvEnter(
            "communityDetail", 2, enterTime,
            ApiRequestParam().addParam("pageId", communityId)
        )
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("communityDetail")
    }

    override fun needExtendStatusBar(): Boolean = false
}
