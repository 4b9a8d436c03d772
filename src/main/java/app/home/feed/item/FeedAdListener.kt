/*
 * Native-ad event listener that logs ad errors and exposures under the SchoolFeedData tag and does
 * nothing on clicks or status changes.
 */
package app.home.feed.item

import android.util.Log
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError

class FeedAdListener : NativeADEventListener {
    override fun onADClicked() {

    }

    override fun onADError(adError: AdError) {
        Log.d("SchoolFeedData", "Feed Ad onADError:" + adError.errorMsg)

    }

    override fun onADExposed() {
        Log.d("SchoolFeedData", "Feed Ad onADExposed")

    }

    override fun onADStatusChanged() {
    }

}
