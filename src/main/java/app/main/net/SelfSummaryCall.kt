package app.main.net

class SelfSummaryCall(
    private val repository: MainRepository,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? = repository.service.selfSummary()

}
