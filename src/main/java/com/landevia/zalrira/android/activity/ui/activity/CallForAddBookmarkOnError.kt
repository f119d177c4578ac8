/*
 * Error callback that receives a Throwable and drops it without logging.
 */
package com.landevia.zalrira.android.activity.ui.activity

object CallForAddBookmarkOnError :
    kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) {
    }

}
