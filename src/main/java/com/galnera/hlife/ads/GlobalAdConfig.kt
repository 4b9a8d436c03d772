package com.galnera.hlife.ads

import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.base.BaseBean

/**
 * Read from the data cache under "global_ad_config" on each return to the foreground. If the entry
 * is absent, no splash is shown. An evokeAppShowAdTime of zero or less turns the
 * return-to-foreground splash off, whatever the default.
 */
class GlobalAdConfig : BaseBean() {

    companion object {
        /**
         * GDT position id of ad space adSpaceId (e.g. 7 = feed ads), from the cached ad config the
         * server sends; null when the config or the entry has none, and then no SDK ad is requested.
         */
        @JvmStatic
        fun posId(adSpaceId: Int): String? =
            DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null)
                ?.adSpaceInfos?.firstOrNull { it.adSpaceId == adSpaceId && !it.posId.isNullOrEmpty() }?.posId
    }

    /**
     * 广告位信息
     */
    var adSpaceInfos: List<AdSpaceInfo>? = null

    /**
     * 广告位展示频率
     */
    var adSpaceFrequencies: List<AdSpaceFrequency>? = null

    /**
     * 地区开关
     */
    var areaSwitch: Int = 1

    /**
     * 开屏广告时间
     */
    var splashAdDisplayTime: Int = 5000

    /**
     * 退到后台超过该时长（秒）后回到前台触发开屏广告
     */
    var evokeAppShowAdTime: Int = 30

    /**
     * 百度广告配置
     */
    var baiduAdConfig: AdBaidu? = null

    /**
     * 广告位信息
     */
    class AdSpaceInfo : BaseBean() {
        /**
         * 广告id
         */
        var adSpaceId: Int? = null

        /**
         * 图片
         */
        var image: String? = null

        /**
         * 跳转内容地址
         */
        var jumpContent: String? = null

        /**
         * 跳转类型
         */
        var jumpType: Int? = null

        /**
         * 标题
         */
        var title: String? = null

        /**
         * 后台索引值
         */
        var adIndex: String? = null

        /**
         * 广告SDK位置id (GDT posId)
         */
        var posId: String? = null
    }

    /**
     * 广告位展示频率
     */
    class AdSpaceFrequency : BaseBean() {
        /**
         * 广告id
         */
        var adSpaceId: Int? = null

        /**
         * 频率
         */
        var frequency: Int? = null
    }

    /**
     * 百度广告配置
     */
    class AdBaidu : BaseBean() {
        var baiduAdAndroidAppId: String? = null
        var baiduAdAndroidChannelId: String? = null
        var baiduAdContents: List<AdBaiduContent>? = null
    }

    /**
     * 百度广告位配置
     */
    class AdBaiduContent : BaseBean() {
        var id: Int? = null
        var name: String? = null
    }

}
