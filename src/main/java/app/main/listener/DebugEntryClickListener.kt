/*
 * Opens a debug web page after repeated taps on a settings entry. A click counter shared through
 * an IntRef goes up on each tap. On the third tap the counter is reset and DsWebViewActivity is
 * launched with the configured debug URL.
 */
package app.main.listener

import android.content.Intent
import android.view.View
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.ui.SettingActivity
import com.galnera.hlife.web.ui.DsWebViewActivity
import kotlin.jvm.internal.Ref

internal class DebugEntryClickListener(
    private val clickCount: Ref.IntRef, private val debugConfig: BusinessConfigData?,
    private val activity: SettingActivity
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Taps one and two only count. The third makes it 3, which passes the check and resets the
        // counter, even when no debug config or debug entry exists.
        clickCount.element++
        if (clickCount.element > 2) {
            clickCount.element = 0
            debugConfig?.let { data ->
                data.debug?.let { debug ->
                    val debugUrl = debug.debugUrl ?: ""
                    activity.run {
                        Intent(this, DsWebViewActivity::class.java).run {
                            putExtra("H5_URL", debugUrl)
                            putExtra("H5_TITLE", "调试")
                            putExtra("H5_FULL_SCREEN", false)
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

}
