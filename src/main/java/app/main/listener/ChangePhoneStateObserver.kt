/*
 * Adapts the phone-change screen to StateLiveData's listener builder by wiring success, failure
 * and exception handlers, each bound to the same activity.
 */
package app.main.listener

import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.component.network.observer.StateLiveData

class ChangePhoneStateObserver(
    private val activity: ChangePhoneActivity
) : (StateLiveData.ListenerBuilder) -> Unit {
    override fun invoke(listener: StateLiveData.ListenerBuilder) {
        // Each handler is a new instance that holds the activity it reports to.
        listener.run {
            onSuccess(SendCodeSuccessHandler(activity))
            onFailed(ChangePhoneFailHandler(activity))
            onException(ChangePhoneErrorHandler(activity))
        }
    }
}
