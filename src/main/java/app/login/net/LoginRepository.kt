/*
 * Holds the shared ApiService and wraps the phone code request in executeHttp.
 */
package app.login.net

import com.galnera.hlife.common.net.ApiService
import com.galnera.hlife.common.net.RetrofitClient
import com.component.network.base.BaseRepository
import com.component.network.entity.ApiResponse

class LoginRepository : BaseRepository(){
    /**
     * Because it is lazy, the Retrofit service is read on first use and then reused by every
     * coroutine class that holds this repository.
     */
    val apiService: ApiService by lazy { RetrofitClient.service }

    suspend fun phoneCode(
        phone: String,
        loginload: Int,
        areaCode: Int,
        randomId: String,
        timestamp: String,
        imexNumber: String,
        handNumber: String,
        sign: String
    ): ApiResponse<Map<String, String>> = executeHttp {
        apiService.phoneCode(
            phone, loginload, areaCode, randomId, timestamp, imexNumber, handNumber, sign
        )
    }
}
