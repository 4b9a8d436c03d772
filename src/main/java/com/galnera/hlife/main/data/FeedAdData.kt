/*
 * Feed list item for an ad, kept at a fixed position. It holds either a native SDK ad object or a
 * custom ad with title, image and jump fields.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean
import com.qq.e.ads.nativ.NativeUnifiedADData

class FeedAdData(val position: Int) : BaseItemBean() {

    companion object {
        const val AD_TYPE = 1234
    }

    var nativeAdData: NativeUnifiedADData? = null
    var isCustomAd = false
    var title: String? = null
    var image: String? = null
    var jumpType: Int? = null
    var jumpContent: String? = null

    override fun viewType(): Int {
        return AD_TYPE
    }
}
