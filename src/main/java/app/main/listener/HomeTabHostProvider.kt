/*
 * Supplies the host MainActivity's lifecycleHelper as a WebPhotoUpload, or null when the fragment
 * has no activity or is hosted by another activity.
 */
package app.main.listener

import app.web.upload.WebPhotoUpload
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.ui.HomeFragment

internal class HomeTabHostProvider(private val fragment: HomeFragment) : () -> WebPhotoUpload? {

    override fun invoke(): WebPhotoUpload? = (fragment.activity as? MainActivity)?.lifecycleHelper
}
