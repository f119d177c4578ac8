/*
 * A Disposable callback with an empty body, so the subscription handle it is passed goes unused.
 */
package com.landevia.zalrira.android.activity.ui.activity

import io.reactivex.disposables.Disposable

 object NotificationArticleDetailActivityAddremoveArticleBookmarkDetails1 : Function1<Disposable, Unit> {
        override fun invoke(it: Disposable): Unit {

        }
    }
