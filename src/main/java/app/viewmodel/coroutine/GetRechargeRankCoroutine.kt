/*
 * Fetches the first-recharge rank config through the view model's recharge repository. A
 * successful response sends its body to onSuccess, and any other response sends its code and
 * message to onFail.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.FirstRechargeViewModel
import com.galnera.hlife.pay.data.FirstRechargeRankData
import com.component.network.entity.success

class GetRechargeRankCoroutine(
    private val viewModel: FirstRechargeViewModel,
    private val callback: OnDataCallback<FirstRechargeRankData?>,
) {
    suspend fun execute() {
        val repository = viewModel.rechargeRepository
        val response = repository.firstRechargeRankConfig()

        if (response.success()) {
            // A null body still counts as success, so callers must handle onSuccess(null).
            if (response.body == null) {
                callback.onSuccess(null)
                return
            }
            callback.onSuccess(response.body)
        } else {
            // A missing code becomes 0 and a missing message becomes empty text. The callback runs
            // on the dispatcher that called execute.
            callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
