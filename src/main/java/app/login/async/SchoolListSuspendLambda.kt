/*
 * Fetches the schools for a city code, grouped by key, and passes them to the callback on the main
 * thread as one flat list. In that list, each group starts with a title entry. The keys and
 * schools are also appended to the view model's cities and schools lists, which are never cleared
 * here.
 */
package app.login.async

import app.login.net.schoolAreas
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.SchoolBean
import com.galnera.hlife.login.vm.SelectSchoolViewModel
import com.component.network.entity.ApiResponse
import com.component.network.entity.ApiSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun schoolListSuspendLambda(
    `this`: SelectSchoolViewModel,
    cityCode: Int,
    callback: OnDataCallback<List<SchoolBean>>
) {
    val data = `this`.repository.executeHttp { `this`.repository.schoolAreas(cityCode) }

    // The shared lists and the callback are only touched on the main thread.
    withContext(Dispatchers.Main) {
        if (data is ApiSuccessResponse<*> && data.body != null) {
            val entrusts: MutableList<SchoolBean> = ArrayList()
            // For a body {A: [s1, s2]}, entrusts becomes [title A, s1, s2] and cities gains A.
            for ((key, value) in data.body!!) {
                `this`.cities.add(key)
                val cityBean = SchoolBean()
                cityBean.isTitle = true
                cityBean.initial = key
                entrusts.add(cityBean)
                entrusts.addAll(value)
                `this`.schools.addAll(value)
            }
            callback.onSuccess(entrusts)
        } else {
            val code = data.code?:0
            val message = data.message?:""
            callback.onFail(code, message)
        }
    }
}
