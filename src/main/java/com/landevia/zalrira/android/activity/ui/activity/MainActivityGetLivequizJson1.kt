/*
 * A Disposable callback that does nothing with the handle it receives, because its body is empty.
 */
package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

 object MainActivityGetLivequizJson1 : Function1<Disposable, Unit> {
        override fun invoke(it: Disposable): Unit {

        }
    }
