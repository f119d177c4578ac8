/*
 * Single-method callback, usable as a lambda, that reports an integer error code.
 */
package com.landevia.zalrira.android.activity.data.appinterface

fun interface  AdFailedToLoadCallBack {
    fun adFailedToLoadCallBack(errorCode: Int)
}
