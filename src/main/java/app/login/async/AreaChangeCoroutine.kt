/*
 * Sends an area-change request for the given area through the view model's repository. It then
 * hands the response to AreaChangeResultCoroutine on the main dispatcher, which reports it to the
 * callback.
 */
package app.login.async

import app.login.net.AreaChangeCoroutine as AreaChangeRequest
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.vm.SelectSchoolViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AreaChangeCoroutine(private val viewModel: SelectSchoolViewModel, private val area:Int, private val callback: OnDataCallback<UserBean>) {
    suspend fun Run(scope: CoroutineScope) {
        // The request runs on the caller's dispatcher.
        val cr = viewModel.repository.executeHttp(AreaChangeRequest(viewModel.repository, area))
        // Switching to Main means the callback methods run on the main thread.
        withContext(Dispatchers.Main) {
            AreaChangeResultCoroutine(cr, callback).run()
        }
    }
}
