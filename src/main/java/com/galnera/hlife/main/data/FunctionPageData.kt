/*
 * The FunctionBean list is a val, so it is changed in place and never reassigned.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.main.model.FunctionBean

class FunctionPageData : BaseBean() {
    val functionList = mutableListOf<FunctionBean>()
}
