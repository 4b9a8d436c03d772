/*
 * Jump descriptor pairing a nullable integer action with a nullable string payload; toString
 * prints both.
 */
package com.galnera.hlife.main.manager

import com.galnera.hlife.base.BaseBean

/**
 * 跳转信息结构
 */
class JumpContent : BaseBean(){
    var action :Int?=null
    var data : String?=null

    override fun toString(): String {
        return "JumpContent(action=$action, data=$data)"
    }

}
