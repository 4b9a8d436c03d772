/*
 * Shows the communities the user has joined in a refreshable list. It loads page 1 through the
 * view model and switches the status layout between content, empty and error states. The adapter
 * is bound once to the shared groupList, so every update changes that list in place and then calls
 * notifyDataSetChanged. Load-more stays disabled until a load returns a non-empty list. An
 * EventBus subscription, registered in initView and unregistered in onDestroy, drops a community
 * from the list when an unsubscribe event for it arrives.
 */
package com.galnera.hlife.main.ui

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.main.listener.MyAddedGroupLoadMoreListener
import app.main.listener.MyAddedGroupRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityMyAddedGroupBinding
import com.galnera.hlife.main.adapter.MyAddedGroupAdapter
import com.galnera.hlife.main.data.GroupListData
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.vm.MyAddedGroupViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyAddedGroupActivity : UiBaseActivity() {

    val adapter = MyAddedGroupAdapter<GroupListData.GroupData>()
    val groupList = mutableListOf<GroupListData.GroupData>()
    lateinit var binding: ActivityMyAddedGroupBinding
    lateinit var viewModel: MyAddedGroupViewModel

    override fun initView() {
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_added_group)
        viewModel = ViewModelProvider(this).get(MyAddedGroupViewModel::class.java)
        binding.viewModel = viewModel
        binding.bar.tvTitle.text = "我在的圈子"
        binding.bar.ivBack.setClickWithLimit { finish() }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(MyAddedGroupRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(MyAddedGroupLoadMoreListener(this))
        // The adapter holds groupList itself, so later clear, addAll and removeAt calls reach it
        // without reassigning items.
        adapter.items = groupList
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // pageNum assumes 20 rows per page: position 0 gives index 1 and page 1, and position 20
        // gives index 21 and ceil(21 / 20.0) = 2. A null communityId opens details with 0.
        adapter.onItemClickListener = { data, position ->
            AnalyticsTracker.event(
                "communityClick",
                ApiRequestParam().addParam("scan", 2)
                    .addParam(
                        "index",
                        position + 1
                    )
                    .addParam("name", data.name)
                    .addParam("id", data.communityId)
                    .addParam("pageNum", ceil((position + 1) / 20.0).toInt())
            )
            CommunityDetailsActivity.open(this, data.communityId ?: 0L)
        }
    }

    override fun initData() {
        loadGroupList()
    }

    @Subscribe
    fun onCommunitySubscribeEvent(event: CommunitySubscribeEvent) {
        // Only an unsubscribe event (subscribe false) whose id equals a non-null communityId
        // removes a row. Breaking right after removeAt stops iteration once the list has changed,
        // so at most the first match is removed.
        for ((index, groupData) in groupList.withIndex()) {
            if (groupData.communityId != null && groupData.communityId == event.communityId && !event.subscribe) {
                groupList.removeAt(index)
                adapter.notifyDataSetChanged()
                break
            }
        }
        // This check runs for every event, so an already empty list shows the empty layout even
        // when nothing was removed.
        if (groupList.isEmpty()) {
            binding.statusLayout.showEmptyLayout()
        }
    }

    fun loadGroupList() {
        // Always requests page 1, so the same call serves the first load, pull-to-refresh and
        // error retry, and the result replaces the list rather than appending to it.
        viewModel.loadDataList(1, object : OnDataCallback<Any?> {


            override fun onSuccess(data: Any?) {
                val newData = data as List<GroupListData.GroupData>?
                binding.refreshLayout.finishRefresh()
                groupList.clear()
                // A null or empty result leaves groupList cleared, which then shows the empty
                // layout and keeps load-more off.
                if (!newData.isNullOrEmpty()) {
                    groupList.addAll(newData)
                }
                adapter.notifyDataSetChanged()
                if (groupList.isEmpty()) {
                    binding.statusLayout.showEmptyLayout()
                } else {
                    binding.statusLayout.hideAllStatusLayout()
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
            // A failure also clears the rows already shown, and the error layout's retry action
            // runs loadGroupList again.
            override fun onFail(code: Int, msg: String) {
                binding.refreshLayout.finishRefresh()
                msg.toast(R.drawable.error_toast_tips)
                groupList.clear()
                adapter.notifyDataSetChanged()
                binding.statusLayout.showErrorLayout {
                    loadGroupList()
                }
            }
        })
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onPageIn() {
        super.onPageIn()
        AnalyticsTracker.pvEnter("myCommunity", 3, enterTime)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("myCommunity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so that the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
