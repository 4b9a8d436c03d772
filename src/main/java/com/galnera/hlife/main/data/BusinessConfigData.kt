/*
 * Configuration tree split into nested sections: upgrade, page URLs, common settings, bottom tab,
 * services, community, refund, copy text, debug and popups. Most top-level fields are nullable and
 * start null, so callers must null-check each section before use. Only BusinessServiceConfig
 * extends BaseItemBean, which gives it a list view type, while the other nested classes are plain
 * BaseBean holders. Nested primitive flags and counters default to false or 0.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class BusinessConfigData : BaseBean() {
    var upgrade: Upgrade? = null
    var h5Pages: Page? = null
    var commonConfig: Common? = null
    var bottomTab: Tab? = null
    var serviceConfig: ServiceConfig? = null
    var community: Community? = null
    var defaultTabModule: List<HomeTabData>? = null
    /**
     * This field is non-null and false by default, unlike its nullable neighbours, so an
     * unassigned value reads as false.
     */
    var needRechargeForce = false
    var idBarWhitelist: List<Long>? = null
    var refund: Refund? = null
    var copywriter: CopyWriter? = null
    var debug: Debug? = null
    var popup: List<LoginPromoteData>? = null

    class Page : BaseBean() {
        var questionList: String? = null
        var answerDetail: String? = null
        var postShare: String? = null
        var consumeOrder: String? = null
        var orderList: String? = null
        var postDetail: String? = null
        var rechargeOrder: String? = null
        var postCreateDesc: String? = null
        var verifyUrl: String? = null
        var feedback: String? = null
    }

    class Tab : BaseBean() {
        var name: String? = null
        var type = 0
        var defaultIcon: String? = null
        var selectedIcon: String? = null
        var url: String? = null
        var notifyH5: Boolean?=null

    }

    class Common : BaseBean() {
        var updateSchool: Boolean? = null
        /**
         * maxFileSize is 0 and messageRequest is false until assigned.
         */
        var maxFileSize = 0
        var smallPicParams: String? = null
        var largePicParams: String? = null
        var messageRequest = false
        var servicePhone: String? = null
    }

    class Refund : BaseBean() {
        var enable: Boolean?=null
        var jumpType: Int? = null
        var jumpContent: String? = null
        var closeText: String? = null
    }

    class Community : BaseBean() {
        var enable: Boolean?=null
        /**
         * Starts as an empty list rather than null, so callers can iterate tabs without a null
         * check.
         */
        var tabs:List<HomeTabData> = emptyList()

    }

    class ServiceConfig : BaseBean() {
        var serviceInfos: List<ServiceInfo>? = null
        var businessServiceConfig: List<BusinessServiceConfig>? = null
        var rechargeIcon: String? = null
        var drinkingWaterScan: List<Int>? = null
    }

    class ServiceInfo : BaseBean() {
        var serviceId = 0
        var serviceName: String? = null
        var serviceIcon: String? = null
        var functionCode: String? = null
        var serviceType = 0
    }

    class BusinessServiceConfig : BaseItemBean() {
        var jumpType: Int? = null
        var jumpContent: String? = null
        var serviceIcon: String? = null
        var serviceName: String? = null
        var role: List<Int>? = null

        /**
         * Returns 1, which differs from the 0 used by activity and avatar items and the 3 used by
         * ArticleItemData.
         */
        override fun viewType(): Int {
            return 1
        }
    }

    class CopyWriter : BaseBean() {
        var reimburse: String? = null
        var logoff: String? = null
    }

    class Debug : BaseBean() {
        var enable = false
        var debugUrl: String? = null
    }

    /**
     * enable and compulsory default to false, so an upgrade section without them reads as neither
     * enabled nor compulsory.
     */
    class Upgrade : BaseBean() {
        var enable = false
        var text: String? = null
        var apkUrl: String? = null
        var compulsory = false
        var version: String? = null
        var area: List<Int>? = null
    }

    /**
     * Popup entry whose fields are all nullable, including frequency and updateTime, so none can
     * be assumed present.
     */
    class LoginPromoteData : BaseBean() {
        var frequency: Int?=null
        var jumpContent: String? = null
        var jumpType: Int? = null
        var popupId: Int? = null
        var popupImg: String? = null
        var updateTime: Long? = null

    }
}
