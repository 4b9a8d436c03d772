/*
 * Shows an app-upgrade prompt from an upgrade config, then downloads the new APK and opens the
 * system installer for it. initView sets the title and shows either the compulsory button or the
 * optional row, depending on the compulsory flag. Both buttons go through
 * checkPermissionAndDownload, which starts the download at once when both storage permissions are
 * granted, and otherwise shows a hint dialog and requests them. startDownload swaps the buttons
 * for a progress bar and passes a listener to FileDownloadManager; its callbacks update the same
 * views, launch the installer on success, and bring back the buttons as retry on error.
 */
package com.galnera.hlife.main.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import app.upgrade.permission.UpgradePermissionCallback
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.download.FileDownloadManager
import com.galnera.hlife.common.manager.download.OnOKHttpDownloadListener
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.view.PermissionHintDialog
import com.component.core.log.KLog
import com.component.core.utils.AppUtils
import com.component.uibase.ContextManager
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog
import com.component.uibase.view.showDialog
import com.permissionx.guolindev.PermissionX
import java.io.File

/**
 * cancelable and canceledOnTouchOutside both return false, so back presses and outside taps are
 * ignored and the dialog closes only through the close button's dismiss or through code.
 */
class UpgradeDialog : UiBaseDialog() {
    private var titleView: TextView? = null
    private var laterLayout: ViewGroup? = null
    private var progressLayout: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var closeButton: TextView? = null
    private var optionalButton: TextView? = null
    private var compulsoryButton: TextView? = null
    private var hintText: TextView? = null
    /**
     * Must be set before initView runs, because the download buttons get click handlers only when
     * it is non-null; startDownload also returns without doing anything while it is null.
     */
    var upgradeInfo: BusinessConfigData.Upgrade? = null

    override fun dialogLayout(): Int {
        return R.layout.dialog_upgrade
    }

    override fun initView(view: View) {
        val upgradeImg = view.findViewById<TextView>(R.id.top_bg)
        val contentLayout = view.findViewById<ViewGroup>(R.id.content_layout)
        titleView = view.findViewById(R.id.title_text)
        laterLayout = view.findViewById(R.id.optional_layout)
        closeButton = view.findViewById(R.id.close_btn)
        optionalButton = view.findViewById(R.id.optional_btn)
        compulsoryButton = view.findViewById(R.id.compulsory_btn)
        progressLayout = view.findViewById(R.id.progress_layout)
        hintText = view.findViewById(R.id.hint_text)
        progressBar = view.findViewById(R.id.progress_bar)
        progressText = view.findViewById(R.id.progress_text)

        // The close button is wired even when upgradeInfo is null, so the dialog can always be
        // closed.
        closeButton?.setClickWithLimit {
            dismiss()
        }
        upgradeInfo?.let {
            titleView?.text = it.text
            if (it.compulsory) {
                laterLayout?.visibility = View.GONE
                compulsoryButton?.visibility = View.VISIBLE
            } else {
                laterLayout?.visibility = View.VISIBLE
                compulsoryButton?.visibility = View.GONE
            }
            // Both buttons share one path; passing this dialog lets the companion request
            // permissions from this fragment and later call startDownload on it.
            optionalButton?.setClickWithLimit {
                checkPermissionAndDownload(this@UpgradeDialog)
            }
            compulsoryButton?.setClickWithLimit {
                checkPermissionAndDownload(this@UpgradeDialog)
            }
        }

    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    fun startDownload(){
        // The local copy shadows the property, so the callbacks below use this@UpgradeDialog to
        // reach the property.
        val upgradeInfo = upgradeInfo?: return
        // Hides both button groups while downloading, so no button can start a second download
        // until onSuccess or onError shows them again.
        hintText?.visibility = View.GONE
        progressLayout?.visibility = View.VISIBLE
        laterLayout?.visibility = View.GONE
        compulsoryButton?.visibility = View.GONE
        progressBar?.progress = 0
        progressText?.text = "0%"
        titleView?.text = "正在下载安装包..."

        // The download URL is suffixed with the channel name of this build
        val channelName = AppUtils.getChannelName(ContextManager.applicationContext())
        // For example, a base URL ending in "app_" and a channel named abc give a URL ending in
        // "app_abc.apk".
        val apkUrl = upgradeInfo.apkUrl + channelName + ".apk"
        // Each download targets the same fixed file name in the APK cache directory.
        val targetPath = "" + FileDownloadManager.getApkCacheDir() + File.separator + "color_ful_app.apk"
        KLog.d(
            "home_log",
            "UpgradeDialog->upgrade() channelName=$channelName targetPath=$targetPath apkUrl=$apkUrl"
        )
        FileDownloadManager.download(apkUrl, targetPath, object : OnOKHttpDownloadListener {

            override fun onStart() {
                KLog.d("home_log", "UpgradeDialog->onStart()  ")
            }

            override fun onProgress(readBytes: Long, totalBytes: Long) {

                // Multiplying by 1.0f makes the division floating-point, so 512 of 2048 bytes
                // gives 25 instead of 0. A zero total gives a non-finite float, which toInt turns
                // into 0 or Int.MAX_VALUE.
                progressBar?.progress = (1.0f * readBytes / totalBytes * 100).toInt()
                // Reads the value back from the bar, which clamps it to its range, so the text
                // matches what is drawn.
                progressText?.text = "${progressBar?.progress}%"
            }

            override fun onSuccess(path: String) {
                KLog.i("home_log", "UpgradeDialog->onStart() path=$path")
                progressBar?.progress = 100
                progressText?.text = "100%"
                hintText?.visibility = View.GONE
                val context = ContextManager.applicationContext()
                // The installer opens only when there is a context, the path is non-empty and the
                // file exists. Any exception is caught here, so the dialog still resets its layout
                // below.
                if (null != context && path.isNotEmpty()) {
                    try {
                        val apkFile = File(path)
                        if (apkFile.exists()) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            // NEW_TASK is needed because the activity is started from the
                            // application context, and the read grant lets the installer open the
                            // content URI.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The authority is the package name, so a FileProvider must be
                            // declared with that authority; otherwise getUriForFile throws, and
                            // the catch below handles it.
                            val uri: Uri = FileProvider.getUriForFile(context, context.packageName, apkFile)
                            intent.setDataAndType(uri, "application/vnd.android.package-archive")
                            context.startActivity(intent)
                        }
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }
                // Brings back the original buttons with new text. Tapping one runs
                // checkPermissionAndDownload again, which downloads the file again.
                this@UpgradeDialog.upgradeInfo?.let {
                    titleView?.text = it.text
                    progressLayout?.visibility = View.GONE
                    hintText?.visibility = View.GONE
                    compulsoryButton?.text = "马上升级"
                    optionalButton?.text = "马上升级"

                    if (it.compulsory) {
                        laterLayout?.visibility = View.GONE
                        compulsoryButton?.visibility = View.VISIBLE
                    } else {
                        laterLayout?.visibility = View.VISIBLE
                        compulsoryButton?.visibility = View.GONE
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                // Shows the downloader's own message under the title.
                hintText?.visibility = View.VISIBLE
                hintText?.text = msg

                // Plain let, not ?.let, so null is checked inside the block; when upgradeInfo is
                // null, only the hint text changes.
                this@UpgradeDialog.upgradeInfo.let {
                    if(null != it){
                        titleView?.text = "下载安装包失败，请检查网络是否通畅"
                        compulsoryButton?.text = "重试"
                        optionalButton?.text = "重试"
                        if (it.compulsory) {
                            laterLayout?.visibility = View.GONE
                            compulsoryButton?.visibility = View.VISIBLE
                        } else {
                            laterLayout?.visibility = View.VISIBLE
                            compulsoryButton?.visibility = View.GONE
                        }
                    }

                }
                KLog.e("home_log", "UpgradeDialog->onError() code=$code msg=$msg")
            }
        })
    }

    companion object {

        const val NO_UPGRADE = 0

        /**
         * Both read and write storage permissions must be granted to skip the request. Otherwise
         * the hint dialog is shown first and passed with this dialog to UpgradePermissionCallback,
         * which receives the request result.
         */
        fun checkPermissionAndDownload(dialog: UpgradeDialog) {
            if (PermissionX.isGranted(dialog.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionX.isGranted(dialog.activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                dialog.startDownload()
            } else {
                val hintDialog = PermissionHintDialog("存储权限使用说明","读取和存储本地照片，文件等功能")
                hintDialog.showDialog(dialog.activity?.supportFragmentManager)
                PermissionX.init(dialog)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(UpgradePermissionCallback(hintDialog, dialog))
            }
        }
    }



}
