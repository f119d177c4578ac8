/*
 * Single-method callback, usable as a lambda, that receives an AdManagerAdView plus a boolean
 * status flag.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.google.android.gms.ads.admanager.AdManagerAdView

fun interface AdLoadCallBack {
    fun adsLoaded(adView: AdManagerAdView, status: Boolean)
}
