/*
 * Supplies the home screen's ViewPager2 pages, one fragment per entry in tabs. The fragment class
 * is picked by the tab's type. Each built fragment is cached under its tab name plus position, so
 * a repeated createFragment call for that key returns the same instance. Each new fragment copies
 * the adapter's current scroll flag into its visible property, and setScrollEnabled later pushes a
 * new value to every cached fragment. Web tabs get the stored user's area and customer ids
 * appended to their URL. Callers fill tabs, and set callback if needed, before the pager requests
 * pages.
 */
package com.galnera.hlife.main.adapter

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.galnera.hlife.main.ui.HomeCommunityFragment
import com.galnera.hlife.main.ui.HomePromotionFragment
import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.ui.NestedScrollWebViewFragment
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager

class HomeViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Filled by the caller; getItemCount returns its size and createFragment indexes it directly
     * by position.
     */
    val tabs = mutableListOf<HomeTabData>()
    /**
     * Keys look like "<tabName>_<position>", e.g. tab "Newest" at index 2 gives "Newest_2", so the
     * same name at two positions yields two entries. Nothing in this class removes entries.
     */
    val fragmentCache = mutableMapOf<String, NestedScrollBaseFragment<ViewDataBinding>>()
    /**
     * Copied into the visible property of every fragment built later; setScrollEnabled also
     * applies it to fragments already cached.
     */
    private var scrollEnabled = true

    /**
     * Read only while a web tab is being built, so setting it afterwards does not reach web
     * fragments already in the cache.
     */
    var callback: (() -> WebPhotoUpload?)? = null

    /**
     * Returns "" for an empty list or an out-of-range position instead of throwing.
     */
    fun getTabName(position: Int): String {
        return if (tabs.isEmpty()) {
            ""
        } else if (position < 0 || position >= tabs.size) {
            ""
        } else {
            tabs[position].tabNames
        }
    }

    /**
     * Runs for every cached fragment and calls onVisibilityChanged even when the value has not
     * changed. Fragments not yet created pick up the flag when they are built.
     */
    fun setScrollEnabled(enabled: Boolean) {
        this.scrollEnabled = enabled
        fragmentCache.entries.forEach { (_, fragment) ->
            fragment.visible = scrollEnabled
            fragment.onVisibilityChanged(fragment.visible)
        }
    }

    override fun createFragment(position: Int): Fragment {
        val name = getTabName(position) + "_" + position
        KLog.i("home_log", "HomeViewPagerAdapter createFragment() name=$name")
        // On a cache hit the earlier instance is returned unchanged, including the arguments it
        // was first built with.
        val cache = fragmentCache[name]
        if (null != cache) {
            return cache
        }
        val temp = tabs[position]
        val fragment = when (temp.type) {
            // The three feed types share one factory, which receives the whole tab object.
            HomeTabData.TYPE_FOLLOW, HomeTabData.TYPE_POPULAR, HomeTabData.TYPE_NEWEST -> {
                HomeCommunityFeedFragment.newInstance(temp).apply { visible = scrollEnabled }
            }

            HomeTabData.TYPE_CIRCLE -> {//小区
                HomeCommunityFragment().apply { arguments = Bundle().apply { putSerializable("TAB_DATA", temp) } }
                    .apply { visible = scrollEnabled }
            }

            HomeTabData.TYPE_PROMOTIONS -> {//优惠
                HomePromotionFragment().apply { arguments = Bundle().apply { putSerializable("TAB_DATA", temp) } }
                    .apply { visible = scrollEnabled }
            }

            HomeTabData.TYPE_BAIDU_AD -> {//百度广告
                // Only the tab's ad channel id is passed on, under the key "channelId".
                HomeBaiduAdFragment().apply { arguments = Bundle().apply { putInt("channelId", temp.adChannelId) } }
                    .apply { visible = scrollEnabled }
            }

            else -> {
                val webData = WebData().apply {
                    fullScreen = true
                    tag = temp.tabNames
                    title = ""
                    url = temp.url
                    // The user may be absent. Kotlin string templates then write "null" for both
                    // ids.
                    val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
                    // Adds "&" when the URL already has a query and "?" otherwise, e.g. "page?a=1"
                    // becomes "page?a=1&areaId=5&userId=9" for area 5 and customer 9.
                    url = "$url${if (url.contains("?")) "&" else "?"}"
                    url = "${url}areaId=${user?.areaId}&userId=${user?.customerId}"
                    // Replaces the tag set above, so the final tag is "HOME_WEB_" followed by the
                    // tab name.
                    tag = "HOME_WEB_" + temp.tabNames
                }
                NestedScrollWebViewFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("WEB_DATA", webData)
                    }
                }.apply { visible = scrollEnabled }.apply { callback?.let { bridgeProvider = it } }
            }
        }
        // Unchecked cast: every branch must produce a NestedScrollBaseFragment subclass, or this
        // throws ClassCastException.
        fragmentCache.put(name, fragment as NestedScrollBaseFragment<ViewDataBinding>)
        return fragment
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Any exception from the framework's bind is caught and printed, so it does not propagate to
     * the caller.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        runCatching {
            super.onBindViewHolder(holder, position, payloads)
        }.onFailure {
            it.printStackTrace()
        }
    }

}
