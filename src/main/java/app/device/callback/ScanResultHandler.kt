/*
 * Receives a scanned string and posts it as a ScanEvent, tagged with the activity's from value, on
 * the default EventBus. It then finishes ScanActivity.
 */
package app.device.callback

import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.function.ui.ScanActivity
import org.greenrobot.eventbus.EventBus

class ScanResultHandler(
    private val activity: ScanActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Posted before finish(), so subscribers receive the result while the activity is still
        // alive.
        EventBus.getDefault().post(ScanEvent(it, activity.from))
        activity.finish()
    }
}
