/*
 * A Throwable callback with an empty body that ignores each error.
 */
package com.landevia.zalrira.android.activity.ui.activity

 object NotificationArticleDetailActivityAddremoveArticleBookmarkDetails3 : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable): Unit {

        }
    }
