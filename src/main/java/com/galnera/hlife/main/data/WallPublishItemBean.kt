/*
 * A list item with no data that always reports view type 2.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class WallPublishItemBean : BaseItemBean() {
    override fun viewType(): Int {
        return 2
    }
}
