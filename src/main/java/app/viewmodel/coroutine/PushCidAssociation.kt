/*
 * Links the stored push client id to the stored user's customerId and areaId through
 * upgradeService, with osType set to 1. The response is not checked or reported.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.vm.MainViewModel
import com.component.storage.mmkv.DataSaveManager
import app.main.net.AssociateLambda

class PushCidAssociation(
    private val model: MainViewModel,
) {
    suspend fun associate() {
        // Nothing to associate until a push client id has been stored
        val cid = DataSaveManager.getString("push_cid", "")
        if (cid.isEmpty()) return
        // With no stored user, customerId and areaId are passed as null, and the request is still
        // sent.
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        val repository = model.upgradeService
        repository.executeHttp {
            AssociateLambda(
                repository,
                ApiRequestParam()
                    .addParam("customerId", userBean?.customerId)
                    .addParam("areaId", userBean?.areaId)
                    .addParam("cid", cid)
                    .addParam("osType", 1)
            )()
        }
    }
}
