/*
 * Reports to the server that one message was read. On success it posts a MessageReadEvent with the
 * category and unread count on the default EventBus; a failed report is silently ignored, since
 * there is no callback.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.MessageReadReportData
import com.galnera.hlife.main.event.MessageReadEvent
import com.galnera.hlife.main.vm.MessagePostViewModel
import com.component.network.entity.success
import org.greenrobot.eventbus.EventBus

class MessageReadTask(
    private val model: MessagePostViewModel,
    private val firstCategory: Int?,
    private val secondCategory: Int?,
    private val messageId: String?,
    private val messageTitle: String?
) {
    suspend fun execute() {
        // User fields are read from model.user with safe calls, so each is null when no user is
        // set; osType is always "android".
        val param = ApiRequestParam()
            .addParam("customerId", model.user?.customerId)
            .addParam("areaId", model.user?.areaId)
            .addParam("areaName", model.user?.areaName)
            .addParam("customerPhone", model.user?.customerPhone)
            .addParam("osType", "android")
            .addParam("firstCategory", firstCategory)
            .addParam("secondCategory", secondCategory)
            .addParam("messageId", messageId)
            .addParam("messageTitle", messageTitle)
        val response = model.repositoryLazy.value.messageReadReport(param)
        if (response.success()) {
            val data: MessageReadReportData? = response.body
            // A null body still posts an event, with both the category and the unread count null.
            EventBus.getDefault().post(
                MessageReadEvent(data?.firstCategory, data?.unreadMessageNum)
            )
        }
    }
}
