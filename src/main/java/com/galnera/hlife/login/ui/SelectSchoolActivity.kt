/*
 * Shows a school list fetched through SelectSchoolViewModel, lets the user narrow it with search
 * text and jump to lettered title rows from a side index bar. The fromSwitch flag, read from the
 * "SWITCH" extra in onIntent, decides both the area parameter sent in initData and what tapping a
 * school does: switch school, or post a SelectSchoolEvent and close. allSchools keeps the last
 * successful load, while shownSchools is the list the adapter actually renders and is refilled by
 * initData and filterSchools.
 */
package com.galnera.hlife.login.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.callback.SelectSchoolCallback
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivitySelectSchoolBinding
import com.galnera.hlife.login.adapter.SelectSchoolAdapter
import com.galnera.hlife.login.bean.SchoolBean
import com.galnera.hlife.login.event.SelectSchoolEvent
import com.galnera.hlife.login.vm.SelectSchoolViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import org.greenrobot.eventbus.EventBus

/***
 * 描述：选择学校页面
 *  以切换模式（SWITCH）打开时，点击学校后切换学校
 *  否则发送选择结果并关闭页面
 */

class SelectSchoolActivity : UiBaseActivity() {

    private lateinit var mDataBinding: ActivitySelectSchoolBinding
    private lateinit var viewModel: SelectSchoolViewModel
    /**
     * Defaults to false, so without the "SWITCH" extra a tap posts the result and closes the page.
     */
    private var fromSwitch = false
    /**
     * The adapter is given this same list instance in initView, so it is only cleared and refilled
     * in place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private val shownSchools = mutableListOf<SchoolBean>()
    /**
     * 加载到的全部学校数据，搜索内容为空时用它恢复列表
     */
    private val allSchools = mutableListOf<SchoolBean>()
    private val adapter = SelectSchoolAdapter<SchoolBean>()

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_school)
        viewModel = ViewModelProvider(this).get(SelectSchoolViewModel::class.java)
        mDataBinding.viewModel = viewModel
        // 返回
        mDataBinding.ivBack.setClickWithLimit { finish() }
        // 搜索
        mDataBinding.tvSearch.setClickWithLimit {
            mDataBinding.etSearch.hideKeyBoard()
            filterSchools()
        }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.items = shownSchools
        mDataBinding.recyclerView.adapter = adapter
        // item点击
        adapter.onItemClickListener = { school, _ ->
            if (!school.isTitle) {
                if (fromSwitch) {
                    // 切换学校
                    val schoolId = school.id
                    showLoading()
                    viewModel.doSwitchSchool(schoolId, SelectSchoolCallback(this))
                } else {
                    // 发送选择结果并关闭页面
                    mDataBinding.etSearch.hideKeyBoard()
                    // The id and area name go to EventBus subscribers before the page closes.
                    EventBus.getDefault().post(SelectSchoolEvent(school.id, school.areaName))
                    finish()
                }
            }
        }
        // 学校搜索框回调
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change refilters immediately, so typing and the search button both
                // end up in filterSchools.
                filterSchools()
            }
        })
        // 滚动到指定索引的标题
        mDataBinding.listIndexLayout.onIndexSelectCallback = { indexStr ->
            try {
                // Picks the first title row whose initial equals the selected letter; e.g. with
                // shownSchools = [title "A", school, title "B"], choosing "B" yields index 2. If
                // no title matches, nothing scrolls.
                val indexedValue =
                    shownSchools.withIndex().firstOrNull { it.value.isTitle && it.value.initial == indexStr }
                if (indexedValue != null) {
                    mDataBinding.recyclerView.scrollToPosition(indexedValue.index)
                    // scrollToPositionWithOffset with offset 0 pins the title to the top of the
                    // list, whereas scrollToPosition alone only brings it into view.
                    val manager = mDataBinding.recyclerView.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(indexedValue.index, 0)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        fromSwitch = intent.getBooleanExtra("SWITCH", false)
    }

    override fun initData() {
        showLoading()
        // Switch mode requests schools with 1, other modes with 0.
        val areaParams = if (fromSwitch) 1 else 0
        viewModel.getSchools(areaParams, object : OnDataCallback<Any?> {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Any?) {
                val schools = data as List<SchoolBean>?
                dismissLoading()
                mDataBinding.statusLayout.hideAllStatusLayout()
                // On a null or empty result the empty layout is shown and the previously loaded
                // lists are kept unchanged.
                if (schools.isNullOrEmpty()) {
                    mDataBinding.statusLayout.showEmptyLayout()
                } else {
                    allSchools.clear()
                    allSchools.addAll(schools)
                    shownSchools.clear()
                    shownSchools.addAll(schools)
                    adapter.notifyDataSetChanged()
                    // After a load the index bar lists viewModel.cities, matching the unfiltered
                    // list.
                    mDataBinding.listIndexLayout.setIndexList(viewModel.cities)
                }
            }

            override fun onFail(code: Int, msg: String) {
                dismissLoading()
                mDataBinding.statusLayout.hideAllStatusLayout()
                // The error layout's retry action reruns initData, which shows loading again and
                // refetches.
                mDataBinding.statusLayout.showErrorLayout {
                    initData()
                }
            }
        })
    }

    /**
     * 搜索学校
     */
    private fun filterSchools() {
        // Empty search text restores every loaded school with the cities index. Any other text
        // shows viewModel.search results with the provinces index. Before a successful load,
        // allSchools is empty, so clearing the text leaves the list empty.
        if (mDataBinding.etSearch.getNotNullText().isEmpty()) {
            shownSchools.clear()
            shownSchools.addAll(allSchools)
            adapter.notifyDataSetChanged()
            mDataBinding.listIndexLayout.setIndexList(viewModel.cities)
        } else {
            shownSchools.clear()
            val search = mDataBinding.etSearch.getNotNullText()
            val result = viewModel.search(search)
            shownSchools.addAll(result)
            adapter.notifyDataSetChanged()
            mDataBinding.listIndexLayout.setIndexList(viewModel.provinces)
        }
    }

    override fun finish() {
        super.finish()
    }
}
