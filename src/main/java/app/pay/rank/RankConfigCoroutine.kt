/*
 * Suspend function object that fetches the recharge rank config for rankType, which may be null,
 * from the repository's service.
 */
package app.pay.rank

import com.component.network.entity.ApiResponse
import com.galnera.hlife.pay.data.RechargeRankData

class RankConfigCoroutine(private val repository: PayRepository, private val rankType: Int?) :
    suspend () -> ApiResponse<Map<String, List<RechargeRankData>>> {

    override suspend operator fun invoke() = repository.service().rechargeRankConfig(rankType)

}
