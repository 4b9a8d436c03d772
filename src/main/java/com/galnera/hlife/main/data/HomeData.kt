/*
 * Models the home screen response: banners, service entries and content blocks, plus a wall switch
 * and a WallTab type. findWaterService picks out services whose serviceId matches one of six
 * ServerEnum ids and returns them in a new list. Each Block carries a list of BlackContent items
 * that describe prices, jump target and distance.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.constant.ServerEnum

class HomeData : BaseBean() {

    var universalWallSwitch = false

    var banners: List<Banner>? = null //轮播图
    var services: List<Service>? = null //服务
    var blocks: List<Block>? = null

    /**
     * A null services list is treated as empty, so the result is empty. Matching keeps the
     * original order and any duplicates: services with ids LAUNDRY, an unlisted id, then BATH
     * yield the first and third.
     */
    fun findWaterService(): List<Service> { //筛选洗衣、饮水、吹风、洗澡类服务项
        val services: MutableList<Service> = mutableListOf()
        for (ser in this.services ?: arrayListOf()) {
            // A null serviceId is mapped to -1 so the when can compare it against the Int enum
            // ids.
            val serviceId = ser.serviceId ?: -1
            when (serviceId) {
                ServerEnum.LAUNDRY.id, ServerEnum.BLUETOOTH_LAUNDRY.id, ServerEnum.DRINKING_WATER.id, ServerEnum.WALL_MOUNTED_DRINKING_WATER.id, ServerEnum.BLOW.id, ServerEnum.BATH.id -> {
                    services.add(ser)
                }
            }
        }
        return services
    }

    open class Block: BaseBean(){
        var id:Long? = null
        var areaId: Int = 0
        var blockTitle:String? = null
        var blockType:Int? = null
        var jumpType:Int? = null
        var jumpContent:String? = null
        var seeMore:String? = null
        var content:List<BlackContent>? = null
    }

    open class BlackContent: BaseBean(){
        /**
         * itemCount and parentViewWidth are plain Ints defaulting to 0, unlike the nullable fields
         * around them.
         */
        var itemCount: Int = 0
        var blockType:Int? = null
        var itemName:String? = null
        var itemCover:String? = null
        var discountPrice:String? = null
        var originalPrice:String? = null
        var jumpType:Int? = null
        var jumpContent:String? = null
        var itemId:Int? = null
        var parentViewWidth: Int = 0
        var activityImage:String? = null
        var distance:String? = null
        var merchantId:Long? = null //商家Id
    }

    class Banner: BaseBean() {
        var id:Int? = null
        var areaId:Int? = null
        var jumpType: Int? = null
        var jumpContent: String? = null
        var name: String? = null
        var image: String? = null
    }

    class Service: BaseBean() {
        var areaId: Int? = 0
        var serviceId:Int? = null
        var jumpType: Int? = null
        var jumpContent: String? = null
        var id: String? = null
        var name:String? = null
        var icon: String? = null
        var sort: Int? = 0
        var isRedDot: Int? = 0
        /**
         * redDotText is non-null with an empty default, while the other flags here are nullable.
         */
        var redDotText: String = ""
        var isOnline: Int? = 0
    }

    class WallTab: BaseBean() {
        var postType: Int? = null
        var category: String? = null
        var tabNames: String? = null
        var image = false

        /**
         * The output lists postType, category and tabNames but leaves out image.
         */
        override fun toString(): String {
            return "WallTab(postType=$postType, category=$category, tabNames=$tabNames)"
        }
    }


}
