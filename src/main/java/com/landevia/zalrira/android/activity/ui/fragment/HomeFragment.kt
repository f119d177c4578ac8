/*
 * Shows one home-screen category as a scrolling list that is filled one sub-category at a time.
 * The sub-categories arrive as a JSON string in the arguments; onActivityCreated requests index 0,
 * and each later index is requested by the scroll listener that bindAdapter attaches, once the
 * list nears its end. "button" and "web_view" entries are added at once. "slider", "listing",
 * "video" and "mock_test_home" entries are fetched from a server picked by urlDomain and added
 * after a non-empty answer. mFeedList feeds the adapter and gets banner ads, while
 * mFeedList_withoutads keeps the same items without ads so onResume can rebuild the list; the
 * loadMore flag, shared by the scroll listener and the network callbacks, holds back the next
 * request while one is pending.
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
import java.util.Locale

/**
 * Expects to be hosted by MainActivity: the refresh listener, the scroll listener and onResume
 * cast the activity to it to reach its bottom navigation, hideonscroll and ad-loaded flags.
 */
class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding



    companion object {
        const val ARG_LIST_GSON = "DataList_GSON"
        const val ARG_DATA = "CAData"
        /**
         * gson must be a JSON array of SubCategory, as onCreate parses it with that type. Without
         * category, bindAdapter never creates the adapter.
         */
        fun newInstance(gson: String, category: Category): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putString(ARG_LIST_GSON, gson)
            bundle.putParcelable(ARG_DATA, category)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until onCreate parses the arguments; a null or empty list makes onActivityCreated
     * request nothing.
     */
    private var subCategoryList: List<SubCategory>? = null
    var mcategory: Category? = null
    /**
     * Passed by reference to HomeListAdapter, so items and ads added here show once
     * notifyDataSetChanged runs. Holds SubCategory and AdsBannerCategory objects.
     */
    private val mFeedList = ArrayList<Any>()
    /**
     * Gets every SubCategory added to mFeedList but never an ad, so onResume can restore the list
     * without ads.
     */
    private val mFeedList_withoutads = ArrayList<Any>()
    /**
     * Index into subCategoryList of the sub-category most recently requested; the scroll listener
     * raises it by one before each later request.
     */
    var msubcat_loadmore_Index = 0
    /**
     * Count of sub-categories; once the index reaches it, scrolling makes no more requests.
     */
    var mTotlaSize = 0
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * True means scrolling must not request the next sub-category. It starts true, so nothing is
     * requested by scrolling before the first bindAdapter clears it.
     */
    private var loadMore = true
    /**
     * With 10 items, a request fires once the last visible position reaches 6, since 10 <= 6 + 4.
     */
    private val visibleThreshold = 4
    /**
     * Set by onPause and onStop and cleared by onResume after it rebuilds the list.
     */
    var shouldExecuteOnResume = false
    /**
     * The three values below are copied from the latest "button" or "web_view" sub-category; the
     * two labels reach the adapter only when it is first created.
     */
    private var mParamType: String = ""
    private var mParamLabel: String = ""
    private var mParamLabelEn: String = ""
    private var mAdapter: HomeListAdapter? = null
    /**
     * Each ad is inserted once until onResume clears these flags along with the ads.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    private var isEventLogged: Boolean= false
    /**
     * Set by onPause and onStop; onResume clears it when it sends the screen view.
     */
    var ga4eventsend: Boolean = false
    /**
     * True on a fresh start; onSaveInstanceState stores false, so a fragment restored from saved
     * state sends no screen view on resume.
     */
    private var issend: Boolean= true
    var mHomeList = ArrayList<Category>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The TypeToken keeps the full generic type, which Gson needs to build SubCategory
            // items instead of plain maps.
            val gsonType =
                object : TypeToken<ArrayList<SubCategory?>?>() {}.type
            val data = it.getString(ARG_LIST_GSON)

            val gson = Gson()
            // Gson returns null for a null string, leaving subCategoryList null when the argument
            // is missing.
            subCategoryList = gson.fromJson(data, gsonType)

            mcategory = it.getParcelable(ARG_DATA)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Restores the flag written by onSaveInstanceState; without saved state the screen view
        // may be sent.
        issend = if (savedInstanceState!=null) {
            savedInstanceState.getBoolean("issend")
        }else{
            true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here, not in onCreate, as it needs both the view binding and the host
        // activity.
        subCategoryList?.let { list ->
            if (list.size > 0) {
                mTotlaSize = subCategoryList!!.size
                // First request, for index 0; later indexes come from the scroll listener.
                getFeedFromServer(msubcat_loadmore_Index)
                Log.e(
                    "subCategoryList", "subCategoryList - " + subCategoryList!! + " position " +
                            subCategoryList!!.size + ""
                )
                // Pull to refresh does not reload this fragment itself: it selects the host's
                // current tab again through its bottom navigation view.
                binding.srlRefreshHome.setOnRefreshListener {
                    activity?.let { act ->
                        if (Helper.isConnected(act)) {
                            binding.srlRefreshHome.isRefreshing = true
                                val hostAct = activity
                                if (hostAct is MainActivity) {
                                    hostAct.bottomNavigationView?.setSelectedItemId(hostAct.selectedCategoryIndex)
                                }

                        } else {
                            // Offline: the spinner is stopped at once and a toast is shown.
                            binding.srlRefreshHome.isRefreshing = false
                            Toast.makeText(
                                act,
                                getString(R.string.no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }


    /**
     * pos_id must be a valid index into subCategoryList, because get would throw for any other
     * value; the scroll listener calls this only while the index is below mTotlaSize.
     */
    fun getFeedFromServer(pos_id: Int) {
        if (activity?.let { Utils.isInternetAvailable(it) }!!) {
                // The design type is lowercased before matching; a type matching no branch adds
                // nothing and does not rebind the list.
                when {
                    subCategoryList?.get(pos_id)?.designType?.lowercase(Locale.getDefault()) == "button" -> {
                        // Needs no request: the sub-category itself is the list item and goes into
                        // both lists.
                        subCategoryList?.get(pos_id)?.let { mFeedList.add(it) }
                        subCategoryList?.get(pos_id)?.let { mFeedList_withoutads.add(it) }
                        // Only non-null fields overwrite the stored values, so a null label keeps
                        // the one from an earlier sub-category.
                        run {
                            subCategoryList?.get(pos_id)?.let {
                                it.type?.let { value -> mParamType = value }
                                it.subLabel?.let { value -> mParamLabel = value }
                                it.subLabelEn?.let { value -> mParamLabelEn = value }
                            }
                        }


                        // Rebinding also clears loadMore, letting scrolling request the next
                        // sub-category.
                        bindAdapter()
                    }
                    // These design types need their documents fetched before the sub-category is
                    // added.
                    subCategoryList?.get(pos_id)?.designType?.lowercase(Locale.getDefault()) == "slider" || subCategoryList?.get(pos_id)?.designType?.lowercase(
                        Locale.getDefault()
                    ) == "listing" || subCategoryList?.get(pos_id)?.designType?.lowercase(
                        Locale.getDefault()
                    ) == "video" || subCategoryList?.get(pos_id)?.designType?.lowercase(
                        Locale.getDefault()
                    ) == "mock_test_home" -> {
                        // Lowercased so the comparison below matches the lowercase keys whatever
                        // case the data uses.
                        val urlDomain = subCategoryList?.get(pos_id)?.urlDomain?.lowercase()
                        // urlDomain chooses which base URL from MainActivity.mHomeJSON the request
                        // goes to. Any other value, or a missing base URL, leaves feedServices
                        // null, and then no call is enqueued: the spinner is stopped and the list
                        // is bound as for an empty answer, so scrolling can request the next one.
                        var feedServices: ApiInterface? = when (urlDomain) {
                            "ca_baseurl" -> {
                                MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                                    RestHttpApiClient.getClient(
                                        it
                                    ).create(ApiInterface::class.java)
                                }
                            }
                            "jagrantv_baseurl" -> {
                                MainActivity.mHomeJSON?.items?.let {
                                    it.baseUrljagrantv?.let {it1->
                                        RestHttpApiClient.getClient(
                                            it1
                                        ).create(ApiInterface::class.java)
                                    }
                                }
                            }
                            "mocktest_baseurl" -> {
                                MainActivity.mHomeJSON?.items?.let {
                                    it.categorywise_mocktest_base_url?.let {it1->
                                        RestHttpApiClient.getClient(
                                            it1
                                        ).create(ApiInterface::class.java)
                                    }
                                }
                            }
                            else -> {
                                null
                            }
                        }

                        // The query string is built from subKey, plus a language suffix for every
                        // domain except the mock test one.
                        val param: String?
                        if (subCategoryList?.get(pos_id)?.subKey.isNullOrEmpty() || activity == null) {
                            if (activity != null) {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            return
                        } else {
                            param =
                                if (subCategoryList?.get(pos_id)?.urlDomain?.lowercase() == "mocktest_baseurl") {
                                    subCategoryList?.get(pos_id)?.subKey
                                } else {
                                    // Any stored value other than KEY_LANG_ENGLISH, including a
                                    // missing one, picks KEY_LANG_Hindi.
                                    if (Helper.getIntValueFromPrefs(
                                            requireActivity(),
                                            "preferred_language"
                                        ) == Constants.KEY_LANG_ENGLISH
                                    ) {
                                        subCategoryList?.get(pos_id)?.subKey +
                                                "&lang=" + Constants.KEY_LANG_ENGLISH

                                    } else {
                                        subCategoryList?.get(pos_id)?.subKey +
                                                "&lang=" + Constants.KEY_LANG_Hindi
                                    }

                                }
                        }
                        // The spinner runs while the request is in flight; the callbacks or the
                        // scroll listener stop it.
                        binding.srlRefreshHome.isRefreshing = true
                        // param is non-null on this path, so toString passes the built string
                        // unchanged.
                        val responseCall: Call<MainResponse>? = feedServices?.getHomeFeedData(param.toString())
                        if (responseCall == null) {
                            binding.srlRefreshHome.isRefreshing = false
                            bindAdapter()
                        }
                        // Retrofit on Android delivers these callbacks on the main thread, so the
                        // views and lists can be changed from them.
                        responseCall?.enqueue(object : Callback<MainResponse?> {
                            override fun onResponse(
                                call: Call<MainResponse?>,
                                response: Response<MainResponse?>
                            ) {
                                // Cleared before anything else, so the next scroll can move on
                                // whether the answer holds documents or not.
                                loadMore = false
                                try {
                                    // An unsuccessful answer or an empty body adds nothing and
                                    // does not rebind.
                                    if (response.isSuccessful && response.body() != null) {
                                        var responseData: MainResponse = response.body()!!
                                        // The spinner stops here only when the index exceeds the
                                        // number of feed items, such as index 4 with 3 items;
                                        // otherwise the scroll listener clears it on a scroll that
                                        // makes no request.
                                        if (msubcat_loadmore_Index > mFeedList!!.size) {
                                            binding.srlRefreshHome.isRefreshing = false
                                        }
                                        // An answer without documents leaves the sub-category out
                                        // of the feed.
                                        if (!responseData!!.responseData?.docs.isNullOrEmpty()) {
                                            val tempList = ArrayList<Doc>()
                                            val docs = responseData.responseData!!.docs
                                            // At most five documents are kept: 8 documents keep
                                            // indexes 0 to 4, while 3 documents keep all three.
                                            if (docs!!.size > 5) {
                                                for (i in 0..4) {
                                                    val resultData = subCategoryList?.get(pos_id)
                                                    // For sliders each document is tagged in place: "gk"
                                                    // when its URL_TITLE contains "general-knowledge" or
                                                    // is empty, "ca" otherwise.
                                                    if (resultData?.designType?.lowercase() == "slider") {


                                                        if (docs[i].URL_TITLE?.lowercase()?.contains("general-knowledge") == true) {
                                                            docs[i].type = "gk"
                                                        }
                                                        else if (docs[i].URL_TITLE.isNullOrEmpty()) {
                                                            docs[i].type = "gk"
                                                        }
                                                        else {

                                                            docs[i].type = "ca"
                                                        }

                                                    }
                                                    tempList.add(docs[i])
                                                }
                                            } else {
                                                val resultData = subCategoryList?.get(pos_id)
                                                for (i in docs!!.indices) {
                                                    if (resultData?.designType?.lowercase() == "slider") {
                                                        if (docs[i].URL_TITLE?.lowercase()?.contains("general-knowledge") == true) {
                                                            docs[i].type = "gk"
                                                        } else if (docs[i].URL_TITLE.isNullOrEmpty()) {
                                                            docs[i].type = "gk"
                                                        }
                                                        else {
                                                            docs[i].type = "ca"
                                                        }
                                                    }
                                                    tempList.add(docs[i])
                                                }
                                            }

                                            val resultData = subCategoryList?.get(pos_id)
                                            // The documents are appended to the sub-category's own
                                            // list; when that list is null they are not stored.
                                            resultData?.datarraylist?.addAll(tempList)

                                            if (resultData?.designType?.lowercase() == "listing" && activity != null) {
                                                if (Helper.isConnected(activity!!)) {
                                                    // the ad-free status is read here but no listing banner is inserted
                                                    Helper.getStringValuefromPrefs(
                                                        activity!!,
                                                        "adfree"
                                                    ).equals(Constants.AD_FREE_STATUS_EXISTING)
                                                }
                                            }

                                            // exam categories are only added when the user has selected them
                                            fun addResultToFeed() {
                                                // The id is matched exactly against the
                                                // "examSelectedList" string set in shared
                                                // preferences, and a missing set counts as empty, so
                                                // nothing is added. With id "12" and the set {"12",
                                                // "30"} the sub-category is added once; every other
                                                // content type is always added.
                                                if (resultData != null) {
                                                    val contentType = resultData.contenttype
                                                    if(!contentType.isNullOrEmpty() && contentType.lowercase().equals("exam")) {
                                                        val examSelectedList: ArrayList<String> =
                                                            ArrayList<String>()
                                                        var preferedList: MutableSet<String>? =
                                                            Helper.getSharedPref(requireActivity())
                                                                .getStringSet(
                                                                    "examSelectedList",
                                                                    HashSet(examSelectedList)
                                                                )
                                                        // getStringSet may return null, so an empty set
                                                        // stands in for it.
                                                        preferedList = preferedList ?: mutableSetOf()
                                                        var finalList = ArrayList<String>(preferedList)
                                                        if (!resultData.id.isNullOrEmpty()) {
                                                            if (finalList.isNotEmpty()) {
                                                                for (item in finalList) {
                                                                    if (item == resultData.id) {
                                                                        mFeedList.add(resultData)
                                                                        mFeedList_withoutads.add(resultData)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }else{
                                                        mFeedList.add(resultData)
                                                        mFeedList_withoutads.add(resultData)
                                                    }
                                                }
                                            }

                                            // On the path with more than five documents a failure
                                            // while adding, such as requireActivity throwing when
                                            // the fragment is detached, is caught and the list is
                                            // still rebound. On the other path it reaches the
                                            // outer catch and bindAdapter is skipped.
                                            if (docs.size > 5) {
                                                try{
                                                    addResultToFeed()
                                                }catch (ex:Exception){
                                                }

                                                Log.e(
                                                    HomeFragment::class.java.simpleName,
                                                    "ResponseData" + mFeedList!!.size
                                                )
                                            } else {
                                                addResultToFeed()
                                            }
                                            // Rebinds so the new item, and any ad it makes room
                                            // for, is shown.
                                            bindAdapter()
                                        } else {
                                            // Documents were empty: the list is rebound only while
                                            // sub-categories remain, which inserts ads and
                                            // refreshes the adapter.
                                            if (msubcat_loadmore_Index < mTotlaSize) {
                                                bindAdapter()
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            // A failed request stops the spinner and clears loadMore, so scrolling
                            // can request the next sub-category. Nothing is added to the feed.
                            override fun onFailure(call: Call<MainResponse?>, t: Throwable) {
                                loadMore = false
                                binding.srlRefreshHome.isRefreshing = false
                            }
                        })


                    }
                    // Handled like "button": added at once without a request.
                    subCategoryList?.get(pos_id)?.designType?.lowercase(Locale.getDefault()) == "web_view" -> {
                        subCategoryList?.get(pos_id)?.let { mFeedList.add(it) }
                        subCategoryList?.get(pos_id)?.let { mFeedList_withoutads.add(it) }
                        run {
                            subCategoryList?.get(pos_id)?.let {
                                it.type?.let { value -> mParamType = value }
                                it.subLabel?.let { value -> mParamLabel = value }
                                it.subLabelEn?.let { value -> mParamLabelEn = value }
                            }
                        }

                        bindAdapter()
                    }
                }
        }
        else {
            // No request is made and nothing is added; requireActivity throws
            // IllegalStateException if the fragment is detached.
            Toast.makeText(
                requireActivity(),
                getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

    }

    /**
     * Inserts ads, then creates the adapter once or refreshes the one already made, clears
     * loadMore and attaches the scroll listener that drives paging. Any exception inside is
     * caught, so a failure leaves the list as it was.
     */
    private fun bindAdapter() {
        try {
            addAdtoList()
            if (mAdapter != null) {
                // Posted because RecyclerView throws IllegalStateException when notified from
                // inside a scroll callback, and the scroll listener reaches this method through
                // getFeedFromServer.
                binding.rvHome?.post { mAdapter?.notifyDataSetChanged() }
            }else{
                if(activity!=null && mcategory!=null){
                    // Needs both an attached activity and the category; the labels given here are
                    // not updated later.
                    mAdapter = HomeListAdapter(
                        requireActivity(),
                        mFeedList,
                        mcategory!!,
                        mParamLabel,
                        mParamLabelEn
                    )
                    binding.rvHome.layoutManager = LinearLayoutManager(requireActivity())
                    binding.rvHome.itemAnimator = DefaultItemAnimator()
                    binding.rvHome.adapter = mAdapter
                }
            }

            // Lets the scroll listener request the next sub-category.
            loadMore = false
            binding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // Locks on the listener object, which guards the check of loadMore and its
                        // setting to true.
                        synchronized(this) {
                            // With 7 items and last visible position 3 the check passes, since 7
                            // <= 3 + 4.
                            if (!loadMore
                                && totalItemCount <= lastVisibleItem + visibleThreshold
                            ) {
                                loadMore = true
                                // The index is raised before the bound check; once it reaches
                                // mTotlaSize, loadMore stays true and no later scroll makes a
                                // request.
                                ++msubcat_loadmore_Index
                                Log.e(
                                    HomeFragment::class.java.simpleName,
                                    "Load data$msubcat_loadmore_Index"
                                )
                                if (msubcat_loadmore_Index < mTotlaSize) {
                                    getFeedFromServer(msubcat_loadmore_Index)
                                } else {
                                    binding.srlRefreshHome.isRefreshing = false
                                }
                            } else {
                                binding.srlRefreshHome.isRefreshing = false
                            }
                        }
                        (activity as MainActivity?)!!.hideonscroll(dy)
                    } catch (e: Exception) {
                        // Any failure here, such as a host that is not MainActivity, stops the
                        // spinner instead of crashing.
                        binding.srlRefreshHome.isRefreshing = false
                        e.printStackTrace()
                    }
                }
            })
        } catch (ex: Exception) {
        }
    }


    /**
     * After a pause or stop, strips the ads by restoring the ad-free copy and clears the ad flags
     * here and in MainActivity. bindAdapter then inserts the ads afresh at positions 2 and 5.
     */
    override fun onResume() {
        super.onResume()
        // Skipped before the first bind; on the first resume shouldExecuteOnResume is false
        // anyway.
        if (binding.rvHome.adapter != null) {
            if (mFeedList_withoutads.size > 0 && shouldExecuteOnResume) {
                mFeedList.clear()
                mFeedList.addAll(mFeedList_withoutads)
                is_top_added = false
                is_bottom_added = false
                if (activity != null) (activity as MainActivity).is_top_adloaded =
                    false

                if (activity != null) (activity as MainActivity).is_bottom_adloaded =
                    false

                bindAdapter()
                shouldExecuteOnResume = false

                if (ga4eventsend) {
                    ga4eventsend = false;
                    // issend is false for a fragment restored from saved state, which suppresses
                    // the screen view.
                    if (issend) {
                        activity?.let { act ->
                            sengGA4ScreenView(act, "home_screen")
                        }
                    }
                }
            }
        }

    }

    /**
     * Marks the next onResume to rebuild the list and send a screen view.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
        ga4eventsend = true
    }

    /**
     * Sets the same flags as onPause.
     */
    override fun onStop() {
        super.onStop()
        shouldExecuteOnResume = true
        ga4eventsend = true
    }

    private fun getdata() {
    }



    /**
     * The top ad goes to index 2 once the list has at least 3 items, and the bottom ad to index 5
     * once it has at least 6, counting the top ad. With 5 sub-categories the top ad makes 6 items,
     * so both go in during the same call. An ad code that is empty or "N/A" skips its banner.
     */
    fun addAdtoList() {
        if (mFeedList!!.size >= 3) {
            if (!Amd.getInstance().ca_listing_top_300x250
                    .isNullOrEmpty() && Amd.getInstance().ca_listing_top_300x250 != "N/A"
            ) {
                if (!is_top_added) {
                    var ad = AdsBannerCategory()
                    ad.adCode = Amd.getInstance().ca_listing_top_300x250
                    mFeedList!!.add(2, ad)
                    is_top_added = true
                }
            }
        }
        if (mFeedList!!.size >= 6) {
            if (!Amd.getInstance().ca_listing_bottom_300x250
                    .isNullOrEmpty() && Amd.getInstance().ca_listing_bottom_300x250 != "N/A"
            ) {
                if (!is_bottom_added) {
                    var ad = AdsBannerCategory()
                    ad.adCode = Amd.getInstance().ca_listing_bottom_300x250
                    mFeedList!!.add(5, ad)
                    is_bottom_added = true
                }
            }
        }
    }

    /**
     * Builds a "navigation_interaction" event with the lowercased cta_text and fixed screen_Type,
     * select_type and section_name values, and sends it only while attached.
     */
    private fun sendGA4Event(cta_text: String, selecttype: String, sectionname: String) {
        val _args = Bundle()

        _args.putString("cta_text", cta_text.lowercase())
        _args.putString("screen_Type", "home")
        _args.putString("select_type", "header")
        _args.putString("section_name", "na")

        activity?.let { act ->
            Helper.sendGA4ScreenEvent(
                act,
                _args,
                "navigation_interaction"
            );
        }
    }


    /**
     * screen_Type is "home" for "home_screen" and "listing" for any other name; screen_class is
     * the runtime class name of this fragment.
     */
    private fun sengGA4ScreenView(context: Context, screenname: String) {
        val _args = Bundle()
        _args.putString("screen_name", screenname)
        _args.putString("screen_class", this.javaClass.name)
        if (screenname == "home_screen") {
            _args.putString(
                "screen_Type",
                "home"
            )
        } else {
            _args.putString(
                "screen_Type",
                "listing"
            )
        }
        Helper.sendGA4DefaultScreenView(context, _args, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment restored from this state reads false in onCreateView and sends no screen view
        // on resume.
        outState.putBoolean("issend", false)
    }


}
