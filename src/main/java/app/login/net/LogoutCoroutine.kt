package app.login.net

class LogoutCoroutine(private val repository: LoginRepository) {
    /**
     * Each invoke sends a new logout request; repeated calls are not deduplicated here.
     */
    suspend operator fun invoke() = repository.apiService.logout()
}
