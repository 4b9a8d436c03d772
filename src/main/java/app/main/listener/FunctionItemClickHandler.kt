/*
 * Handles taps on home-screen function icons. It opens the page described by the tapped item's
 * service jump type and content through the fragment's statHelper.
 */
package app.main.listener

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.model.FunctionBean
import com.galnera.hlife.main.ui.HomeDefaultFragment
import com.component.uibase.PathManager

class FunctionItemClickHandler(
    private val fragment: HomeDefaultFragment,
) : (BaseItemBean, Int) -> Unit {
    override fun invoke(item: BaseItemBean, index: Int) {
        // Items that are not FunctionBean are ignored, so a mixed list can share this handler.
        val functionBean = item as? FunctionBean ?: return
        // The page location is set to "icon" before opening, so it is already in place when
        // openPage runs.
        PathManager.setFPageLocation("icon")
        fragment.statHelper.openPage(
            fragment.activity,
            functionBean.service.jumpType,
            functionBean.service.jumpContent,
        )
    }
}
