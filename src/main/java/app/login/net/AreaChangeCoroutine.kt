package app.login.net

class AreaChangeCoroutine(private val repository: LoginRepository, private val areaCode: Int) {
    /**
     * Called directly rather than through executeHttp, so the raw service result is returned.
     */
    suspend operator fun invoke() = repository.apiService.areaChange(areaCode)
}
