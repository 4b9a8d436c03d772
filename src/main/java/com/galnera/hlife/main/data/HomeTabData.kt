/*
 * Home tab descriptor with TYPE_ constants for its type field; Gson fills tabNames from the JSON
 * key name.
 */
package com.galnera.hlife.main.data

import com.google.gson.annotations.SerializedName

import com.galnera.hlife.base.BaseBean

class HomeTabData() : BaseBean() {
    companion object {
        const val TYPE_FOLLOW = 0
        const val TYPE_POPULAR = 1
        const val TYPE_NEWEST = 2
        const val TYPE_CIRCLE = 3
        const val TYPE_PROMOTIONS = 4
        const val TYPE_PROMOTION_WEB = 5
        const val TYPE_PROMOTION_MINE = 6

        const val TYPE_BAIDU_AD = 10
    }
    var type: Int = 0
    var image: String = ""
    @SerializedName("name") var tabNames:String = ""
    var adChannelId: Int = 0
    var active: Int = 0
    var url: String = ""

    var communityId:MutableList<Long> = arrayListOf()

    /**
     * Used for tabs built in code: it runs the empty primary constructor, keeps the other
     * defaults, then sets type and tabNames.
     */
    constructor(type:Int, tabNames: String):this(){
        this.type = type
        this.tabNames = tabNames
    }
}
