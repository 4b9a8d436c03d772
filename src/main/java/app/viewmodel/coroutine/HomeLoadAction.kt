/*
 * Fetches home data for the stored user's area and passes the result to the callback on the main
 * thread. A non-null body is cached under "HOME_CONFIG". On failure a toast is shown first, and
 * the callback still runs with null.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.R
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.vm.MainHomeViewModel
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.resString
import app.main.net.Home
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeLoadAction(
    private val viewModel: MainHomeViewModel,
    private val callback: (HomeData?) -> Unit
) {
    suspend fun load() {
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        // Stays null when the request fails or the body is null, so the callback gets null in both
        // cases.
        var resultRef: HomeData? = null
        val repository = viewModel.apiClient.value
        val areaId = userBean?.areaId
        val response = repository.executeHttp { Home(repository, areaId)() }
        if (response.success()) {
            resultRef = response.body
            if (resultRef != null) {
                DataCacheManager.instance.put("HOME_CONFIG", resultRef)
            }
        } else {
            withContext(Dispatchers.Main) {
                // Falls back to a generic text when the server sends no message
                viewModel.showToast(
                    response.message?.takeIf { it.isNotEmpty() } ?: resString(R.string.tips_network_error)
                )
            }
        }
        // Runs after both branches, so failed loads still reach the callback, after their toast.
        withContext(Dispatchers.Main) {
            callback(resultRef)
        }
    }
}
