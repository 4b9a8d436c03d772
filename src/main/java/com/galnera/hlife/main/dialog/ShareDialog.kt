/*
 * Bottom sheet that shares shareData to WeChat through its open SDK. Each share button first
 * reports its target to shareListener.onShareClick, then picks a path by shareData.type: 1 sends a
 * webpage to the chosen scene, and 2 sends a mini program. Both paths check that WeChat is
 * installed and load the thumbnail asynchronously. They then build the message inside the load
 * callback, send it, report onShareResult and dismiss, so the dialog stays open until the image
 * load returns.
 */
package com.galnera.hlife.main.dialog

import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.ShareData
import com.component.core.utils.ImageUtils
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.UiBaseDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信分享
 */
class ShareDialog : UiBaseDialog() {

    interface ShareActionListener {
        fun onShareClick(shareTo: Int)  //0 好友 1 朋友圈

        fun onShareResult(scene: Int, shareType: Int)   // 分享请求发出后回调 scene：0 好友 1 朋友圈
    }

    private var cancelButton: TextView? = null
    private var friendShareButton: View? = null
    private var timelineShareButton: View? = null
    /**
     * Read at click time rather than in initView, so it can be set after the dialog is shown. When
     * it is null or its type is neither 1 nor 2, a button press only calls onShareClick and
     * nothing is sent.
     */
    var shareData: ShareData? = null
    var shareListener: ShareActionListener? = null


    fun shareMiniProgram() {
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        // Without WeChat the dialog shows a toast and stays open; neither onShareResult nor
        // dismiss is called.
        if (!api.isWXAppInstalled) {
            toast("微信未安装，分享失败")
            return
        }
        ImageLoader.loadBitmap(context, shareData?.thumb) { bitmap ->
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = shareData?.url
            // Falls back to the release type when shareData gives none.
            miniProgramObj.miniprogramType = shareData?.miniprogramType ?: WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            miniProgramObj.userName = shareData?.username
            miniProgramObj.path = shareData?.path
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = shareData?.title
            msg.description = shareData?.description

            // A null bitmap, or one that bitmapToBytes turns into null, is replaced by the
            // default_head drawable. Any exception is only printed, and the request is still sent
            // with whatever thumbData was set.
            try {
                if (bitmap == null) {
                    msg.thumbData = ImageUtils.bitmapToBytes(BitmapFactory.decodeResource(resources, R.drawable.default_head), true)
                } else {
                    msg.thumbData = ImageUtils.bitmapToBytes(bitmap)
                    if (msg.thumbData == null) {
                        msg.thumbData = ImageUtils.bitmapToBytes(BitmapFactory.decodeResource(resources, R.drawable.default_head), true)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

            val req = SendMessageToWX.Req()
            req.transaction = "miniProgram"
            req.message = msg
            // The scene is fixed to a chat session, so the timeline button also ends up here for
            // type 2.
            req.scene = SendMessageToWX.Req.WXSceneSession//非朋友圈
            api.sendReq(req)
            // Called right after sendReq without looking at its result. With shareData null, the
            // reported type falls back to 2, giving onShareResult(WXSceneSession, 2).
            shareListener?.onShareResult(SendMessageToWX.Req.WXSceneSession, shareData?.type ?: 2)
            dismiss()
        }
    }

    fun shareWebpage(scene: Int) {
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            toast("微信未安装，分享失败")
            return
        }
        ImageLoader.loadBitmap(context, shareData?.thumb) { bitmap ->
            val webpage = WXWebpageObject()
            webpage.webpageUrl = shareData?.url
            val msg = WXMediaMessage(webpage)
            msg.title = shareData?.title
            msg.description = shareData?.description

            try {
                if (bitmap == null) {
                    msg.thumbData = ImageUtils.bitmapToBytes(BitmapFactory.decodeResource(resources, R.drawable.default_head), true)
                } else {
                    msg.thumbData = ImageUtils.bitmapToBytes(bitmap)
                    if (msg.thumbData == null) {
                        msg.thumbData = ImageUtils.bitmapToBytes(BitmapFactory.decodeResource(resources, R.drawable.default_head), true)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            // Either WXSceneSession or WXSceneTimeline, as passed by the friend or timeline
            // button.
            req.scene = scene
            api.sendReq(req)
            // Here the fallback type is 1, matching the webpage path.
            shareListener?.onShareResult(scene, shareData?.type ?: 1)
            dismiss()
        }
    }

    override fun initView(view: View) {
        cancelButton = view.findViewById(R.id.cancel_button)
        friendShareButton = view.findViewById(R.id.friend_share_button)
        timelineShareButton = view.findViewById(R.id.timeline_share_button)

        cancelButton?.let {
            it.setClickWithLimit {
                dismiss()
            }
        }
        friendShareButton?.let {
            it.setClickWithLimit {
                // Reported before the type check, so the listener hears of the click even when
                // nothing gets shared.
                shareListener?.onShareClick(0)
                if (shareData?.type == 1) {
                    shareWebpage(SendMessageToWX.Req.WXSceneSession)//非朋友圈
                } else if (shareData?.type == 2) {
                    shareMiniProgram()
                }
            }
        }

        timelineShareButton?.let {
            it.setClickWithLimit {
                shareListener?.onShareClick(1)
                if (shareData?.type == 1) {
                    shareWebpage(SendMessageToWX.Req.WXSceneTimeline)
                } else if (shareData?.type == 2) {
                    shareMiniProgram()
                }
            }
        }
    }

    override fun cancelable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dialogLayout(): Int = R.layout.main_share_dialog_layout

    override fun gravity(): Int = Gravity.BOTTOM
}
