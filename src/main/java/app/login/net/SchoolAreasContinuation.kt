package app.login.net

/**
 * Passes the id through unchanged and returns the untyped result.
 */
suspend fun LoginRepository.schoolAreas(id: Int): Any? {
    return this.apiService.schoolAreas(id)
}
