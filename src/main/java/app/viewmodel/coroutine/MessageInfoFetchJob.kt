/*
 * Loads one page of second-level messages for a first category and reports the result to a
 * callback.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.vm.MessageInfoViewModel
import com.component.network.entity.success

class MessageInfoFetchJob(
    private val viewModel: MessageInfoViewModel,
    private val firstCategory: Int?,
    private val pageIndex: Int,
    private val callback: OnDataCallback<MessageInfoData?>) {

    suspend fun run() {
        var messageApiService = viewModel.serviceLazy.value
        // Page size is fixed at 20, and areaId and customerId are null when the view model has no
        // user.
        val responseEntity = messageApiService.messageSecondCategory(
            firstCategory,
            pageIndex,
            pageSize = 20,
            areaId = viewModel.user?.areaId,
            customerId = viewModel.user?.customerId
        )
        if (responseEntity.success()) {
            callback.onSuccess(responseEntity.body)
        } else {
            // There is no dispatcher switch, so the callback runs on the caller's context. A
            // missing code becomes 0 and a missing message becomes an empty string.
            callback.onFail(responseEntity.code ?: 0, responseEntity.message ?: "")
        }
    }
}
