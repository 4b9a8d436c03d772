/*
 * Sends a head picture change as a JSON body that is built when invoke runs.
 */
package app.login.net

import com.component.network.entity.ApiResponse
import com.google.gson.JsonObject

class ChangeHeadPicCoroutine(
    private val headPic: String,
    private val customerId: Long?,
    private val repository: LoginRepository,
) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> = repository.apiService.changeHeadPic(JsonObject().apply {
        addProperty("headPic", headPic)
        // A null customerId goes through Gson's Number overload and is stored as a JSON null.
        addProperty("customerId", customerId)
    })
}
