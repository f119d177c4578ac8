package com.landevia.zalrira.android.activity.utility

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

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
        if (connection.responseCode == HttpURLConnection.HTTP_OK) return connection.inputStream
        connection.disconnect()
        return null
    }

    /** The connection of the last sendGetRequest/sendPostRequest (the older screens' calls), read by readSingleLineRespone. */
    private var lastConnection: HttpURLConnection? = null

    @JvmStatic
    @Throws(IOException::class)
    fun sendGetRequest(urlString: String) {
        lastConnection = (URL(urlString).openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
        }
    }

    /** A POST of params as a UTF-8 form body. */
    @JvmStatic
    @Throws(IOException::class)
    fun sendPostRequest(urlString: String, params: Map<String, String>?) {
        sendGetRequest(urlString)
        val body = params.orEmpty().entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        lastConnection!!.requestMethod = "POST"
        lastConnection!!.doOutput = true
        lastConnection!!.outputStream.use { it.write(body.toByteArray()) }
    }

    /** The body stream of the last request, or null when there is none or the answer is not 200. */
    @JvmStatic
    @Throws(IOException::class)
    fun readSingleLineRespone(): InputStream? =
        lastConnection?.let { if (it.responseCode == HttpURLConnection.HTTP_OK) it.inputStream else null }

    @JvmStatic
    fun disconnect() {
        lastConnection?.disconnect()
        lastConnection = null
    }

    /** The whole body of a request with the given method as text, or null when the answer is not 200. */
    @JvmStatic
    @Throws(IOException::class)
    fun openHttpConnection(urlString: String, method: String): String? {
        sendGetRequest(urlString)
        lastConnection!!.requestMethod = method
        return try {
            readSingleLineRespone()?.bufferedReader()?.use { it.readText() }
        } finally {
            disconnect()
        }
    }
}
