/*
 * Delivers loaded home data to HomeFragment, hiding its loading indicator and binding the data,
 * which may be null.
 */
package app.main.listener

import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.ui.HomeFragment
import com.component.core.log.KLog
import com.component.uibase.utils.toast

internal class HomeDataLoadCallback(private val fragment: HomeFragment) : (HomeData?) -> Unit {

    override fun invoke(data: HomeData?) {
        // A fragment with no context is not attached, so only a toast is shown and the data is
        // dropped.
        if (fragment.context == null) {
            toast("页面加载异常，请稍后重试")
        } else {
            KLog.d("start_log", "HomeFragment:loadHomeData:dismissLoading")
            fragment.dismissLoading()
            fragment.bindHomeData(data)
            KLog.d("start_log", "HomeFragment:loadHomeData:out")
        }
    }
}
