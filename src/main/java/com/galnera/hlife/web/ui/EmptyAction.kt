/*
 * A shared no-op function object, the fragment's default back action.
 */
package com.galnera.hlife.web.ui

object EmptyAction: ()->Unit{
    override fun invoke() {

    }
}
