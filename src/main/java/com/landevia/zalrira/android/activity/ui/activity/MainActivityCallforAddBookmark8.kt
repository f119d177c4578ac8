/*
 * A Throwable callback with an empty body, so errors reaching it produce no effect.
 */
package com.landevia.zalrira.android.activity.ui.activity

 object MainActivityCallforAddBookmark8 : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable): Unit {

        }
    }
