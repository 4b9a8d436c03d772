/*
 * Reports that a message was read and broadcasts the new unread count. run() builds one
 * ApiRequestParam from the user and the message fields and sends it through the view model's
 * service. On success it posts MessageReadEvent.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.MessageReadReportData
import com.galnera.hlife.main.event.MessageReadEvent
import com.galnera.hlife.main.vm.MessageInfoViewModel
import com.component.network.entity.success
import org.greenrobot.eventbus.EventBus

class MessageInfoReadJob(
    private val viewModel: MessageInfoViewModel,
    private val firstCategory: Int?,
    private val secondCategory: Int?,
    private val messageId: String?,
    private val messageTitle: String?) {

    suspend fun run() {
        var messageApiService = viewModel.serviceLazy.value
        val apiRequestParam = ApiRequestParam()
        // The result of the addParam chain is the request that gets sent. The user fields are null
        // when the view model has no user.
        val userBuilder = apiRequestParam.addParam("customerId", viewModel.user?.customerId)
            .addParam("areaId", viewModel.user?.areaId)
            .addParam("areaName", viewModel.user?.areaName)
            .addParam("customerPhone", viewModel.user?.customerPhone)
            .addParam("osType", "android")
            .addParam("firstCategory", firstCategory)
            .addParam("secondCategory", secondCategory)
            .addParam("messageId", messageId)
            .addParam("messageTitle", messageTitle)
        val responseEntity = messageApiService.messageReadReport(userBuilder)
        // A failed report is dropped silently, with no event, no callback and no retry.
        if (responseEntity.success()) {
            val data: MessageReadReportData? = responseEntity.body
            // A success with a null body still posts an event, with a null category and a null
            // count.
            EventBus.getDefault().post(
                MessageReadEvent(
                    data?.firstCategory,
                    data?.unreadMessageNum
                )
            )
        }
    }
}
