/*
 * Loads the business configuration and reports it on the main thread. run() sends the request
 * through the view model's upgradeService, then switches to Dispatchers.Main for every outcome. A
 * usable body is cached, delivered to the callback, checked for upgrades and announced by
 * BusinessConfigEvent, in that order.
 */
package app.viewmodel.coroutine

import app.home.jump.UnitLambda
import app.home.jump.UpgradeChecker
import app.main.net.BusinessConfigLambda
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.event.BusinessConfigEvent
import com.galnera.hlife.main.vm.MainViewModel
import com.component.core.log.KLog
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 拉取业务配置，结果在主线程回调
 */
class BusinessConfigJob(
    private val viewModel: MainViewModel,
    private val callback: OnDataCallback<BusinessConfigData?>
) {
    suspend fun run() {
        val repository = viewModel.upgradeService
        val networkResult = repository.executeHttp { BusinessConfigLambda(repository)() }
        if (networkResult.success()) {
            withContext(Dispatchers.Main) {
                // A successful response whose body is null takes the same toast-and-null path as a
                // failed request.
                networkResult.body?.let { data ->
                    KLog.d("home_log","MainViewModel->businessConfig()")
                    //添加本地缓存
                    DataCacheManager.instance.put("BUSINESS_CONFIG", data)
                    callback.onSuccess(data)
                    //检测版本更新
                    UpgradeChecker().checkUpgrade2(data.upgrade, { viewModel.upgradeListener?.invoke(it) }, UnitLambda)
                    EventBus.getDefault().post(BusinessConfigEvent())
                } ?: run {
                    viewModel.toast?.invoke("数据初始化失败")
                    callback.onSuccess(null)
                }
            }
        } else {
            // Failure never calls onFail: callers get onSuccess(null), so they must read null as
            // an error.
            withContext(Dispatchers.Main) {
                viewModel.toast?.invoke("数据初始化失败")
                callback.onSuccess(null)
            }
        }
    }
}
