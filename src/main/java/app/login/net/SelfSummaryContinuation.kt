package app.login.net

/**
 * Takes no arguments and returns the untyped result as is.
 */
suspend fun LoginRepository.selfSummary(): Any? {
    return this.apiService.selfSummary()
}
