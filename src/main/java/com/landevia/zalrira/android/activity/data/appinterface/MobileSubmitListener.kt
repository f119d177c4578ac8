/*
 * Listener with a dismiss hook and a second hook that takes one mobile string.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface MobileSubmitListener {
    fun onDismiss()
    fun enterMobile(
        mobile: String
    )
}
