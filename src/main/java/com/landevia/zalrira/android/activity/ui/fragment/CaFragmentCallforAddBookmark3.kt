/*
 * A function object that receives a Throwable and does nothing with it.
 */
package com.landevia.zalrira.android.activity.ui.fragment

internal object CaFragmentCallforAddBookmark3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
