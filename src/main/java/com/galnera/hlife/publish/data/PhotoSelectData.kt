/*
 * One photo slot: a local path (empty means the add-photo tile), a processing state, a compressed
 * path, an upload URL and a size.
 */
package com.galnera.hlife.publish.data

import com.galnera.hlife.base.BaseItemBean

class PhotoSelectData(var path: String) : BaseItemBean() {

    var processState: Int = 0
    var compressPath: String = ""
    var cloudUrl: String = ""
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    override fun viewType(): Int = 1

}
