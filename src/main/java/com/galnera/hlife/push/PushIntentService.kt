/*
 * Receives Getui push callbacks, logs them, turns clicked messages into in-app jump events and
 * registers the push client ID with the backend. A click records the message ID in
 * pendingMessageIds. A later transmit message with that ID is decoded from JSON into JumpContent,
 * cached under "push_jump" and announced with PushJumpEvent, and the ID is removed so each click
 * is handled at most once. onReceiveClientId saves the ID and, when a user is stored, uploads it
 * on an IO coroutine.
 */
package com.galnera.hlife.push

import android.content.Context
import app.main.net.AssociateLambda
import app.main.net.MainRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.manager.JumpContent
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Getui服务
 */
class PushIntentService : GTIntentService() {
    /**
     * Message IDs to be saved, used for later use
     */
    private val pendingMessageIds = mutableMapOf<String, String>()

    /**
     * Repository for API requests
     */
    private val gson by lazy {
        MainRepository()
    }

    /**
     * Handles only transmit messages whose ID was recorded by onNotificationMessageClicked. Data
     * that arrives before the click, or after the service instance is recreated and the in-memory
     * map is empty, is dropped.
     */
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        // Message ID
        val messageId = msg?.let {
            it.messageId
        } ?: ""
        if (context == null) return
        // Check Message ID is inside the need to save IDs
        if (!pendingMessageIds.containsKey(messageId)) return
        // Clear Message ID from the pending IDs
        pendingMessageIds.remove(messageId)
        // A null message or payload yields an empty string, which Gson parses to null, so the
        // method returns without caching or posting.
        val pushData = msg?.let {
            val payload = it.payload
            payload?.run {
                String(this)
            } ?: ""
        } ?: ""
        KLog.i(
            "push_log",
            "PushIntentService->onReceiveMessageData()  messageId="
                    + (if (msg == null) null else msg.messageId)
                    + " taskId=" + (if (msg == null) null else msg.taskId)
                    + " data="
                    + pushData
        )
        try {
            val content = GsonBuilder().create().fromJson(pushData, JumpContent::class.java)
                ?: return
            // Cached before posting so a subscriber handling PushJumpEvent can already read the
            // jump data; malformed JSON throws and is only printed below.
            DataCacheManager.instance.put("push_jump", content)
            // Notification jump event
            EventBus.getDefault().post(PushJumpEvent(messageId))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        msg: GTNotificationMessage?
    ) {
        // Notification message arrives at the callback
        KLog.d(
            "push_log",
            "PushIntentService->onNotificationMessageArrived() "
                    + Gson().toJson(msg)
        )
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        msg: GTNotificationMessage?
    ) {
        if (msg == null) return
        // Notification message is clicked
        val messageId = msg.messageId
        // Add the message ID to cache
        pendingMessageIds[messageId] = ""
        KLog.d(
            "push_log",
            "PushIntentService->onNotificationMessageClicked() "
                    + Gson().toJson(msg)
        )
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // Callback after getting clientid
        KLog.d(
            "push_log", "PushIntentService->onReceiveClientId() clientid=$clientId"

        )
        // Save CID
        DataSaveManager.putString("push_cid", clientId)
        // Without a stored user the client ID stays saved locally but is not uploaded.
        val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            ?: return
        // Each call starts a new scope that is not tied to the service, so the upload may still
        // run after the service stops.
        CoroutineScope(Dispatchers.IO).launch {
            // The check runs after saving, so a null or empty client ID is still written but never
            // sent.
            if (clientId.isNullOrEmpty()) return@launch
            // Request upload to backend
            gson.executeHttp {
                AssociateLambda(
                    gson,
                    ApiRequestParam()
                        .addParam("customerId", user.customerId)
                        .addParam("areaId", user.areaId)
                        .addParam("cid", clientId)
                        .addParam("osType", 1)
                )()
            }
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        // Service changed in online state
        KLog.d(
            "push_log",
            "PushIntentService->onReceiveOnlineState() online=$online"

        )
    }

    override fun onReceiveCommandResult(
        context: Context?,
        cmdMsg: GTCmdMessage?
    ) {
        KLog.d(
            "push_log",
            "PushIntentService->onReceiveCommandResult()"
        )
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        KLog.d(
            "push_log",
            "PushIntentService->onReceiveServicePid() pid=$pid"

        )
    }

}
