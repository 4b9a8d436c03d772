package app.main.net

import app.main.net.MainRepository

/**
 * Takes no arguments; each invoke fetches the service from the repository again.
 */
class IdBarFlush(private val repository: MainRepository) {
    suspend operator fun invoke() = repository.service.idBarFlush()
}
