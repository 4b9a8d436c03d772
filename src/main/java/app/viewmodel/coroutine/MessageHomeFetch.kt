/*
 * Loads the message categories for the current user's area and customer, trims them by a cached
 * business configuration, and hands the result to a callback on the main dispatcher. The network
 * call and the filtering run in the caller's context; only the callback calls switch to
 * Dispatchers.Main. The scope is checked for cancellation after the request and again before each
 * callback, so a cancelled scope gets neither onSuccess nor onFail.
 */
package app.viewmodel.coroutine

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.FirstCategoryMessage
import com.galnera.hlife.main.vm.MessageHomeViewModel
import com.component.core.log.KLog
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import app.main.net.MessageFirstCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MessageHomeFetch(
    private val scope: CoroutineScope, 
    private val vm: MessageHomeViewModel, 
    private val callback: OnDataCallback<FirstCategoryMessage?>) {

    suspend fun fetch() {
        val response = vm.serviceLazy.value.executeHttp(
            MessageFirstCategory(
                vm.serviceLazy.value,
                vm.userLazy.value?.areaId,
                vm.userLazy.value?.customerId,
            )
        )
        this.scope.ensureActive()
        if (response.success()) {
            // A missing "BUSINESS_CONFIG" entry, or one without a community section, counts as
            // community disabled.
            val businessConfig = DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)
            val communityEnable = businessConfig?.community?.enable ?: false
            // With the community enabled categories 0, 1 and 2 are kept, otherwise only category 0
            if(communityEnable){
                // removeAll changes the response's list in place, so onSuccess receives the
                // already filtered body; a null body or data list skips filtering.
                response.body?.data?.removeAll { it.firstCategory != 0 && it.firstCategory != 1 && it.firstCategory != 2 }
            }else{
                response.body?.data?.removeAll { it.firstCategory != 0 }
            }
            this.scope.ensureActive()
            withContext(Dispatchers.Main) {
                KLog.d("home_log", "MessageHomeViewModel->message() 1 ")
                this@MessageHomeFetch.callback.onSuccess(response.body)
            }
        } else {
            KLog.d("home_log", "MessageHomeViewModel->message() 2 ")
            this.scope.ensureActive()
            withContext(Dispatchers.Main) {
                KLog.d("home_log", "MessageHomeViewModel->message() 3 ")
                this@MessageHomeFetch.callback.onFail(
                    response.code ?: 0,
                    response.message ?: ""
                )
            }
        }
    }
}
