/*
 * Loads one page of second-level messages through the like view model's lazily created repository
 * and reports the result to a callback.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.vm.MessageLikeViewModel
import com.component.network.entity.success

class MessageLikeFetchJob(
    private val viewModel: MessageLikeViewModel,
    private val firstCategory: Int?,
    private val pageIndex: Int,
    private val callback: OnDataCallback<MessageInfoData?>) {

    suspend fun run() {
        val repository = viewModel.repositoryLazy.value
        // Page size is fixed at 20, and areaId and customerId are null when no user is set.
        val networkResult = repository.messageSecondCategory(
            firstCategory,
            pageIndex,
            pageSize = 20,
            areaId = viewModel.user?.areaId,
            customerId = viewModel.user?.customerId
        )
        if (networkResult.success()) {
            callback.onSuccess(networkResult.body)
        } else {
            // This runs on the caller's dispatcher. A missing code becomes 0 and a missing message
            // becomes an empty string.
            callback.onFail(networkResult.code ?: 0, networkResult.message ?: "")
        }
    }
}
