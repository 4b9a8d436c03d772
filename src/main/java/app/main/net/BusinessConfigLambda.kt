/*
 * Invoking calls the service's business config endpoint, which takes no parameters.
 */
package app.main.net

class BusinessConfigLambda(
    private val repository: MainRepository
) {
    suspend operator fun invoke() =
        MainRepository.getService(repository).businessConfig()
}
