/*
 * Opens the page for a home banner tap through the fragment's statHelper, tagging the source
 * location as "focus".
 */
package app.main.listener

import android.view.View
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.ui.HomeDefaultFragment
import com.component.uibase.PathManager

class HomeBannerClickHandler(
    private val banner: HomeData.Banner?,
    private val fragment: HomeDefaultFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null banner returns before the location is set, so a tap on it has no effect.
        val targetBanner = banner ?: return
        PathManager.setFPageLocation("focus")
        fragment.statHelper.openPage(fragment.activity, targetBanner.jumpType, targetBanner.jumpContent)
    }
}
