package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.widget.Toast

/**
 * The app's single short toast: a new message replaces the one still showing instead of queueing
 * behind it.
 */
object MyToast {
    private var toast: Toast? = null

    @JvmStatic
    fun getToast(context: Context?, text: String?) {
        toast?.cancel()
        toast = Toast.makeText(context!!.applicationContext, text, Toast.LENGTH_SHORT)
        toast!!.show()
    }
}
