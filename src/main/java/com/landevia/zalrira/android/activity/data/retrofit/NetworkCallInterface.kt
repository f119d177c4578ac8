package com.landevia.zalrira.android.activity.data.retrofit

import android.os.Bundle

/**
 * Client Result Received Callback
 */
interface NetworkCallInterface {

    /**
     * Http Call Success. This method will give result of server data
     * @param response http call result
     * @param responseCode for identifying result (in case of multiple call from same activity or
     * fragment)
     * @param data caller set data
     */
    fun onResponse(response: Any?, responseCode: Int, data: Bundle?)

    /**
     * Http Call failed. This method will give error message of server data
     * @param response http call result
     * @param responseCode for identifying result (in case of multiple call from same activity or
     * fragment)
     * @param data caller set data
     */
    fun onFailure(response: Any?, responseCode: Int, data: Bundle?)
}
