/*
 * Shows one web story in a WebView inside a fragment, with close and share buttons over it. The
 * story address and title come in through the arguments bundle made by newInstance and are read
 * back in onCreate. onCreateView then turns a bare slug into a full https story URL and marks the
 * fragment as deep-linked. startWebView installs the page client and loads the URL only when the
 * device is connected. onResume calls it again, and the deeplink flag later decides whether
 * closing starts MainActivity or goes back.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.WebStoryDetailHomeActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class WebStoryWebviewFragment : Fragment() {
    var loading: Boolean = false
    /**
     * Set in onCreateView when the address had neither an http nor an https scheme; the close
     * button then starts MainActivity instead of going back.
     */
    var deeplink: Boolean = false
    /**
     * Story address from the "data" argument. After expansion it stays the full URL, so later
     * onResume calls reload the same page without expanding it again.
     */
    private var urladdress = ""
    var title = ""
    private var mContext: Context? = null
    /**
     * Elapsed-realtime timestamp of the last accepted share tap, used to ignore taps that come
     * less than one second apart.
     */
    private var mLastClickTime: Long = 0
    var progressBar: ProgressBar? = null
    var web: WebView? = null

    /**
     * Puts the url under "data" and the title under "title", the same keys onCreate reads back.
     */
    fun newInstance(url: String, title: String): WebStoryWebviewFragment {
        val fragment = WebStoryWebviewFragment()
        val args = Bundle()
        args.putString("data", url)
        args.putString("title", title)
        fragment.arguments = args
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // String concatenation always gives a non-null String; a missing key becomes the text
            // "null" instead of a Kotlin null.
            urladdress = "" + arguments?.getString("data")
            try {
                title = "" + arguments?.getString("title")
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.webstoryinclude, container, false)

        progressBar = view.findViewById<View>(R.id.tab_webView_progress_bar) as ProgressBar?
        web = view.findViewById<View>(R.id.webView) as WebView
        val flClose = view.findViewById<View>(R.id.fl_close_webstory) as FrameLayout
        val ivClose = view.findViewById<View>(R.id.iv_close_webstory) as ImageView
        val flShare = view.findViewById<View>(R.id.fl_share_webstory) as FrameLayout
        val ivShare = view.findViewById<View>(R.id.iv_share_webstory) as ImageView


        // JavaScript and DOM storage let the story page's scripts run; a wide viewport with
        // overview mode fits the page to the screen, and all zoom is turned off.
        web?.getSettings()?.setJavaScriptEnabled(true)
        web?.getSettings()?.setJavaScriptEnabled(true)
        web?.getSettings()?.setLoadWithOverviewMode(true)
        web?.getSettings()?.setUseWideViewPort(true)
        web?.getSettings()?.setBuiltInZoomControls(false)
        web?.getSettings()?.setDisplayZoomControls(false)
        web?.getSettings()?.setSupportZoom(false)
        web?.getSettings()?.setJavaScriptCanOpenWindowsAutomatically(true)
        web?.getSettings()?.setAllowFileAccess(true)
        web?.getSettings()?.setDomStorageEnabled(true);
        web?.setWebChromeClient(object : WebChromeClient() {
        })

        // A deep-linked story starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any
        // activities above an existing MainActivity in the task. Otherwise the context is cast to
        // WebStoryDetailHomeActivity and back is triggered; any exception, including a failed
        // cast, is swallowed.
        ivClose.setOnClickListener {
            try {
                if (deeplink) {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                } else {
                    (mContext as WebStoryDetailHomeActivity).onBackPressed()
                }
            } catch (e: Exception) {

            }

        }
        ivShare.setOnClickListener {
            // A tap counts only if at least 1000 ms of elapsed realtime have passed since the last
            // accepted one; for example, taps at 5000 and 5600 ms share only once.
            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                mLastClickTime = SystemClock.elapsedRealtime()
                if (activity != null) {
                    try {
                        // An empty title is replaced by a fallback chosen from the
                        // preferred_language preference: the English text when it equals
                        // KEY_LANG_ENGLISH, otherwise the Devanagari text.
                        if (title.isEmpty()) {
                            title =
                                if (Helper.getIntValueFromPrefs(
                                        requireActivity(),
                                        "preferred_language"
                                    ) == Constants.KEY_LANG_ENGLISH
                                ) {
                                    "Web Story"

                                } else {
                                    "वेब स्टोरी"
                                }
                        }
                    } catch (e: Exception) {
                        // Applies the same language-based fallback when the block above threw.
                        title =
                            if (Helper.getIntValueFromPrefs(
                                    requireActivity(),
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH
                            ) {
                                "Web Story"

                            } else {
                                "वेब स्टोरी"
                            }
                    }
                    try {
                        // Analytics properties for the share; the "Page Title" entry carries the
                        // story URL rather than the title.
                        val properties: MutableMap<String, Any> = HashMap()
                        properties["Screen Name"] = "Web Story"
                        properties["category detail"] = "Web Story Detail"
                        properties["Page Title"] = urladdress
                        Helper.sendEventOnCleverTap(
                            activity,
                            "Share",
                            properties
                        )

                    } catch (_: Exception) {
                    }
                    // Logs the interaction with the CTA text "share", then opens the share flow
                    // with the full story URL and the resolved title.
                    sendGA4Event(Helper.validatedata(title)!!, "na", "na", "na", "share")
                    Helper.shareWebstory(requireActivity(), "" + urladdress, title)
                }
            }
        }
        try {
            if (urladdress.isNotEmpty()) {
                // A bare story slug (deep link) is expanded to the full story URL
                if (!urladdress.startsWith("https://") && !urladdress.startsWith(
                        "http://"
                    )
                ) {
                    deeplink = true
                    urladdress =
                        "https://www.storyhost.example/web-stories/" + urladdress
                }

                startWebView(urladdress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    /**
     * On first display this runs after onCreateView, so a fresh start calls startWebView twice;
     * each later resume reloads the story page.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (urladdress.isNotEmpty()) {
                startWebView(urladdress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the progress bar, replaces the WebViewClient and loads url only if Helper.isConnected
     * reports a connection. Offline, it shows the no_internet toast and hides the bar. It needs
     * progressBar set by onCreateView and an attached activity, because both are force-unwrapped.
     */
    private fun startWebView(url: String) {
        //Create WebView client
        progressBar!!.visibility = View.VISIBLE
        web?.setWebViewClient(object : WebViewClient() {
            @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Every navigation, including link taps, loads in this same WebView instead of
                // being handed to another app.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                println("view.getProgress()" + view.progress)
                // The bar is hidden only when the reported progress is at least 80 as the page
                // finishes; at 60, for example, it stays visible.
                if (view.progress >= 80) {
                    progressBar?.visibility = View.GONE
                    view.visibility = View.VISIBLE
                }
            }

            override fun onLoadResource(view: WebView, url: String) {
            }
        })
        web?.settings?.setJavaScriptEnabled(true)
        //Load url in webView
        if (activity?.let { Helper.isConnected(it) }!!) {
            web?.loadUrl(url)
        } else {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            try {
                progressBar!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Builds the interaction bundle. A title longer than 99 characters is cut to its first 99, so
     * a 150-character title is sent as 99. The other content fields are fixed to "na" and
     * select_type to "article". The event is sent only while the fragment has an activity.
     */
    private fun sendGA4Event(
        title: String,
        publish_date: String,
        author: String,
        story_id: String,
        ctatext: String
    ) {
        val clickdata = Bundle().apply {
            putString("cta_text", ctatext)
            putString("screen_Type", "detail")
            if (Helper.validatedata(title)!!.length > 99) {
                val gtitle = Helper.validatedata(title)!!.substring(0, 99)
                putString("content_title", gtitle)
            } else {
                putString("content_title", Helper.validatedata(title))
            }
            putString("sub_category", "na")
            putString("category", "na")
            putString("publish_date", "na")
            putString("update_date", "na")
            putString("author", "na")
            putString("story_id", "na")
            putString("select_type", "article")
        }
        if (activity != null) {
            Helper.sendGA4ScreenEvent(requireActivity(), clickdata, "content_icon_interaction")
        }
    }
}
