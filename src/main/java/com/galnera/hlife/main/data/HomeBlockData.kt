/*
 * Flat home block bean whose text fields default to empty strings instead of null.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class HomeBlockData: BaseBean() {

    var blockType: String = ""

    var name: String = ""
    var cover: String = ""
    var originalPrice: String = ""
    var discountPrice: String = ""
    var distance: String = ""
}
