/*
 * Shows one category as a vertical list of sections that are loaded one at a time as the user
 * scrolls. newInstance packs a JSON list of SubCategory and a Category into the arguments, and
 * onCreate parses them back. onActivityCreated then loads the section at msubcat_loadmore_Index.
 * getFeedFromServer adds either the section itself or a section filled from the network to both
 * feed lists, and calls bindAdapter. bindAdapter inserts ad rows and installs a scroll listener
 * that requests the next index near the end of the list. After a pause, onResume rebuilds the
 * shown list from the ad-free copy and inserts the ads again.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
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
import com.google.firebase.analytics.FirebaseAnalytics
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
import com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_ENGLISH
import com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_Hindi
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getStringValuefromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.isConnected
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendGA4DefaultScreenView
import com.landevia.zalrira.android.activity.utility.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class CAFragmentNew : Fragment() {
    /**
     * Parsed from ARG_LIST_GSON in onCreate and indexed by msubcat_loadmore_Index. It stays null
     * without arguments, and its size becomes mTotlaSize.
     */
    private var subCategoryList: List<SubCategory>? = null
    /**
     * bindAdapter only creates the adapter when this is non-null, so without ARG_DATA no rows are
     * ever shown.
     */
    var mcategory: Category? = null
    /**
     * Set in onPause and cleared in onResume, so the rebuild in onResume runs only when returning
     * from a pause, never on the first resume.
     */
    var shouldExecuteOnResume = false
    private lateinit var binding: FragmentHomeBinding

    /**
     * Loading starts only for a non-empty list, and the refresh listener is wired only in that
     * case. On a fresh instance the first call requests index 0.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (subCategoryList != null) {
            if (subCategoryList!!.size > 0) {
                mTotlaSize = subCategoryList!!.size
                getFeedFromServer(msubcat_loadmore_Index)
                Log.e(
                    "subCategoryList",
                    "subCategoryList - " + subCategoryList + " position " + subCategoryList!!.size
                )
                binding.srlRefreshHome.setOnRefreshListener { refreshHome() }
            }
        }
    }

    /**
     * Does not reload by itself. With a connection it selects the MainActivity bottom navigation
     * item at selectedCategoryIndex again and leaves any reload to the activity. Offline, it stops
     * the spinner and shows a toast.
     */
    private fun refreshHome() {
        if (activity != null) {
            if (isConnected(requireActivity())) {
                if (activity is MainActivity) {
                    val bottomNavigationView = (activity as MainActivity?)!!.bottomNavigationView
                    bottomNavigationView?.selectedItemId =
                        (activity as MainActivity?)!!.selectedCategoryIndex
                }
            } else {
                binding.srlRefreshHome.isRefreshing = false
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
            // SubCategory objects instead of generic maps.
            val listType = object : TypeToken<ArrayList<SubCategory?>?>() {}.type
            // A missing string makes fromJson return null, so subCategoryList stays null and
            // nothing loads.
            subCategoryList =
                Gson().fromJson(requireArguments().getString(ARG_LIST_GSON), listType)
            mcategory = arguments?.getParcelable(ARG_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit. onActivityCreated, onResume and the callbacks all rely on it being
        // set here first.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Loads the section at position, which the scroll trigger keeps below mTotlaSize. The branch
     * depends on the lowercased designType. "button" and "web_view" are added at once with no
     * request. "slider", "listing" and "video" are fetched asynchronously. Any other type adds
     * nothing and only re-arms loadMore.
     */
    fun getFeedFromServer(position: Int) {
        if (!Utils.isInternetAvailable(requireActivity())) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            // Offline, the index is rolled back by one so the same section is retried on a later
            // scroll. For example, a failed index 3 becomes 2, and the next trigger increments it
            // back to 3. Position 0 leaves both the index and loadMore unchanged.
            if (position > 0) {
                msubcat_loadmore_Index = position - 1
                loadMore = false
            }
            return
        }
        // The section is its own row. Its type and labels are remembered, but mParamLabel and
        // mParamLabelEn reach the adapter only when bindAdapter creates it for the first time.
        if (subCategoryList?.get(position)?.designType?.lowercase(Locale.getDefault()) == "button") {
            mFeedList.add(subCategoryList!![position])
            mFeedList_withoutads.add(subCategoryList!![position])
            subCategoryList!![position].type?.let {
                mParamType = it
            }
            subCategoryList!![position].subLabel?.let {
                mParamLabel = it
            }
            subCategoryList!![position].subLabelEn?.let {
                mParamLabelEn = it
            }
            bindAdapter()
        } else if (subCategoryList?.get(position)?.designType?.lowercase(Locale.getDefault()) == "slider" ||
            subCategoryList?.get(position)?.designType?.lowercase(Locale.getDefault()) == "listing" ||
            subCategoryList?.get(position)?.designType?.lowercase(Locale.getDefault()) == "video"
        ) {
            // The base URL is chosen by matching urlDomain against two keys in
            // MainActivity.mHomeJSON. An unknown key or a missing base URL yields null, and then
            // no request is sent.
            val apiService: ApiInterface? =
                if (subCategoryList?.get(position)?.urlDomain?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                    MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                        RestHttpApiClient.getClient(it).create(
                            ApiInterface::class.java
                        )
                    }
                } else if (subCategoryList?.get(position)?.urlDomain?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                    MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                        RestHttpApiClient.getClient(it).create(
                            ApiInterface::class.java
                        )
                    }
                } else {
                    null
                }
            var value = subCategoryList?.get(position)?.subKey
            // A missing subKey or a detached fragment ends the load here.
            if (value.isNullOrEmpty() || activity == null) {
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        R.string.try_again,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            // The language is appended as "&lang=" plus KEY_LANG_ENGLISH when the stored
            // preference equals it. Any other stored value, including an absent one, gets
            // KEY_LANG_Hindi.
            value = if (getIntValueFromPrefs(requireActivity(), "preferred_language") ==
                KEY_LANG_ENGLISH
            ) value + "&lang=" + KEY_LANG_ENGLISH else value + "&lang=" + KEY_LANG_Hindi

            // The spinner is shown only when a request will actually be sent. With no client,
            // loadMore is cleared so scrolling can move on.
            binding.srlRefreshHome.isRefreshing = apiService != null
            if (apiService == null) loadMore = false
            apiService?.getHomeFeedData(value)?.enqueue(object : Callback<MainResponse?> {
                override fun onResponse(call: Call<MainResponse?>, response: Response<MainResponse?>) {
                    // Because loadMore stays true until this callback runs, the scroll trigger
                    // keeps at most one section request in flight. Sections are therefore appended
                    // in index order.
                    loadMore = false
                    // For a non-2xx response Retrofit gives a null body, so only loadMore is reset
                    // and no row is added.
                    val mainResponse = response.body()
                    if (response.isSuccessful) {
                        if (mainResponse != null) {
                            if (msubcat_loadmore_Index >= mFeedList.size) {
                                binding.srlRefreshHome.isRefreshing = false
                            }
                            if (mainResponse.responseData != null) {
                                if (!mainResponse.responseData?.docs.isNullOrEmpty()) {
                                    val category = subCategoryList?.get(position)
                                    // At most five docs are kept. With 8 docs, indices 0 to 4 are
                                    // copied. With 5 or fewer, all of them are added, and for a
                                    // slider those are not retagged as "ca".
                                    if (mainResponse.responseData?.docs!!.size > 5) {
                                        val firstSixItems: MutableList<Doc> = java.util.ArrayList()
                                        for (i in 0..4) {
                                            if (category?.designType
                                                    ?.lowercase(
                                                        Locale.getDefault()
                                                    ) == "slider"
                                            ) mainResponse.responseData?.docs?.get(i)?.type = "ca"
                                            firstSixItems.add(mainResponse.responseData!!.docs!![i])
                                        }
                                        // The docs are attached to the section's own datarraylist,
                                        // so the single section row carries its items. If
                                        // datarraylist is null, they are dropped.
                                        category?.datarraylist?.addAll(firstSixItems)
                                    } else {
                                        category?.datarraylist?.addAll(mainResponse.responseData!!.docs!!)
                                    }
                                    if (category?.designType?.lowercase(Locale.getDefault()) == "listing" && activity != null) {
                                        if (activity != null && isConnected(
                                                requireActivity()
                                            )
                                        ) {
                                            if (getStringValuefromPrefs(
                                                    activity!!,
                                                    "adfree"
                                                ).equals(
                                                    Constants.AD_FREE_STATUS_EXISTING,
                                                    ignoreCase = false
                                                )
                                            ) {
                                            }
                                        }
                                    }
                                    // The section is added to both lists only after its docs
                                    // arrive. A response with no docs adds no row.
                                    if (category != null) {
                                        mFeedList.add(category)
                                        mFeedList_withoutads.add(category)
                                    }
                                    bindAdapter()
                                }
                            }
                        }
                    }
                }

                // Unlike the offline path, the index is not rolled back here. The next scroll
                // therefore requests the following section, and the failed one is skipped.
                override fun onFailure(call: Call<MainResponse?>, t: Throwable) {
                    loadMore = false
                    binding.srlRefreshHome.isRefreshing = false
                }
            })
        } else if (subCategoryList?.get(position)?.designType?.lowercase(Locale.getDefault()) == "web_view") {
            // Handled like "button": the section is shown as-is, with no request.
            mFeedList.add(subCategoryList!![position])
            mFeedList_withoutads.add(subCategoryList!![position])
            subCategoryList!![position].type?.let {
                mParamType = it
            }
            subCategoryList!![position].subLabel?.let {
                mParamLabel = it
            }
            subCategoryList!![position].subLabelEn?.let {
                mParamLabelEn = it
            }
            bindAdapter()
        } else {
            // Nothing is added for an unknown designType. Clearing loadMore lets the next scroll
            // advance past it.
            loadMore = false
        }
    }

    /**
     * The adapter shares the mFeedList instance, so later additions and ad insertions become
     * visible after notifyDataSetChanged.
     */
    private var mAdapter: HomeListAdapter? = null
    /**
     * Inserts ads first, then either notifies the existing adapter or creates it once with the
     * layout manager and animator. It runs after every section load and after the onResume
     * rebuild.
     */
    private fun bindAdapter() {
        addAdtoList()
        // A full refresh is used because inserting ads at indices 2 and 5 shifts the positions of
        // existing rows.
        if (binding.rvHome.adapter != null) {
            Log.e("Index_loaded", "" + msubcat_loadmore_Index)
            binding.rvHome.adapter!!.notifyDataSetChanged()
        } else {
            if (activity != null && mcategory != null) {
                mAdapter = HomeListAdapter(
                    requireActivity(),
                    mFeedList,
                    mcategory!!,
                    mParamLabel,
                    mParamLabelEn
                )
                val mLayoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(activity)
                binding.rvHome.layoutManager = mLayoutManager
                binding.rvHome.itemAnimator = DefaultItemAnimator()
                binding.rvHome.adapter = mAdapter
            }
        }
        // Clearing loadMore re-arms the scroll trigger for the next section. Paths that bind
        // nothing (no internet, empty docs, failed call, unknown designType or domain) clear it
        // themselves; a missing subKey still leaves it true.
        loadMore = false
        // The previous scroll listener is replaced on every call.
        mScrollListener?.let { binding.rvHome.removeOnScrollListener(it) }
        // Loading triggers when the last visible position is within visibleThreshold (4) of
        // itemCount. With 10 items, last visible 6 gives 10 <= 10 and loads; last visible 5 gives
        // 10 <= 9 and does not.
        mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem =
                        layoutManager.findLastVisibleItemPosition()
                   synchronized(this) {
                        if (!loadMore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            Log.e(CAFragmentNew::class.java.simpleName, "Load data")
                            // End has been reached
                            loadMore = true
                            // The index advances before the bound check. Once it reaches
                            // mTotlaSize, loadMore is left true, so later scrolls stop requesting
                            // until bindAdapter clears it again.
                            msubcat_loadmore_Index = msubcat_loadmore_Index + 1
                            if (msubcat_loadmore_Index < mTotlaSize) {
                                getFeedFromServer(msubcat_loadmore_Index)
                                Log.e(
                                    CAFragmentNew::class.java.simpleName,
                                    "Load data$msubcat_loadmore_Index"
                                )
                            } else {
                                binding.srlRefreshHome.isRefreshing = false
                            }
                        } else {
                            binding.srlRefreshHome.isRefreshing = false
                        }
                    }
                    (activity as MainActivity).hideonscroll(dy)
                } catch (e: Exception) {
                    binding.srlRefreshHome.isRefreshing = false
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        binding.rvHome.addOnScrollListener(mScrollListener!!)
    }

    /**
     * Set once in onActivityCreated to the size of subCategoryList; it is the exclusive upper
     * bound for msubcat_loadmore_Index.
     */
    var mTotlaSize = 0

    /**
     * After a pause, once the adapter exists, the shown list is replaced with the ad-free copy.
     * The local and MainActivity ad flags are reset, the bottom sticky ad is reloaded for the
     * category's bucket, and bindAdapter inserts fresh ad rows.
     */
    override fun onResume() {
        super.onResume()
        if (binding.rvHome.adapter != null &&
            mFeedList_withoutads.size > 0 &&
            shouldExecuteOnResume
        ) {
            mFeedList.clear()
            mFeedList.addAll(mFeedList_withoutads)
            is_top_added = false
            is_bottom_added = false
            if (activity != null) {
                (activity as MainActivity?)!!.is_top_adloaded = false
                (activity as MainActivity?)!!.is_bottom_adloaded = false
                if (mcategory != null) {
                    val bucket = mcategory!!.ad_bucket_value
                    if (bucket != null) (activity as MainActivity?)!!.loadBottomSticky(bucket)
                }
            }
            bindAdapter()
            shouldExecuteOnResume = false
            // onPause and onStop both set ga4eventsend. This block runs only inside the rebuild,
            // so a screen view is sent once per return from a pause and never on the first resume.
            if (ga4eventsend) {
                ga4eventsend = false
                if (activity != null) {
                    sengGA4ScreenView(
                        activity!!, "ca_screen"
                    )
                }
            }
        }
    }

    var ga4eventsend = false
    /**
     * Builds the GA4 bundle from the given screen name, this class's name as the screen class, and
     * a fixed screen_Type of "listing".
     */
    private fun sengGA4ScreenView(
        context: Context,
        screenname: String
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenname)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.name)
        bundle.putString("screen_Type", "listing")
        sendGA4DefaultScreenView(context, bundle, true)
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
        ga4eventsend = true
    }

    override fun onStop() {
        super.onStop()
        ga4eventsend = true
    }

    /**
     * mFeedList holds the rows the adapter shows: sections plus AdsBannerCategory rows.
     * mFeedList_withoutads receives the same sections without ads, so onResume can rebuild from
     * it.
     */
    private val mFeedList = ArrayList<Any>()
    private val mFeedList_withoutads = ArrayList<Any>()
    /**
     * Starts true, so scrolling requests nothing until the first bindAdapter clears it.
     */
    private var loadMore = true
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    private var is_top_added = false
    private var is_bottom_added = false
    private var mParamType = ""
    private var mParamLabel = ""
    private var mParamLabelEn = ""
    /**
     * Index of the most recently requested section. It is incremented by the scroll listener and
     * rolled back only by the offline path.
     */
    var msubcat_loadmore_Index = 0
    private val visibleThreshold = 4
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Inserts the top ad at index 2 once the list has 3 rows, and the bottom ad at index 5 once it
     * has 6. Each is inserted at most once until onResume resets the flags, and a null, empty or
     * "N/A" code is skipped. With a top code set, the third section makes the list 4 rows long
     * with the ad at 2. The fifth section then brings it to 6, and the bottom ad goes to index 5.
     */
    fun addAdtoList() {
        if (mFeedList.size >= 3 && Amd.getInstance().ca_listing_top_300x250 != null &&
            Amd.getInstance().ca_listing_top_300x250!!.isNotEmpty() &&
            Amd.getInstance().ca_listing_top_300x250 != "N/A" && !is_top_added
        ) {
            val adsBannerCategory = AdsBannerCategory()
            adsBannerCategory.adCode = Amd.getInstance().ca_listing_top_300x250!!
            mFeedList.add(2, adsBannerCategory)
            is_top_added = true
        }
        if (mFeedList.size >= 6 && Amd.getInstance().ca_listing_bottom_300x250 != null &&
            Amd.getInstance().ca_listing_bottom_300x250!!.isNotEmpty() &&
            Amd.getInstance().ca_listing_bottom_300x250 != "N/A" && !is_bottom_added
        ) {
            val adsBannerCategory = AdsBannerCategory()
            adsBannerCategory.adCode = Amd.getInstance().ca_listing_bottom_300x250!!
            mFeedList.add(5, adsBannerCategory)
            is_bottom_added = true
        }
    }

    /**
     * newInstance stores the JSON list and the Parcelable category under the keys that onCreate
     * reads back.
     */
    companion object {
        const val ARG_LIST_GSON = "DataList_GSON"
        const val ARG_DATA = "CAData"
        fun newInstance(
            gson: String,
            category: Category
        ): CAFragmentNew {
            val fragment = CAFragmentNew()
            val args = Bundle()
            args.putString(ARG_LIST_GSON, gson)
            args.putParcelable(ARG_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }
}
