/*
 * Error handler that hides the optional progress layout when given any Throwable; a null layout is
 * ignored.
 */
package com.landevia.zalrira.android.activity.utility

import android.view.View
import android.widget.LinearLayout

internal class HideMocktestProgress(private val progressBar: LinearLayout?) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        progressBar?.let {
            it.visibility = View.GONE
        }
    }
}
