/*
 * Shows a paged list of articles for one feed key, mixes sponsored units and banner ads into it,
 * and lets a logged-in user bookmark articles online or save them in cabookmarks.txt. onCreate
 * reads the key, labels and category objects from the intent, from DetailPageList or from a
 * quick-link URI. getFeedFromServer then appends each page of Docs to two lists and calls one of
 * two bind methods, which run addAdview, update the RecyclerView and request the next page on
 * scroll. The Docs-only list lets onResume lay the ads out again. Taps reach clickItemposition,
 * which fetches the article detail before bookmarking or saving.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.data.model.home.TabQuizType
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityViewAllBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AurPadheyListAdapter
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.taboola.android.TBLClassicUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements clickonitem, whose clickItemposition receives the adapter's bookmark and download
 * taps. The activity passes itself into both adapter constructors below.
 */
class AurPadheyActivity : ActivityBase(), clickonitem {
    /**
     * Set in onCreate before any other view access. Every view reference in this class goes
     * through it, so nothing may touch views before setContentView has run.
     */
    private lateinit var binding: ActivityViewAllBinding

    /**
     * Created only when the first adapter is built. The scroll listeners read the manager from the
     * RecyclerView they are given rather than from this field.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Null until the first non-empty page arrives. In both bind methods, its null state chooses
     * between building the adapter and only refreshing it.
     */
    private var mAdapter: AurPadheyListAdapter? = null
    /**
     * Holds the feed subscriptions made in getFeedFromServer, so onDestroy can dispose them before
     * a late reply reaches the views or the lists.
     */
    private val feedDisposables = CompositeDisposable()
    /**
     * Home configuration that supplies the base URLs and endpoint paths for the feed, detail,
     * bookmark and payment calls. When it is null, each of those calls is either skipped, because
     * its service cannot be built, or ends in a retry toast.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Content type that sendGA maps by substring. It is set from the extra or from the quick-link
     * URI. callforloginBookmarkOnline overwrites it with a tapped Doc's own type, so later detail
     * URLs and analytics follow the last bookmarked item.
     */
    var type: String? = null
    /**
     * Rows given to the adapter: Docs plus the TBLClassicUnit and AdsBannerCategory items that
     * addAdview inserts. Adapter positions index this list, so any cast of an entry to Doc relies
     * on the position pointing at an article row.
     */
    private val mAurPadheyFeedList: ArrayList<Any> = ArrayList<Any>()
    /**
     * Holds Docs only, appended in the same order as the shown list. onResume copies it back into
     * mAurPadheyFeedList to drop every ad before the ads are inserted again.
     */
    private val mAurPadheyFeedListWithoutAds: ArrayList<Any> = ArrayList<Any>()
    /**
     * Toolbar title set by changeToolbarForAurPadey.
     */
    var msub_label: String? = null
    /**
     * Fallback screen name when sub_label_en is empty. bindAdapter replaces an empty value with
     * "na", and the quick-link bind passes "list" in its place.
     */
    var related_sub_label: String? = null
    /**
     * Preferred screen name for the login screen and the screen-view event. It is also passed to
     * the adapter, defaulting to "na" or "list" depending on the bind method.
     */
    var sub_label_en: String? = null
    /**
     * Parcelable category from the extra, else from DetailPageList. load_bottom_sticky needs it
     * along with its ad bucket value, and bindAdapter needs it to be non-null to build the
     * adapter.
     */
    var mCategory: Category? = null
    /**
     * Feed path prefix to which getFeedFromServer appends the start offset and the language. When
     * it is null or empty, no feed request is made and a retry toast is shown instead.
     */
    var mSubkey: String? = null
    /**
     * Pagination gate read by the scroll listeners; while it is true, no further page is
     * requested. A scroll-triggered request sets it first. Each non-empty reply then sets it to
     * whether the page held fewer than 10 docs, so a short page ends paging. An empty reply leaves
     * it true.
     */
    private var loadMore: Boolean = false

    /**
     * Snapshots written on each scroll event from the RecyclerView's layout manager. They are read
     * only by the paging check in the same listener.
     */
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * A page is requested once the last visible row is within this many rows of the end. Example:
     * with 20 rows, reaching position 16 gives 20 <= 16 + 4, so the next page is requested.
     */
    private val visibleThreshold = 4
    /**
     * Start offset sent as &start=. It is 0 for the first page and grows by 10 per page request,
     * so pages start at 0, 10, 20 and so on. Refresh resets it to 0.
     */
    var loadmore_Index = 0

    /**
     * Advances the offset before the request, so the offset already counts the page being asked
     * for. The listener sets loadMore to true before calling this, which keeps further scroll
     * events from asking again while the page is in flight.
     */
    private fun getMoreFeed() {
        loadmore_Index += 10
        getFeedFromServer(loadmore_Index)
    }


    /**
     * Each banner slot in addAdview is filled at most once per list build. Refresh and onResume
     * clear these flags together with emptying the list, so the slots can be filled again on the
     * new rows.
     */
    private var is_top_added = false
    private var is_middle_added = false
    private var is_bottom_added = false
    /**
     * Cleared together with the slot flags on refresh and on resume.
     */
    var is_top_adloaded = false
    var is_middle_adloaded = false
    var is_bottom_adloaded = false

    /**
     * Set by onPause. onResume rebuilds only when it is set, so the very first start does not
     * rebuild. addAdview uses it to choose its full re-insertion pass and clears it once that pass
     * is done.
     */
    var shouldExecuteOnResume = false
    /**
     * Index where the incremental pass of addAdview starts looking for sponsored-unit slots. After
     * each pass it becomes the list size, so later pages scan only the rows added since. It starts
     * at 15 and refresh puts it back to 15.
     */
    var scrollPos = 15
    var appDatabase: AppDatabase? = null


    /**
     * Parsed sub-button. When its English label is present it drives the sendGA branch, and when
     * its outbrain URL is non-empty it becomes the page URL given to each sponsored unit.
     */
    var mSubButton: Subbutton? = null
    /**
     * Parsed sub-category. It is used for the adapter, for the analytics labels, as the outbrain
     * URL fallback and for the choice of detail base URL in getArticledataBody.
     */
    var mSubCategory: SubCategory? = null
    /**
     * Raw JSON of the sub-button. bindAdapter passes it to the adapter, swapping an empty value
     * for "na" first.
     */
    var subbutton: String? = ""


    var ga4eventsend:Boolean=false
    /**
     * Everything after setContentView runs inside one try. A throw at any step, such as malformed
     * subcategory JSON, skips every later step, including the first feed request, the toolbar
     * setup and the refresh listener, and leaves the inflated but empty layout on screen.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Taken from the application instance and possibly null here. Only the quick-link path
            // below reloads it, from the saved home file.
            mHomeJSON = caapplication.instance?.mHomeJsonFile
            appDatabase = AppDatabase.getInstance(this)
            if (intent != null) {
                try {
                    ga4eventsend = intent.getBooleanExtra("ga4eventsend", false)
                } catch (e: Exception) {
                }


                // Each of these extras may be absent, which leaves the field null. Later steps
                // either fall back to DetailPageList or swap in defaults before use.
                mSubkey = intent?.getStringExtra("sub_key")
                msub_label = intent?.getStringExtra("sub_label")
                sub_label_en = intent?.getStringExtra("sub_label_en")
                related_sub_label = intent?.getStringExtra("related_sub_label")
                subbutton = intent?.getStringExtra("subbutton")

                // A malformed subbutton, from the extra or from DetailPageList, is caught and
                // leaves mSubButton null.
                if (!subbutton.isNullOrEmpty()) {
                    try {
                        mSubButton = Gson().fromJson(subbutton, Subbutton::class.java)
                    } catch (e: Exception) {
                        println("xhhx")
                    }
                } else {
                    // With no extra, the sub-button JSON kept by DetailPageList is parsed instead.
                    // That value may also be empty, which leaves mSubButton null and sends sendGA
                    // to its sub-category branches.
                    subbutton = DetailPageList.getInstance().getSubbutton()

                    try {
                        if (!subbutton.isNullOrEmpty()) {
                            mSubButton = Gson().fromJson(subbutton, Subbutton::class.java)
                        }
                    } catch (e: Exception) {
                        println("xhhx")
                    }
                }


                // The same extra-then-DetailPageList fallback as for the sub-button, but without
                // its own try. Malformed JSON here throws to the outer catch at the end of
                // onCreate and skips the rest of the setup.
                val responseSUbCAtegory: String? = intent?.getStringExtra("subcategory")
                if (responseSUbCAtegory.isNullOrEmpty()) {
                    mSubCategory = Gson().fromJson<SubCategory>(
                        DetailPageList.getInstance().getmSubcategory(),
                        SubCategory::class.java
                    )
                } else {
                    mSubCategory = Gson().fromJson<SubCategory>(
                        responseSUbCAtegory,
                        SubCategory::class.java
                    )
                }

                // An absent extra gives null here, and DetailPageList then supplies the category.
                mCategory = intent?.getParcelableExtra("category")

                if (mCategory == null) {
                    mCategory = DetailPageList.getInstance().getmCategory()
                }


                type = intent?.getStringExtra("type")

                // The string form of a null intent.data is "null", which never matches, so only a
                // quick-link URI enters this block. Such a launch sends the alert-click events and
                // sets isfromcustomschema, which picks the other bind method and changes back
                // navigation.
                if (intent != null && "${intent.data}".contains("currentaffairsapp://quicklinklisting")) {
                    sendGA4Event_alertclick(this);

                    // A quick-link launch may arrive without the in-memory home configuration, so
                    // it is read from the saved file. Without that file, mHomeJSON stays null and
                    // the feed request that follows makes no call.
                    if (mHomeJSON == null) {
                        if (ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                            val response: String? = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                            if (!response.isNullOrEmpty()) {
                                val gson = Gson()
                                mHomeJSON =
                                    gson.fromJson<RootJsonCategory>(
                                        response,
                                        RootJsonCategory::class.java
                                    )
                            }
                        }
                    }
                    // From here on every bind goes through bindAdapterfromscustomscema, and
                    // onBackPressed opens MainActivity instead of only finishing.
                    isfromcustomschema = true
                    // Example: "abc_type=ca" after the prefix gives mSubkey "abc" and type "ca".
                    // Without "_type=", the split has one element and the type from the extras
                    // is kept.
                    val split = "${intent.data}".split("_type=")
                    val urldetail = split[0]

                    type = split.getOrNull(1) ?: type

                    // Only the fixed prefix is removed, so anything after it stays part of the
                    // key. If the URI lacks the slash after quicklinklisting, nothing is removed
                    // and the whole string before "_type=" becomes the key.
                    mSubkey = urldetail.replace("currentaffairsapp://quicklinklisting/", "")

                }


                // Read from the coming_4m_notify extra. When it is true, back opens MainActivity,
                // just as for a quick-link launch.
                coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
            }
            if (mSubCategory != null) {
                Log.e(
                    "ca_subCategoryData", "ca_subCategoryData - ${
                        mSubCategory?.getSubLabelEn()
                    }"
                )
            }




            // First page request, at offset 0. A bind method runs only when that reply arrives, so
            // the list stays empty until then.
            getFeedFromServer(loadmore_Index)

            changeToolbarForAurPadey()


            // Both the back icon and its surrounding layout go through onBackPressed, so
            // notification and quick-link launches are still routed to MainActivity.
            binding.tbViewAll.ivBackToolbar.setOnClickListener { onBackPressed() }
            binding.tbViewAll.rlNavigation.setOnClickListener { onBackPressed() }



            // Refresh rebuilds the list from scratch but keeps the adapter, so its reply goes
            // through the adapter-exists branch of the bind method. Offline, the spinner is
            // stopped and nothing is cleared, so the current list stays in place.
            binding.srlRefreshViewall.setOnRefreshListener {
                if(Helper.isConnected(this@AurPadheyActivity)) {
                    loadMore=false
                    is_top_added = false
                    is_middle_added = false
                    is_bottom_added = false
                    is_top_adloaded = false
                    is_middle_adloaded = false
                    is_bottom_adloaded = false
                    // The sticky banner is hidden here and shown again by load_bottom_sticky
                    // below.
                    binding.bottomadscontainer.visibility = View.GONE
                    loadmore_Index = 0
                    mAurPadheyFeedList.clear()
                    mAurPadheyFeedListWithoutAds.clear()
                    outbrain_ad_postion = 0
                    // Puts the scan start back to its initial value, so the incremental pass of
                    // addAdview places units as on a first load.
                    scrollPos=15

                    getFeedFromServer(loadmore_Index)
                    load_bottom_sticky()
                }
                else{
                    binding.srlRefreshViewall.isRefreshing = false
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            println("subb")
        }

    }


    /**
     * Clearing disposes every pending feed subscription, so no reply reaches binding or the lists
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        feedDisposables.clear()

    }

    /**
     * A normal launch simply finishes. A notification or quick-link launch starts MainActivity in
     * a fresh task with IS_FROM_NOTIFICATION set, so leaving this screen lands on the main screen.
     */
    override fun onBackPressed() {
        if (coming_4m == false && isfromcustomschema == false) {
            finish()
        } else {
            val intent = Intent(this@AurPadheyActivity, MainActivity::class.java)
            intent.putExtra(com.landevia.zalrira.android.activity.utility.Constants.IS_FROM_NOTIFICATION, true)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(intent)
            finish()
        }
        super.onBackPressed()
    }


    /**
     * Called after every non-empty page and from onResume. Ads are inserted first, so the bookmark
     * pass and notifyDataSetChanged see the final rows. The first call, with mAdapter null, sends
     * the listing analytics, shows the sticky banner and builds the adapter from the parsed intent
     * data.
     */
    private fun bindAdapter() {
        addAdview()

        if (mAdapter != null) {
            // Unlike the per-page marking in getFeedFromServer, this pass also clears the flag. A
            // Doc counts as downloaded only while its ID is the ID of an entry in
            // cabookmarks.txt.
            var files = downloadedIds(ApplicationUtil.readFile(this, "cabookmarks.txt"))
            // The range 0..size-1 is empty for an empty list. Non-Doc rows, which are the inserted
            // ads, are skipped. The file is checked inside the loop, so a missing file leaves
            // every flag as it was.
            for (i in 0..mAurPadheyFeedList!!.size - 1) {

                if (ApplicationUtil.fileExists(
                        this,
                        "cabookmarks.txt"
                    ) && mAurPadheyFeedList!!.get(i) is Doc
                ) {
                    (mAurPadheyFeedList!!.get(i) as Doc).setBookmark(!(mAurPadheyFeedList!!.get(i) as Doc).getID()
                        .isNullOrEmpty() && !files.isNullOrEmpty() && files.contains(
                        (mAurPadheyFeedList!!.get(i) as Doc).getID()!!
                    )
                    )
                }

            }

            // Ad insertions shift positions across the list, so the whole list is rebound rather
            // than single items.
            mAdapter!!.notifyDataSetChanged()


        } else {


            // Listing analytics go out only on this first-build branch, not for later pages that
            // reach the adapter-exists branch.
            sendGA()


            // The sticky banner needs mCategory and its ad bucket. If either is missing, the
            // container is left as it is.
            load_bottom_sticky()



            try {

                // These placeholders are written back to the fields, so later screen names built
                // from related_sub_label read "na" rather than null.
                if (subbutton.isNullOrEmpty()) {
                    subbutton = "na"
                }
                if (related_sub_label.isNullOrEmpty()) {
                    related_sub_label = "na"
                }


                // Every !! argument must be non-null. If mSubCategory, type or mCategory is null,
                // the throw is swallowed and mAdapter stays null. Each later page then comes back
                // into this branch and sends the listing analytics again. A missing sub_label_en
                // (the search and push lists send none) goes in as "na", like the two above.
                mAdapter = AurPadheyListAdapter(
                    this@AurPadheyActivity,
                    mAurPadheyFeedList!!,
                    mSubCategory!!,
                    type!!,
                    mCategory!!,
                    subbutton!!,
                    related_sub_label!!,
                    sub_label_en ?: "na",
                    this@AurPadheyActivity,
                    false
                )
            } catch (e: Exception) {
                println("")
            }

            layoutManager = LinearLayoutManager(this@AurPadheyActivity)
            binding.rvViewAll.setLayoutManager(layoutManager)
            binding.rvViewAll.setItemAnimator(DefaultItemAnimator())
            binding.rvViewAll.setNestedScrollingEnabled(false)
            binding.rvViewAll.adapter = mAdapter


        }

        // Each scroll event reads the item count and the last visible position. A page is asked
        // for only when loadMore is false and the end is within visibleThreshold rows. Because
        // loadMore is set before getMoreFeed, a burst of events during one fling asks only once.
        binding.rvViewAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {

                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    synchronized(this) {
                        // totalItemCount > 0 keeps an empty list from requesting the next offset
                        // before page 0 has arrived.
                        if (!loadMore && totalItemCount > 0) {
                            if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                Log.e(HomeFragment::class.java.simpleName, "Load data")
                                loadMore = true
                                getMoreFeed()
                                Log.e(
                                    HomeFragment::class.java.simpleName,
                                    "Load data" + loadmore_Index
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)


            }
        })


    }


    var isfromcustomschema: Boolean = false
    /**
     * Quick-link counterpart of bindAdapter, with the same ad, bookmark and scroll handling. Its
     * adapter is built from new empty Category and SubCategory objects and the literal
     * "subbutton", with type defaulting to "ca", the labels to "list" and the last argument set to
     * true. None of these arguments needs the intent data that bindAdapter forces to be non-null.
     */
    private fun bindAdapterfromscustomscema() {
        addAdview()


        if (mAdapter != null) {
            // The same recomputation as in bindAdapter: each Doc's flag becomes whether its ID is
            // among the stored entry IDs.
            var files = downloadedIds(ApplicationUtil.readFile(this, "cabookmarks.txt"))
            for (i in 0..mAurPadheyFeedList!!.size - 1) {

                if (ApplicationUtil.fileExists(
                        this,
                        "cabookmarks.txt"
                    ) && mAurPadheyFeedList!!.get(i) is Doc
                ) {
                    (mAurPadheyFeedList!!.get(i) as Doc).setBookmark(!(mAurPadheyFeedList!!.get(i) as Doc).getID()
                        .isNullOrEmpty() && !files.isNullOrEmpty() && files.contains(
                        (mAurPadheyFeedList!!.get(i) as Doc).getID()!!
                    )
                    )
                }

            }
            mAdapter!!.notifyDataSetChanged()

        } else {


            sendGA()


            load_bottom_sticky()





            try {
                var category = Category()
                var subCategory = SubCategory()
                var tabquizzes = TabQuizType("", "", "")
                var subtabquiz = arrayListOf<TabQuizType>(tabquizzes)
                var list = Subcat(
                        "subtabquiz",
                        "",
                        "",
                        "",
                    subtabquiz
                )
              var subbutton = Subbutton(
                        "list",
                        "list",
                    "",
                    "",
                    "",
                    "",
                    "" ,
                      list
                )
                // Only type and the two labels come from the fields here; every other argument is
                // fixed.
                mAdapter = AurPadheyListAdapter(
                    this@AurPadheyActivity,
                    mAurPadheyFeedList!!,
                    subCategory,
                    type ?: "ca",
                    category,
                    "subbutton",
                    related_sub_label ?: "list",
                    sub_label_en ?: "list",
                    this@AurPadheyActivity,
                   true
                )
            } catch (e: Exception) {
             e.printStackTrace()
            }


            layoutManager = LinearLayoutManager(this@AurPadheyActivity)
            binding.rvViewAll.setLayoutManager(layoutManager)
            binding.rvViewAll.setItemAnimator(DefaultItemAnimator())
            binding.rvViewAll.setNestedScrollingEnabled(false)
            binding.rvViewAll.adapter = mAdapter


        }

        // The same paging listener as in bindAdapter, gated by the same loadMore flag and
        // threshold.
        binding.rvViewAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {

                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    synchronized(this) {
                        if (!loadMore && totalItemCount > 0) {
                            if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                Log.e(HomeFragment::class.java.simpleName, "Load data")
                                loadMore = true
                                getMoreFeed()
                                Log.e(
                                    HomeFragment::class.java.simpleName,
                                    "Load data" + loadmore_Index
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)


            }
        })


    }

    /**
     * Notification flag read in onCreate. Together with isfromcustomschema, it decides what
     * onBackPressed does.
     */
    var coming_4m = false

    /**
     * Fetches one page of the feed, starting at position. Offline it only shows a toast. The
     * refresh spinner shows for the life of the request. A non-empty reply gets its bookmark flags
     * from cabookmarks.txt, is appended to both lists and is bound. An empty reply shows the
     * no-data view only when nothing is listed yet, and sends the listing analytics.
     */
    fun getFeedFromServer(position: Int) {
        if (!Utils.isInternetAvailable(this@AurPadheyActivity)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        } else {
            val baseurl = mHomeJSON?.getItems()?.baseUrlCA
            // With no baseUrlCA, no service is built and the observable stays null, so neither a
            // request nor a toast follows.
            val networkService: NetworkService? = baseurl?.let {
                RestHttpApiClient.getClient(it)
                    .create(NetworkService::class.java)
            }
            if (!mSubkey.isNullOrEmpty()) {
                var mURL: String = ""
                // Any preferred_language other than the English key, including an unset one, asks
                // for Hindi. Example: mSubkey "k", position 10 and the English preference give
                // "k&start=10&lang=" followed by the English key.
                mURL =
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_ENGLISH) {
                        mSubkey + "&start=" + position + "&lang=${com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_ENGLISH}"
                    } else {
                        mSubkey + "&start=" + position + "&lang=${com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_Hindi}"
                    }
                var observable: Observable<MainResponse>? = null
                if (networkService != null)
                    observable = networkService.getFeedData(mURL)
                // The request runs on the IO scheduler and its results come back on the main
                // thread, where the views and lists are changed.
                observable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { disposable: Disposable? -> binding.srlRefreshViewall.isRefreshing = true }
                    ?.doOnComplete { binding.srlRefreshViewall.isRefreshing = false }
                    ?.doOnError { throwable: Throwable? -> binding.srlRefreshViewall.isRefreshing = false }
                    ?.subscribe(
                        { mainResponse: MainResponse? ->
                            if (mainResponse != null && mainResponse.getResponseData() != null && !mainResponse.getResponseData()
                                    ?.getDocs().isNullOrEmpty()
                            ) {
                                var mAurPadheyFeedListResponse: ArrayList<Doc> =
                                    mainResponse.getResponseData()?.getDocs()!!

                                // Example with 20 docs in all: the pages at 0 and 10 each return
                                // 10, leaving loadMore false. The page at 20 returns none, so
                                // loadMore stays true and paging stops. A page of 7 would set it
                                // to true directly.
                                loadMore = mAurPadheyFeedListResponse.size < 10
                                // This pass only sets the flag: a doc is marked when its ID
                                // is the ID of an entry in the download file.
                                var files = downloadedIds(ApplicationUtil.readFile(this, "cabookmarks.txt"))
                                for (i in 0..mAurPadheyFeedListResponse!!.size - 1) {

                                    if (ApplicationUtil.fileExists(
                                            this,
                                            "cabookmarks.txt"
                                        )
                                    ) {
                                        if (!(mAurPadheyFeedListResponse.get(i)).getID()
                                                .isNullOrEmpty() && !files.isNullOrEmpty() && files.contains(
                                                (mAurPadheyFeedListResponse.get(i)).getID()!!
                                            )
                                        ) {
                                            (mAurPadheyFeedListResponse.get(i)).setBookmark(true)
                                        }

                                    }


                                }

                                // Pages are appended and never replaced, so refresh must clear
                                // both lists first, as the refresh listener does.
                                mAurPadheyFeedList!!.addAll(mAurPadheyFeedListResponse)
                                mAurPadheyFeedListWithoutAds.addAll(mAurPadheyFeedListResponse)

                                // Quick-link launches bind through their own method; both methods
                                // insert ads and then update the adapter.
                                if (isfromcustomschema == true) {
                                    bindAdapterfromscustomscema()
                                } else {

                                    bindAdapter()
                                }

                            } else {
                                // An empty page after earlier pages keeps the list visible and
                                // only hides the no-data view.
                                if (mAurPadheyFeedList!!.isEmpty() == true) {
                                    binding.rlNoDataAvailable.visibility = View.VISIBLE
                                } else {
                                    binding.rlNoDataAvailable.visibility = View.GONE
                                }
                                binding.srlRefreshViewall.isRefreshing = false


                                // Analytics go out for every empty reply, including the one that
                                // ends paging.
                                sendGA()


                            }
                        }, ProviderUtitlity.onErrorLogAndRethrow()
                    )?.let { feedDisposables.add(it) }
            } else {
                // Without a feed key there is nothing to request.
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Turns the shared toolbar into a titled back bar, with msub_label as the title and only the
     * back icon visible. A null label leaves the title empty.
     */
    fun changeToolbarForAurPadey() {
        binding.tbViewAll.tvTitleToolbar.text = msub_label
        binding.tbViewAll.ivDrawerToolbar.visibility = View.GONE
        binding.tbViewAll.ivBackToolbar.visibility = View.VISIBLE

        binding.tbViewAll.rlNotifyToolbar.visibility = View.GONE
        binding.tbViewAll.rlProfileToolbar.visibility = View.GONE
        binding.tbViewAll.rlHelpToolbar.visibility = View.GONE
        binding.tbViewAll.rlSearchToolbar.visibility = View.GONE

    }


    /**
     * Reset to 0 on refresh and on resume.
     */
    var outbrain_ad_postion = 0
    var ob_ad_postions_added = ""
    /**
     * Filled by fetchOutBrainRecommendations, which appends and never clears, so repeated fetches
     * accumulate here.
     */
    val obRecommendations: ArrayList<OBRecommendation> = ArrayList()
    /**
     * Holds the request returned with the most recent recommendations.
     */
    var obRequest: OBRequest? = null

    /**
     * Detail endpoint chosen by the last getArticledataBody call. It keeps that value between
     * calls.
     */
    var subUrl: String = ""

    /**
     * Sends one Listing event through Helper.sendEventOnCleverTap and one set of custom dimensions
     * through Helper.sendCustomDimensiontoGA. The labels depend on the branch: side-menu quiz,
     * side-menu listing, sub-button, exam sub-category or plain listing. Every path clears
     * Constants.isFromSideMenu, so only the first call after that flag is set takes a side-menu
     * branch.
     */
    fun sendGA() {
        var str_subCat = ""
        // The first substring match wins, tested in the order gk, ca, job, search. Example:
        // "gkbycategory" contains both "gk" and "ca" and gives "General Knowledge". "jobs" gives
        // "Jobs", and a type that matches none leaves the text empty.
        if (!type.isNullOrEmpty()) {
            if (type!!.lowercase(Locale.getDefault()).contains("gk"))
                str_subCat = "General Knowledge"
            else if (type!!.lowercase(Locale.getDefault()).contains("ca"))
                str_subCat = "Current Affairs"
            else if (type!!.lowercase(Locale.getDefault()).contains("job"))
                str_subCat = "Jobs"
            else if (type!!.lowercase(Locale.getDefault()).contains("search"))
                str_subCat = "Search"
        }
        val fromside: Boolean = Constants.isFromSideMenu
        if (fromside) {
            // A quiz sub-category opened from the side menu reports as a quiz and returns early,
            // skipping the listing event below.
            if (!mSubCategory?.getContenttype().isNullOrEmpty() && mSubCategory?.getContenttype() == "quiz") {
                val str_label: String = mSubCategory?.getSubLabelEn() ?: ""
                try {
                    val quizListingEvent = HashMap<String, Any?>()
                    quizListingEvent["Category"] = "Quiz"
                    // The string template writes a null label into the event as the text "null".
                    // The same holds for the other templated labels in this method.
                    quizListingEvent["Sub Category"] =
                        "${mSubCategory?.getSubLabel()}"
                    quizListingEvent["Screen Type"] = "Listing"
                    quizListingEvent["Screen Name"] = "Quiz"
                    Helper.sendEventOnCleverTap(
                        applicationContext,
                        "Listing",
                        quizListingEvent
                    )
                } catch (e: Exception) {
                }
                Helper.sendCustomDimensiontoGA(
                    this, str_label,
                    "Quiz", "Inarticle Quiz", str_subCat, "",
                    "Quiz"
                )
                Constants.isFromSideMenu = false
                return
            }
            try {
                val listingEvent = HashMap<String, Any?>()
                listingEvent["Category"] =
                    "${mSubCategory?.getSubLabelEn()}"
                listingEvent["Sub Category"] = str_subCat
                listingEvent["Screen Type"] = "Listing"
                listingEvent["Screen Name"] = ""
                Helper.sendEventOnCleverTap(
                    applicationContext,
                    "Listing",
                    listingEvent
                )
            } catch (e: Exception) {
            }
            // The custom dimensions are sent only when the English sub-label exists, while the
            // event above goes out either way.
            mSubCategory?.getSubLabelEn()?.let {
                Helper.sendCustomDimensiontoGA(
                    this,
                    str_subCat,
                    str_subCat,
                    it,
                    "",
                    "",
                    "Listing"
                )
            }
        } else {
            // A sub-button takes precedence over the sub-category content type.
            if (mSubButton != null) {
                var str_screenname = "Quiz"
                var str_label = ""
                var str_type = ""
                var str_title = ""
                // Example: the label "Daily Quiz" reports label "Daily Quiz", type "Quiz", title
                // "Inarticle Quiz" and screen "Quiz". The label "Videos" with type "ca" reports
                // title "Videos", label and type "Current Affairs", no sub-category and screen
                // "Listing".
                if (!mSubButton?.getSub_button_label_en().isNullOrEmpty()) {
                    if (mSubButton?.getSub_button_label_en()!!.lowercase(Locale.getDefault())
                            .contains("quiz")
                    ) {
                        str_label = mSubButton?.getSub_button_label_en()!!
                        str_title = "Inarticle Quiz"
                        str_type = "Quiz"
                    } else {
                        str_title = mSubButton?.getSub_button_label_en()!!
                        str_label = str_subCat
                        str_type = str_label
                        str_subCat = ""
                        str_screenname = "Listing"
                    }
                } else {
                    // Without a label, all six text dimensions sent below are empty.
                    str_screenname = ""
                    str_subCat = ""
                }
                try {
                    val quizListingEvent = HashMap<String, Any?>()
                    quizListingEvent["Sub Category"] =
                        "${mSubButton?.getSub_button_label_en()}"
                    quizListingEvent["Category"] =
                        "${mSubCategory?.getSubLabelEn()}"
                    quizListingEvent["Screen Type"] = "Listing"
                    quizListingEvent["Screen Name"] = str_screenname
                    Helper.sendEventOnCleverTap(
                        applicationContext,
                        "Listing",
                        quizListingEvent
                    )
                } catch (e: Exception) {
                }
                Helper.sendCustomDimensiontoGA(
                    this,
                    str_label,
                    str_type, str_title, str_subCat, "", str_screenname
                )
            } else {
                // Exam sub-categories take their sub-category dimension from DetailPageList and
                // return early after clearing the side-menu flag.
                if (!mSubCategory?.getContenttype().isNullOrEmpty() && mSubCategory?.getContenttype() == "exam") {
                    val str_exam: String =
                        DetailPageList.getInstance().getGa_exam_subcategory()
                    try {
                        val quizListingEvent = HashMap<String, Any?>()
                        quizListingEvent["Sub Category"] =
                            "${mSubCategory?.getSubLabelEn()}"
                        quizListingEvent["Category"] =
                            "${mSubCategory?.getSubLabelEn()}"
                        quizListingEvent["Screen Type"] = "Listing"
                        quizListingEvent["Screen Name"] = "Listing"
                        Helper.sendEventOnCleverTap(
                            applicationContext,
                            "Listing",
                            quizListingEvent
                        )
                    } catch (e: Exception) {
                    }
                    mSubCategory?.getSubLabelEn()?.let {
                        Helper.sendCustomDimensiontoGA(
                            this,
                            it,
                            "Exam",
                            it,
                            str_exam,
                            "",
                            "Listing"
                        )
                    }
                    Constants.isFromSideMenu = false
                    return
                }
                // Default listing: the category label here comes from mCategory rather than from
                // the sub-category.
                try {
                    val quizListingEvent = HashMap<String, Any?>()
                    quizListingEvent["Sub Category"] =
                        "${mSubCategory?.getSubLabelEn()}"
                    quizListingEvent["Category"] = "${mCategory?.getLabelEn()}"
                    quizListingEvent["Screen Type"] = "Listing"
                    quizListingEvent["Screen Name"] = "Listing"
                    Helper.sendEventOnCleverTap(
                        applicationContext,
                        "Listing",
                        quizListingEvent
                    )
                } catch (e: Exception) {
                }
                mSubCategory?.getSubLabelEn()?.let {
                    Helper.sendCustomDimensiontoGA(
                        this, str_subCat,
                        str_subCat, it, "", "",
                        "Listing"
                    )
                }
            }


        }
        Constants.isFromSideMenu = false

    }


    /**
     * Marks that the screen was left, so the next onResume lays out the ads again.
     */
    override fun onPause() {
        super.onPause()

        shouldExecuteOnResume = true
    }

    /**
     * After a pause, the list is rebuilt from the Docs-only copy, the slot flags are cleared and
     * the list is bound again, which makes addAdview run its full pass from index 20. A change of
     * the adfree preference while the screen was away thus takes effect on return. The screen view
     * is sent on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {

            // With nothing loaded yet there is nothing to rebuild. shouldExecuteOnResume then
            // stays set until the next addAdview run, which will take the full pass.
            if (!mAurPadheyFeedListWithoutAds.isEmpty()) {
                is_top_added = false
                is_middle_added = false
                is_bottom_added = false
                is_top_adloaded = false
                is_middle_adloaded = false
                is_bottom_adloaded = false

                outbrain_ad_postion = 0
                mAurPadheyFeedList.clear()
                mAurPadheyFeedList.addAll(mAurPadheyFeedListWithoutAds)
                if (isfromcustomschema == true) {
                    bindAdapterfromscustomscema()
                }
                else{
                    bindAdapter()

                }
                // The sticky banner is requested again after the rebuild.
                load_bottom_sticky()
            }
        }
        sengGA4ScreenView(this)

    }


    // Inserts Taboola units at every 11th position and banner ads at fixed slots
    fun addAdview() {
        // Nothing is added while the adfree preference equals AD_FREE_STATUS_EXISTING. Otherwise
        // sponsored units go in first and the banners at indexes 2, 7 and 13 afterwards, so banner
        // positions count any unit already inserted.
        val checkadslayoutdesign: String? =
            Helper.getStringValuefromPrefs(this@AurPadheyActivity, "adfree")

        if (!checkadslayoutdesign.equals(com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING)) {
            // Full pass, used after a resume: the Docs-only list is scanned from index 20 up to
            // its size.
            if (shouldExecuteOnResume) {
                scrollPos = 20
                // The range is fixed when the loop starts, so units inserted during it do not
                // extend the scan, and an index equal to the size appends at the end. Example: 40
                // rows give units at 22 and 33, and 44 is never reached. The banners added
                // afterwards push each unit down by up to three.
                for (i in 20..mAurPadheyFeedList.size) {

                    if (i % 11 == 0 && Helper.isConnected(this)) {

                        if (!Helper.getStringValuefromPrefs(
                                this@AurPadheyActivity,
                                "adfree"
                            ).equals(com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING)
                        ) {

                            // Page URL for the unit: the sub-button's outbrain URL, else the
                            // sub-category's, else the fixed default.
                            var outbrian_url = "https://www.news-portal.example"

                            if(!mSubButton?.getOutbrain_url().isNullOrEmpty())
                            {
                                outbrian_url = mSubButton?.getOutbrain_url()!!
                            } else if(!mSubCategory?.getOutbrain_url().isNullOrEmpty())
                            {
                                outbrian_url = mSubCategory?.getOutbrain_url()!!
                            }

                            val concatenatedString = "$outbrian_url"
                            // When Helper returns null, nothing is inserted at that slot and the
                            // next index is checked.
                            val unit: TBLClassicUnit? = Helper.taboolaMidArticleRecommendations(
                                this@AurPadheyActivity,
                                concatenatedString,
                                "home",
                                "thumbs-feed-stream"
                            )

                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            // setMargins takes pixels, so the side margins do not scale with
                            // screen density.
                            params.setMargins(40, 0, 40, 0)
                            unit?.layoutParams = params
                            if (Helper.getBooleanValueFromPrefs(
                                    this@AurPadheyActivity,
                                    com.landevia.zalrira.android.activity.utility.Constants.NIGHT_MODE
                                )
                            ) {
                                unit?.setBackgroundColor(Color.BLACK);
                            }

                            unit?.let { mAurPadheyFeedList.add(i, it) }
                        }
                    }
                }

                // The next incremental pass resumes after the rows present now.
                scrollPos = mAurPadheyFeedList.size;
                if (shouldExecuteOnResume) {
                    shouldExecuteOnResume = false
                }

            } else {
                // Incremental pass after each new page, scanning indexes from scrollPos to the
                // size. Example: page one has 10 rows and scrollPos 15, so there is no scan, and
                // the top banner makes 11 rows. Page two makes 21: indexes 15 to 21 hold no
                // multiple of 11, scrollPos becomes 21, and two banners make 23. Page three makes
                // 33, and units go in at 22 and 33.
                if (scrollPos < mAurPadheyFeedList.size) {
                    for (i in scrollPos..mAurPadheyFeedList.size) {
                        if (i % 11 == 0 && Helper.isConnected(this)) {

                            if (!Helper.getStringValuefromPrefs(
                                    this@AurPadheyActivity,
                                    "adfree"
                                ).equals(com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING)
                            ) {

                                var outbrian_url = "https://www.news-portal.example"

                                if(!mSubButton?.getOutbrain_url().isNullOrEmpty())
                                {
                                    outbrian_url = mSubButton?.getOutbrain_url()!!
                                } else if(!mSubCategory?.getOutbrain_url().isNullOrEmpty())
                                {
                                    outbrian_url = mSubCategory?.getOutbrain_url()!!
                                }

                                val concatenatedString = "${outbrian_url}"
                                val unit: TBLClassicUnit? = Helper.taboolaMidArticleRecommendations(
                                    this@AurPadheyActivity,
                                    concatenatedString,
                                    "home",
                                    "thumbs-feed-stream"
                                )


                                val params = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                                params.setMargins(40, 0, 40, 0)
                                unit?.layoutParams = params

                                // This pass also sets a white background in day mode, which the
                                // full pass does not do.
                                if (Helper.getBooleanValueFromPrefs(
                                        this@AurPadheyActivity,
                                        com.landevia.zalrira.android.activity.utility.Constants.NIGHT_MODE
                                    )
                                ) {
                                    unit?.setBackgroundColor(Color.BLACK);
                                } else {
                                    unit?.setBackgroundColor(Color.WHITE);

                                }
                                unit?.let { mAurPadheyFeedList.add(i, it) }
                                if (shouldExecuteOnResume) {
                                    mAdapter?.notifyItemChanged(i)
                                }

                            }

                        }
                    }
                    scrollPos = mAurPadheyFeedList.size;

                }
            }


            // The top banner needs more than 3 rows and goes in at index 2, once per build.
            if (mAurPadheyFeedList.size > 3) {

                // A missing code or "N/A" means no banner for that slot.
                var ad_code= Amd.getInstance().getCa_listing_top_300x250()
                if (!ad_code.isNullOrEmpty() && !ad_code.equals("N/A")) {
                    if (!is_top_added) {
                        var obj = AdsBannerCategory()
                        obj.setAdCode(ad_code.toString())
                        mAurPadheyFeedList.add(2, obj)

                        is_top_added = true
                    }
                }
            }


            // The middle and bottom banners share one code and wait for more than 15 rows. The
            // middle one goes in at 7 first, so the bottom one's index 13 already counts it.
            if (mAurPadheyFeedList.size > 15) {

                var ad_code= Amd.getInstance().getCa_listing_bottom_300x250()
                if (!ad_code.isNullOrEmpty() && !ad_code.equals("N/A")) {
                    if (!is_middle_added || !is_bottom_added) {
                        var obj: AdsBannerCategory = AdsBannerCategory()
                        obj.setAdCode(ad_code.toString())
                        if (!is_middle_added) {
                            mAurPadheyFeedList.add(7, obj)
                            is_middle_added = true
                        }
                        if (!is_bottom_added) {
                            mAurPadheyFeedList.add(13, obj)
                            is_bottom_added = true
                        }

                    }
                }
            }


        }
    }


    /**
     * 1234 is the request code used when LoginActivity is started from the bookmark and download
     * taps. A successful return runs the payment status check; the tap that led to the login is
     * not repeated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode, "", "")

            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the sticky listing banner in bottomadscontainer, using the category's ad bucket value.
     * Without mCategory or a bucket value, nothing is requested.
     */
    fun load_bottom_sticky() {
        if(mCategory!=null) {
            var ad_bucket_value = mCategory?.getAd_bucket_value()
            if(ad_bucket_value != null) {
                Helper.showStickyAds(
                        this@AurPadheyActivity,
                        binding.bottomadscontainer,
                        Amd.getInstance().getCa_listing_sticky_320x50(),
                        ad_bucket_value, ""
                )
            }
        }
    }

    /**
     * Asks the payment status service about this user and stores the reply's response text in the
     * adfree preference. addAdview and fetchOutBrainRecommendations compare that preference with
     * AD_FREE_STATUS_EXISTING, so the new value takes effect the next time ads are inserted, such
     * as on resume.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val userData: String? = Helper.getStringValuefromPrefs(this, com.landevia.zalrira.android.activity.utility.Constants.LOGIN_USER_DATA)
            if (!userData.isNullOrEmpty()) {
                val model: Login = Gson().fromJson(userData, Login::class.java)
                binding.progressbar.progressHome.visibility = View.VISIBLE
                val firebaseuser = Helper.getFirebaseUser(this@AurPadheyActivity)
                // Either a Firebase user from Helper or an account email is enough to proceed.
                if (firebaseuser.isNullOrEmpty() && model.getmEmail()
                        .isNullOrEmpty()
                ) {
                    Toast.makeText(this@AurPadheyActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                } else {
                    // Two settings are needed: the host base_url_testchampion and the path
                    // payment_status_url. If either is missing, the method ends with a retry
                    // toast.
                    val transaction_status_url = mHomeJSON?.getItems()?.base_url_testchampion

                    if (!transaction_status_url.isNullOrEmpty()) {

                        // Sent as written, with the HTML entity &amp; inside the text.
                        val purchase_category = "Current Affairs &amp; G.K."
                        val number = "0"

                        val amount = "0"
                        val verifyStatusUrl = mHomeJSON?.getItems()?.payment_status_url

                        if (!verifyStatusUrl.isNullOrEmpty()) {
                            val getinstance: ApiInterface =
                                RestHttpApiClient.getClient(transaction_status_url)
                                    .create(ApiInterface::class.java)
                            getinstance.getPaymentStatusBody(
                                model.getmEmail(),
                                amount,
                                number,
                                firebaseuser,
                                purchase_category, verifyStatusUrl
                            )
                                .enqueue(object : Callback<PaymentResponse> {
                                    // Retrofit delivers enqueue callbacks on the Android main
                                    // thread, so the views are changed directly here.
                                    override fun onResponse(
                                        call: Call<PaymentResponse>,
                                        response: Response<PaymentResponse>
                                    ) {
                                        try {
                                            Log.d("Response", "" + response.body())
                                            binding.progressbar.progressHome.visibility = View.GONE;
                                            var str: PaymentResponse? = response.body();


                                            // The value is passed even when the body is empty, in
                                            // which case it is null.
                                            Helper.saveStringValueInPrefs(
                                                this@AurPadheyActivity,
                                                "adfree",
                                                str?.response
                                            );

                                            // The preference is read back at once, so the toast
                                            // reflects what was just stored.
                                            if (Helper.getStringValuefromPrefs(
                                                    this@AurPadheyActivity,
                                                    "adfree"
                                                ).equals(
                                                    com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING
                                                )
                                            ) {

                                                Toast.makeText(
                                                    this@AurPadheyActivity,
                                                    R.string.ads_free_already_subscribed,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            } else {
                                                Toast.makeText(
                                                    this@AurPadheyActivity,
                                                    getString(R.string.login_success),
                                                    Toast.LENGTH_LONG
                                                ).show()

                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // A failed call only hides the progress and leaves the adfree
                                    // preference as it was.
                                    override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                                        Log.e("", "Unable to get checksum - " + t.message)
                                        try {
                                            binding.progressbar.progressHome.visibility = View.GONE;
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })


                        } else {
                            Toast.makeText(this@AurPadheyActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@AurPadheyActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skipped for ad-free users. On success, every recommendation is appended to obRecommendations
     * and the request is kept in obRequest. Errors are only logged.
     */
    private fun fetchOutBrainRecommendations(currentUrl:String, widgetId:String) {
        if (!Helper.getStringValuefromPrefs(this@AurPadheyActivity, "adfree")
                .equals(com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING)
        ) {

            // The success callback receives the recommendations and their request, and the loop
            // copies them by index up to data.getAll().size.
            Helper.outBrainRecommendations(currentUrl, widgetId, { data, request ->
                val size = data.getAll().size
                for (i in 0 until size) {
                    obRecommendations.add(data.get(i) as OBRecommendation)
                }
                obRequest = request
                Log.e("Outbrain", " size - ${size}")
            },
                    { error ->
                        Log.e("OutBrain::", " Error ${error}")
                    })
        }
    }

    /**
     * Adapter callback for an item's icons. Only the exact text "Bookmark" starts the online
     * bookmark flow; any other tag, including "bookmark" in another case, starts the download
     * flow. position must point at a Doc row.
     */
    override fun clickItemposition(position: Int, o: Any, tagtype: String) {



        if (tagtype.equals("Bookmark")) {


            callforloginBookmarkOnline(position)

        } else {
            callforloginDownload(position)

        }

    }


    /**
     * Without stored login data or an email, LoginActivity opens with the screen name as
     * screentype. With an email, the Doc's language is set to the preferred one, its image path is
     * picked, and getArticledataBody fetches the detail before the online add or remove.
     */
    fun callforloginBookmarkOnline(position: Int) {


        val userData: String? =
            Helper.getStringValuefromPrefs(this@AurPadheyActivity, com.landevia.zalrira.android.activity.utility.Constants.LOGIN_USER_DATA)
        if (!userData.isNullOrEmpty()) {
            val model: Login = Gson().fromJson(userData, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {
                //call bookmark service
                var id = ""

                // After this block, LANGUAGE_ID always equals the preferred_language value as
                // text. Example: a preference of 2 turns "1", "7" or null into "2", and leaves "2"
                // as it is.
                val language_id = (mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()
                if (!language_id.isNullOrEmpty() && (language_id.equals("1") || language_id.equals("2"))) {
                    if ((mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()!! != Helper.getIntValueFromPrefs(this@AurPadheyActivity, "preferred_language").toString()) {
                        (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(Helper.getIntValueFromPrefs(this@AurPadheyActivity, "preferred_language").toString())
                    }
                } else {
                    (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(
                        "" + Helper.getIntValueFromPrefs(
                            this@AurPadheyActivity,
                            "preferred_language"
                        )
                    )
                }
                // When the tapped Doc's type differs from the activity-wide type, ignoring case,
                // the activity type follows the Doc, so later detail URLs and analytics use it.
                if (!(mAurPadheyFeedList!!.get(position) as Doc).getType().isNullOrEmpty() && !(mAurPadheyFeedList!!.get(position) as Doc).getType().equals(
                        type,
                        true
                    )
                ) {
                    type = (mAurPadheyFeedList!!.get(position) as Doc).getType()
                }


                // Image choice: a thumbnail on the image host, then a path on that host, then any
                // non-empty thumbnail, then any path, else empty. A null path is passed over.
                id = if ((mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()?.contains("img.news-portal.example") == true) {
                    (mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getPATH()?.contains("img.news-portal.example") == true) {
                    (mAurPadheyFeedList!!.get(position) as Doc).getPATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()
                        .isNullOrEmpty() == false
                ) {
                    (mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getPATH()
                        .isNullOrEmpty() == false
                ) {
                    (mAurPadheyFeedList!!.get(position) as Doc).getPATH()!!

                } else {
                    ""
                }
                getArticledataBody(
                    position, (mAurPadheyFeedList!!.get(position) as Doc),
                    model, id, "Bookmark"
                )
            } else {
                //Login
                var  screenname: String? = "${sub_label_en}"
                // Null labels become the text "null" here. related_sub_label is used only when
                // sub_label_en is empty.
                if (sub_label_en.isNullOrEmpty()) {
                    screenname = "${related_sub_label}"
                } else {
                    screenname = "${sub_label_en}"
                }


                val intent = Intent(this@AurPadheyActivity, LoginActivity::class.java)
                intent.putExtra("screentype", "${screenname}")
                startActivityForResult(intent, 1234)
            }
        } else {

            var  screenname: String? = "${sub_label_en}"
            if (sub_label_en.isNullOrEmpty()) {
                screenname = "${related_sub_label}"
            } else {
                screenname = "${sub_label_en}"
            }


            val intent = Intent(this@AurPadheyActivity, LoginActivity::class.java)
            intent.putExtra("screentype", "${screenname}")
            startActivityForResult(intent, 1234)
        }


    }

    /**
     * Toggles the server-side bookmark by the Doc's isBookmarkonline flag: false adds through
     * callforAddBookmarkOnline, and true deletes here. Offline it returns without a message.
     * Without base_url_testchampion_new no service is built and nothing is sent. Any exception is
     * caught and printed.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(
        bookmark_request: ArticleBookmarkAddRequestLatest,
        model: Login,
        position: Int
    ) {
        try {
            if (!Utils.isInternetAvailable(this@AurPadheyActivity)) {
                return
            } else {


                val networkService =
                    mHomeJSON?.getItems()?.base_url_testchampion_new?.let {
                        RestHttpApiClient.getClient1(
                            it
                        ).create(NetworkService::class.java)
                    }

                val ob = mAurPadheyFeedList!!.get(position) as Doc
                var str_bookmark: String? = ob?.getID()

                // A Doc without an ID can be neither added nor removed.
                if (!str_bookmark.isNullOrEmpty()) {


                    if (!ob.isBookmarkonline()) {


                        if (networkService != null) {
                            callforAddBookmarkOnline(
                                networkService,
                                bookmark_request,
                                "",
                                position
                            )
                        }
                    } else {
                        if (networkService != null) {

                            //Remove bookmark
                            var deleteBookmarkUrl = mHomeJSON?.getItems()?.delete_bookmark_new
                            // An unset delete path becomes empty text, and the call is still made
                            // with it.
                            if (deleteBookmarkUrl.isNullOrEmpty()) {
                                deleteBookmarkUrl = ""
                            }

                            // The same normalisation to the preferred language as in
                            // callforloginBookmarkOnline, although the remove request below does
                            // not carry the language.
                            val language_id = (ob).getLANGUAGE_ID()
                            if (!language_id.isNullOrEmpty() && (language_id.equals("1") || language_id.equals("2"))
                            ) {
                                if ((ob).getLANGUAGE_ID()!! != Helper.getIntValueFromPrefs(
                                        this@AurPadheyActivity,
                                        "preferred_language"
                                    ).toString()
                                ) {
                                    (ob).setLANGUAGE_ID(
                                        Helper.getIntValueFromPrefs(
                                            this@AurPadheyActivity,
                                            "preferred_language"
                                        ).toString()
                                    )
                                }
                            } else {
                                (ob).setLANGUAGE_ID(
                                    "" + Helper.getIntValueFromPrefs(
                                        this@AurPadheyActivity,
                                        "preferred_language"
                                    )
                                )
                            }
                            if ((ob).getID() != null && !(ob).getID()!!.isNullOrEmpty()) {
                                if ((ob).getLANGUAGE_ID() != null && !(ob).getLANGUAGE_ID()!!.isNullOrEmpty()) {


                                    // Only the site name, the email and the Doc ID identify the
                                    // entry to delete.
                                    val remove_request: BookmarkRemoveRequestNew?
                                    if (model.getmEmail() != null) {

                                        remove_request = BookmarkRemoveRequestNew(
                                            Constants.siteName,
                                            model.getmEmail()!!,
                                            (ob).getID()!!
                                        );
                                    } else {
                                        remove_request = null
                                    }


                                    val gst = Gson()
                                    val str = gst.toJson(remove_request);

                                    val body: RequestBody = RequestBody.create(
                                        "application/json; charset=utf-8".toMediaTypeOrNull(), str.toString()
                                    );
                                    val call1: Call<BookmarkSuccess>? =
                                        networkService.removeBookmark1(
                                            deleteBookmarkUrl,
                                            body
                                        );

                                    // The progress stays visible until the response or failure
                                    // callback hides it.
                                    binding.progressbar.progressHome.visibility = View.VISIBLE

                                    call1?.enqueue(object : Callback<BookmarkSuccess> {
                                        override fun onResponse(
                                            call: Call<BookmarkSuccess>,
                                            response: Response<BookmarkSuccess>
                                        ) {
                                            binding.progressbar.progressHome.visibility =
                                                View.GONE
                                            // An HTTP error or an empty body shows the generic
                                            // error, and the Doc keeps its online flag.
                                            if (response.isSuccessful && response.body() != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        var bookmarkSuccess: BookmarkSuccess? =
                                                            response.body()
                                                        // The deletion counts as done only when the reply's
                                                        // data contains that exact phrase. Any other
                                                        // successful reply hides the progress and shows
                                                        // nothing.
                                                        if (bookmarkSuccess != null && !bookmarkSuccess.data
                                                                .isNullOrEmpty() && bookmarkSuccess.data!!
                                                                .contains("Bookmark Deleted Successfully")
                                                        ) {

                                                            (mAurPadheyFeedList!!.get(position) as Doc).setBookmarkonline(
                                                                false
                                                            )

                                                            // The toolbar bookmark icon goes back to the plain
                                                            // drawable.
                                                            binding.tbViewAll.ivBookmarkToolbar.setImageDrawable(
                                                                ResourcesCompat.getDrawable(
                                                                    resources,
                                                                    R.drawable.ic_bookmark,
                                                                    null
                                                                )
                                                            )

                                                            bookmark_request.url?.let {
                                                                Helper.sendCleverTapBookmarkEvent(
                                                                    this@AurPadheyActivity,
                                                                    "del",
                                                                    "" + type,
                                                                    it
                                                                );
                                                            }
                                                            // The GA4 event is sent only when the Doc's title,
                                                            // publish date, author and ID are all non-null. A
                                                            // throw inside is ignored.
                                                            try {
                                                                val title:String? = ob?.getTITLE()
                                                                title?.let {
                                                                    val str_publish_date:String? = ob?.getPUBLISH_DATE()
                                                                    str_publish_date?.let {
                                                                        val str_author:String? = ob?.getAUTHOR()
                                                                        str_author?.let{
                                                                            val id:String? = ob?.getID()
                                                                            id?.let {
                                                                                sendGA4Eventshare(
                                                                                        title,
                                                                                        str_publish_date,
                                                                                        str_author,
                                                                                        id,
                                                                                        "bookmark_remove"
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } catch (e: Exception) {
                                                            }

                                                            MyToast.getToast(
                                                                this@AurPadheyActivity,
                                                                resources?.getString(R.string.bookmark_removed_successfully)
                                                            )
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                }
                                            } else {
                                                binding.progressbar.progressHome.visibility =
                                                    View.GONE

                                                MyToast.getToast(
                                                    this@AurPadheyActivity,
                                                    getString(R.string.someerror)

                                                )
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<BookmarkSuccess>,
                                            t: Throwable
                                        ) {
                                            println("error")
                                            binding.progressbar.progressHome.visibility = View.GONE

                                            MyToast.getToast(
                                                this@AurPadheyActivity,
                                                getString(R.string.someerror)

                                            )
                                        }
                                    })


                                }
                            }

                        }


                    }
                }
            }
        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Posts the add request to add_bookmark_new and reads the reply text. "SUCCESS" marks the Doc
     * as bookmarked online, turns the toolbar icon red and sends the add events. "Already
     * Bookmarked" marks it too, with its own toast. Any other text, an HTTP error or a network
     * failure shows the generic error.
     */
    fun callforAddBookmarkOnline(
        networkService: NetworkService,
        bookmark_request: ArticleBookmarkAddRequestLatest,
        fileContent: String?,
        position: Int
    ) {


        var addBookmarkUrl = mHomeJSON?.getItems()?.add_bookmark_new
        if (addBookmarkUrl.isNullOrEmpty()) {
            addBookmarkUrl = ""
        }
        val gst = Gson()
        // The request goes out as JSON serialised by Gson, with a UTF-8 JSON media type.
        val str = gst.toJson(bookmark_request);

        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), str.toString()
        );


        val b = "bookmark request =" + str;
        println(b)


        val call1 = networkService.addBookmark1(addBookmarkUrl, body)
        call1?.enqueue(object : Callback<BookmarkSuccess> {
            override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {
                if (response.isSuccessful && response.body() != null) {
                    try {
                        if (response.body() != null) {
                            var bookmarkSuccess: BookmarkSuccess? = response.body()
                            // The success text must appear in the reply's data field; the HTTP
                            // status alone is not enough.
                            if (bookmarkSuccess != null && !bookmarkSuccess?.data
                                            .isNullOrEmpty() && response.body()
                                            ?.data!!.contains("SUCCESS")
                            ) {

                                (mAurPadheyFeedList!!.get(position) as Doc?)!!.setBookmarkonline(true)
                                binding.tbViewAll.ivBookmarkToolbar.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                                resources,
                                                R.drawable.ic_bookmark_red,
                                                null
                                        )
                                )

                                bookmark_request.url?.let {
                                    Helper.sendCleverTapBookmarkEvent(
                                            this@AurPadheyActivity,
                                            "Add Bookmark",
                                            "" + type,
                                            it
                                    );
                                }
                                try {
                                    val title:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getTITLE())
                                    title?.let {
                                        val str_publish_date:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getPUBLISH_DATE())
                                        str_publish_date?.let {
                                            val str_author:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getAUTHOR())
                                            str_author?.let{
                                                val id:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getID())
                                                id?.let {
                                                    sendGA4Eventshare(
                                                            title,
                                                            str_publish_date,
                                                            str_author,
                                                            id,
                                                            "bookmark_add"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }



                                MyToast.getToast(
                                        this@AurPadheyActivity,
                                        resources?.getString(R.string.bookmark_saved_successfully)
                                )
                            } else {
                                // An entry that already exists on the server is treated as
                                // bookmarked, so the Doc and the icon show the same state as after
                                // a fresh add.
                                if (response.body() != null && !response.body()?.data
                                                .isNullOrEmpty() && response.body()?.data!!
                                                .contains("Already Bookmarked")
                                ) {

                                    println("Already Bookmarked=" + (mAurPadheyFeedList!!.get(position) as Doc?)!!.getID())
                                    MyToast.getToast(
                                            this@AurPadheyActivity,
                                            "Already Bookmarked"
                                    )
                                    (mAurPadheyFeedList!!.get(position) as Doc).setBookmarkonline(
                                            true
                                    )

                                    binding.tbViewAll.ivBookmarkToolbar.setImageDrawable(
                                            ResourcesCompat.getDrawable(
                                                    resources,
                                                    R.drawable.ic_bookmark_red,
                                                    null
                                            )
                                    )
                                } else {
                                    MyToast.getToast(
                                            this@AurPadheyActivity,
                                            getString(R.string.someerror)
                                    )
                                }
                            }
                        } else {
                            MyToast.getToast(
                                    this@AurPadheyActivity,
                                    getString(R.string.someerror)
                            )
                        }
                    } catch (e: Exception) {

                        MyToast.getToast(
                                this@AurPadheyActivity,
                                getString(R.string.someerror)
                        )
                        println("")
                    }
                } else {
                    MyToast.getToast(
                            this@AurPadheyActivity,
                            getString(R.string.someerror)

                    )
                }
            }

            // A network failure shows the generic error and leaves the Doc's online flag
            // unchanged.
            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                println("error")

                MyToast.getToast(
                        this@AurPadheyActivity,
                        getString(R.string.someerror)
                )
            }
        })
    }

    /**
     * Download counterpart of callforloginBookmarkOnline, with the same login check, image path
     * choice and language normalisation. Here the activity type is left as it is, and
     * LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
     */
    fun callforloginDownload(position: Int) {


        val userData: String? =
            Helper.getStringValuefromPrefs(this@AurPadheyActivity, com.landevia.zalrira.android.activity.utility.Constants.LOGIN_USER_DATA)
        if (!userData.isNullOrEmpty()) {
            val model: Login = Gson().fromJson(userData, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {


                //call bookmark service

                var id = ""
                // The same image-path order as in the bookmark flow. With no usable path, id stays
                // empty.
                if ((mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()?.contains("img.news-portal.example") == true) {
                    id = (mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getPATH()?.contains("img.news-portal.example") == true) {
                    id = (mAurPadheyFeedList!!.get(position) as Doc).getPATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()
                                .isNullOrEmpty() == false
                ) {
                    id = (mAurPadheyFeedList!!.get(position) as Doc).getTHUMBNAIL_PATH()!!
                } else if ((mAurPadheyFeedList!!.get(position) as Doc).getPATH()
                                .isNullOrEmpty() == false
                ) {
                    id = (mAurPadheyFeedList!!.get(position) as Doc).getPATH()!!

                }


                val language_id = (mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()
                if (!language_id.isNullOrEmpty() && (language_id.equals("1") || language_id.equals("2"))) {
                    if ((mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()!! != Helper.getIntValueFromPrefs(
                            this@AurPadheyActivity,
                            "preferred_language"
                        ).toString()
                    ) {
                        (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(
                            Helper.getIntValueFromPrefs(
                                this@AurPadheyActivity,
                                "preferred_language"
                            ).toString()
                        )
                    }
                } else {
                    (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(
                        "" + Helper.getIntValueFromPrefs(
                            this@AurPadheyActivity,
                            "preferred_language"
                        )
                    )
                }

                getArticledataBody(
                    position, (mAurPadheyFeedList!!.get(position) as Doc),
                    model, id, "Download"
                )
            } else {
                //Login

                var  screenname: String? = "${sub_label_en}"
                if (sub_label_en.isNullOrEmpty()) {
                    screenname = "${related_sub_label}"
                } else {
                    screenname = "${sub_label_en}"
                }



                val intent = Intent(this@AurPadheyActivity, LoginActivity::class.java)
                intent.putExtra("screentype", "${screenname}")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 1234)
            }
        } else {

            var  screenname: String? = "${sub_label_en}"
            if (sub_label_en.isNullOrEmpty()) {
                screenname = "${related_sub_label}"
            } else {
                screenname = "${sub_label_en}"
            }

            val intent = Intent(this@AurPadheyActivity, LoginActivity::class.java)
            intent.putExtra("screentype", "${screenname}")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Toggles the Doc in cabookmarks.txt. When the Doc is missing from the file, it is added
     * through callforAddBookmarkDownload. Otherwise the stored entry with the same ID is removed
     * and the file is rewritten. Any exception, including one from a malformed file, is swallowed
     * with no message.
     */
    fun addremoveArticleBookmarkDetailsDownload(
        bookmark_request: ArticleBookmarkAddRequest,
        model: Login,
        position: Int
    ) {
        try {


            val ob = mAurPadheyFeedList!!.get(position) as Doc

            // Toggle rule: with no file, or with the ID absent from the stored entries, the article
            // is added. An ID found among them is removed. && binds tighter than ||, so each half of
            // this test needs a non-empty ID.
            if (ApplicationUtil.fileExists(this, "cabookmarks.txt") == true) {
                var str_bookmark: String? = ApplicationUtil.readFile(this, "cabookmarks.txt")
                var str_bookmark_id: String? = ob?.getID()

                if (!str_bookmark_id.isNullOrEmpty() && str_bookmark.isNullOrEmpty() || !str_bookmark_id.isNullOrEmpty() && !isDownloaded(
                                str_bookmark, ob?.getID()!!
                        )
                ) {
                    callforAddBookmarkDownload(bookmark_request, str_bookmark, position)
                } else {
                    // Removal happens only when the ID is non-empty, the file has content and the
                    // ID is stored. An empty ID reaches neither branch, and nothing happens.
                    if (!str_bookmark_id.isNullOrEmpty() && !str_bookmark.isNullOrEmpty() && isDownloaded(
                                    str_bookmark, ob?.getID()!!
                            )
                    ) {


                        //Remove bookmark
                        val language_id = (mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()
                        if (!language_id.isNullOrEmpty() && (language_id.equals("1") || language_id.equals("2"))) {
                            // The same normalisation to the preferred language as in the tap
                            // handlers; its result is the language carried by the remove request.
                            if ((mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()!!.toString() != Helper.getIntValueFromPrefs(
                                            this@AurPadheyActivity,
                                            "preferred_language"
                                    ).toString()
                            ) {
                                (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(
                                        "${Helper.getIntValueFromPrefs(
                                                this@AurPadheyActivity,
                                                "preferred_language"
                                        )}"
                                )
                            }
                        } else {
                            (mAurPadheyFeedList!!.get(position) as Doc).setLANGUAGE_ID(
                                    "" + Helper.getIntValueFromPrefs(
                                            this@AurPadheyActivity,
                                            "preferred_language"
                                    )
                            )
                        }
                        if ((mAurPadheyFeedList!!.get(position) as Doc).getID() != null && !(mAurPadheyFeedList!!.get(position) as Doc).getID()!!.isNullOrEmpty()) {
                            if ((mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID() != null && !(mAurPadheyFeedList!!.get(position) as Doc).getLANGUAGE_ID()!!.isNullOrEmpty()) {


                                val remove_request: BookmarkRemoveRequest?
                                val ob = (mAurPadheyFeedList!!.get(position) as Doc?)!!
                                // The request carries the ID, email, user ID and language, but
                                // only its ID is compared with the stored entries below.
                                if (model.getmEmail() != null && model.getUserID() != null) {


                                    remove_request = BookmarkRemoveRequest(
                                            ob.getID()!!,
                                            model.getmEmail()!!,
                                            model.getUserID()!!,
                                            ob.getLANGUAGE_ID()!!
                                    );
                                }
                                else {
                                    remove_request = null
                                }

                                var jsonArticleBookmarkAddRequest =
                                        ArrayList<BookmarkRemoveRequest>()
                                remove_request?.let { jsonArticleBookmarkAddRequest.add(it) }

                                // The file text is parsed again here, separately from the
                                // isDownloaded check above.
                                val jsonArticleBookmarkListResponse =
                                        Gson().fromJson(
                                                str_bookmark,
                                                ArticleBookmarkListResponse::class.java
                                        )

                                if (!jsonArticleBookmarkAddRequest.isNullOrEmpty() && !jsonArticleBookmarkListResponse?.bookmarks
                                                .isNullOrEmpty()
                                ) {
                                    // Each request removes at most the first stored entry with its
                                    // ID. The break stops the scan right after removeAt, so the
                                    // shifted indexes are never read.
                                    for (i in 0..jsonArticleBookmarkAddRequest.size - 1) {
                                        for (j in 0..jsonArticleBookmarkListResponse?.bookmarks!!.size - 1) {
                                            if (jsonArticleBookmarkListResponse!!.bookmarks!!.get(j)?.ID == jsonArticleBookmarkAddRequest.get(i)!!.ID
                                            ) {
                                                jsonArticleBookmarkListResponse!!.bookmarks!!
                                                        .removeAt(j);
                                                break
                                            }
                                        }
                                    }
                                };

                                // The whole list, less the removed entry, is written back over the
                                // file.
                                val str1 = Gson().toJson(jsonArticleBookmarkListResponse);
                                Helper.savejsonfile(this@AurPadheyActivity, str1, "cabookmarks.txt");


                                (mAurPadheyFeedList!!.get(position) as Doc).getID()?.let {
                                    Helper.sendCleverTapBookmarkEvent(
                                            this@AurPadheyActivity,
                                            "del",
                                            "${(mAurPadheyFeedList!!.get(position) as Doc).getDoc_type()}",
                                            it
                                    );
                                }

                                try {
                                    val title:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getTITLE())
                                    title?.let {
                                        val str_publish_date:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getPUBLISH_DATE())
                                        str_publish_date?.let {
                                            val str_author:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getAUTHOR())
                                            str_author?.let{
                                                val id:String? = ((mAurPadheyFeedList!!.get(position) as Doc?)?.getID())
                                                id?.let {
                                                    sendGA4Eventshare(
                                                            title,
                                                            str_publish_date,
                                                            str_author,
                                                            id,
                                                            "download_remove"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                                MyToast.getToast(
                                        this@AurPadheyActivity,
                                        resources?.getString(R.string.download_removed_successfully)
                                )

                                (mAurPadheyFeedList!!.get(position) as Doc)!!.setBookmark(false)
                                (mAurPadheyFeedList!!.get(position) as Doc).setDoc_type("article_doc_type");


                            }
                        }

                    }
                }
            } else {
                callforAddBookmarkDownload(bookmark_request, "", position)
            }
        } catch (e: java.lang.Exception) {

        }


    }

    /**
     * True when docId is one of the IDs stored in fileContent. Empty or unparsable content counts
     * as nothing stored.
     */
    private fun isDownloaded(fileContent: String?, docId: String): Boolean =
        downloadedIds(fileContent).contains(docId)

    /**
     * Parses the file text into the set of entry IDs. Null or empty text, a parse error or a
     * missing bookmarks list each give an empty set. An entry without an ID adds null, which
     * matches no real ID.
     */
    private fun downloadedIds(fileContent: String?): Set<String?> {
        if (fileContent.isNullOrEmpty()) return emptySet()
        return try {
            Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
                ?.bookmarks?.map { it?.ID }?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    /**
     * Builds a Bookmark from the request and writes it to cabookmarks.txt, then sends the add
     * events, shows a toast and flags the Doc. It does not check for an existing entry with the
     * same ID; the caller decides that through isDownloaded before calling.
     */
    fun callforAddBookmarkDownload(
        bookmark_request: ArticleBookmarkAddRequest,
        fileContent: String?,
        position: Int
    ) {
        // summary, body, date and author must be non-null here. getArticledataBody fills them
        // with empty text when the detail reply lacks them.
        var bookmark_SECTION = bookmark_request.BOOKMARK_SECTION
        var id = bookmark_request.ID
        var LANGUAGE_ID = bookmark_request.LANGUAGE_ID

        var THUMBNAIL = bookmark_request.THUMBNAIL_PATH
        var TITLE = bookmark_request.TITLE
        var TYPE = bookmark_request.TYPE
        var summary = bookmark_request.Summary!!
        var body = bookmark_request.Body!!
        var Date = bookmark_request.Date!!
        var author = bookmark_request.Author!!
        var addremoveBookmark: Bookmark = Bookmark(
                bookmark_SECTION,
                id,
                LANGUAGE_ID,
                THUMBNAIL,
                TITLE,
                TYPE,
                summary,
                body, Date, author
        )


        //array of json objects
        var jsonArticleBookmarkListResponse: ArticleBookmarkListResponse?
        if (fileContent.isNullOrEmpty() == false) {
            // The new entry goes first, so the file lists the newest entry first. Malformed
            // content makes this parse throw, and the caller's catch swallows that before anything
            // is saved.
            jsonArticleBookmarkListResponse =
                    Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
            jsonArticleBookmarkListResponse?.bookmarks?.add(0, addremoveBookmark)
        } else {
            // With no file content, a new list holding only this entry starts the file.
            var jsonArticleBookmarks: ArrayList<Bookmark> = ArrayList<Bookmark>()
            jsonArticleBookmarks.add(addremoveBookmark)
            jsonArticleBookmarkListResponse = ArticleBookmarkListResponse(jsonArticleBookmarks)

        }
        // The serialised ArticleBookmarkListResponse is what downloadedIds and the remove path
        // parse back later.
        val str = Gson().toJson(jsonArticleBookmarkListResponse);
        Helper.savejsonfile(this@AurPadheyActivity, str, "cabookmarks.txt");

        // The add event carries the request's type and ID, and goes out before the GA4 event and
        // the toast.
        Helper.sendCleverTapBookmarkEvent(
                this@AurPadheyActivity,
                "Add",
                "${bookmark_request.TYPE}",
                bookmark_request.ID
        );
        try {
            bookmark_request.TITLE?.let { title ->
                bookmark_request.Date?.let { publish_date ->
                    bookmark_request.Author?.let { author ->
                        sendGA4Eventshare(
                                title,
                                publish_date,
                                author,
                                bookmark_request.ID,
                                "download"
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }

        MyToast.getToast(this@AurPadheyActivity, resources?.getString(R.string.download_saved_successfully))
        (mAurPadheyFeedList?.get(position) as Doc).setBookmark(true)
        (mAurPadheyFeedList?.get(position) as Doc).setDoc_type("article_doc_type")
    }

    /**
     * Fetches the detail for the Doc at position and turns the first returned doc into a bookmark
     * request. The tag "Download" passes it to the local toggle; any other tag builds the online
     * request from the listing Doc. The request is built before the tag is checked, so the
     * Bookmark tag also needs the non-null detail fields.
     */
    private fun getArticledataBody(
        position: Int,
        bean: Doc,
        model: Login,
        str_imagepath: String,
        tag: String
    ) {
        try {
                if (!Utils.isInternetAvailable(this)) {
                    val toast = Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    try {
                        var networkService: NetworkService? = null
                        var observable: Observable<MainResponse>? = null

                        // The base URL depends on the sub-category's url domain: ca_baseurl and
                        // jagrantv_baseurl pick the matching home-JSON URL. Any other domain, or
                        // no sub-category, leaves networkService null, and the request is then
                        // skipped with no message.
                        if(mSubCategory?.getUrlDomain()?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                            val baseurl = mHomeJSON?.getItems()?.baseUrlCA
                            networkService = baseurl?.let {
                                RestHttpApiClient.getClient(it)
                                    .create(NetworkService::class.java)
                            }
                        }else {
                            val baseurl = if (mSubCategory?.getUrlDomain()?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                                mHomeJSON?.getItems()?.baseUrljagrantv
                            } else {
                                null
                            }
                            networkService = baseurl?.let {
                                RestHttpApiClient.getClient(it)
                                    .create(NetworkService::class.java)
                            }
                        }

                        try {


                            // The GK detail path is used when the Doc's type is "gk", or the
                            // activity type is "gk" or "gkbycategory", compared exactly;
                            // everything else uses the CA path. An empty configured path falls
                            // back to the Constants default.
                            if ((mAurPadheyFeedList!!.get(position) as Doc).getType().equals("gk") || type.equals("gkbycategory") || type.equals("gk")) {
                                subUrl = mHomeJSON?.getItems()?.url_detail_gk.takeIf { !it.isNullOrEmpty() } ?: Constants.DETAIL_URL_GK

                            } else {
                                subUrl = mHomeJSON?.getItems()?.url_detail_ca.takeIf { !it.isNullOrEmpty() } ?: Constants.DETAIL_URL_CA

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (subUrl.isNotEmpty()) {
                            var mURL: String = ""
                            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                // The detail URL is the path, then the Doc ID, then the language.
                                // Example: ID 42 with a Hindi preference gives subUrl followed by
                                // "42&lang=" and the Hindi key.
                                mURL = subUrl + (mAurPadheyFeedList!!.get(position) as Doc).getID() + "&lang=${Constants.KEY_LANG_ENGLISH}"
                            } else {
                                mURL = subUrl + (mAurPadheyFeedList!!.get(position) as Doc).getID() + "&lang=${Constants.KEY_LANG_Hindi}"
                            }
                            println("sggsgsgggs" + subUrl)
                            if (networkService != null)
                                observable = networkService.getFeedData(mURL)


                            // A failed request shows an error toast in doOnError, and the error
                            // then also goes to ProviderUtitlity.onErrorLogAndRethrow().
                            observable?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.doOnSubscribe { disposable: Disposable -> }
                                    ?.doOnComplete { }
                                    ?.doOnError { throwable: Throwable ->
                                        Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                                    }
                                    ?.subscribe({ mainResponse: MainResponse? ->
                                        try {

                                            if (mainResponse != null && mainResponse.getResponseData() != null && !mainResponse.getResponseData()
                                                            ?.getDocs().isNullOrEmpty()
                                            ) {

                                                var mAurPadheyFeedListResponse: ArrayList<Doc> =
                                                        mainResponse.getResponseData()?.getDocs()!!
                                                // The ID, language and title of the first returned doc
                                                // and the user ID must be non-null. Summary, body, date,
                                                // author and type fall back to empty text. A missing
                                                // field throws into the catch below, which shows an error.
                                                var bookmark_request: ArticleBookmarkAddRequest? =
                                                        ArticleBookmarkAddRequest(
                                                                "article_doc_type",
                                                                model.getmEmail()!!,
                                                                model.getUserID()!!,
                                                                mAurPadheyFeedListResponse!!.get(0).getID()!!,
                                                                mAurPadheyFeedListResponse!!.get(0).getLANGUAGE_ID()!!,
                                                                str_imagepath,
                                                                mAurPadheyFeedListResponse!!.get(0).getTITLE()!!,
                                                                type ?: "",
                                                                mAurPadheyFeedListResponse!!.get(0).getSUMMARY() ?: "",
                                                                mAurPadheyFeedListResponse!!.get(0).getBODY() ?: "",
                                                                mAurPadheyFeedListResponse!!.get(0).getPUBLISH_DATE() ?: "",
                                                                mAurPadheyFeedListResponse!!.get(0).getAUTHOR() ?: ""
                                                        );


                                                // Only the exact text "Download" goes to the local
                                                // file. clickItemposition passes "Bookmark" for the
                                                // online path.
                                                if (tag.equals("Download")) {

                                                    addremoveArticleBookmarkDetailsDownload(
                                                            bookmark_request!!,
                                                            model,
                                                            position
                                                    );
                                                } else {


                                                    var bookmark_request_latest: ArticleBookmarkAddRequestLatest? = null

                                                    // The online request is built from the listing Doc,
                                                    // not from the detail. The templates turn a null
                                                    // title, thumbnail or summary into "null". Without a
                                                    // URL title, nothing is sent.
                                                    if (bean.getURL_TITLE() != null) {

                                                        bookmark_request_latest =
                                                                ArticleBookmarkAddRequestLatest(
                                                                        "${bean.getTITLE()}",
                                                                        "${bean.getURL_TITLE()}",
                                                                        "${bean.getTHUMBNAIL_PATH()}",
                                                                        "${bean.getSUMMARY()}",
                                                                        Constants.siteName,
                                                                        model.getmEmail()!!,
                                                                        bean.getID()
                                                                )
                                                    }


                                                    if (bookmark_request_latest != null) {
                                                        addremoveArticleBookmarkDetailsBookmarkOnline(
                                                                bookmark_request_latest,
                                                                model,
                                                                position
                                                        )

                                                    }



                                                }

                                            } else {
                                                Toast.makeText(
                                                        this,
                                                        R.string.someerror,
                                                        Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                            Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                                        }
                                    }, ProviderUtitlity.onErrorLogAndRethrow()
                                    )
                        } else {
                            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    /**
     * Screen view named after sub_label_en, or after related_sub_label when that is empty, with
     * "_screen" appended. Example: "Polity" gives Helper.validatedata("Polity") followed by
     * "_screen".
     */
    private fun sengGA4ScreenView(context: Context) {
        var screenname: String = "${sub_label_en}"
        if (sub_label_en.isNullOrEmpty()) {
            screenname = "${related_sub_label}"
        } else {
            screenname = "${sub_label_en}"
        }

        val params = Bundle().apply {
            putString("screen_name", Helper.validatedata(screenname) + "_screen")
            putString("screen_class", this@AurPadheyActivity.javaClass.name)
            putString("screen_Type", "listing")
        }
        Helper.sendGA4DefaultScreenView(context,params,true)
    }

    /**
     * read_more_link event with the lower-cased English sub-label as its section. A null label
     * puts null into the bundle.
     */
    private fun sendGA4Event() {
        val params = Bundle().apply {
            putString("cta_text", "read_more")
            putString("screen_Type", "listing")
            putString("section_name", mSubCategory?.getSubLabelEn()?.lowercase(Locale.getDefault()))
        }
        Helper.sendGA4ScreenEvent(this@AurPadheyActivity, params, "read_more_link")

    }

    /**
     * Icon-interaction event for bookmark and download changes, with ctatext telling which. The
     * category falls back to "na", sub_category and update_date are always "na", and the date
     * passes through Helper.convertDateforGa4.
     */
    private fun sendGA4Eventshare(title: String, publish_date: String, author: String, story_id: String, ctatext: String) {
        var category: String? = mSubCategory?.getSubLabelEn()
        if (category.isNullOrEmpty()) {
            category = "na"
        }

        val para = Bundle().apply {
            putString("cta_text", ctatext)
            putString("screen_Type", "listing")
            putString("content_title", Helper.validatedata(title))
            putString("sub_category", "na")
            putString("category", Helper.validatedata(category))
            putString("publish_date", Helper.convertDateforGa4(publish_date))
            putString("update_date", "na")
            putString("author", Helper.validatedata(author))
            putString("story_id", story_id)
            putString("select_type", "article")
        }
        Helper.sendGA4ScreenEvent(this@AurPadheyActivity, para, "content_icon_interaction")
    }


    /**
     * Sent from onCreate for quick-link launches: an alert_click event with no title, followed by
     * a screen view. The event is skipped when context is null, but the screen view is not.
     */
    private fun sendGA4Event_alertclick(context:Context?) {


        val params = Bundle().apply {
            putString("content_title", "na")
            putString("screen_Type", "listing")
        }

        if (context != null) {
            Helper.sendGA4ScreenEvent(context,params,"alert_click");
        }
       sengGA4ScreenView(this)

    }
}
