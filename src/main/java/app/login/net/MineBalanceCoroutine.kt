package app.login.net

class MineBalanceCoroutine(private val repository: LoginRepository) {
    /**
     * Each invoke sends a fresh request; no result is cached here.
     */
    suspend operator fun invoke() = repository.apiService.mineBalance()
}
