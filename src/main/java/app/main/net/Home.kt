package app.main.net

import com.galnera.hlife.main.net.MainRepository

/**
 * Forwards communtiyId unchanged to the home call, null included.
 */
class Home(
    private val repository: MainRepository,
    private val communtiyId: Int?,
) {
    suspend operator fun invoke() = repository.getService().home(communtiyId)
}
