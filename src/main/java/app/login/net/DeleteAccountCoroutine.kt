package app.login.net

class DeleteAccountCoroutine(
    private val repository: LoginRepository
) {
    /**
     * No body or parameters are sent; this request does not name an account.
     */
    suspend operator fun invoke() = repository.apiService.deleteAccount()
}
