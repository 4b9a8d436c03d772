package app.main.net

class DevicesLastUsedLambda(
    private val mainRepo: MainRepository,
    private val userId: Long?,
    private val type: Int?,
) {
    /**
     * userId and type are forwarded as given, null included.
     */
    suspend operator fun invoke() =
        MainRepository.getService(mainRepo).devicesLastUsed(userId, type)
}
