/*
 * Describes one share, whose type is meant to hold TYPE_WEBPAGE or TYPE_MINI_PROGRAM; the text
 * fields start as null.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class ShareData : BaseBean() {

    companion object {
        const val TYPE_WEBPAGE = 1
        //小程序
        const val TYPE_MINI_PROGRAM = 2
    }

    /**
     * 分享类型 [TYPE_WEBPAGE:网页 TYPE_MINI_PROGRAM:小程序]
     */
    var type: Int = 0

    /**
     * 分享标题
     */
    var title: String? = null

    /**
     * 分享缩略图链接
     */
    var thumb: String? = null

    /**
     * 分享内容
     */
    var description: String? = null

    /**
     * 网页连接
     */
    var url: String? = null
    /**
     * 小程序 微信小程序ID
     */
    var username: String? = null

    /**
     * 微信小程序的状态
     * 0，正式版  1，测试版  2，开发版
     */
    var miniprogramType: Int = 0

    /**
     * 小程序路径
     */
    var path: String? = null

    override fun toString(): String {
        return "ShareData(type=$type, title=$title, thumb=$thumb, description=$description, url=$url, username=$username, miniprogramType=$miniprogramType)"
    }
}
