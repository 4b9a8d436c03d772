/*
 * Fetches the recharge tiers for the user's area and gives the callback the list stored under the
 * body's "data" key, or the error code and message on failure.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.vm.RechargeViewModel
import com.galnera.hlife.pay.data.RechargeRankData
import com.component.network.entity.success
import app.pay.rank.RankConfigCoroutine

class RechargeRankFetch(private val vm: RechargeViewModel, private val callback: OnDataCallback<List<RechargeRankData>?>) {
    suspend fun fetch() {
        val service = vm.repository
        val response = service.executeHttp(
            RankConfigCoroutine(service, vm.getUser()?.areaId),
        )
        if (response.success()) {
            if (response.body == null) {
                this.callback.onSuccess(null)
                return
            }
            // The body is treated as a map; a null or empty map, like a null body, yields
            // onSuccess(null) rather than a failure.
            val map = response.body as Map<String?, List<RechargeRankData>?>?
            if (map.isNullOrEmpty()) {
                this.callback.onSuccess(null)
                return
            }
            this.callback.onSuccess(map["data"])
        } else {
            this.callback.onFail(response.code ?: 0, response.message ?: "")
        }
    }
}
