/*
 * Handles a tap on a home service icon. It records the page location as icon and sends a
 * serviceClick analytics event with the service id and name. Then it asks the fragment's
 * jumpHelper to open the target by jump type and content.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.model.FunctionBean
import com.galnera.hlife.main.ui.HomeFragment
import com.component.uibase.PathManager

internal class ServiceClickHandler(private val fragment: HomeFragment) : (FunctionBean) -> Unit {

    override fun invoke(bean: FunctionBean) {
        // The location is set before openPage runs, so it is already in place when the jump
        // happens.
        PathManager.setFPageLocation("icon")
        AnalyticsTracker.event(
            "serviceClick",
            ApiRequestParam().addParam("id", bean.service.id).addParam("name", bean.service.name)
        )
        fragment.jumpHelper.openPage(fragment.activity, bean.service.jumpType, bean.service.jumpContent)
    }

}
