/*
 * Listener with one no-argument click method for implementers to define.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface TryAgainClickListener {
    fun click()
}
