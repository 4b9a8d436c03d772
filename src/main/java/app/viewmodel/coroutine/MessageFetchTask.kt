/*
 * Fetches one page of second-level category messages for the current user's area and customer,
 * with a fixed page size of 20, and reports the result to an OnDataCallback.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.vm.MessagePostViewModel
import com.component.network.entity.success

class MessageFetchTask(
    private val model: MessagePostViewModel,
    private val categoryId: Int?,
    private val page: Int,
    private val callback: OnDataCallback<MessageInfoData?>
) {
    suspend fun execute() {
        val response = model.repositoryLazy.value.messageSecondCategory(
            categoryId,
            page,
            20,
            model.user?.areaId,
            model.user?.customerId
        )
        // A null body still counts as success; on failure a missing code becomes 0 and a missing
        // message an empty string.
        if (response.success()) {
            callback.onSuccess(response.body)
        } else {
            callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
