/*
 * A Throwable callback whose empty body ignores any error it receives.
 */
package com.landevia.zalrira.android.activity.ui.activity

 object MainActivityInitData3 : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable): Unit {

        }
    }
