/*
 * Builds a scrolling feed of exam sections from a list of subcategories passed as JSON in the
 * fragment arguments, loading one subcategory at a time. onActivityCreated requests the first
 * index. getFeedFromServer then either adds a subcategory row directly or fetches its docs over
 * Retrofit. bindAdapter inserts ad banners, refreshes or creates the HomeListAdapter, and installs
 * a scroll listener that requests the next index as the end of the list nears. The loadMore flag
 * and msubcat_loadmore_Index are shared across these steps so that a new load starts only once the
 * previous one has cleared loadMore. mFeedList_withoutads mirrors the feed without ad rows, so
 * onResume can rebuild it with fresh banners after a pause.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.FragmentHomeBinding
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.HomeListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Expects the arguments set by newInstance; without them subCategoryList stays null and nothing is
 * loaded.
 */
class ExamFragment : Fragment() {
    /**
     * Set in onCreateView; onResume and the load callbacks read it, so they assume the view has
     * been created.
     */
    lateinit var binding: FragmentHomeBinding
    private var mAdapter: HomeListAdapter? = null

    /**
     * Parsed once in onCreate; getFeedFromServer indexes into it with msubcat_loadmore_Index,
     * which the scroll listener keeps below its size when starting a load.
     */
    private var subCategoryList: List<SubCategory>? = null

    /**
     * Rows shown by the list, mixing SubCategory items with AdsBannerCategory banners inserted by
     * addAdtoList; it is handed to HomeListAdapter when the adapter is created, and later changes
     * are followed by notifyDataSetChanged.
     */
    private val mFeedList: MutableList<Any> = ArrayList()
    /**
     * True while a subcategory load is pending; the scroll listener only starts a new load when it
     * is false, and it is cleared by bindAdapter, the response and failure callbacks, and the
     * offline, no-call and unknown-design paths.
     */
    private var loadMore = true
    /**
     * How many rows may still lie past the last visible one when the next load is started.
     */
    private val visibleThreshold = 4
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Set from the most recent button, web_view or mock_test subcategory; mParamLabel and
     * mParamLabelEn are read only when the adapter is first created.
     */
    private var mParamType = ""
    private var mParamLabel = ""
    private var mParamLabelEn = ""
    var mcategory: Category? = null

    /**
     * Holds the same rows as mFeedList in the same order but never any ad banners; onResume copies
     * it back to strip the old ads.
     */
    private val mFeedList_withoutads: MutableList<Any> = ArrayList()
    /**
     * Ensure each ad banner is inserted only once per build of the list; both are reset in
     * onResume.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    /**
     * Index of the subcategory being or last requested; it starts at 0 and rises by one per scroll
     * trigger.
     */
    var msubcat_loadmore_Index = 0
    /**
     * Number of subcategories, set in onActivityCreated; the scroll listener stops requesting once
     * the index reaches it.
     */
    var mTotlaSize = 0
    /**
     * Set in onPause, so the ad rebuild in onResume runs only when returning from a pause and not
     * on the first resume.
     */
    var shouldExecuteOnResume = false
    var outbrain_ad_postion = 0
    /**
     * Kept so bindAdapter can detach the previous listener before adding a new one, leaving a
     * single listener on the list.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    override fun onResume() {
        super.onResume()
        // Only rebuilds after the adapter exists, that is, once at least one subcategory has been
        // bound.
        if (binding.rvHome?.adapter != null) {
            if (mFeedList_withoutads.size > 0 && shouldExecuteOnResume) {
                // Restoring the ad-free rows and clearing both flags lets bindAdapter insert new
                // banners at positions 1 and 4; the activity's top and bottom ad-loaded flags are
                // reset alongside.
                mFeedList.clear()
                mFeedList.addAll(mFeedList_withoutads)
                is_top_added = false
                is_bottom_added = false
                (activity as MainActivity?)!!.is_top_adloaded = false
                (activity as MainActivity?)!!.is_bottom_adloaded = false
                bindAdapter()
                shouldExecuteOnResume = false
            }
        }
        // Each resume asks the activity to load a bottom sticky ad for the category's
        // ad_bucket_value, skipping this when either the category or that value is null.
        if(activity!=null) {
            if(mcategory!=null) {
                var ad_bucket_value = mcategory!!.ad_bucket_value
                if(ad_bucket_value!=null) {
                    (activity as MainActivity?)!!.loadBottomSticky(ad_bucket_value)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a null or empty list, nothing is requested and no pull-to-refresh listener is
        // installed.
        if (subCategoryList != null && subCategoryList!!.isNotEmpty()) {
            mTotlaSize = subCategoryList!!.size
            getFeedFromServer(msubcat_loadmore_Index)

            Log.e(
                "subCategoryList",
                "subCategoryList - " + subCategoryList + " position " + subCategoryList!!.size
            )
            // Pull-to-refresh does not refetch here. When connected, it sets the bottom
            // navigation's selected item to the activity's selectedCategoryIndex; when offline, it
            // stops the spinner and shows a toast.
            binding.srlRefreshHome?.setOnRefreshListener {
                if (activity != null) {
                    if (Helper.isConnected(requireActivity())) {
                        if (activity is MainActivity) {
                            (activity as MainActivity).bottomNavigationView?.selectedItemId =
                                (activity as MainActivity).selectedCategoryIndex
                        }
                    } else {
                        binding.srlRefreshHome?.isRefreshing = false
                        Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Gson needs a TypeToken to keep the list's generic element type, which would
            // otherwise be erased at runtime.
            val type = object : TypeToken<ArrayList<SubCategory?>?>() {}.type
            subCategoryList = Gson().fromJson(arguments?.getString(ARG_LIST_GSON), type)
            mcategory = arguments?.getParcelable(ARG_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun getFeedFromServer(position: Int) {
        var call: Call<MainResponse>? = null
        // Requires the fragment to be attached, since activity is force-unwrapped. When offline,
        // nothing is added; a load-more index is stepped back and loadMore cleared so it is
        // requested again on the next scroll.
        if (!Utils.isInternetAvailable(activity!!)) {
            if (position > 0) {
                msubcat_loadmore_Index = position - 1
                loadMore = false
            }
            Toast.makeText(activity!!, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        // Design type is matched case-insensitively; a null list or null design type falls to the
        // else branch, which only clears loadMore.
        when (subCategoryList?.get(position)?.designType?.lowercase()) {
            "button" -> {
                // Button, web_view and mock_test rows need no network call: the subcategory itself
                // is appended to both lists and its type and labels are recorded before binding.
                mFeedList.add(subCategoryList!![position])
                mFeedList_withoutads.add(subCategoryList!![position])
                subCategoryList?.get(position)?.type?.let { mParamType = it }
                subCategoryList?.get(position)?.subLabel?.let { mParamLabel = it }
                subCategoryList?.get(position)?.subLabelEn?.let { mParamLabelEn = it }
                bindAdapter()
            }
            "slider", "listing","video" -> {
                // The base URL is picked from the activity's home JSON by urlDomain; any other
                // domain, or a missing base URL, leaves apiInterface null so no call is made.
                var apiInterface: ApiInterface? = null
                when (subCategoryList?.get(position)?.urlDomain?.lowercase()) {
                    "ca_baseurl" -> apiInterface = MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                        RestHttpApiClient.getClient(it).create(
                            ApiInterface::class.java
                        )
                    }

                    "jagrantv_baseurl" -> apiInterface = MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                        RestHttpApiClient.getClient(it).create(
                            ApiInterface::class.java
                        )
                    }
                }
                // The request path is the subKey with a lang parameter appended: English when the
                // preferred_language pref equals KEY_LANG_ENGLISH, Hindi otherwise. For example, a
                // subKey of "feed?id=7" becomes "feed?id=7&lang=" followed by that key.
                val param = subCategoryList?.get(position)?.subKey
                if (param != null && param.isNotEmpty() && activity != null) {
                    var langid = ""
                    langid = if (Helper.getIntValueFromPrefs(
                            requireActivity(),
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        param + "&lang=" + Constants.KEY_LANG_ENGLISH
                    } else {
                        param + "&lang=" + Constants.KEY_LANG_Hindi
                    }
                    binding.srlRefreshHome?.isRefreshing = true
                    call = if (apiInterface != null) apiInterface.getHomeFeedData(langid) else null
                } else {
                    if (activity != null) {
                        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show()
                    }
                }
                // With no call, no callback will run to clear state, so loadMore and the spinner
                // are reset here to let the next scroll move on.
                if (call == null) {
                    loadMore = false
                    binding.srlRefreshHome?.isRefreshing = false
                }
                call?.enqueue(object : Callback<MainResponse?> {
                    override fun onResponse(call: Call<MainResponse?>, response: Response<MainResponse?>) {
                        // Cleared on every response, even an unsuccessful or empty one, so
                        // scrolling can trigger the next index.
                        loadMore = false
                        if (response.isSuccessful && response.body() != null) {
                            val responseData = response.body()
                            // On the first load, index 0 equals the empty feed's size, so the
                            // spinner started in getFeedFromServer is stopped here; on later loads
                            // the scroll listener clears it whenever it does not start a load.
                            if (msubcat_loadmore_Index >= mFeedList.size) {
                                binding.srlRefreshHome?.isRefreshing = false
                            }
                            // Only a non-empty docs list adds the subcategory; with no docs the
                            // section is skipped and nothing is rebound.
                            if (responseData?.responseData != null && responseData.responseData!!.docs != null && responseData.responseData!!.docs!!
                                    .isNotEmpty()
                            ) {
                                if (responseData != null && responseData.responseData != null) {
                                    val maincat = subCategoryList?.get(position)
                                    val docs = responseData.responseData!!.docs

                                    // Each section shows at most the first five docs
                                    if (docs!!.size > 5) {
                                        val docslist: MutableList<Doc> = java.util.ArrayList<Doc>()
                                        // Indices 0 to 4 are copied, so a response of eight docs
                                        // keeps the first five and drops the last three.
                                        for (i in 0..4) {
                                            docslist.add(docs[i])
                                        }
                                        // Docs are appended to the subcategory's own datarraylist,
                                        // the list its row carries; if datarraylist is null, no
                                        // docs are attached.
                                        maincat?.datarraylist?.addAll(docslist)
                                    } else {
                                        maincat?.datarraylist?.addAll(docs)
                                    }

                                    when (maincat?.designType?.lowercase()) {
                                        "listing" -> {
                                            if (activity != null && Helper.isConnected(
                                                    activity!!
                                                )
                                            ) {
                                                val mPref = Helper.getStringValuefromPrefs(
                                                    activity!!, "adfree"
                                                )
                                            }
                                        }
                                    }

                                    if (maincat != null) {
                                        // The same SubCategory object goes into both lists, so its
                                        // attached docs show up in either one.
                                        mFeedList.add(maincat)
                                        mFeedList_withoutads.add(maincat)
                                    }
                                }
                                bindAdapter()
                            }
                        }
                    }

                    // A failed request clears the flag and the spinner but adds no row.
                    override fun onFailure(call: Call<MainResponse?>, t: Throwable) {
                        loadMore = false
                        binding.srlRefreshHome?.isRefreshing = false
                    }
                })
            }
            "web_view" -> {
                mFeedList.add(subCategoryList!![position])
                mFeedList_withoutads.add(subCategoryList!![position])
                subCategoryList?.get(position)?.type?.let { mParamType = it }
                subCategoryList?.get(position)?.subLabel?.let { mParamLabel = it }
                subCategoryList?.get(position)?.subLabelEn?.let { mParamLabelEn = it }
                bindAdapter()
            }
            "mock_test" -> {
                mFeedList.add(subCategoryList!![position])
                mFeedList_withoutads.add(subCategoryList!![position])
                subCategoryList?.get(position)?.type?.let { mParamType = it }
                subCategoryList?.get(position)?.subLabel?.let { mParamLabel = it }
                subCategoryList?.get(position)?.subLabelEn?.let { mParamLabelEn = it }
                bindAdapter()
            }
            else -> loadMore = false
        }
    }

    private fun bindAdapter() {
        // Ads are inserted before the adapter is notified or created, so banner rows are part of
        // the layout being drawn.
        addAdtoList()
        if (binding.rvHome?.adapter != null) {
            // Redraws every row, since appended sections and inserted banners can both shift
            // positions.
            binding.rvHome?.adapter?.notifyDataSetChanged()

        } else {
            // Without an attached activity or a category, no adapter is created and the list stays
            // empty until a later bind.
            if (activity != null && mcategory != null) {
                mAdapter = HomeListAdapter(
                    requireActivity(),
                    mFeedList,
                    mcategory!!,
                    mParamLabel,
                    mParamLabelEn
                )
                binding.rvHome?.layoutManager = LinearLayoutManager(requireActivity())
                binding.rvHome?.itemAnimator = DefaultItemAnimator()
                binding.rvHome?.adapter = mAdapter
            }

        }

        // Clearing loadMore re-arms the scroll trigger for the next subcategory once the current
        // one is bound. The previous scroll listener is replaced on every call.
        loadMore = false
        mScrollListener?.let { binding.rvHome?.removeOnScrollListener(it) }
        mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // A missing layout manager makes llm!! throw; the catch below then stops the
                    // spinner.
                    val llm = recyclerView.layoutManager as LinearLayoutManager?
                    totalItemCount = llm!!.itemCount
                    lastVisibleItem = llm.findLastVisibleItemPosition()
                    // The lock is the listener object itself, so it only orders calls into this
                    // listener.
                    synchronized(this) {
                        // A load starts when the row count is at most the last visible position
                        // plus visibleThreshold. With 6 rows and position 2 last visible, 6 <= 2 +
                        // 4 starts the next load.
                        if (!loadMore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            Log.e(ExamFragment::class.java.simpleName, "Load data")
                            loadMore = true
                            msubcat_loadmore_Index++
                            if (msubcat_loadmore_Index < mTotlaSize) {
                                getFeedFromServer(msubcat_loadmore_Index)
                                Log.e(ExamFragment::class.java.simpleName,
                                    "Load data$msubcat_loadmore_Index", )
                            } else {
                                binding.srlRefreshHome?.isRefreshing = false
                            }
                        } else {
                            binding.srlRefreshHome?.isRefreshing = false
                        }
                    }
                    (activity as MainActivity).hideonscroll(dy)
                } catch (e: Exception) {
                    binding.srlRefreshHome?.isRefreshing = false
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }
        }
        binding.rvHome?.addOnScrollListener(mScrollListener!!)
    }

    /**
     * Works in place on mFeedList. The top banner goes in at index 1 once the feed has two rows,
     * and the bottom banner at index 4 once it has five, counting any top banner already inserted.
     * An ad code that is null, empty or "N/A" is skipped. For example, rows A,B become A,ad,B;
     * after C and D arrive, A,ad,B,C,D becomes A,ad,B,C,ad,D.
     */
    fun addAdtoList() {
        val home_feed_list = mFeedList
        if (home_feed_list.size >= 2) {
            val ad_top_banner_16x150 =
                Amd.getInstance().ca_listing_top_300x250
            if ((ad_top_banner_16x150 != null) && ad_top_banner_16x150.isNotEmpty() && ad_top_banner_16x150 != "N/A") {
                if (!is_top_added) {
                    val mAdsBannerCategory = AdsBannerCategory()
                    mAdsBannerCategory.adCode = ad_top_banner_16x150
                    home_feed_list.add(1, mAdsBannerCategory)
                    is_top_added = true
                }
            }
        }
        if (home_feed_list.size >= 5) {
            val ad_top_banner_16x150 =
                Amd.getInstance().ca_listing_bottom_300x250
            if ((ad_top_banner_16x150 != null) && ad_top_banner_16x150.isNotEmpty() && ad_top_banner_16x150 != "N/A") {
                if (!is_bottom_added) {
                    val mAdsBannerCategory = AdsBannerCategory()
                    mAdsBannerCategory.adCode = ad_top_banner_16x150
                    home_feed_list.add(4, mAdsBannerCategory)
                    is_bottom_added = true
                }
            }
        }
    }

    companion object {
        const val ARG_LIST_GSON = "DataList_GSON"
        const val ARG_DATA = "CAData"

        /**
         * Packs the subcategory string, which must be a JSON array Gson can read as a list of
         * SubCategory, together with the category, under the keys that onCreate reads back.
         */
        fun newInstance(
            position: Int,
            subCategory: String,
            category: Category?
        ): ExamFragment {
            val fragment = ExamFragment()
            val args = Bundle()
            args.putString(ARG_LIST_GSON, subCategory)
            args.putParcelable(ARG_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }
}
