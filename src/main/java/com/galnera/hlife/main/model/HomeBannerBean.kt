/*
 * List item holding a nullable banner list, reporting view type 0x01 as a literal.
 */
package com.galnera.hlife.main.model

import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.HomeData

class HomeBannerBean(var banners: MutableList<HomeData.Banner>?) : BaseItemBean() {
    override fun viewType(): Int { return 0X01 }
}
