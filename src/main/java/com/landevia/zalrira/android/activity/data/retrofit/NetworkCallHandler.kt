package com.landevia.zalrira.android.activity.data.retrofit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends a Retrofit Call and passes its result to one NetworkCallInterface, tagged with
 * mResponseCode. That tag lets one listener tell several calls apart.
 */
class NetworkCallHandler {
    private var mFragment: Fragment? = null

    var mContext: Context? = null

    private var mActivity: Context? = null

    private var mResponseCode: Int = 0

    private var mCallInterface: NetworkCallInterface

    /**
     * Used when call is comming from the application
     * @param context Application context
     * @param callInterface Result call back Interface
     * @param responseCode To identify the response is comming from callback
     */
    constructor(context: Application?, callInterface: NetworkCallInterface, responseCode: Int) {
        mContext = context
        mCallInterface = callInterface
        mResponseCode = responseCode
    }

    /**
     * Used when call is comming from fragment
     * @param context Context of calling Activity
     * @param fragment Fragment from which the call is made
     * @param callInterface Result call back Interface
     * @param responseCode To identify the response is comming from callback
     */
    constructor(context: Context?, fragment: Fragment?, callInterface: NetworkCallInterface,
                responseCode: Int) {
        // Throws ClassCastException if the context is not an Activity. Null passes. This
        // constructor leaves mContext null.
        mActivity = context as Activity?
        mFragment = fragment
        mCallInterface = callInterface
        mResponseCode = responseCode
    }

    /**
     * Used when call is comming from activity
     * @param context Context of calling Activity
     * @param callInterface Result call back Interface
     * @param responseCode To identify the response is comming from callback
     */
    constructor(context: Context?, callInterface: NetworkCallInterface, responseCode: Int) {
        mContext = context
        mCallInterface = callInterface
        mResponseCode = responseCode
    }

    companion object {
        val TAG= NetworkCallHandler::class.java.name
    }

    /**
     * This method takes object of Call for Api Calling and also takes any data may want to pass
     * @param callParams call object which contain all the parameters required for api call
     * @param data extra data passed back to the callback
     */
    fun <T> callToServerForData(callParams: Call<T>, data: Bundle?) {
        try {
            callParams.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // The body is null for non-2xx responses and for 204/205. The whole Response
                    // is handed on so the listener can read the code or errorBody.
                    if (response.body() != null) {
                        mCallInterface.onResponse(response.body(), mResponseCode, data)
                    } else {
                        mCallInterface.onFailure(response, mResponseCode, data)
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    Log.e(TAG, t.toString())
                    // Failure payloads differ by path: a Response, a message String (possibly
                    // null), or a stack trace array.
                    mCallInterface.onFailure(t.message, mResponseCode, data)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // enqueue on a Call that has already run throws IllegalStateException. That exception
            // is caught here and reported as a StackTraceElement array.
            mCallInterface.onFailure(e.stackTrace, mResponseCode, data)
        }
    }
}
