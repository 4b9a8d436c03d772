/*
 * Jump target naming a service and page, with an optional nested Data of id, name and type, all
 * nullable.
 */
package com.galnera.hlife.main.manager

import com.galnera.hlife.base.BaseBean

class JumpData :BaseBean(){

    var serviceId : String? =null
    var  page : String? = null
    var data : Data?=null

    class Data : BaseBean() {
        var id : Long? = null
        var name : String? = null
        var type :Int?=null
    }
}
