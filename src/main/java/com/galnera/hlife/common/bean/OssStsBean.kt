/*
 * Holds temporary object-storage credentials: endpoint, bucket and region plus a token, key pair
 * and expiration, each a nullable string left null until assigned.
 */
package com.galnera.hlife.common.bean

import com.galnera.hlife.base.BaseBean

/**
 * OSS临时账号
 */
class OssStsBean: BaseBean()  {
    var endpoint: String? = null
    var bucket:String?=null
    var region:String?=null
    var securityToken:String?=null
    var accessKeyId:String?=null
    var accessKeySecret:String?=null
    var expiration:String?=null

    override fun toString(): String {
        return "OssStsBean(endpoint=$endpoint, bucket=$bucket, region=$region, securityToken=$securityToken, accessKeyId=$accessKeyId, accessKeySecret=$accessKeySecret, expiration=$expiration)"
    }
}
