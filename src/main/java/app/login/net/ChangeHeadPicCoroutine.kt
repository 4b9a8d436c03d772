package app.login.net

import com.google.gson.JsonObject

class ChangeHeadPicCoroutine(
    private val headPic: String,
    private val customerId: Long?,
    private val repository: LoginRepository,
) {
    suspend operator fun invoke() = repository.apiService.changeHeadPic(JsonObject().apply {
        addProperty("headPic", headPic)
        // A null customerId is still added; Gson stores it as a JSON null.
        addProperty("customerId", customerId)
    })
}
