/*
 * Function object that takes a Disposable and does nothing with it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

object CheckSubscribeOnSubscribe : kotlin.Function1<Disposable, Unit> {
    override fun invoke(p1: Disposable) {

    }
}
