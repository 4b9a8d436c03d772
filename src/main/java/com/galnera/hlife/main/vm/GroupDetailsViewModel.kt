/*
 * Backs a circle details screen. loadData and follow each start their request object on the IO
 * dispatcher within viewModelScope, handing it the view model and callback. loadPostData fetches
 * the user's post summary through MainRepository. On success with non-empty data, it caches three
 * counts in DataCacheManager on the main thread and then invokes the callback. Both lazy
 * properties use LazyThreadSafetyMode.NONE, so their first access must not happen from two threads
 * at once.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import app.main.net.SelfSummaryCall
import app.viewmodel.coroutine.GroupDetailLoader
import app.viewmodel.coroutine.GroupFollowRequest
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.CommunityDetailData
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupDetailsViewModel : BaseViewModel() {


    @JvmField var isLoading = ObservableField(false)
    @JvmField var title = ObservableField("")
    @JvmField var content = ObservableField("")

    init {
        StateLiveData<Any>()
    }

    val repository by lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    /**
     * The stored user record is read once on first access, then reused.
     */
    val userData by lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get<UserBean>(
            "USER_DATA",
            UserBean::class.java,
            null
        )
    }

    /** Loads a circle's details; [callback] runs on the main thread. */
    fun loadData(communityId: Long, callback: OnDataCallback<CommunityDetailData>) {
        viewModelScope.launch(Dispatchers.IO) {
            GroupDetailLoader(communityId, this@GroupDetailsViewModel, callback).execute()
        }
    }

    /** Follows or unfollows a circle ([params]: communityId, subscribe); [callback] runs on the main thread. */
    fun follow(params: ApiRequestParam, callback: OnDataCallback<Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            GroupFollowRequest(params, this@GroupDetailsViewModel, callback).execute()
        }
    }

    fun loadPostData(callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs the summary call on the IO dispatcher.
            val call = repository
                .executeHttp(SelfSummaryCall(repository))
            // On failure nothing else runs, including the callback.
            if (call.success()) {
                withContext(Dispatchers.Main) {
                    // Returning from withContext when data is null or empty also skips the
                    // callback.
                    if (call.body?.data.isNullOrEmpty()) {
                        return@withContext
                    }
                    // Caches the post counts by summary type: 0 published, 1 liked, 2 collected
                    call.body!!.data!!.let { it ->
                        it.forEach { summary ->
                            if (summary.type == 0) {
                                // A null summary is stored as 0, and types outside 0 to 2 are
                                // ignored. A repeated type overwrites the earlier value, so two
                                // type-0 entries of 3 then 5 leave 5.
                                DataCacheManager.instance.put(
                                    "my_post_publish_count",
                                    summary.summary ?: 0

                                )
                            }
                            if (summary.type == 1) {
                                DataCacheManager.instance.put(
                                    "my_post_like_count",
                                    summary.summary ?: 0

                                )
                            }
                            if (summary.type == 2) {
                                DataCacheManager.instance.put(
                                    "my_post_collect_count",
                                    summary.summary ?: 0

                                )
                            }
                        }
                    }
                    // Invoked on the main thread only after every summary has been cached.
                    callback()
                }
            }
        }
    }
}
