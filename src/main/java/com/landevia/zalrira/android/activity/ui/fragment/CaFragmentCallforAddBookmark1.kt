/*
 * A function object that accepts an Rx Disposable and performs no action.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import io.reactivex.disposables.Disposable

internal object CaFragmentCallforAddBookmark1 : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
    }
}
