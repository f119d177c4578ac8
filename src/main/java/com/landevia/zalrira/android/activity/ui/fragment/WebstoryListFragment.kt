/*
 * Shows one category's web stories in a two-column grid that loads more pages as the user nears
 * the end, with banner ads mixed in unless the stored ad-free status says otherwise. newInstance
 * writes the arguments, and onCreate reads them. onActivityCreated starts the first loadData and
 * the sticky bottom ad, and the scroll listener asks for later pages. loadData fetches page cp,
 * adds it to alldata, and addAdsInList hands the adapter a new list with ad views inserted. The
 * scroll listener and loadData share cp and loading, and cancelPageLoad rolls both back when no
 * request can be made.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.customview.GridSpacesItemDecoration
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.webstory.Category as Category1
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.WebstoryLayoutBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.WebStoryListAdapter
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.WebStoryTabAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

/**
 * Needs the arguments that newInstance sets; without a category, no adapter is bound and no
 * service is built.
 */
class WebstoryListFragment : Fragment() {
    private lateinit var binding: WebstoryLayoutBinding
    private var isVisibleToMe = false
    private var mCategory: Category? = null
    /**
     * Only addAdview reads or changes this list; onCreateView empties it.
     */
    private var mEbookArrayList = ArrayList<Any>()
    private var mEbookArrayList_withoutads = ArrayList<Any>()
    var mcontext: Context? = null
    private var selectedposition = 0
    /**
     * Index in alldata of the last item that addAdsInList placed an ad view after.
     */
    var lastaddAdPosition = 0
    /**
     * Each of these flags makes addAdview insert its top, middle or bottom banner at most once per
     * fragment instance.
     */
    private var is_bottom_added = false
    private var is_top_added = false
    private var is_middle_added = false
    private var webstoryCategory: Category1? = null
    var mRecyclerView: RecyclerView? = null
    /**
     * Index from which addAdview starts inserting MgId markers; it then moves to the list's end so
     * the next call covers only newer items.
     */
    var scrollPos = 15
    var mAdapter: WebStoryTabAdapter? = null
    var webstoryadapter: WebStoryListAdapter? = null
    /**
     * Loaded stories without ads: page 1 replaces the list, and later pages are appended.
     */
    var alldata = ArrayList<Any>()
    /**
     * Gets only pages after the first, and onCreateView resets it.
     */
    var orignallist = ArrayList<Any?>()
    private var loadingLoadMore = true
    var mTotlaSize = 0
    var mLoadMoreIndex = 0
    /**
     * Page number of the latest request, starting at 1; the scroll listener raises it and
     * cancelPageLoad lowers it again.
     */
    var cp = 1
    /**
     * True while a page request is pending, so the scroll listener does not start a second one.
     */
    var loading = false
    var scrollDist = 0
    val alldataLOCALCount = ArrayList<Any?>()
    var RecyclerViewItemPosition = 0
    var ChildView: View? = null
    /**
     * Holds the page subscriptions so onDestroyView can cancel them together.
     */
    private val disposables = CompositeDisposable()


    var shouldExecuteOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCategory = arguments?.getParcelable("category")
        webstoryCategory = Gson().fromJson(arguments?.getString("webstory_category"), Category1::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding=WebstoryLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        // The lists are rebuilt each time a view is created, because the fragment instance can
        // outlive its view.
        mEbookArrayList = ArrayList()
        mcontext = activity
        mRecyclerView = view.findViewById<View>(R.id.ebook_recycler_view) as RecyclerView

        orignallist = ArrayList()
        val mLayoutManager = GridLayoutManager(activity, 2)
        // The default lookup is kept so that non-ad positions keep their normal span.
        val spl = mLayoutManager.spanSizeLookup

        // The ad-free status is checked once, here. When ads are shown, position 4 spans both
        // columns and position 3 falls through to the default lookup.
        if (mcontext!=null) {

            val adfree = Helper.getStringValuefromPrefs(mcontext!!, "adfree")
            if (!adfree.equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)) {
                mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Ad positions span both columns
                        return if (isAdPosition(position)) {
                            2
                        } else {
                            spl.getSpanSize(position)
                        }
                    }
                }
            }
        }



        mRecyclerView?.layoutManager = mLayoutManager
        mRecyclerView?.addItemDecoration(GridSpacesItemDecoration(2, 8, true))
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        bindAdapter()

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the
                // grid set above.
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val totalItemCount = mLayoutManager!!.itemCount
                val pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition()
                if (!loading && totalItemCount > 0) {
                    // With 20 items and item 15 as the last visible one, 15 + 5 >= 20, so the next
                    // page is requested.
                    if (pastVisiblesItems + 5 >= totalItemCount) {
                        cp++
                        // Set before loadData(), which clears it again when no request is made.
                        loading = true
                        loadData()
                    }
                }
            }
        })
        return view

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // cp is still 1 here, so this request replaces alldata instead of appending to it.
            loadData()
            load_bottom_sticky()
        }
    }


    private fun loadData() {
        try {
            // If activity is null, the result is null and the !! throws; the outer catch then
            // rolls the page back.
            val ishasinternet = activity?.let { Utils.isInternetAvailable(it) }
            if (!ishasinternet!!) {
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                cancelPageLoad()
                return
            }
            try {
                // With no urlDomain the service is null, which leaves call null below, and the
                // page is rolled back.
                val service = mCategory?.urlDomain?.let { RestHttpApiClient.getClient(it).create(NetworkService::class.java) }
                // Without a sub_key no URL can be built. This also covers a fragment made by the
                // overload that passes no web-story category.
                if (webstoryCategory?.sub_key.isNullOrEmpty()) {
                    Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show()
                    cancelPageLoad()
                    return
                }

                // Both branches build the same URL: sub_key followed by the page number.
                val actualUrl: String =
                    if (activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } == Constants.KEY_LANG_ENGLISH) {
                        webstoryCategory?.sub_key + (cp)
                    } else {
                        webstoryCategory?.sub_key + cp
                    }
                val call = service?.getwebstoryData(actualUrl)
                if (call == null) cancelPageLoad()
                // The request runs on the IO scheduler and its result arrives on the main thread,
                // where the adapter is updated. An error clears loading but leaves cp incremented.
                call?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe { }
                    ?.doOnComplete { loading = false }?.doOnError { loading = false }
                    ?.subscribe(Consumer { response ->
                        loading = false

                        if (response != null) {
                            try {
                                // A first page replaces the list, so a fresh load does not keep
                                // stories from an earlier one.
                                if (cp == 1) {
                                    alldata = response.web_stroies as ArrayList<Any>
                                } else {
                                    alldata.addAll(response.web_stroies as ArrayList<Any>)
                                    try {
                                        orignallist.addAll(response.web_stroies)
                                    } catch (e: Exception) {
                                    }
                                }
                                // Each response rebuilds the whole displayed list, including new
                                // ad views for every slot, and not just the new page.
                                addAdsInList(alldata)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())?.let { disposables.add(it) }
            } catch (e: Exception) {
                // A failure while building the request clears loading but keeps cp as incremented.
                loading = false
                e.printStackTrace()
            }
        } catch (e: Exception) {
            cancelPageLoad()
            e.printStackTrace()
        }
    }

    fun bindAdapter() {
        val context = mcontext
        val category = mCategory
        // Without both a context and a category the adapter stays null, and later responses update
        // nothing on screen.
        webstoryadapter = if (context != null && category != null) {
            WebStoryListAdapter(context, alldata, category, webstoryCategory)
        } else {
            null
        }
        mRecyclerView?.adapter = webstoryadapter

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // clear() disposes of pending requests and leaves the container usable, so a later view
        // can subscribe again.
        disposables.clear()
        loading = false
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }


    fun addAdview() {


        // Returns early when there is no context or the user is ad-free, so no markers or banners
        // are added.
        if (mcontext != null) {
            val adfree = Helper.getStringValuefromPrefs(mcontext!!, "adfree")
            if (adfree.equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)) {
                return
            }
        } else {
            return
        }

        if (scrollPos < mEbookArrayList.size) {
            // The range is fixed when the loop starts. With scrollPos 15 and 30 items it covers
            // 15..30, inserts MgId at 22 only, and scrollPos becomes 31.
            for (i in scrollPos..mEbookArrayList.size) {
                if (i % 11 == 0) {
                    mEbookArrayList.add(i, "MgId")
                }
            }

            scrollPos = mEbookArrayList.size
        }



        // The top banner goes in at index 2 once the list holds more than three items and the ad
        // code is present and not "N/A".
        if (mEbookArrayList.size > 3) {
            if (Amd.getInstance().ca_listing_top_300x250 != null && !Amd.getInstance().ca_listing_top_300x250.isEmpty() && Amd.getInstance().ca_listing_top_300x250 != "N/A" && !is_top_added) {
                val ads_top = AdsBannerCategory()
                ads_top.adCode = Amd.getInstance().ca_listing_top_300x250
                mEbookArrayList.add(2, ads_top)
                is_top_added = true
            }
        }

        // One banner object fills both index 7 and index 13, each once, after the list passes 15
        // items.
        if (mEbookArrayList.size > 15) {
            if (Amd.getInstance().ca_listing_bottom_300x250 != null && !Amd.getInstance().ca_listing_bottom_300x250.isEmpty() && Amd.getInstance().ca_listing_bottom_300x250 != "N/A") {
                if (!is_middle_added || !is_bottom_added) {
                    val ads_middle = AdsBannerCategory()
                    ads_middle.adCode = Amd.getInstance().ca_listing_bottom_300x250
                    if (!is_middle_added) {
                        mEbookArrayList.add(7, ads_middle)
                        is_middle_added = true
                    }
                    if (!is_bottom_added) {

                        mEbookArrayList.add(13, ads_middle)
                        is_bottom_added = true
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

    }


    fun load_bottom_sticky() {
        // The sticky ad is shown only when the category carries a bucket value.
        val bucket = mCategory?.ad_bucket_value

        if(bucket!=null)
        Helper.showStickyAds(mcontext,binding.bottomadscontainer,Amd.getInstance().ca_listing_sticky_320x50,bucket,"")
    }

    override fun onPause() {
        super.onPause()
        // Only set here; onResume does not read it.
        shouldExecuteOnResume = true
    }

    // Every fifth item is an ad slot
    private fun isAdPosition(position: Int): Boolean {
        // Zero-based positions 4, 9 and 14 return true, and position 3 returns false.
        return (position + 1) % 5 == 0
    }

    private fun cancelPageLoad() {
        loading = false
        // Undoes the scroll listener's increment so the same page is asked for again, while never
        // dropping below page 1.
        if (cp > 1) cp--
    }

    private fun addAdsInList(alldata: ArrayList<Any>) {
        System.out.println("all ads before" + alldata.size)

        val safeMcontext = mcontext

        // When there is no context, or the user is ad-free, the stories go to the adapter
        // unchanged.
        if (safeMcontext != null && !Helper.getStringValuefromPrefs(safeMcontext, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)) {



            val temp = java.util.ArrayList<Any>() // This will store the data with ads

            for (i in alldata.indices) {

                temp.add(alldata[i])
                // An ad follows indices 3, 7, 11 and so on; 10 stories give 12 entries, with ads
                // after the 4th and 8th stories.
                if (i > 1 && (i + 1) % 4 == 0)// adds an ad after every fourth item
                {
                    if(alldata[i] !is AdManagerAdView)
                    {
                        try {

                            // requireActivity throws when the fragment is detached. The catch then
                            // skips that ad, but lastaddAdPosition is still updated.
                            val adView = AdManagerAdView(requireActivity())
                            adView.setAdSize(AdSize(300, 250))
                            // DFP banner ad unit ID here
                            adView.setAdUnitId(Amd.getInstance().ca_webstory_listing)
                            val adRequest = AdManagerAdRequest.Builder().build()
                            adView.loadAd(adRequest)
                            temp.add(adView)
                        }catch (_:Exception){}

                        this.lastaddAdPosition = i
                    }
                }

            }
            println("all ads after added " + temp.size)

            // The adapter receives this new list, and alldata itself stays free of ads.
            webstoryadapter?.setListItems(temp)

        }else
        {
            webstoryadapter?.setListItems(alldata)
        }
    }


    private fun sengGA4ScreenView(screenname: String) {
        val bundle = Bundle()
        // The screen name gets a "_screen" suffix, and the class name identifies this fragment.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "${screenname}_screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.name)
        bundle.putString("screen_Type", "listing")


        // Nothing is sent while the fragment is not attached to an activity.
        if (activity != null)
            Helper.sendGA4DefaultScreenView(activity!!, bundle, true)
    }


    companion object {
        @JvmStatic
        fun newInstance(mContext: Context?, webstorycategory: Category1?, mCategory: Category?): WebstoryListFragment {
            val categoryFragment = WebstoryListFragment()
            // The context is a plain field. Both categories go into the arguments, which onCreate
            // reads, so a fragment the system recreates keeps them.
            categoryFragment.mcontext = mContext
            categoryFragment.arguments = Bundle().apply {
                putParcelable("category", mCategory)
                putString("webstory_category", Gson().toJson(webstorycategory))
            }
            return categoryFragment
        }

        @JvmStatic
        fun newInstance(mContext: Context?, mCategory: Category?): WebstoryListFragment {
            val categoryFragment = WebstoryListFragment()
            categoryFragment.mcontext = mContext
            categoryFragment.arguments = Bundle().apply { putParcelable("category", mCategory) }
            return categoryFragment

        }
    }
}
