/*
 * Describes a web page to open: its url, title, a tag and a full-screen flag. The strings default
 * to empty.
 */
package com.galnera.hlife.web.data

import com.galnera.hlife.base.BaseBean

class WebData : BaseBean() {
    var url :String =""
    var title:String =""
    var tag:String =""
    var fullScreen = false
}
