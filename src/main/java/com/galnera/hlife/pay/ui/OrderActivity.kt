/*
 * Shows three order pages in a ViewPager2 and links them to a TabLayout through TabLayoutMediator,
 * which uses a TabConfigStrategy built from this activity. Each page is an OrderWebFragment
 * created with its own tab index. initView sets up the binding, the view model and the pages, and
 * also attaches a WebPhotoUpload instance to the activity. finish releases that instance.
 */
package com.galnera.hlife.pay.ui

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pay.callback.TabConfigStrategy
import app.web.upload.WebPhotoUpload
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityOrderBinding
import com.galnera.hlife.main.vm.OrderViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 订单页面
 */
class OrderActivity : UiBaseActivity() {

    lateinit var mDataBinding: ActivityOrderBinding
    lateinit var mViewModel: OrderViewModel
    /**
     * The size of this list sets the adapter's page count, so adding a title adds a page.
     */
    val tabTitles = arrayListOf("消费明细", "订单记录", "购物订单")
    val presenter = WebPhotoUpload()

    override fun finish() {
        super.finish()
        // Release runs after super.finish and pairs with the attach call in initView.
        presenter.release()
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_order)
        mViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        mDataBinding.bar.ivBack.setClickWithLimit { finish() }

        presenter.attach(this)

        mDataBinding.bar.tvTitle.text = "我的订单"
        // With swiping off, the page changes only when a tab is selected.
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Positions 0 and 1 pass their own index, and every position from 2 up gets
                    // index 2.
                    0 -> OrderWebFragment.newInstance(0)
                    1 -> OrderWebFragment.newInstance(1)
                    else -> OrderWebFragment.newInstance(2)
                }
            }
        }

        TabLayoutMediator(
            mDataBinding.tabLayout,
            mDataBinding.viewPager,
            TabConfigStrategy(this@OrderActivity)
        ).attach()
    }

    override fun initData() = Unit

    companion object {

        const val defaultTab = 0
    }
}
