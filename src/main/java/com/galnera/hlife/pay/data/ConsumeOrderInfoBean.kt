/*
 * Order detail with a title and two lists of name/value rows, which ConsumeInfoListAdapter binds
 * using name and value.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class ConsumeOrderInfoBean : BaseBean(){
    var title:String? = null
    var consumeData:MutableList<ConsumeData>? = null
    var baseData:MutableList<ConsumeData>? = null


    class ConsumeData : BaseItemBean(){

        var name:String? = null
        var value:String? = null
        var color:String? = null

        /**
         * A fixed 0, which the adapter compares against ItemLine.VIEW_TYPE.
         */
        override fun viewType(): Int {
            return 0
        }
    }
}
