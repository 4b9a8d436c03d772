/*
 * Loads one consumption order's detail through the view model's repository. On success it puts the
 * order title into the model's text field and passes the body to the callback; on failure it
 * passes null and shows a toast.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.main.vm.OrderConsumeViewModel
import com.galnera.hlife.pay.data.ConsumeOrderInfoBean
import com.component.network.entity.success
import com.component.uibase.utils.resString

class ConsumeOrderDetailTask(
    private val model: OrderConsumeViewModel,
    private val orderId: Long?,
    private val callback: (ConsumeOrderInfoBean?) -> Unit
) {
    suspend fun execute() {
        val repository = model.repositoryLazy.value
        val result = repository.consumeOrderDetail(orderId)
        if (result.success()) {
            // A successful response with no body gives the caller null, as a failure does, but
            // shows no toast.
            if (result.body == null) {
                callback.invoke(null)
                return
            }
            model.text.set(result.body?.title)
            callback.invoke(result.body)
        } else {
            callback.invoke(null)
            // A null or empty server message falls back to the generic common_fail string.
            if (result.message.isNullOrEmpty()) {
                model.showToast(resString(R.string.common_fail))
            } else {
                model.showToast(result.message)
            }
        }
    }
}
