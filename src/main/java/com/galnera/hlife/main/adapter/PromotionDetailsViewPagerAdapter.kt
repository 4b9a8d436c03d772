/*
 * Builds ViewPager2 pages for promotion tabs: a tab of type 5 becomes a full-screen
 * DsWebViewFragment for its url, and any other tab becomes a CommunityListFragment opened with
 * "activity". Created fragments are kept in fragmentCache under "tabName_position", the same
 * string whose hash getItemViewType returns. updateUserVisible pushes a flag to every cached
 * fragment, whereas userVisible and callback reach only web pages created after they are set.
 */
package com.galnera.hlife.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.ui.CommunityListFragment
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.ui.DsWebViewFragment

/**
 * 促销详情
 * 列表
 * web页
 */
class PromotionDetailsViewPagerAdapter(activity: FragmentActivity)
    : FragmentStateAdapter(activity) {

    val tabDataList = mutableListOf<HomeTabData>()

    val fragmentCache = mutableMapOf<String, NestedScrollBaseFragment<*>>()

    var userVisible = true

    /**
     * Gives "" for an empty list or an out-of-range position, so a key still forms, e.g. "_7".
     */
    fun getTabNameAt(position: Int): String {
        if (tabDataList.isEmpty()) return ""
        return if (position in tabDataList.indices) {
            tabDataList[position].tabNames
        } else ""
    }

    fun updateUserVisible(visible: Boolean) {
        userVisible = visible
        fragmentCache.forEach {
            it.value.apply {
                // The flag is assigned before the call, so it already holds the new value when
                // onVisibilityChanged runs.
                this.visible = userVisible
                this.onVisibilityChanged(userVisible)
            }
        }
    }

    var callback: (()-> WebPhotoUpload?)? = null

    override fun createFragment(position: Int): Fragment {
        // Example: a tab named "Hot" at position 2 is cached as "Hot_2".
        val key = "${getTabNameAt(position)}_$position"
        val cacheFrg = if (fragmentCache.containsKey(key)) fragmentCache[key] else null
        if (cacheFrg != null) return cacheFrg
        val itemData = tabDataList[position]
        // 类型 5：网页
        val fragment = if (itemData.type == 5) {
            DsWebViewFragment.newInstance(WebData().apply {
                url = itemData.url
                fullScreen = true
                tag = itemData.tabNames
            }).apply {
                visible = userVisible
                // When callback is null, webViewProvider is not assigned here.
                callback?.also {
                    webViewProvider = it
                }
            }
        } else {
            CommunityListFragment.newInstance(itemData, "activity")
        }
        return fragment.also {
            fragmentCache[key] = it
        }
    }

    override fun getItemCount(): Int {
        return tabDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Tabs with the same name at the same position share a view type; a renamed or moved tab
        // gets a different one.
        return ("${getTabNameAt(position)}_$position").hashCode()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
