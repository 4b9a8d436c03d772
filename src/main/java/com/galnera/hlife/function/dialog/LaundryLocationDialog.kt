/*
 * Shows a bottom dialog that lists laundry device positions fetched for the saved user's customer
 * and area, narrowed by a case-insensitive name prefix typed into the room field. initView wires
 * the cancel button, the list and the text watcher, then starts loadPositions. Both the watcher
 * and the load fill filteredPositions from allPositions, and the adapter reads filteredPositions
 * directly because that list is its items. Picking a row or cancelling calls onPositionSelected
 * and then dismisses, and detaching the view cancels a pending load.
 */
package com.galnera.hlife.function.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.main.net.LaundryDevicesPosition
import app.main.net.MainRepository

import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.function.data.DevicesPositionsBean
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// 位置选择弹窗
class LaundryLocationDialog : UiBaseDialog() {

    /**
     * Called with the tapped position, or with null when the cancel button is pressed; each call
     * is followed by dismiss.
     */
    var onPositionSelected: ((DevicesPositionsBean.Position?) -> Unit)? = null
    companion object {
        @JvmField
        val initialIndex = 0
    }
    /**
     * Every position received from the server, kept unfiltered so the filter can be rerun from it
     * whenever the query changes.
     */
    private val allPositions = mutableListOf<DevicesPositionsBean.Position>()
    /**
     * This is the same list object the adapter shows, so it is cleared and refilled in place
     * rather than replaced, which keeps adapter.items pointing at current data.
     */
    private val filteredPositions = mutableListOf<DevicesPositionsBean.Position>()
    /**
     * Holds the latest text from the room field, so results that arrive after the user has typed
     * can be filtered the same way.
     */
    private var currentQuery = ""
    private var loadJob: Job? = null
    private val repository by lazy { MainRepository() }
    /**
     * Read once, on first use; if nothing is stored under this key, the customerId and areaId sent
     * in the request are both null.
     */
    private val userData by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun dialogLayout(): Int = R.layout.dialog_laundry_location

    override fun canceledOnTouchOutside(): Boolean = true

    override fun cancelable(): Boolean = true

    private val adapter = ListAdapter<DevicesPositionsBean.Position>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.name)

        // 点击取消：回调空值并关闭弹窗
        view.findViewById<View>(R.id.tvCancel)!!.setClickWithLimit {
            onPositionSelected?.invoke(null)
            dismiss()
        }

        // 初始化列表适配器
        val rvPositions = view.findViewById<RecyclerView>(R.id.rv_positions)!!
        rvPositions.layoutManager = LinearLayoutManager(context)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling stops the request coroutine at its await if the dialog goes away
                // first, so a late response never touches the lists or the adapter.
                loadJob?.cancel()
            }
        })
        // Must be assigned before the adapter is attached, so the first layout pass reads the
        // shared filtered list.
        adapter.items = filteredPositions
        rvPositions.adapter = adapter
        adapter.onItemClickListener = { position, _ ->
            onPositionSelected?.invoke(position)
            dismiss()
        }

        view.findViewById<EditText>(R.id.et_room)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                currentQuery = query

                // An empty query restores the whole list. Otherwise only names that begin with the
                // query match, for example "b1" matches "B12" but not "AB1", and a position with a
                // null name never matches.
                if (query.isEmpty()) {
                    filteredPositions.clear()
                    filteredPositions.addAll(allPositions)
                    adapter.notifyDataSetChanged()
                } else {
                    // 过滤数据（不区分大小写）
                    filteredPositions.clear()
                    allPositions.forEach { position ->
                        if (position.name?.startsWith(query, ignoreCase = true) == true) {
                            filteredPositions.add(position)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        loadPositions()
    }

    // 加载位置请求
    @SuppressLint("NotifyDataSetChanged")
    private fun loadPositions() {
        // Runs on the Main dispatcher so the list changes after await happen on the UI thread; the
        // job is kept so the detach listener can cancel it.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            val response = async {
                val customerId = userData?.customerId
                val areaId = userData?.areaId
                repository.executeHttp(
                    LaundryDevicesPosition(repository, customerId, areaId)
                )
            }

            val response1 = response.await()
            cancel()

            // 在主线程更新UI
            if (response1.success()) {
                // Results are appended to both lists; the shown list keeps only those matching
                // a query typed before loading finishes.
                response1.body?.positions?.let { positions ->
                    allPositions.addAll(positions)
                    filteredPositions.addAll(
                        if (currentQuery.isEmpty()) positions
                        else positions.filter { it.name?.startsWith(currentQuery, ignoreCase = true) == true }
                    )
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * The adapter's data is whatever list is assigned to items. Every row uses the same layout and
     * view holder, while the view type comes from each item's viewType().
     */
    class ListAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

        var items: List<T> = ArrayList()

        override fun getDataList(): List<T> = items

        override fun getItemViewType(position: Int): Int = items[position].viewType()

        override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_laundry_location

        override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
            return VH(itemView)
        }
    }

    class VH(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

        private val nameView: TextView = itemView.findViewById<TextView>(R.id.name)!!

        override fun updateView(item: Any?, position: Int) {
            // The cast allows null, so a null item leaves the name text empty.
            val name = item as DevicesPositionsBean.Position?

            super.updateView(name, position)

            nameView.text = name?.name
        }
    }

}
