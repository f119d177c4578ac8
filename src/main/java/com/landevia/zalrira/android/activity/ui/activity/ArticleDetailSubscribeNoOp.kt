package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

/**
 * Subscribe callback that ignores the Disposable.
 */
internal object ArticleDetailSubscribeNoOp: (Disposable) -> Unit {
    /**
     * Subscribe hook that does nothing: the Disposable is neither kept nor disposed here.
     */
    override fun invoke(disposable: Disposable) = Unit
}
