/*
 * Binds one school row by casting the bound item to SchoolBean and showing its areaName; a null
 * item sets the text to null.
 */
package com.galnera.hlife.login.adapter.holder

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.login.bean.SchoolBean
import com.component.uibase.recycler.UiBaseViewHolder

class SelectSchoolHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    val areaNameView: TextView = itemView.findViewById<TextView>(R.id.item_sin_area_name)!!

    override fun updateView(item: Any?, position: Int) {
        // A non-null item of any other type throws ClassCastException here.
        item as SchoolBean?
        areaNameView.text = item?.areaName
    }
}
