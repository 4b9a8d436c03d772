/*
 * Calls home for the stored community id, with the result type inferred.
 */
package app.main.net

import app.main.net.MainRepository

class Home(
    private val repository: MainRepository,
    private val communtiyId: Int?,
) {
    suspend operator fun invoke() = repository.service.home(communtiyId)
}
