package app.pay.rank

/**
 * rankType passes through unchanged, so a null reaches the service as null.
 */
class RankConfigCoroutine(private val repository: PayRepository, private val rankType: Int?) {

    suspend operator fun invoke() = repository.service.rechargeRankConfig(rankType)

}
