/*
 * Declares a request-parameter type that adds nothing of its own to ApiRequestParam.
 */
package com.galnera.hlife.login.net

import com.galnera.hlife.base.ApiRequestParam

class RegisterParam : ApiRequestParam(){
}
