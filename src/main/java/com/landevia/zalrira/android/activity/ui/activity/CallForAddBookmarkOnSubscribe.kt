/*
 * Subscribe callback taking an RxJava Disposable; its empty body neither tracks nor disposes it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

object CallForAddBookmarkOnSubscribe :
    kotlin.jvm.functions.Function1<Disposable, kotlin.Unit> {

    override fun invoke(disposable: Disposable) {
    }

}
