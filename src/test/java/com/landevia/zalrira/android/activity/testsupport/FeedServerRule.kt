package com.landevia.zalrira.android.activity.testsupport

import android.os.Looper
import feedserver.FeedServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the stand-in feed server on a free loopback port with the data in [dataDir] (the sample data by default)
 * and points the app at it through the `feed.base.url` setting that DataConstant reads.
 */
class FeedServerRule(private val dataDir: File = File("stubs/feed-data")) : ExternalResource() {
    lateinit var server: FeedServer

    override fun before() {
        server = FeedServer.start(dataDir, 0)
        System.setProperty("feed.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("feed.base.url")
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
