/*
 * A WebView preset for local quiz pages. Setup in the constructor turns on JavaScript, DOM storage
 * and cookies, disables caching, focus, clicks and scrollbars, and makes the background nearly
 * transparent. setText then loads one of five bundled HTML assets chosen by a status code, and
 * records in a flag shared by every instance whether touch is allowed.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

class MathWebView(context: Context?, attrs: AttributeSet?) : WebView(context!!, attrs) {

    init {
        initializeOptions()
    }

    fun initializeOptions() {
        val webSettings = settings


        // Two background calls run in order and the later one wins: on API 16 and up the view ends
        // up black at alpha 1 of 255, which is almost fully transparent.
        setBackgroundColor(Color.TRANSPARENT)

        // Clearing the cache here, together with LOAD_NO_CACHE, makes each load read the asset
        // again instead of a stored copy.
        clearCache(true)

        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadWithOverviewMode = true
        webSettings.saveFormData = true

        // The user agent is replaced with the plain text Android.
        webSettings.userAgentString = "Android"

        isFocusable = false
        isFocusableInTouchMode = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        } else setLayerType(LAYER_TYPE_SOFTWARE, null)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            setBackgroundColor(0x00000000) else setBackgroundColor(
            Color.argb(
                1,
                0,
                0,
                0
            )
        )

        CookieManager.getInstance().setAcceptCookie(true)

        webSettings.setSupportZoom(true)
        webSettings.setSupportMultipleWindows(true)
        isClickable = false

        isScrollbarFadingEnabled = false

        isDrawingCacheEnabled = true

        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        webChromeClient = WebChromeClient()

        settings.builtInZoomControls = false

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

    }

    fun setText(status: Int) {
        val UNKNOWN = 0
        val QUESTION_BUTTUNS = 1
        val ALL_EXPLAIN_QUESTION = 2
        val QUESTION = 3
        val All_ANSWER = 4

        // Status 0 loads the question base page and allows touch. Statuses 1 to 4 load the review,
        // explanation, quiz question and all-answers pages and disallow touch. Any other value
        // changes nothing.
        when (status) {
            UNKNOWN -> try {
                loadUrl("file:///android_asset/question_base.html")
                isTouchAllow = true
            } catch (e: Exception) {
            }
            QUESTION_BUTTUNS -> try {
                loadUrl("file:///android_asset/review_base.html")
                isTouchAllow = false
            } catch (e: Exception) {
            }
            ALL_EXPLAIN_QUESTION -> try {
                loadUrl("file:///android_asset/question.html")
                isTouchAllow = false
            } catch (e: Exception) {
            }
            QUESTION -> try {
                loadUrl("file:///android_asset/ques_quiz.html")
                isTouchAllow = false
            } catch (e: Exception) {
            }
            All_ANSWER -> try {
                loadUrl("file:///android_asset/allanswer_quiz_base.html")
                isTouchAllow = false
            } catch (e: Exception) {
            }
        }

    }

    /**
     * isTouchAllow is a companion field, so a single flag is shared by every MathWebView and the
     * most recent setText call on any of them sets it.
     */
    companion object {
        // Flag is use for is not allowed when click on webview
        private var isTouchAllow = true
    }
}
