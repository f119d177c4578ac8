/*
 * Returns an RxJava error consumer that prints the stack trace and does not throw again, so a
 * failed stream ends after logging instead of reaching RxJava's global error handler.
 */
package com.landevia.zalrira.android.activity.utility

import io.reactivex.functions.Consumer

object ProviderUtitlity {

    /*
    * Consumer that logs errors
    * */
    fun onErrorLogAndRethrow(): Consumer<Throwable> {
        return Consumer { t: Throwable ->
            t.printStackTrace()
        }
    }

}
