package com.landevia.zalrira.android.activity.testsupport

import android.os.Looper
import feedserver.FeedServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * Starts the stand-in feed server on a free loopback port with the data in [dataDir] (the sample data by default)
 * and points the app at it through the `feed.base.url` setting that DataConstant reads. Requests to any other host
 * (image links in the data, such as video thumbnails) go to a closed loopback port, so none leaves this machine.
 */
class FeedServerRule(private val dataDir: File = File("stubs/feed-data")) : ExternalResource() {
    lateinit var server: FeedServer

    override fun before() {
        server = FeedServer.start(dataDir, 0)
        ProxySelector.setDefault(LoopbackOnly)
        System.setProperty("feed.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("feed.base.url")
    }

    private object LoopbackOnly : ProxySelector() {
        override fun select(uri: URI): List<Proxy> =
            if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
            else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))

        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }

    /** Runs the main looper until [done] holds, letting background work (Retrofit, threads) finish. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
