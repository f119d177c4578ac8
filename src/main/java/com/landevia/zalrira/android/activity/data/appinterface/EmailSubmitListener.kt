/*
 * Listener with a dismiss hook and a second hook that takes an email and a login type.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface EmailSubmitListener {
    fun onDismiss()
    fun enterEmail(
        email: String,
        logintype: String
    )
}
