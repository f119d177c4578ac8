/*
 * Shows a swipeable pager of web stories, either from a list passed in the launching intent or
 * from one story built out of a custom-scheme link, under a toolbar trimmed to back and title.
 * onCreate reads url, title, position and webstoryList from the intent, hands the list to the
 * pager adapter and jumps to the chosen page. isfromcustomschema, set there, later steers
 * onBackPressed. Exceptions in onCreate are swallowed, leaving whatever was already set up.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.webstory.WebStroy
import com.landevia.zalrira.android.activity.databinding.ActivityWebstoryDetailHomeViewBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.WebstoryDetailsPagerAdapter2
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class WebStoryDetailHomeActivity : ActivityBase() {
    private var contentMainViewpager: ViewPager? = null
    /**
     * Reassigned in onCreate from the intent extra, so it is null when that extra is absent and no
     * custom-scheme link is present.
     */
    var webstoryList: ArrayList<WebStroy>? = ArrayList()
    private var position: Int = 0

    private var url: String? = Constants.EMPTY
    private var title: String? = Constants.EMPTY

    /**
     * Set only by the toolbar back icon and cleared in onBackPressed; while true, back just
     * finishes, even after a custom-scheme launch.
     */
    var allback = false

    /**
     * True once onCreate has parsed a custom-scheme link; makes system back restart MainActivity
     * as the task root.
     */
    var isfromcustomschema = false

    private var mLastClickTime: Long = 0

    /** Binding view for Activity layout **/
    private lateinit var binding: ActivityWebstoryDetailHomeViewBinding


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    lateinit var pagerAdapter2: WebstoryDetailsPagerAdapter2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityWebstoryDetailHomeViewBinding.inflate(layoutInflater)
            setContentView(binding.root)

            sengGA4ScreenView(this@WebStoryDetailHomeActivity)
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            webstoryList = ArrayList<WebStroy>()
            val ivBackToolbar = binding.toolbar1.ivBackToolbar
            val tvTitleToolbar = binding.toolbar1.tvTitleToolbar
            contentMainViewpager = binding.contentMainViewpager
            changeToolbarForWebPage()
            if (intent != null) {
                try {
                    url = intent.getStringExtra("url")
                } catch (e: Exception) {
                }
                title = intent.getStringExtra("title")

                position = intent.getIntExtra("position", -1)

                try {
                    webstoryList =
                        intent.getParcelableArrayListExtra("webstory")
                    // A null getData() becomes the text "null" in this template, so the check is
                    // false when no link data is present.
                    if (intent != null && "${intent.getData()}"
                            .contains("currentaffairsapp://webstorydetail")
                    ) {
                        // Opened through the custom scheme link: "<url>-title=<title>"
                        position = 0
                        // For example, a link ending in webstorydetail/abc-title=Foo leaves
                        // abc-title=Foo, which splits into url abc and title Foo.
                        val categoryname = intent.getData().toString().replace(
                            "currentaffairsapp://webstorydetail/",
                            ""
                        )
                        try {
                            // Without a "-title=" marker the split has one element, so index 1
                            // throws and the title from the extra is kept.
                            title = categoryname.split("-title=")[1]
                        } catch (e: java.lang.Exception) {
                        }
                        try {
                            url = categoryname.split("-title=")[0]
                        } catch (e: java.lang.Exception) {
                        }
                        isfromcustomschema = true
                        // The title is passed twice; the first two arguments are "na".
                        val webStroy = WebStroy("na", "na", title, title, url)
                        webstoryList = ArrayList()

                        (webstoryList as ArrayList<WebStroy>).add(webStroy)
                    }


                    // A null list makes !! throw here; the outer catch then skips pager setup,
                    // while the toolbar title below is still set.
                    if (webstoryList!!.isNotEmpty()) {
                        // With this behavior only the page on screen is resumed; neighbouring
                        // pages stop at started.
                        pagerAdapter2 =
                            WebstoryDetailsPagerAdapter2(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                        contentMainViewpager?.adapter = pagerAdapter2
                        try {
                            contentMainViewpager?.offscreenPageLimit = 1
                        } catch (e: Exception) {
                        }
                        pagerAdapter2.setItems(webstoryList as ArrayList<WebStroy>, this)

                        // ViewPager clamps out-of-range values, so the -1 default opens the first
                        // page.
                        contentMainViewpager?.currentItem = position
                    }
                } catch (e: Exception) {
                }
                println("url : $url")

            }

            // A missing or empty title falls back to the fixed "Current Affairs" text.
            if (title != null && !TextUtils.isEmpty(title)) {
                tvTitleToolbar.text = title
            } else {
                tvTitleToolbar.setText("Current Affairs")
            }
            tvTitleToolbar.visibility = View.VISIBLE
            ivBackToolbar.setOnClickListener { v ->
                allback = true
                onBackPressed()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (allback) {
            allback = false
            this@WebStoryDetailHomeActivity.finish()
            super.onBackPressed()
        } else if (isfromcustomschema) {
            // A custom-scheme launch may have no app screen underneath, so MainActivity starts in
            // a cleared task, with the home screen behind it.
            val mintent = Intent(this, MainActivity::class.java)
            mintent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            startActivity(mintent)
            finish()
        }
    }

    /**
     * Hides every toolbar action except the back icon; the title view is made visible later in
     * onCreate.
     */
    private fun changeToolbarForWebPage() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    /**
     * Splits on ';' only, so "a=1; b=2" gives "a=1" and " b=2" with its leading space; !! throws
     * when getCookie returns null for a site without cookies.
     */
    fun getCookie(cookieManager: CookieManager, siteName: String?): Array<String?> {
        return cookieManager.getCookie(siteName)!!.split(";".toRegex())
            .toTypedArray()
    }
    private fun sengGA4ScreenView(context: Context) {
        val params = Bundle()
        params.putString("screen_name", "webstory_screen")
        params.putString("screen_class", this.javaClass.name)
        params.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, params, true)
    }
}
