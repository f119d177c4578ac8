/*
 * Shows web story categories as swipeable tabs, each page a list fragment for one category.
 * onCreate takes the Category from the launching intent, or builds one from a custom-scheme link,
 * and installs a first adapter. It then starts the category request. When the request succeeds,
 * loadTabData fills selceted_tab and swaps in InnerEBookTabsAdapter, whose count, pages and titles
 * all read that list. Page changes and resumes send GA4 screen data, and onDestroy disposes the
 * pending request.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.webstory.WebStoryCategoryDataModel
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.WebstoryHomePagerBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.WebStoryTabAdapter
import com.landevia.zalrira.android.activity.ui.fragment.WebstoryListFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class WebstoryHomeActivity : ActivityBase() {
    private lateinit var binding: WebstoryHomePagerBinding
    var mCategory: Category? = null
    /**
     * Filled only by loadTabData; onPageSelected and the inner adapter index it by pager position,
     * so it must hold one entry per page of the current adapter.
     */
    var selceted_tab = ArrayList<com.landevia.zalrira.android.activity.data.model.webstory.Category>()
    var is_top_adloaded = false
    var is_middle_adloaded = false
    /**
     * Set from selceted_tab's size after loading and used to size the offscreen page limit.
     */
    var noOfTabs = 0
    var is_bottom_adloaded = false
    /**
     * True only when opened through the custom-scheme link, which makes back start MainActivity
     * instead of returning.
     */
    var isfromcustomschema = false
    private var webstoryDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebstoryHomePagerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        if (intent != null) {
            // The parcelable extra is read first; a matching link then replaces it with a freshly
            // built Category.
            mCategory = intent!!.getParcelableExtra("category")
            if (intent != null && "${intent!!.data}"
                    .contains("currentaffairsapp://webstorylisting")
            ) {
                mCategory = Category()
                val data =
                    intent!!.data.toString().replace("currentaffairsapp://webstorylisting/", "")
                // Only a domain on the app's own feed host is taken; any other leaves urlDomain null, so nothing is fetched.
                mCategory!!.urlDomain = data.split("_subkey=")[0]
                    .takeIf { Uri.parse(it).host.equals(Uri.parse(DataConstant.baseUrl).host, true) }
                // Only the segment after the first "_subkey=" becomes the request path, and url_hn
                // gets the same text; without that marker both are empty, and
                // getwebstoryCategories then shows try_again and fetches nothing.
                mCategory!!.url = data.split("_subkey=").getOrElse(1) { "" }
                mCategory!!.url_hn = data.split("_subkey=").getOrElse(1) { "" }
                isfromcustomschema = true
            }
        }
        binding.toolbarlayout.ivBackToolbar?.setOnClickListener(View.OnClickListener { finish() })
        binding.toolbarlayout.rlNavigation?.setOnClickListener { finish() }
        binding.toolbarlayout.tvTitleToolbar?.setText("Web Story")

        // This first adapter is built from mCategory before any categories exist; loadTabData
        // replaces it once the response arrives.
        val adapter = WebStoryTabAdapter(supportFragmentManager, this, mCategory)
        binding.vpEbook?.setAdapter(adapter)

        changeToolbarForEbook()
        getwebstoryCategories()

        binding.vpEbook?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The position indexes selceted_tab, and the English category name is sent whatever
            // the app language.
            override fun onPageSelected(position: Int) {
                sendGA4Event(selceted_tab[position].category_name_en)
                sengGA4ScreenView(selceted_tab[position].category_name_en)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


    }

    private fun changeToolbarForEbook() {
        binding.toolbarlayout.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlProfileToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlHelpToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlShareToolbar?.visibility = View.GONE
        binding.toolbarlayout.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbarlayout.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbarlayout.rlSearchToolbar.visibility = View.GONE
        binding.toolbarlayout.rlReportToolbar.visibility = View.GONE
    }


    /**
     * Needs network, a urlDomain and a non-empty url, in that order. If urlDomain is null the
     * client is null, the safe-call chain yields no subscription and no message is shown. Results
     * arrive on the main thread, and a non-null body goes to loadTabData with its exceptions only
     * printed.
     */
    fun getwebstoryCategories() {
        try {
            if( !Utils.isInternetAvailable(this)) {

                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()

                return
            }
            try {
                val client = mCategory?.urlDomain?.let {
                    RestHttpApiClient.getClient(it).create(
                        NetworkService::class.java
                    )
                }

                if (mCategory?.url.isNullOrEmpty()) {
                    Toast.makeText(
                        this,
                        R.string.try_again, Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Example: url "list?id=3" with English preferred becomes "list?id=3&lang=" plus
                // KEY_LANG_ENGLISH; any other stored value, including none, appends the Hindi key.
                val url: String = if (Helper.getIntValueFromPrefs(
                        this,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) mCategory?.url + "&lang=" + Constants.KEY_LANG_ENGLISH
                else mCategory?.url + "&lang=" + Constants.KEY_LANG_Hindi

                val responseCall = client?.getwebstoryCategories(url)
                webstoryDisposable = responseCall
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { }
                    ?.doOnComplete {}
                    ?.doOnError {}
                    ?.subscribe(
                        {
                            if (it != null) {
                                try {
                                    loadTabData(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }, ProviderUtitlity.onErrorLogAndRethrow()
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the non-null categories to selceted_tab, then rebuilds the pager and tabs from that
     * list; an empty or null category list leaves the screen as it was.
     */
    fun loadTabData(ebookdata: WebStoryCategoryDataModel) {
        var i = 0
        val categories = ebookdata.categories
        if (!categories.isNullOrEmpty()) {
            // len is the last index, so the do-while visits indexes 0 through size-1; the
            // isNullOrEmpty guard ensures the first get(0) is valid.
            val len = categories!!.size - 1

            do {
                val ebookCategoryData = categories!!.get(i)
                if (ebookCategoryData != null) {
                    selceted_tab!!.add(ebookCategoryData)
                }
                i++
            } while (i != len + 1)

            // With this behavior only the visible page's fragment is resumed; the others are kept
            // at started.
            val adapter = InnerEBookTabsAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            binding.vpEbook?.setAdapter(adapter)
            // Tabs are created from the adapter's getPageTitle values, so they must be set up
            // after the new adapter is attached.
            binding.tablayoutEbook?.setupWithViewPager(binding.vpEbook)
            if (selceted_tab!!.size > 0) {
                noOfTabs = selceted_tab!!.size
            }
            // Keeps every page alive, e.g. 4 tabs give a limit of 3; if every entry was null,
            // noOfTabs stays 0 and ViewPager replaces the resulting -1 with its default of 1.
            binding.vpEbook?.setOffscreenPageLimit(noOfTabs - 1)
            createTabItemViewSelected(0)
        }

    }


    private fun createTabItemViewSelected(position: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Sends the general webstory screen view on every resume, separately from the per-tab
        // views sent on page selection.
        sengGA4ScreenView(this)
    }

    override fun onDestroy() {
        webstoryDisposable?.dispose()
        super.onDestroy()
    }

    private fun sengGA4ScreenView(context: Context) {

        val args = Bundle()
        args.putString("screen_name", "webstory_screen")
        args.putString("screen_class", javaClass.getName())
        args.putString("screen_Type", "listing")

        Helper.sendGA4DefaultScreenView(context, args, true)


    }

    /**
     * Example: "Sports" gives "webstory_sports_screen"; a null name gives "webstory_null_screen".
     */
    private fun sengGA4ScreenView(screenname: String?) {

        val args = Bundle()
        args.putString("screen_name", "webstory_" + screenname?.lowercase() + "_screen")
        args.putString("screen_class", javaClass.getName())
        args.putString("screen_Type", "listing")

        Helper.sendGA4DefaultScreenView(this, args, true)


    }

    private fun sendGA4Event(cta_text: String) {
        val args = Bundle()
        // Lowercased with the device locale, so the same tab can report different text on
        // different devices.
        args.putString("cta_text", cta_text.lowercase(Locale.getDefault()))
        args.putString("screen_Type", "listing")
        args.putString("section_name", "webstory")

        Helper.sendGA4ScreenEvent(this, args, "section_tabs")
    }

    override fun onBackPressed() {
        if (isfromcustomschema) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            // Clearing the task makes the new MainActivity its root, so a user who entered through
            // the link lands on the main screen, not back where the link came from.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds a fragment for each entry in selceted_tab; it is created only after that list is
     * filled.
     */
    inner class InnerEBookTabsAdapter(fm: FragmentManager, behaviour: Int) :
        FragmentStatePagerAdapter(fm, behaviour) {
        override fun getItem(position: Int): Fragment {
            // Each page gets its own category plus the shared mCategory that holds the request
            // domain and url.
            return WebstoryListFragment.newInstance(
                this@WebstoryHomeActivity,
                selceted_tab!!.get(position),
                mCategory
            )
        }

        override fun getCount(): Int {
            return selceted_tab!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A stored value of 1 picks category_name_en; any other value, including none, picks
            // category_name.
            return when (Helper.getIntValueFromPrefs(
                this@WebstoryHomeActivity,
                "preferred_language"
            )) {
                1 ->
                    selceted_tab!!.get(position)?.category_name_en

                else -> selceted_tab!!.get(position)?.category_name
            }
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page whenever the data set is
         * reported as changed.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

}
