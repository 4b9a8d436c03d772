/*
 * Home group row whose view type depends on emptyText: any non-empty text gives 1, otherwise 0.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseItemBean

class HomeGroupItemData: BaseItemBean() {
    override fun viewType(): Int {
        if(emptyText.isNotEmpty()){
            return 1
        }
        return 0
    }

    var itemData: CommunityListData.CommunityData? = null
    var emptyText:String = ""
}
