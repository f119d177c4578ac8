/*
 * A callback that takes a nullable Disposable and ignores it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

object NoOpDisposableConsumer : Function1<Disposable?, Unit> {
    override fun invoke(disposable: Disposable?) {
        // No-op
    }
}
