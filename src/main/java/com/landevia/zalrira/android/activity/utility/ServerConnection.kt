package com.landevia.zalrira.android.activity.utility

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens HTTP connections for the XML feeds.
 */
object ServerConnection {

    private const val TIMEOUT_MS = 20000

    /**
     * Returns the body stream of a GET on urlString, or null when the answer is not 200. The
     * caller closes the stream.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openHttpConnection(urlString: String): InputStream? {
        val connection = URL(urlString).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.instanceFollowRedirects = true
        connection.requestMethod = "GET"
        connection.connect()
        return if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream else null
    }
}
