/*
 * Takes no parameters: each invocation simply requests idBarFlush and returns its string-to-string
 * map response.
 */
package app.main.net

import com.component.network.entity.ApiResponse
import app.main.net.MainRepository

class IdBarFlush(private val repository: MainRepository) : suspend () -> ApiResponse<Map<String, String>> {
    override suspend operator fun invoke(): ApiResponse<Map<String, String>> = repository.service.idBarFlush()
}
