package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.os.Bundle

/**
 * Logs a logout tap on a listing screen as the GA4 event "login_logout_interaction".
 */
internal fun sendGA4Event(context: Context) {
    Helper.setUserProperties(context)
    val bundle = Bundle()
    bundle.putString("cta_text", "logout")
    bundle.putString(
        "screen_Type",
        "listing"
    )
    Helper.sendGA4ScreenEvent(context, bundle, "login_logout_interaction")
}
