/*
 * Builds feed ad slots for ad space 7 from the cached global ad config and delivers them to the
 * feed callback, keyed by the adSpaceId argument. execute turns the comma-separated adIndex of the
 * first matching space into FeedAdData items. If those items carry an image, they are returned at
 * once. Otherwise execute requests that many native ads from the unified ad SDK. AdLoadListener
 * then attaches the returned ads to the slots in order, or reports an error.
 */
package app.viewmodel.coroutine

import android.content.Context
import com.galnera.hlife.ads.GlobalAdConfig
import com.galnera.hlife.main.data.FeedAdData
import com.galnera.hlife.main.vm.SchoolFeedViewModel
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.ContextManager
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class LoadAdListJob(
    private val viewModel: SchoolFeedViewModel,
    private val listener: SchoolFeedViewModel.FeedAdCallback,
    private val adSpaceId: Int,
    private val context: Context?
) {
    fun execute() {
        // This stays null unless a space with id 7 and a non-empty adIndex is found. A null or
        // empty result ends in onPageError.
        var feedAds: MutableList<FeedAdData>? = null

        val globalAdConfig =
            DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null)
        if (globalAdConfig != null && !globalAdConfig.adSpaceInfos.isNullOrEmpty()) {
            // The run block gives a label, so return@run stops the scan at the first space with id
            // 7.
            run {
                globalAdConfig.adSpaceInfos?.forEach {
                    if (it.adSpaceId != null && (it.adSpaceId
                            ?: -1) == 7
                    ) {
                        val adIndexStr = it.adIndex
                        if (adIndexStr.isNullOrEmpty()) {
                            return@run
                        }
                        val indexList = adIndexStr.split(",").takeIf { it.isNotEmpty() } ?: return@run
                        // Entries that are not numbers are dropped silently. For example, "2,5,x"
                        // gives the positions [2, 5].
                        val indexes = indexList.mapNotNull { it.toIntOrNull() }
                        val ads = arrayListOf<FeedAdData>()
                        // feedAds is assigned before the list is filled. If no entry parses, it
                        // stays an empty list and leads to onPageError.
                        feedAds = ads
                        indexes.forEach { index ->
                            val item = FeedAdData(index)
                            // Every slot copies the same space's fields, so either all slots are
                            // custom or none are.
                            if (it.image.isNullOrEmpty()) {
                                item.isCustomAd = false
                            } else {
                                item.isCustomAd = true
                                item.image = it.image
                                item.title = it.title
                                item.jumpType = it.jumpType
                                item.jumpContent = it.jumpContent
                            }
                            ads.add(item)
                        }
                        return@run
                    }
                }
            }
        }

        val loadedAds = feedAds
        if (loadedAds.isNullOrEmpty()) {
            listener.onPageError(adSpaceId)
            return
        }

        //自定义广告直接回调
        if (loadedAds[0].isCustomAd) {
            listener.onPageLoaded(adSpaceId, loadedAds)
            return
        }

        val adListener = AdLoadListener(listener, adSpaceId, loadedAds)
        // When no context was passed, the application context is used.
        val ad =
            NativeUnifiedAD(
                context ?: ContextManager.applicationContext(),
                GlobalAdConfig.posId(7),
                adListener
            )
        // Requests one native ad per slot. For example, adIndex "3,8,13" asks for three ads.
        ad.loadData(loadedAds.size)
    }

    /**
     * Receives the SDK result and fills the prepared slots in place.
     */
    class AdLoadListener(
        private val listener: SchoolFeedViewModel.FeedAdCallback,
        private val adSpaceId: Int,
        private val feedAds: MutableList<FeedAdData>
    ) : NativeADUnifiedListener {
        override fun onADLoaded(list: List<NativeUnifiedADData>) {
            KLog.d("SchoolFeedData", "SchoolFeedViewModel:onAdLoaded")
            if (list.isEmpty()) {
                listener.onPageError(adSpaceId)
                return
            }
            KLog.d("SchoolFeedData", "SchoolFeedViewModel:onAdLoaded,size:${list.size}")

            // Ads are paired with slots up to the shorter list. With 3 slots and 2 ads, slots 0
            // and 1 get nativeAdData, slot 2 keeps none, and all 3 slots are still reported.
            val size = if (feedAds.size >= list.size) {
                list.size
            } else {
                feedAds.size
            }
            for (i in 0..<size) {
                val adData = feedAds[i]
                val ad = list[i]
                adData.nativeAdData = ad
            }
            listener.onPageLoaded(adSpaceId, feedAds)
        }

        /**
         * Any SDK error is reduced to onPageError; the message is only logged.
         */
        override fun onNoAD(adError: AdError) {
            KLog.d("SchoolFeedData", "SchoolFeedViewModel:onNoAd:${adError.errorMsg}")
            listener.onPageError(adSpaceId)
        }
    }
}
