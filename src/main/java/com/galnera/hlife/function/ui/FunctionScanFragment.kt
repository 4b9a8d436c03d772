/*
 * Shows a camera scanning screen. initData fills the title and subtitle from the stored user
 * record. It then either asks for camera permission behind a hint dialog or, when permission is
 * already granted, reveals the mask layout and posts ScanBoxLayoutRunnable. startScan2 builds a
 * RemoteView framed to a given view and adds it to scanLayout, and listener objects that hold this
 * fragment receive its results and errors. Once scanStarted is true, each fragment lifecycle
 * callback is passed on to the RemoteView, which needs them in matching pairs.
 */
package com.galnera.hlife.function.ui

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.device.callback.LightVisibleListener
import app.device.callback.PermissionResultListener
import app.device.callback.ScanBoxLayoutRunnable
import app.device.callback.ScanErrorListener
import app.device.callback.ScanResultListener
import com.galnera.hlife.R
import com.galnera.hlife.databinding.FragmentFunScanBinding
import com.galnera.hlife.function.vm.FunctionScanViewModel
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.view.PermissionHintDialog
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.view.showDialog
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import com.permissionx.guolindev.PermissionX

class FunctionScanFragment : UiBaseFragment<FragmentFunScanBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var viewModel: FunctionScanViewModel
    /**
     * Read once, on first access, from storage under "USER_DATA". It stays null when nothing is
     * saved, and the title and subtitle then show empty text.
     */
    private val userBean by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null) as UserBean?
    }
    var onScanResult: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private var remoteView: RemoteView? = null
    override fun layoutId(): Int = R.layout.fragment_fun_scan

    override fun initData() {
        // viewModel is lateinit and is assigned in initView, so initView must run before this line
        // or it throws.
        viewModel.title.set(userBean?.customerPhone ?: "")
        viewModel.subtitle.set(userBean?.hardwarePwd ?: "")
        val hasTakePhoto =
            PermissionX.isGranted(requireContext(), Manifest.permission.CAMERA)
        if (!hasTakePhoto) {
            val dialog = PermissionHintDialog(
                "相机权限使用说明",
                "实现扫码，拍摄，录视频等功能"
            )
            // The dialog goes to PermissionResultListener along with this fragment, so the result
            // handler can reach both.
            dialog.showDialog(activity?.supportFragmentManager)
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request(PermissionResultListener(dialog, this))
        } else {
            KLog.d("home_log", "FunctionScanFragment->initData() 有拍照权限")
            mDataBinding?.hintText?.visibility=View.GONE
            mDataBinding?.maskLayout?.visibility=View.VISIBLE
            // Posted rather than run directly, so it executes on a later UI-thread pass, after the
            // visibility changes above.
            mDataBinding?.maskLayout?.post(ScanBoxLayoutRunnable(this))
        }
    }

    /**
     * Gates the lifecycle forwarding below. It stays false until startScan2 has created and
     * started the RemoteView, so lifecycle callbacks before that do nothing.
     */
    private var scanStarted = false


    override fun onArguments(bundle: Bundle) {
        val scene = bundle.getString("FROM", "")

    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(FunctionScanViewModel::class.java);
        mDataBinding?.viewModel = viewModel
    }

    fun startScan2(view: View) {
        KLog.d("service_log", "FunctionScanFragment->startScan()  ")
        val rect = Rect()
        // The box uses the view's position within its parent. For example, left 100, top 200,
        // right 500 and bottom 600 give a 400 by 400 box starting at (100, 200).
        rect.set(view.left, view.top, view.right, view.bottom)
        // 创建扫码请求构造器对象。
        val builder: RemoteView.Builder = RemoteView.Builder().setContext(requireActivity()) // 设置扫描结果的屏显框的位置信息。
            .setBoundingBox(rect) // 设置扫码结果是否连续上报。false是单码扫码，true是多码扫码。
            .setContinuouslyScan(false) // 设置支持的扫码格式。
            .setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)

        val rViewTemp = builder.build()
        remoteView = rViewTemp
        remoteView?.onCreate(null)
        // 添加界面布局参数。
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 添加“识别”界面到UI上。
        mDataBinding?.scanLayout?.addView(rViewTemp, params)
        // 设置扫码结果的回调。
        remoteView?.setOnResultCallback(ScanResultListener(this))
        remoteView?.setOnErrorCallback(ScanErrorListener(this))
        //设置打开闪光灯的回调
        remoteView?.setOnLightVisibleCallback(LightVisibleListener.instance)
        // 开始扫码。
        remoteView?.onStart()
        remoteView?.onResume()
        // Set last, so lifecycle callbacks are passed on only after the RemoteView has had its own
        // onCreate, onStart and onResume here.
        scanStarted = true
    }

    override fun onStop() {
        super.onStop()
        if (!scanStarted) return
        // 必须配套回调调用
        remoteView?.onStop()
        KLog.d("service_log", "FunctionScanFragment->onStop()  ")
    }

    override fun onStart() {
        super.onStart()
        if (!scanStarted) return
        // 必须配套回调调用
        remoteView?.onStart()
        KLog.d("service_log", "FunctionScanFragment->onStart()  ")
    }

    override fun onResume() {
        super.onResume()
        if (!scanStarted) return
        // 必须配套回调调用
        remoteView?.onResume()
        KLog.d("service_log", "FunctionScanFragment->onResume()  ")
    }

    override fun onPause() {
        super.onPause()
        if (!scanStarted) return
        // 必须配套回调调用
        remoteView?.onPause()
        KLog.d("service_log", "FunctionScanFragment->onPause()  ")
    }


    override fun onDestroy() {
        super.onDestroy()
        if (!scanStarted) return
        // 必须配套回调调用
        remoteView?.onDestroy()
        KLog.d("service_log", "FunctionScanFragment->onDestroy()  ")
    }
}
