/*
 * Backs the user's "mine" screen with observable fields for account balances per money type,
 * community post counts and whether community content is enabled. loadPostData checks the cached
 * business config first and queries the post summary only when community is on, writing the three
 * counts both to fields and to the cache. mineBalance fetches balances on an IO coroutine and,
 * back on the main thread, routes each entry into its field through update, or shows a toast on
 * failure. Both methods set fields only on Dispatchers.Main.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.login.net.LoginRepository
import app.login.net.MineBalanceCoroutine
import com.galnera.hlife.R
import com.galnera.hlife.constant.MoneyEnum
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.pay.data.UserBalanceBean
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.BaseViewModel
import com.component.uibase.utils.resString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class MainMineViewModel : BaseViewModel() {
    val gameEntranceVisible = ObservableField<Boolean>(false)
    val communityEnabled = ObservableField<Boolean>(true)
    val avatarUrl = ObservableField("")
    val nickname = ObservableField("")
    val userId = ObservableField("")
    val aiMiBalance = ObservableField("")
    val commonBeans = ObservableField("")
    val drinkingBeans = ObservableField("")
    val bathBeans = ObservableField("")
    val laundryBeans = ObservableField("")
    val blowBeans = ObservableField("")
    /**
     * Post counts start at "0" and keep their last value when a summary request fails or returns
     * no entries.
     */
    val publishCount = ObservableField("0")
    val likeCount = ObservableField("0")
    val collectCount = ObservableField("0")

    private val mineRepository by lazy(LazyThreadSafetyMode.NONE) { LoginRepository() }

    /**
     * Routes each balance entry to the field of its money type. Entries whose moneyType matches
     * none of the six types are skipped, and a later entry of the same type overwrites an earlier
     * one. For example, an item with MoneyEnum.BATH_BEANS.type and moneyStr "12" sets bathBeans to
     * "12".
     */
    private fun update(list: List<UserBalanceBean>) {
        for (item in list) {
            when (item.moneyType) {
                MoneyEnum.AI_MI.type -> {
                    aiMiBalance.set(item.moneyStr)
                }

                MoneyEnum.COMMON_BEANS.type -> {
                    commonBeans.set(item.moneyStr)
                }

                MoneyEnum.LAUNDRY_BEANS.type -> {
                    laundryBeans.set(item.moneyStr)
                }

                MoneyEnum.DRINKING_BEANS.type -> {
                    drinkingBeans.set(item.moneyStr)
                }

                MoneyEnum.BLOW_BEANS.type -> {
                    blowBeans.set(item.moneyStr)
                }

                MoneyEnum.BATH_BEANS.type -> {
                    bathBeans.set(item.moneyStr)
                }
            }
        }
    }

    fun loadPostData() {
        val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        // A missing config or community section counts as disabled, so no summary request is made.
        val postEnabled = businessConfig?.community?.enable ?: false
        if (!postEnabled) {
            communityEnabled.set(false)
            return
        } else {
            communityEnabled.set(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val response = mineRepository.executeHttp { mineRepository.apiService.selfSummary() }
            if (response.success()) {
                withContext(Dispatchers.Main) {
                    val list = response.body?.data
                    if (list.isNullOrEmpty()) {
                        return@withContext
                    }
                    // Types 0, 1 and 2 map to the published, liked and collected counts, and other
                    // types are ignored. A null summary becomes 0, so {type=1, summary=null} shows
                    // "0" and stores 0 under my_post_like_count.
                    list.forEach {
                        if (it.type == 0) {
                            publishCount.set((it.summary ?: 0).toString())
                            DataCacheManager.instance.put("my_post_publish_count", it.summary ?: 0)
                        }
                        if (it.type == 1) {
                            likeCount.set((it.summary ?: 0).toString())
                            DataCacheManager.instance.put("my_post_like_count", it.summary ?: 0)
                        }
                        if (it.type == 2) {
                            collectCount.set((it.summary ?: 0).toString())
                            DataCacheManager.instance.put("my_post_collect_count", it.summary ?: 0)
                        }
                    }
                }
            }
        }
    }

    fun mineBalance(onFinish: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = mineRepository.executeHttp { MineBalanceCoroutine(mineRepository)() }
            if (response.success()) {
                withContext(Dispatchers.Main) {
                    // onFinish runs as soon as the response succeeds, before the body is checked,
                    // so it fires even when no balances follow. The failure branch does not call
                    // it.
                    onFinish()
                    val data = response.body
                    if (data.isNullOrEmpty()) {
                        return@withContext
                    }
                    // The balance list sits under the "data" key of the response body. A missing
                    // or empty list leaves all balance fields unchanged.
                    val list = data["data"]
                    if (list.isNullOrEmpty()) {
                        return@withContext
                    }
                    update(list)
                }
            } else {
                // On failure the server message is toasted on the main thread.
                withContext(Dispatchers.Main) {
                    if (response.message.isNullOrEmpty()) {
                        // fallback message resource when the response carries none
                        showToast(resString(R.string.request_failed))
                    } else {
                        showToast(response.message)
                    }
                }
            }
        }
    }
}
