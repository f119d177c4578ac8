package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.EbookData
import com.landevia.zalrira.android.activity.data.model.NewEbook
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityEbookBinding
import com.landevia.zalrira.android.activity.ui.fragment.NewEBookListFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NewEbookActivity : AppCompatActivity() {
    private val TAG = "NewEbookActivity"
    var mHomeJSON: RootJsonCategory? = null
    var mCategory: Category? = null
    /**
     * Holds only the entries whose is_active flag is true, in response order, so tab and page
     * index i always refer to selceted_tab[i]; loadTabData only appends to it.
     */
    var selceted_tab: ArrayList<NewEbook> = ArrayList()
    /**
     * Stays 0 until a load yields at least one active entry; it is used to size the pager's
     * offscreen limit.
     */
    var noOfTabs = 0
    var bottomadscontainer: LinearLayout? = null
    /**
     * Set only on the deep-link path of fetchEbookdata, and onBackPressed reads it to decide where
     * back goes.
     */
    var isfromcustomschema = false
    var is_top_adloaded = false
    var is_middle_adloaded = false
    var is_bottom_adloaded = false
    private lateinit var binding : ActivityEbookBinding
    /**
     * Collects both request subscriptions so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes any request still in flight, so its callbacks never touch the binding
        // of a destroyed screen.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomadscontainer = binding.bottomadscontainer
        if (intent != null) {
            // May yield null; on the deep-link path fetchEbookdata replaces it with a Category
            // built from the link.
            mCategory = intent?.getParcelableExtra("category")
        }
        // May be null, in which case the deep-link path falls back to reading the cached home JSON
        // file from disk.
        mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
        sengGA4ScreenView(this)
        binding.toolbar1.ivBackToolbar?.setOnClickListener { finish() }
        binding.toolbar1.rlNavigation?.setOnClickListener { finish() }
        binding.toolbar1.tvTitleToolbar?.setText("Ebook")
        // The response is posted to the main thread, so loadTabData runs only after onCreate has
        // returned and the tab listener below is in place.
        fetchEbookdata()
        changeToolbarForEbook()
        binding.tablayoutEbook?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                createTabItemViewSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }


            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onBackPressed() {
        // A deep-link launch may have no parent screen in the task, so back restarts MainActivity
        // in a fresh task, cleared and placed on home, instead of just closing.
        if (isfromcustomschema) {
            val _intent =
                Intent(this@NewEbookActivity, MainActivity::class.java)
            _intent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            _intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(_intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Leaves the back arrow as the only visible toolbar control for this screen.
     */
    private fun changeToolbarForEbook() {
        binding.toolbar1.rlProfileToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlBrightnessToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlDownloadToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlProfileToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlHelpToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlNotifyToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlFontsizeToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlShareToolbar?.setVisibility(View.GONE)
        binding.toolbar1.ivBackToolbar?.setVisibility(View.VISIBLE)
        binding.toolbar1.ivDrawerToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlSearchToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlReportToolbar.setVisibility(View.GONE)
    }

    fun getSelectedTabView(position: Int): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.custom_tab_selected, null)
        val tv =
            view.findViewById<TextView>(R.id.tv_tab_video_selected)
        // The English preference shows name_en and any other value shows name; the same rule is
        // used for page titles and request URLs.
        if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) tv.setText(
            selceted_tab.get(
                position
            )?.name_en
        ) else tv.setText(selceted_tab.get(position)?.name)
        return view
    }

    fun getUnSelectedTabView(position: Int): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.custom_tab_unselected, null)
        val tv =
            view.findViewById<TextView>(R.id.tv_tab_video_unselected)
        if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) tv.setText(
            selceted_tab.get(
                position
            )?.name_en
        ) else tv.setText(selceted_tab.get(position)?.name)
        return view
    }

    private fun createTabItemViewSelected(position: Int) {
    }

    fun fetchEbookdata() {
        // Without a connection the screen shows a toast and stays empty; nothing retries the
        // request later.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(
                this,
                R.string.no_internet,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val intent = intent
        // Interpolating a null data Uri gives the text "null", so the check is false when the
        // intent carries no Uri.
        if (intent != null && "${intent.data}".contains("currentaffairsapp://ebooklisting")) {
            mCategory = Category()
            mCategory?.url = "${intent.data}".replace("currentaffairsapp://ebooklisting/", "")
            mCategory?.url_hn = "${intent.data}".replace("currentaffairsapp://ebooklisting/", "")
            isfromcustomschema = true

            // Only reads the disk cache when the application had no parsed home JSON, and only if
            // the file is present and not empty.
            if (mHomeJSON == null && ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                val content =
                    ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                if (!content.isNullOrEmpty()) {
                    val gson = Gson()
                     mHomeJSON = gson.fromJson<RootJsonCategory>(
                        content,
                        RootJsonCategory::class.java
                    )
                }
            }

            // The base URL is needed to build the client, so a missing or empty one ends here with
            // a try-again toast.
            if (mHomeJSON?.getItems()?.baseUrlCA_other.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    R.string.try_again,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }


            // The !! holds because the check above returned early when the base URL was null or
            // empty.
            val apiService = RestHttpApiClient.getClient(
                mHomeJSON?.getItems()?.baseUrlCA_other!!
            ).create(NetworkService::class.java)

            var ebook_url = ""

            // The !! throws if the chosen URL field of the category is null.
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) ebook_url =
                mCategory?.url!! else ebook_url = mCategory?.getUrl_hn()!!

            val observable =
                apiService.getEbookData(ebook_url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // The progress bar shows on subscribe and is hidden on success or error. A null
            // response is ignored.
            disposables.add(observable.doOnSubscribe {
                binding.progressbar.progressHome.setVisibility(View.VISIBLE)
            }.doOnComplete { }.doOnError { throwable: Throwable? -> }
                .subscribe({ s: EbookData? ->
                    binding.progressbar.progressHome.setVisibility(View.GONE)
                    if (s != null) loadTabData(s)
                }) { throwable: Throwable? -> binding.progressbar.progressHome.setVisibility(View.GONE) })
        } else if (mCategory?.urlDomain.equals("other")) {

            if (!mHomeJSON?.getItems()?.baseUrlCA_other.isNullOrEmpty()) {
                val apiService = RestHttpApiClient.getClient(
                    mHomeJSON?.getItems()?.baseUrlCA_other!!
                ).create(NetworkService::class.java)

                var ebook_url = ""

                if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) ebook_url =
                    mCategory?.url!! else ebook_url = mCategory?.getUrl_hn()!!

                val observable =
                    apiService.getEbookData(ebook_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // Same request and progress handling as the deep-link branch, with the URL taken
                // from the intent's category.
                disposables.add(observable.doOnSubscribe {
                    binding.progressbar.progressHome.setVisibility(View.VISIBLE)
                }.doOnComplete { }.doOnError { throwable: Throwable? -> }
                    .subscribe({ s: EbookData? ->
                        binding.progressbar.progressHome.setVisibility(View.GONE)
                        if (s != null) loadTabData(s)
                    }) { throwable: Throwable? -> binding.progressbar.progressHome.setVisibility(View.GONE) })
            } else {
                Toast.makeText(
                    this,
                    R.string.try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    fun loadTabData(ebookdata: EbookData) {
        // A null or empty ebook list leaves the pager without an adapter, so the screen shows no
        // tabs.
        if (!ebookdata.ebooks.isNullOrEmpty()) {
        for (i in 0 until ebookdata.ebooks.size) {
            // Inactive entries are skipped; with three entries and the middle one inactive, tab 0
            // is the first entry and tab 1 the third.
            if (ebookdata.ebooks.get(i).is_active) {
                selceted_tab.add(ebookdata.ebooks.get(i))
            }
        }
        val fragmentManager = supportFragmentManager
        val adapter =
            InnerEBookTabsAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.vpEbook?.adapter = adapter
        // Builds one tab per adapter page, labelled by getPageTitle.
        binding.tablayoutEbook?.setupWithViewPager(binding.vpEbook)
        if (selceted_tab.size > 0) noOfTabs = selceted_tab.size
        // Keeps every page alive, for example 3 offscreen pages for 4 tabs; with no active entries
        // the value is -1, which ViewPager raises to its minimum of 1.
        binding.vpEbook?.offscreenPageLimit = noOfTabs - 1
        createTabItemViewSelected(0)
    }
    }

    /**
     * Reads selceted_tab live, so its count and pages follow whatever that list holds at the time
     * the pager asks.
     */
    inner class InnerEBookTabsAdapter(
        fm: FragmentManager,
        behavior: Int
    ) : FragmentStatePagerAdapter(fm, behavior) {
        /**
         * Builds a new fragment for entry i, passing the same mCategory to every page.
         */
        override fun getItem(i: Int): Fragment {
            return NewEBookListFragment.newInstance(
                this@NewEbookActivity,
                selceted_tab[i],
                mCategory
            )
        }

        override fun getCount(): Int {
            return selceted_tab.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val c_item = selceted_tab[position]
            return if (Helper.getIntValueFromPrefs(
                    this@NewEbookActivity,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) c_item?.name_en else c_item?.name
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on a data change
         * instead of reusing existing fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

    }

    /**
     * Reports this screen as "ebook_screen" of type "listing", with the activity's class name as
     * its screen class.
     */
    private fun sengGA4ScreenView(context: Context) {
        val params = Bundle()
        params.putString("screen_name", "ebook_screen")
        params.putString("screen_class", this::class.java.name)
        params.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, params, true)
    }

}
