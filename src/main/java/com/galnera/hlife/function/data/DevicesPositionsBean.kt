/*
 * Carries two nullable lists, positions and usedPositions. Each Position is an id and a name, with
 * view type 0.
 */
package com.galnera.hlife.function.data

import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.base.BaseItemBean

class DevicesPositionsBean : BaseBean(){
    var positions: List<Position>? = null
    var usedPositions: List<Position>? = null

    class Position : BaseItemBean(){
        var id: String? = null
        var name: String? = null
        override fun viewType(): Int = 0
    }
}
