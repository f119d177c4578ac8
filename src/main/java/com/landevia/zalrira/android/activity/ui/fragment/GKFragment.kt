/*
 * Shows a category's subcategories as one scrolling list and loads them one index at a time.
 * onCreate parses the subcategory list from Gson JSON in the arguments, and onActivityCreated
 * fetches index 0. Each bindAdapter call attaches a scroll listener that fetches the next index
 * when the user nears the end of the list. Button and web_view entries are appended at once, while
 * slider, listing and video entries are appended after their Retrofit request returns docs.
 * onResume rebuilds the feed from the ad-free copy so that ad banners are inserted again.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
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

class GKFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding

    /**
     * Full list parsed from the arguments; it stays null without arguments, and every position
     * passed to getFeedFromServer indexes into it.
     */
    private var subCategoryList: List<SubCategory>? = null //complete array
    /**
     * Backing list handed to HomeListAdapter by reference, so appends and ad insertions show after
     * notifyDataSetChanged; it mixes SubCategory and AdsBannerCategory items.
     */
    private val mFeedList = ArrayList<Any>()
    private lateinit var mAdapter: HomeListAdapter
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Gate for the scroll trigger: true while a next-index load is pending, and the listener
     * starts a load only when it is false.
     */
    private var loadMore = true
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The next load starts once the last visible position is within this many items of the end,
     * e.g. 10 items with position 6 visible gives 10 <= 6 + 4.
     */
    private val visibleThreshold = 4
    /**
     * Index of the most recently requested subcategory; the scroll listener increments it before
     * each fetch.
     */
    var msubcat_loadmore_Index = 0
    var mcategory: Category? = null
    /**
     * Set from subCategoryList.size in onActivityCreated; the listener stops fetching once the
     * index reaches it.
     */
    var mTotlaSize = 0
    private var mParamType=""
    private var mParamLabel=""
    private var mParamLabelEn=""
    /**
     * Same items as mFeedList but never given ad banners, so onResume can restore the feed without
     * them.
     */
    private val mFeedList_withoutads=ArrayList<Any>()
    /**
     * Set in onPause and cleared in onResume, so the rebuild happens only after a pause.
     */
    var shouldExecuteOnResume=false
    /**
     * Keep each ad slot to one insertion until onResume resets them.
     */
    private var is_top_added=false
    private var is_bottom_added=false
    /**
     * Set in onStop so that only a resume after a stop sends the screen-view event.
     */
    var ga4eventsend=false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing loads and no refresh listener is set when the list is null or empty.
        if (subCategoryList != null && subCategoryList!!.size > 0) {
            mTotlaSize = subCategoryList!!.size
            getFeedFromServer(msubcat_loadmore_Index)
            Log.e("subCategoryList", "subCategoryList - $subCategoryList position ${subCategoryList?.size}")
            binding.srlRefreshHome?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                val mActivity = activity ?: return@OnRefreshListener
                if (Helper.isConnected(requireActivity())) {
                    if (mActivity is MainActivity) {
                        val bottomNavigationView = mActivity.bottomNavigationView
                        // Pull-to-refresh re-selects the activity's current category item in
                        // bottomNavigationView; offline it only stops the spinner and shows a
                        // toast.
                        bottomNavigationView?.selectedItemId = mActivity.selectedCategoryIndex
                    }
                } else {
                    binding.srlRefreshHome?.isRefreshing = false
                    Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The TypeToken keeps the generic ArrayList<SubCategory> type that erasure would lose,
            // so Gson builds SubCategory objects and not maps.
            val gsonType = object : TypeToken<ArrayList<SubCategory?>?>() {}.type
            subCategoryList = Gson().fromJson(requireArguments().getString(ARG_LIST_GSON), gsonType)
            mcategory = arguments?.getParcelable(ARG_DATA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Appends the subcategory at position to the feed; position must be within the list, because
     * get throws otherwise.
     */
    fun getFeedFromServer(position: Int) {
        val mContext = requireActivity()
        val isConnected = Utils.isInternetAvailable(mContext)
        if (!isConnected) {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
            // When offline beyond index 0, the index steps back one and loadMore is reopened, so
            // the next scroll retries the same position.
            if (position > 0) {
                msubcat_loadmore_Index = position - 1
                loadMore = false
            }
            return
        }
        val subCategory = subCategoryList?.get(position)

        // designType is compared in lower case, so "Button" and "BUTTON" match too.
        if (subCategory?.designType?.lowercase(Locale.ROOT) == "button") {
            mFeedList.add(subCategory!!)
            mFeedList_withoutads.add(subCategory)
            if(subCategory.type!=null)mParamType=subCategory.type!!
            // A null label keeps the value from an earlier subcategory.
            mParamLabel= subCategory.subLabel?:mParamLabel
            mParamLabelEn=subCategory.subLabelEn?:mParamLabelEn
            bindAdapter()
        } else if (subCategory?.designType?.lowercase(Locale.ROOT) == "slider"
            || subCategory?.designType?.lowercase(Locale.ROOT) == "listing" ||
            subCategory?.designType?.lowercase() == "video") {
            var apiInterface: ApiInterface? = null
            // The base URL comes from mHomeJSON and is chosen by urlDomain; any other domain, or a
            // null URL, leaves apiInterface null.
            if (subCategory?.urlDomain?.lowercase(Locale.ROOT) == "ca_baseurl") {
                var  baseurl_CA = MainActivity.mHomeJSON?.items?.baseUrlCA
               if(baseurl_CA!=null) apiInterface=
                    RestHttpApiClient.getClient(baseurl_CA).create(ApiInterface::class.java)
            } else if (subCategory?.urlDomain?.lowercase(Locale.ROOT) == "jagrantv_baseurl") {
                var baseurljagrantv = MainActivity.mHomeJSON?.items?.baseUrljagrantv
                   if(baseurljagrantv!=null) apiInterface =
                    RestHttpApiClient.getClient(baseurljagrantv).create(ApiInterface::class.java)
            }
            val mSubKey = subCategory?.subKey
            // Returns without binding, so loadMore stays true as the bindAdapter comment
            // describes.
            if (mSubKey.isNullOrEmpty())  {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                return  }


            var lang = if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                Constants.KEY_LANG_ENGLISH
            } else {
                Constants.KEY_LANG_Hindi
            }
            // subKey is used as a URL suffix with "&lang=" and the language key appended, so it is
            // expected to already hold a query string.
            val URL_EXTENSION = "$mSubKey&lang=$lang"
            // With no client the entry is skipped, but rebinding still reopens loading for the
            // next index.
            if (apiInterface == null) {
                bindAdapter()
                return
            }
            binding.srlRefreshHome?.isRefreshing = true

            apiInterface?.getHomeFeedData(URL_EXTENSION)?.enqueue(object : Callback<MainResponse?> {
                override fun onResponse(call: Call<MainResponse?>, response: Response<MainResponse?>) {
                    var mainresponse: MainResponse? = null
                    if (response.isSuccessful && response.body() != null) {
                        mainresponse = response.body()
                        val responseData = mainresponse?.responseData
                        if (msubcat_loadmore_Index >= mFeedList.size) {
                            binding.srlRefreshHome?.isRefreshing = false
                        }
                        if (responseData != null) {

                            val docs = responseData.docs
                            // An empty or null docs list appends nothing, and the response only
                            // triggers a rebind.
                            if (!docs.isNullOrEmpty()) {
                                val cat = subCategoryList?.get(position)
                                // Keeps at most the first five docs: 8 docs keep indexes 0 to 4.
                                // Only in that case do slider docs get type "gk", and lists of
                                // five or fewer are added unchanged.
                                if (docs.size > 5) {
                                    val newdocs = ArrayList<Any?>()
                                    for (i in 0..4) {
                                        if (cat?.designType?.lowercase(Locale.ROOT) == "slider") {
                                            docs[i]?.type="gk"
                                        }
                                        newdocs.add(docs[i])
                                    }
                                    cat?.datarraylist?.addAll(newdocs)
                                } else {
                                    cat?.datarraylist?.addAll(docs)
                                }
                                if (cat?.designType?.lowercase(Locale.ROOT) == "listing" &&  activity!=null) {
                                    if(Helper.isConnected(activity as Context)) {
                                        val mAdfree = Helper.getStringValuefromPrefs(activity as Context, "adfree")
                                        mAdfree.equals(Constants.AD_FREE_STATUS_EXISTING)
                                    }
                                }
                                // The subcategory itself is the feed item, with its docs held in
                                // datarraylist.
                                if (cat != null) {
                                    mFeedList.add(cat)
                                    mFeedList_withoutads.add(cat)
                                }
                            }
                        }
                    }
                    // Runs for both successful and failed responses, so loading is reopened either
                    // way.
                    bindAdapter()
                }


                override fun onFailure(call: Call<MainResponse?>, t: Throwable) { //FAILURE CALLBACK CALL
                    binding.srlRefreshHome?.isRefreshing=false
                    bindAdapter()
                }
            })
        }
        else if (subCategory?.designType?.lowercase() == "web_view") {
            mFeedList.add(subCategory!!)
            mFeedList_withoutads.add(subCategory)
            if(subCategory.type!=null)mParamType=subCategory.type!!
            mParamLabel= subCategory.subLabel?:mParamLabel
            mParamLabelEn=subCategory.subLabelEn?:mParamLabelEn
            bindAdapter()
        } else {
            // An unknown designType reopens the gate without binding, so the next scroll moves
            // past it.
            loadMore = false
        }
    }

    /**
     * Inserts any due ads, then refreshes the existing adapter or creates one once the activity
     * and mcategory are available.
     */
    private fun bindAdapter() {
        addAdtoList()

        if (binding.rvHome?.adapter != null) {
            Log.e("Index_loaded", "" + msubcat_loadmore_Index)
            binding.rvHome?.adapter?.notifyDataSetChanged()
        } else if (activity != null && mcategory != null) {
            val mActivity = requireActivity()
            mAdapter = HomeListAdapter(mActivity, mFeedList, mcategory!!,mParamLabel,mParamLabelEn)
            binding.rvHome?.layoutManager = LinearLayoutManager(activity)
            binding.rvHome?.itemAnimator = DefaultItemAnimator()
            binding.rvHome?.adapter = mAdapter
        }
        // Loading the next subcategory is re-armed here. A missing subKey skips bindAdapter and
        // leaves loadMore true, and scrolling then requests nothing more.
        loadMore = false

        // Removes the earlier listener so each rebind leaves only one attached.
        mScrollListener?.let { binding.rvHome?.removeOnScrollListener(it) }
        mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    synchronized(this) {
                        // Once the gate is open and the end is near, it is closed and the next
                        // index is requested.
                        if (!loadMore && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                            Log.e(GKFragment::class.java.simpleName, "Load data")
                            loadMore = true
                            msubcat_loadmore_Index++

                            if (msubcat_loadmore_Index < mTotlaSize) {
                                getFeedFromServer(msubcat_loadmore_Index)
                                Log.e(GKFragment::class.java.simpleName, "Load data$msubcat_loadmore_Index")
                            } else {
                                binding.srlRefreshHome?.isRefreshing=false
                            }
                        } else {
                            binding.srlRefreshHome?.isRefreshing=false
                        }
                    }
                    //hide bottom layout or stick ads on some condition
                    (activity as MainActivity?)!!.hideonscroll(dy)
                } catch (e: Exception) {
                    binding.srlRefreshHome?.isRefreshing=false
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
     * Only after a pause with an adapter in place does this rebuild: mFeedList is refilled from
     * the ad-free copy and the ad flags are cleared so addAdtoList can insert banners again.
     */
    override fun onResume() {
        super.onResume()
        if(binding.rvHome?.adapter!=null){
            if( mFeedList_withoutads.size>0 && shouldExecuteOnResume){
                mFeedList.clear()
                mFeedList.addAll(mFeedList_withoutads)
                is_top_added=false
                is_bottom_added=false
                if(activity!=null){
                    (activity as MainActivity).is_top_adloaded = false
                    (activity as MainActivity).is_bottom_adloaded = false
                    // Asks the activity to load its bottom sticky ad for this category's
                    // ad_bucket_value.
                    mcategory?.ad_bucket_value?.let { (activity as MainActivity).loadBottomSticky(it) }
                }
                bindAdapter()
                shouldExecuteOnResume=false
                if(ga4eventsend) {
                    ga4eventsend=false
                    activity?.let { sengGA4ScreenView(it,"gk_screen") }
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        ga4eventsend=true
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume=true

    }

    companion object {
        const val ARG_DATA = "CAData"
        const val ARG_LIST_GSON = "DataList_GSON"
        /**
         * gson must be a JSON array of SubCategory that onCreate can parse.
         */
        fun newInstance(gson: String, category: Category): GKFragment {
            val fragment = GKFragment()
            val args = Bundle()
            args.putString(ARG_LIST_GSON, gson)
            args.putParcelable(ARG_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Puts the top banner at index 2 once the feed has 3 items and the bottom banner at index 5
     * once it has 6. A 5-item feed gets the top banner, grows to 6, and then gets the bottom
     * banner in the same call. Empty or "N/A" ad codes are skipped.
     */
    fun addAdtoList(){
        if(mFeedList.size>=3){
            val adsBannerCategory: AdsBannerCategory = AdsBannerCategory()
            if (!Amd.getInstance().ca_listing_top_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_top_300x250!="N/A" && !is_top_added) {
                adsBannerCategory.adCode=Amd.getInstance().ca_listing_top_300x250
                mFeedList.add(2,adsBannerCategory)
                is_top_added=true
            }
        }
        if(mFeedList.size>=6){
            val adsBannerCategory: AdsBannerCategory = AdsBannerCategory()
            if (!Amd.getInstance().ca_listing_bottom_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_bottom_300x250!="N/A"
                && !is_bottom_added) {
                adsBannerCategory.adCode=Amd.getInstance().ca_listing_bottom_300x250
                mFeedList.add(5,adsBannerCategory)
                is_bottom_added=true
            }
        }
    }
    /**
     * Sends a GA4 screen view whose bundle carries the screen name, this class name and the type
     * "listing".
     */
    private fun sengGA4ScreenView(context: Context, screenname: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenname)
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }
}
