/*
 * Shows promotions in a two-page pager that changes pages only through two text tabs: the All tab
 * selects page 0 and the Participate tab selects page 1. The adapter caches child fragments by
 * each tab's tabNames. loadData forwards to the child on the current page, and visibility changes
 * reach every cached child.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galnera.hlife.R
import com.galnera.hlife.databinding.FragmentHomePromotionBinding
import com.galnera.hlife.main.adapter.HomePromotionViewPagerAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.vm.HomePromotionViewModel
import com.component.uibase.utils.color
import com.component.uibase.utils.setClickWithLimit

class HomePromotionFragment : NestedScrollBaseFragment<FragmentHomePromotionBinding>() {
    lateinit var viewModel: HomePromotionViewModel

    /**
     * 列表适配器
     */
    var adapter: HomePromotionViewPagerAdapter? = null

    companion object {
        /**
         * Gives the active tab the selected background and white text, and the other tab the
         * unselected look. Each click handler calls it for both tabs, so only one tab looks
         * selected.
         */
        private fun updateTabStyle(fragment: HomePromotionFragment, view: TextView, isActive: Boolean) {
            if (isActive) {
                view.setBackgroundResource(R.drawable.sp_selected_bg)
                view.setTextColor(view.context.color(R.color.color_text_white))
            } else {
                view.setBackgroundResource(R.drawable.sp_unselected_bg)
                view.setTextColor(view.context.color(R.color.color_text_default))
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_promotion
    }

    override fun initView() {
        // 绑定 ViewModel
        viewModel = ViewModelProvider(this)[HomePromotionViewModel::class.java]
        mDataBinding?.viewModel = viewModel
        // Swiping is disabled, so only the tab clicks change the page, and they keep the tab
        // styles in step with it.
        mDataBinding?.promotionPager?.isUserInputEnabled = false
        // 列表适配器
        adapter = HomePromotionViewPagerAdapter(this)
        mDataBinding?.promotionPager?.offscreenPageLimit = 1
        mDataBinding?.promotionPager?.adapter = adapter
        mDataBinding?.tvAll?.setClickWithLimit {
            mDataBinding?.promotionPager?.currentItem = 0
            updateTabStyle(this, mDataBinding!!.tvAll, true)
            updateTabStyle(this, mDataBinding!!.tvParticipate, false)
        }
        mDataBinding?.tvParticipate?.setClickWithLimit {
            mDataBinding?.promotionPager?.currentItem = 1
            updateTabStyle(this, mDataBinding!!.tvAll, false)
            updateTabStyle(this, mDataBinding!!.tvParticipate, true)
        }
    }

    override fun initData() {
    }

    override fun loadData() {
        // Falls back to page 0 when the binding or the pager is not available.
        val currentPosition = mDataBinding?.promotionPager?.currentItem?:0
        adapter?.let {
            // The page index picks the tab. For example, after the Participate click currentItem
            // is 1, so tabs[1].tabNames is the cache key. If no child is cached under that key
            // yet, nothing loads.
            val tabNames = it.tabs[currentPosition].tabNames
            val fragment = if (it.fragmentCache.containsKey(tabNames)) it.fragmentCache[tabNames] else null
            fragment?.loadData()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The flag is stored on the adapter first, then the same value is passed to every child
        // already in the cache.
        adapter?.autoLoad = visible
        adapter?.let { for (f in it.fragmentCache.values) f.setVisibleState(it.autoLoad) }
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        val tabData = bundle.getSerializable("TAB_DATA")
        if (tabData is HomeTabData) {
        }
    }
}
