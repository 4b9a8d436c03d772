/*
 * Gson target for a response body's code and message fields.
 */
package com.galnera.hlife.common.net

class RequestCode {
    val code:Int? = null
    val message:String? = null

    override fun toString(): String {
        return "RequestCode(code=$code, message=$message)"
    }


}
