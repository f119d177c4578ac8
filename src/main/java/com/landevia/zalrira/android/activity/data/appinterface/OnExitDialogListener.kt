/*
 * Single-method listener that receives one action string from its caller.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface OnExitDialogListener {
    fun onExit(action: String)
}
