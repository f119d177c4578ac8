/*
 * Logs the result of an OkHttp call on the activity's UI thread. A failure logs the exception
 * message and a success logs the response body text; nothing is stored or returned.
 */
package com.landevia.zalrira.android.activity.utility

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AddContactsCallback(private val activity: Activity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread {
            try {
                Log.i("NetCore Failure::", e.message!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read here on the callback thread, not inside the UI block. A read
        // IOException yields null, so nothing gets logged.
        val body: String? = try {
            if (response.body != null && !TextUtils.isEmpty(
                    response.body.toString()
                )
            ) {
                response.body!!.string()
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        activity.runOnUiThread {
            if (body != null) {
                Log.i("NetCore Response::", body)
            }
        }
    }

}
