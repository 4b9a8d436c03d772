/*
 * A linear layout manager that refuses vertical scrolling, so the index rows stay where they were
 * laid out.
 */
package com.galnera.hlife.view.listindex

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class ListIndexLayoutManager(context: Context) : LinearLayoutManager(context){

    override fun canScrollVertically(): Boolean {
        return false
    }
}
