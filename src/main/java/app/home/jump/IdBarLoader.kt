/*
 * Requests a fresh idbar value through MainRepository and reduces the response to a plain string;
 * it also exposes the saved user record, read lazily from storage.
 */
package app.home.jump

import app.main.net.IdBarFlush
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager

class IdBarLoader {

    /**
     * Read once, on first access, from the USER_DATA entry; later changes to the stored user are
     * not seen by this instance.
     */
    val userBean: UserBean? by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    private val httpService by lazy { MainRepository() }

    /**
     * 重新请求 idbar，请求失败或返回中没有 idbar 时返回空串
     */
    suspend fun fetchIdBar(): String {
       val response = httpService.executeHttp { IdBarFlush(httpService)() }
        // A present idbar key with a null value also ends up as an empty string, through the elvis
        // fallback.
        return if (response.success() && response.body != null && (response.body as Map<*, *>?)?.containsKey("idbar") == true) {
            (response.body as Map<*, *>?)?.get("idbar") as String? ?: ""
        } else {
            ""
        }
    }
}
