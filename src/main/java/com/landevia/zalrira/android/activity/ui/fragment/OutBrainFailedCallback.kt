/*
 * Handles a failed ad load only by logging the exception at error level, with no retry or UI
 * change.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.util.Log
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdFailedToLoadCallBack

internal object OutBrainFailedCallback : OutBrainAdFailedToLoadCallBack {
    override fun adFailedToLoadCallBack(e: Exception) {
        Log.e("OutBrain::", " Error "+ e)
    }
}
