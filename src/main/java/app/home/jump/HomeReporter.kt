/*
 * Sends one home page-view analytics event for each distinct page model during the process's life,
 * recording reported models in a shared companion list. Errors from the tracker are printed and
 * not rethrown.
 */
package app.home.jump

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam

class HomeReporter {
    companion object {
        val instance: HomeReporter? = null
        val pageModels = mutableListOf<String>()
        val ids = mutableListOf<Int>()
        val viewedIds = mutableListOf<Int>()

        fun reportPageModel(pageModel: String) {
            runCatching {
                // runCatching is inline, so this return exits reportPageModel itself and a
                // repeated model never reaches the tracker.
                if (pageModels.contains(pageModel)) {
                    return
                }
                pageModels.add(pageModel)

                AnalyticsTracker.pvEnter(
                    "home", 1, System.currentTimeMillis(), ApiRequestParam().addParam("pageModel", pageModel)
                )
            }.onFailure { it.printStackTrace() }
        }
    }
}
