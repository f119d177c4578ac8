/*
 * Handler taking an RxJava Disposable that shows the optional progress layout; the Disposable is
 * neither used nor kept.
 */
package com.landevia.zalrira.android.activity.utility

import android.view.View
import android.widget.LinearLayout

import io.reactivex.disposables.Disposable

internal class ShowMocktestProgress(private val progressBar: LinearLayout?) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        progressBar?.let {
            it.visibility = View.VISIBLE
        }
    }
}
