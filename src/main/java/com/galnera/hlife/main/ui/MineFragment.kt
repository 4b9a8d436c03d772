/*
 * Shows the signed-in user's profile page: name, masked phone, avatar, balance, post links and a
 * grid of role-specific service shortcuts. initView creates the view model, registers with
 * EventBus and wires every click target, then initData fills the user fields from DataSaveManager,
 * asks the view model for posts and balance, and builds the role grid from the cached business
 * config. EventBus events re-run the matching refresh while the view exists, and onResume
 * refreshes the balance again.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import app.main.listener.MineRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.FragmentMainMineBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.SelectSchoolActivity
import com.galnera.hlife.main.adapter.MineRoleAdapter
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.event.BusinessConfigEvent
import com.galnera.hlife.main.event.PostCollectEvent
import com.galnera.hlife.main.event.PostDeleteEvent
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.vm.MainMineViewModel
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.ui.OrderActivity
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的
 */
class MineFragment : UiBaseFragment<FragmentMainMineBinding>() {

    /**
     * ViewModel
     */
    lateinit var mViewModel: MainMineViewModel

    /**
     * Holds the service entries whose role string contains the user's roleId; showRoleConfig2
     * refills its items in place.
     */
    private val roleAdapter: MineRoleAdapter<BusinessConfigData.BusinessServiceConfig> by lazy(LazyThreadSafetyMode.NONE) {
        MineRoleAdapter<BusinessConfigData.BusinessServiceConfig>()
    }

    /**
     * Read once on first access and then cached, so showRoleConfig2 keeps using this snapshot even
     * after setUserInfo2 has picked up newer stored user data.
     */
    private val userBean by lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get<UserBean?>("USER_DATA", UserBean::class.java, null)
    }

    private val router by lazy(LazyThreadSafetyMode.NONE) {
        JumpRouter()
    }

    /**
     * Undoes the register call in initView, so events stop reaching this fragment once its view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        KLog.w("MineFragment", "onDestroyView()")
    }

    override fun layoutId() = R.layout.fragment_main_mine

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        PathManager.setFPage("mine")
        // Balance is reloaded on every resume; the completion callback is deliberately empty.
        mViewModel.mineBalance {
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Uses mViewModel, which is lateinit and only assigned in initView, so initView must have run
     * before this.
     */
    override fun initData() {
        setUserInfo2()
        mViewModel.loadPostData()
        mViewModel.mineBalance {
        }
        showRoleConfig2()
    }

    @Subscribe
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        // 刷新用户信息。
        setUserInfo2()
    }

    @Subscribe
    fun onPostsLikeEvent(event: PostsLikeEvent) {
        // 点赞后刷新列表
        mViewModel.loadPostData()
    }

    @Subscribe
    fun onPostCollectEvent(event: PostCollectEvent) {
        // 收藏后刷新列表
        mViewModel.loadPostData()
    }

    @Subscribe
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        //  刷新
        mViewModel.loadPostData()
    }

    /**
     * After a payment event only the balance is reloaded.
     */
    @Subscribe
    fun onPayEvent(event: PayEvent) {
        mViewModel.mineBalance {

        }
    }

    @Subscribe
    fun onBusinessConfigEvent(event: BusinessConfigEvent) {
        showRoleConfig2()
    }

    /**
     * Reads the stored user fresh on each call, unlike the cached userBean, so a
     * UserInfoChangeEvent shows new values.
     */
    fun setUserInfo2() {
        val userData = DataSaveManager.get<UserBean?>("USER_DATA", UserBean::class.java, null)
        KLog.d("MineFragment", "HomeFragment->setUserInfo()  userData=$userData")
        mViewModel.nickname.set(userData?.customerName)
        userData?.customerPhone?.let {
            // Phones shorter than 7 characters are kept as they are; longer ones have index 3 to 6
            // masked, e.g. "12345678901" becomes "123****8901". The result is stored in the view
            // model's avatarUrl field.
            mViewModel.avatarUrl.set(if (it.length < 7) {
                it
            } else {
                it.replaceRange(3, 7, "****")
            })
        }
        // The area name is what goes into the userId field.
        mViewModel.userId.set(userData?.areaName)
        ImageLoader.loadImage(
            mDataBinding?.ivAvatar, ImageLoader.getImageUrl(userData?.userHeadPhoto), R.mipmap.ic_default_avatar
        )
    }

    /**
     * Leaves the grid untouched when the cached config is missing, has an empty list, or the user
     * has no roleId.
     */
    private fun showRoleConfig2() {
        KLog.d(
            "home_log",
            "MineFragment->showRoleConfig()  roleId=${userBean?.roleId}"
        )
        val businessConfig =
            DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)
        val config = businessConfig?.serviceConfig?.businessServiceConfig
        config?.let {
            if (it.isEmpty()) {
                return
            }
            if (userBean?.roleId == null) {
                return
            }
            // Clears before refilling, so repeated BusinessConfigEvents do not duplicate entries.
            roleAdapter.items.clear()
            config.forEach {
                // Entries with a null or empty role string are skipped.
                val roleStr = it.role ?: return@forEach
                if (roleStr.isEmpty()) {
                    return@forEach
                }
                // This is a substring test: roleId "1" matches a role string of "1,3" and also one
                // of "12".
                if (roleStr.contains(userBean!!.roleId)) {
                    roleAdapter.items.add(it)
                }
            }

            // The adapter is notified before the list is hidden, so no stale entries remain if it
            // is shown again.
            if (roleAdapter.items.isEmpty()) {
                roleAdapter.notifyDataSetChanged()
                mDataBinding?.rvRole?.visibility = View.GONE
                return
            }
            mDataBinding?.rvRole?.visibility = View.VISIBLE
            // Four shortcuts per row. The layout manager, adapter and click listener are
            // reassigned on each refresh that finds matches.
            mDataBinding?.rvRole?.layoutManager = GridLayoutManager(context, 4)
            mDataBinding?.rvRole?.adapter = roleAdapter
            // The page opened gets areaId, customerId and roleId from the cached userBean,
            // appended as a query string.
            roleAdapter.onItemClickListener = { item, _ ->
                val jumpType = item.jumpType
                val jumpContent = item.jumpContent
                val params =
                    "?areaId=${userBean?.areaId}&userId=${userBean?.customerId}&roleId=${userBean?.roleId}"
                router.openPage(context, jumpType, jumpContent, params)
            }

        }
    }

    override fun initView() {
        // Scoped to this fragment, so the same view model survives until the fragment is
        // destroyed.
        mViewModel = ViewModelProvider(this).get(MainMineViewModel::class.java)
        EventBus.getDefault().register(this)

        mDataBinding?.viewModel = mViewModel
        // Lets the view model show messages through this fragment's toast.
        mViewModel.toast = {
            toast(it)
        }

        // 设置
        mDataBinding?.tvSetting?.setClickWithLimit {
            context?.let {
                it.startActivity(Intent(it, SettingActivity::class.java))
            }
        }
        // 修改用户信息
        mDataBinding?.tvUserInfo?.setClickWithLimit {
            context?.let {
                ChangeUserInfoActivity.start(it)
            }
        }
        // 头像
        mDataBinding?.ivAvatar?.setClickWithLimit {
            context?.let {
                ChangeUserInfoActivity.start(it)
            }
        }
        // 余额
        mDataBinding?.tvBalance?.setClickWithLimit {
            context?.let {
                RechargeActivity.start(it)
            }
        }
        // 充值余额
        mDataBinding?.llRecharge?.setClickWithLimit {
            context?.let {
                RechargeActivity.start(it)
            }
        }
        // 订单
        mDataBinding?.tvOrder?.setClickWithLimit {
            context?.let {
                it.startActivity(Intent(it, OrderActivity::class.java))
            }
        }
        // 帮助与反馈
        mDataBinding?.tvHelp?.setClickWithLimit {
            val configData =
                DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)

            configData?.h5Pages?.let {
                // A null questionList is passed as an empty string. Nothing opens when the config
                // or its h5Pages is missing.
                DsWebViewActivity.start(requireContext(), it.questionList ?: "", "帮助与反馈", false)
            }
        }

        // 关闭加载更多
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        // Pull-to-refresh is handled by MineRefreshListener, which is given this fragment.
        // Load-more is switched off on the line above.
        mDataBinding?.refreshLayout?.setOnRefreshListener(MineRefreshListener(this))
        // 动态列表
        // 我的动态
        mDataBinding?.llMyPosts?.setClickWithLimit {
            // The second argument picks the list: 0 for own posts, 1 for likes, 2 for collections.
            MyPostsActivity.start(context, 0)
        }
        // 我的点赞
        mDataBinding?.llMyLikes?.setClickWithLimit {
            MyPostsActivity.start(context, 1)
        }
        // 我的收藏
        mDataBinding?.llMyCollect?.setClickWithLimit {
            MyPostsActivity.start(context, 2)
        }

        // 是否允许切换学校
        val businessConfig =
            DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)
        // Read once when the view is built. A missing config or flag counts as false.
        val openSchool: Boolean = businessConfig?.commonConfig?.updateSchool ?: false

        if (openSchool) {
            mDataBinding?.tvSchool?.setClickWithLimit {
                val intent = Intent(context, SelectSchoolActivity::class.java)
                intent.putExtra("SWITCH", true)
                context?.startActivity(intent)
                AnalyticsTracker.event("changeSchoolClick", null)
            }
        } else {
            // When switching is off, the row gets no click handler and its drawables are removed,
            // so it shows no tap hint.
            mDataBinding?.tvSchool?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }


    }
}
