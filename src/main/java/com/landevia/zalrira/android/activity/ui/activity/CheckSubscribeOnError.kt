/*
 * Function object that takes a Throwable and discards it.
 */
package com.landevia.zalrira.android.activity.ui.activity

object CheckSubscribeOnError : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
    }

}
