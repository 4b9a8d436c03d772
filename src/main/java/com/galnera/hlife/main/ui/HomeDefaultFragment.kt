/*
 * Builds the default home screen: a two-column grid of function items, an image banner, and a
 * header with the stored user's name, device account, area and avatar. initView sets up the view
 * model, adapters and listeners and registers on EventBus. initData and each UserInfoChangeEvent
 * call refreshUserInfo, which rereads the saved user and pushes it into the view model's
 * observable fields and the avatar view. The items and banners lists are emptied in initView, and
 * nothing in this class fills them.
 */
package com.galnera.hlife.main.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.home.jump.JumpRouter
import app.main.listener.FunctionItemClickHandler
import app.main.listener.HomeBannerClickHandler
import app.core.common.main.listener.HomeBannerPageListener
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.FragmentMainHomeBackupBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.adapter.HomeFunctionAdapter
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.event.UserInfoChangeEvent
import com.galnera.hlife.main.vm.HomeDefaultViewModel
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.setClickWithLimit
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeDefaultFragment : UiBaseFragment<FragmentMainHomeBackupBinding>() {

    /**
     * Created in initView, and refreshUserInfo writes to it, so initData and the event handler
     * depend on initView having run first.
     */
    lateinit var mViewModel: HomeDefaultViewModel

    val items = mutableListOf<BaseItemBean>();
    val banners = mutableListOf<HomeData.Banner>();
    val functionAdapter = HomeFunctionAdapter<BaseItemBean>();
    val statHelper = JumpRouter()

    override fun layoutId(): Int {
        return R.layout.fragment_main_home_backup
    }

    override fun initView() {
        KLog.d("HomeDefaultFragment", "HomeFragment->initView()")

        // Paired with the unregister in onDestroyView, so user-info events arrive only while the
        // view exists.
        EventBus.getDefault().register(this)
        mViewModel = ViewModelProvider(this).get(HomeDefaultViewModel::class.java)
        mDataBinding?.viewModel = mViewModel

        // Fields outlive a destroyed view, so clearing them keeps a recreated view from showing
        // leftover entries.
        items.clear();
        val gridLayoutManager = GridLayoutManager(context, 2);
        mDataBinding?.recyclerView?.layoutManager = gridLayoutManager;
        functionAdapter.items = items
        mDataBinding?.recyclerView?.adapter = functionAdapter;
        functionAdapter.onItemClickListener = FunctionItemClickHandler(this)

        banners.clear();
        // The banner container's visibility follows whether banners has any entries at setup time.
        if (banners.isEmpty()) {
            mDataBinding?.proportionLayout?.visibility = View.GONE
        } else {
            mDataBinding?.proportionLayout?.visibility = View.VISIBLE
        }
        mDataBinding?.banner?.setAdapter(object : BannerImageAdapter<HomeData.Banner>(banners) {
            // Each page loads its banner image center-cropped, using an empty URL when image is
            // null, and gets a click handler built from that banner's data through
            // setClickWithLimit.
            override fun onBindView(holder: BannerImageHolder?, data: HomeData.Banner?, position: Int, size: Int) {
                (holder?.itemView as? ImageView).apply {
                    ImageLoader.loadImageCenterCrop(this, data?.image ?: "")
                    holder?.itemView?.setClickWithLimit(block = HomeBannerClickHandler(data, this@HomeDefaultFragment))
                }
            }

        });
        mDataBinding?.banner?.addOnPageChangeListener(HomeBannerPageListener(this))
        mDataBinding?.banner?.setIndicator(CircleIndicator(context));
    }

    fun refreshUserInfo() {
        // Reads the user saved under "USER_DATA". With nothing saved, every field gets null, the
        // subtitle shows the text null inside its label, and the avatar view gets
        // ic_default_avatar as its fallback.
        val userData = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        KLog.d("HomeDefaultFragment", "HomeFragment->setUserInfo()");
        mViewModel.titleField.set(userData?.customerName)
        mViewModel.subtitleField.set("（设备账号：${userData?.hardwareAccount}）")
        mViewModel.descriptionField.set(userData?.areaName)
        ImageLoader.loadImage(
            mDataBinding?.imageView,
            ImageLoader.getImageUrl(userData?.userHeadPhoto),
            R.mipmap.ic_default_avatar
        )
    }

    override fun initData() {
      refreshUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KLog.d("HomeDefaultFragment", "HomeFragment->onDestroyView()")
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }

    @Subscribe
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        refreshUserInfo()
    }


}
