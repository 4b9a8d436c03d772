/*
 * Declares refresh styles and refresh states, each enum entry carrying an Int value, plus two
 * empty callback and listener marker interfaces.
 */
package com.galnera.hlife.main.view.nestedscroll

@Suppress("CanBeParameter")
interface IScrollRefresh {

    enum class Style(val value: Int) {
        HEADER(0),

        FOOT(1)
    }

    enum class State(val value: Int) {
        NONE(0),

        REFRESHING(1),

        DRAG(2)
    }

    interface RefreshCallback


    interface RefreshListener
}
