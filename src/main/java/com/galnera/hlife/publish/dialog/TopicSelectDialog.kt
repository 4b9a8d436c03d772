/*
 * Bottom-anchored, full-height dialog that loads community topics page by page and hands the
 * tapped one to onSelectClick. Each load runs on the IO dispatcher. It then switches to the main
 * thread, stops the refresh indicators and either fills the adapter or shows the empty or error
 * state. Page 1 replaces the list and owns the empty and error states, while later pages only
 * append. When mCommunityIds is not empty, only topics from those communities are kept.
 */
package com.galnera.hlife.publish.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.net.MainRepository
import app.publish.topic.TopicSelectLoadMoreListener
import app.publish.topic.TopicSelectRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.view.StatusLayout
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.CommunityListData.CommunityData
import com.galnera.hlife.publish.adapter.TopicAdapter
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.UiBaseDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An empty list disables the community filter in loadTopicList.
 */
class TopicSelectDialog(private var mCommunityIds: List<Long> = emptyList()) : UiBaseDialog() {
    private var ivClose: ImageView? = null
    private var rvTopics: RecyclerView? = null
    private var statusLayout: StatusLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Must be assigned before the dialog starts, or onStart closes it.
     */
    lateinit var onSelectClick: (CommunityData) -> Unit
    /**
     * Holds the most recent load so onDestroyView can cancel it.
     */
    private var loadJob: Job? = null
    /**
     * Stays INITIAL_PAGE until a successful non-empty load, then takes the page number the server
     * returns.
     */
    var currentPage: Int = INITIAL_PAGE
    private val adapter = TopicAdapter<CommunityData>()
    /**
     * The repository is built on the first load, not with the dialog.
     */
    private val apiLazy = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    override fun onStart() {
        super.onStart()
        // A dialog restored by the framework has no row handler, so it closes instead of showing.
        if (!::onSelectClick.isInitialized) {
            dismissAllowingStateLoss()
        }
    }
    override fun initView(view: View) {
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        statusLayout = view.findViewById(R.id.statusLayout)
        rvTopics = view.findViewById(R.id.rvTopics)
        ivClose = view.findViewById(R.id.ivClose)
        ivClose?.setClickWithLimit {
            dismiss()
        }
        // A fresh list per created view means a recreated view starts empty.
        adapter.items = ArrayList<CommunityData>()
        rvTopics?.layoutManager = LinearLayoutManager(context)
        rvTopics?.adapter = adapter
        // The dialog is dismissed before the callback runs.
        adapter.onItemClickListener = { data, _ ->
            dismiss()
            onSelectClick.invoke(data)
        }
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener(TopicSelectRefreshListener(this))
        refreshLayout?.setOnLoadMoreListener(TopicSelectLoadMoreListener(this))
        // The first request asks for page 1, while INITIAL_PAGE is 0. Only page == 1 clears the
        // list or shows the empty and error states.
        loadTopicList(1)
    }

    override fun dialogLayout(): Int = R.layout.dialog_topic_select

    fun loadTopicList(page: Int) {
        // The scope is not tied to the dialog's lifecycle, so loadJob is what stops the request.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // With no saved user, the areaId and customerId parameters get null.
            val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            val apiRequestParam =
                ApiRequestParam().addParam("areaId", userBean?.areaId)
                    .addParam("customerId", userBean?.customerId)
                    .addParam("page", page).addParam("pageSize", 20)
            val response = apiLazy.value.executeHttp {
                apiLazy.value.service.communityList(apiRequestParam.getParamJson())
            }
            withContext(Dispatchers.Main) {
                // Both indicators are stopped, since this method does not track which gesture
                // started it.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                if (response.success() && response.body?.data != null) {
                    // An empty later page returns here with rows and currentPage unchanged.
                    if (response.body?.data.isNullOrEmpty()) {
                        if (page == 1) {
                            statusLayout?.showEmptyLayout()
                        }
                        return@withContext
                    }
                    statusLayout?.hideAllStatusLayout()
                    if (page == 1) {
                        adapter.items.clear()
                    }
                    // For example, a response page of 3 sets 3, and a missing page resets to 0.
                    currentPage = response.body?.page ?: INITIAL_PAGE
                    // Response order is kept, and break adds each topic at most once. With ids [5,
                    // 7] and topics from communities 5, 6 and 7, the topics from 5 and 7 are kept.
                    if (mCommunityIds.isNotEmpty()) {
                        // Keep only the topics whose community is in mCommunityIds
                        response.body!!.data!!.forEach {
                            for (id in mCommunityIds) {
                                if (it.communityId == id) {
                                    adapter.items.add(it)
                                    break
                                }
                            }
                        }
                    } else {
                        adapter.items.addAll(response.body?.data!!)
                    }
                    adapter.notifyDataSetChanged()
                    // Filtering can empty a first page that the server returned non-empty, so the
                    // empty state is checked again.
                    if (page == 1 && adapter.items.isEmpty()) {
                        statusLayout?.showEmptyLayout()
                    }
                } else {
                    toast(response.message, R.string.request_failed)
                    // Only a failed first page shows the error layout, whose retry reloads page 1.
                    // A failed later page keeps its current rows.
                    if (page == 1) {
                        statusLayout?.showErrorLayout {
                            loadTopicList(1)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a pending result from being applied after the view is gone.
        loadJob?.cancel()
    }
    companion object {
        const val INITIAL_PAGE = 0
    }
    override fun cancelable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean = true

    override fun gravity(): Int = Gravity.BOTTOM
}
