/*
 * Shows a vertically scrolling list for one Category, built one sub-category section at a time
 * from a sub-category list passed in as JSON. onActivityCreated loads the section at
 * msubcat_loadmore_Index. Each later section is requested by the scroll listener that bindAdapter
 * installs, once the user nears the end of the list. getFeedFromServer picks a source for each
 * section from its designType, subKey, random_quiz and type: the SubCategory itself, downloaded
 * quizzes from DBHelper, a Retrofit Call or an RxJava Observable. It then appends the filled
 * SubCategory to mFeedList and mFeedList_withoutads. bindAdapter inserts up to two banner rows,
 * creates or refreshes the QuizListAdapter and clears loadMore, and these callbacks share loadMore
 * and msubcat_loadmore_Index.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.FragmentHomeBinding
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.QuizListAdapter
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Must be created through newInstance, because onCreate reads both the sub-category JSON and the
 * Category from the arguments; without arguments subCategoryList stays null and onActivityCreated
 * loads nothing.
 */
class HomeQuizFragment : Fragment() {

    /**
     * Set in onCreateView; onActivityCreated, the network callbacks and the scroll listener all
     * read it, so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Created by the first bindAdapter call that finds both an attached activity and a non-null
     * mcategory; later calls only post notifyDataSetChanged.
     */
    private var mAdapter: QuizListAdapter? = null
    /**
     * Rows in display order: SubCategory sections plus the AdsBannerCategory entries that
     * addAdtoList inserts at fixed positions, so its size can exceed the number of loaded
     * sections.
     */
    private val mFeedList = ArrayList<Any>()
    /**
     * Set to true by the scroll listener before it asks for the next section, and back to false by
     * bindAdapter or a failed request; while it is true, scrolling requests nothing.
     */
    private var loadMore = true
    private val visibleThreshold = 2
    /**
     * Updated from the button, downloaded, random_quiz and web_view sections; the network listing
     * branches leave these three fields unchanged.
     */
    private var mParamType: String = ""
    /**
     * Passed to the QuizListAdapter constructor only when the adapter is created, so reassigning
     * this field later does not reach an adapter that already exists.
     */
    private var mParamLabel: String = ""
    private var mParamLabelEn: String = ""
    /**
     * Holds the same sections as mFeedList but never the banner rows; onResume uses its size to
     * tell whether anything has been loaded yet.
     */
    private val mFeedList_withoutads = ArrayList<Any>()
    /**
     * Public flag, set back to true in onStop and, in onPause, when either interstitial reference
     * on AdmobInterstitial is null.
     */
    var ga4eventsend: Boolean = true
    /**
     * Parsed in onCreate from ARG_LIST_GSON; each index is one section, and getFeedFromServer
     * reads the entry at the index it is given.
     */
    private var subCategoryList: List<SubCategory>? = null
    /**
     * Read from ARG_DATA; bindAdapter builds no adapter while this is null, and onResume reads its
     * ad_bucket_value.
     */
    var mcategory: Category? = null

    /**
     * Starts loading only when the list has at least one entry and an activity is attached; with
     * an empty or missing list nothing is fetched and no refresh listener is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (subCategoryList != null) {
            if (subCategoryList!!.size > 0 && activity != null) {
                // Upper bound for the scroll listener, which stops requesting sections once
                // msubcat_loadmore_Index reaches this count.
                mTotlaSize = subCategoryList!!.size
                // Loads the section at the current index, which is 0 for a new instance.
                getFeedFromServer(msubcat_loadmore_Index)
                Log.e(
                    "subCategoryList",
                    "subCategoryList - $subCategoryList position ${subCategoryList?.size}"
                );
                // Pull to refresh fetches nothing here; online, it assigns MainActivity's
                // selectedCategoryIndex back to its bottom navigation's selectedItemId, and
                // offline it stops the spinner and shows a toast.
                binding.srlRefreshHome?.setOnRefreshListener {
                    if (activity != null) {
                        if (Helper.isConnected(requireActivity())) {
                            if (activity is MainActivity) {
                                (activity as MainActivity).bottomNavigationView?.selectedItemId =
                                    (activity as MainActivity).selectedCategoryIndex;
                            }

                        } else {
                            binding.srlRefreshHome?.isRefreshing = false
                            Toast.makeText(
                                activity,
                                R.string.no_internet,
                                Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                }
            }

        }
    }

    companion object {
        const val ARG_DATA: String = "CAData"
        // The sub-category list is passed as a JSON string and parsed back in onCreate
        const val ARG_LIST_GSON: String = "DataList_GSON"

        /**
         * Both values go into the arguments Bundle, which the framework keeps when it recreates
         * the fragment, unlike constructor parameters.
         */
        fun newInstance(gson: String, category: Category): HomeQuizFragment {
            val fragment = HomeQuizFragment()
            val args = Bundle()
            args.putString(ARG_LIST_GSON, gson)
            args.putParcelable(ARG_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set from the size of subCategoryList in onActivityCreated; it stays 0 until then.
     */
    var mTotlaSize = 0
    /**
     * Index of the section most recently requested; only the scroll listener advances it, by one
     * per request.
     */
    var msubcat_loadmore_Index = 0
    /**
     * Runs before onCreateView and onActivityCreated, so both fields are ready when loading
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The TypeToken keeps the generic element type, so Gson builds SubCategory objects
            // instead of generic maps.
            val listType: Type = object : TypeToken<List<SubCategory?>?>() {}.type
            val listJson = requireArguments().getString(ARG_LIST_GSON)
            // Gson returns null for a null JSON string, which leaves subCategoryList null and
            // loading off.
            subCategoryList = Gson().fromJson(listJson, listType)
            mcategory = arguments?.getParcelable<Category>(ARG_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the framework adds the returned root to the container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds or fetches the section at position and appends it to the list. Position must be a
     * valid index, because every branch calls get(position) with no bounds check. A designType
     * that matches no branch adds nothing and does not call bindAdapter.
     */
    fun getFeedFromServer(position: Int) {
        // Requires an attached activity: with activity null the let yields null and the !! throws
        // NullPointerException. Offline, only a no_internet toast is shown.
        if (activity?.let { Utils.isInternetAvailable(it) }!!) {
            // designType is lowercased before an exact comparison, so "Button" and "BUTTON" both
            // match; a null designType matches none of the branches.
            if (subCategoryList != null && "button".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                )
            ) {
                // Button sections carry no fetched data; the SubCategory itself is the row.
                mFeedList.add(subCategoryList?.get(position)!!)
                mFeedList_withoutads.add(subCategoryList?.get(position)!!);
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.type != null) {
                        mParamType = subCategoryList?.get(position)?.type!!
                    }
                }

                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabel != null) {
                        mParamLabel = subCategoryList?.get(position)?.subLabel!!
                    }
                }
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabelEn != null) {
                        mParamLabelEn = subCategoryList?.get(position)?.subLabelEn!!
                    }
                }
                bindAdapter();
            } else if (subCategoryList != null && "listing".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                ) && !subCategoryList?.get(position)?.subKey.isNullOrEmpty() && "my_quiz".equals(
                    subCategoryList?.get(position)?.subKey,
                    ignoreCase = false
                )
            ) {
                // Downloaded quizzes are read from the local database, no network call is needed
                var dbhelper: DBHelper = DBHelper;
                // If the database holds no downloaded quizzes, the section is not added, but
                // bindAdapter still runs so that scrolling can request the next sub-category.
                if (!dbhelper.getAllListDownloadedQuizzes(activity).isNullOrEmpty()) {
                    val subCatResponse =
                        DBHelper.getAllListDownloadedQuizzes(activity) as ArrayList<QuizListItem>
                    val mDownloadedExamList: ArrayList<QuizListItem> = ArrayList();
                    val subCategory = subCategoryList?.get(position)
                    // Keeps at most five quizzes: with 8 downloaded, indices 0 to 4 are copied,
                    // and with 3 all of them are copied.
                    if (subCatResponse.size > 5) {
                        for (index in 0..4) {
                            mDownloadedExamList.add(subCatResponse.get(index))
                        }

                    } else {
                        mDownloadedExamList.addAll(subCatResponse)
                    }
                    // The items are stored on the SubCategory object itself, which then becomes
                    // one row that holds them.
                    subCategory?.datarraylist?.addAll(mDownloadedExamList);
                    subCategory?.let { mFeedList.add(it) }
                    subCategory?.let { mFeedList_withoutads.add(it) }
                    if (subCategoryList != null) {
                        subCategoryList?.get(position)?.type?.let {
                            mParamType = it
                        }
                    }

                    if (subCategoryList != null) {
                        subCategoryList?.get(position)?.subLabel?.let {
                            mParamLabel = it
                        }
                    }
                    if (subCategoryList != null) {
                        subCategoryList?.get(position)?.subLabelEn?.let {
                            mParamLabelEn = it
                        }
                    }
                }
                bindAdapter();
            } else if (subCategoryList != null && "listing".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                ) && !subCategoryList?.get(position)?.random_quiz.isNullOrEmpty()
            ) {
                // A listing section with a non-empty random_quiz is added as it is, with no fetch,
                // once the my_quiz check above has failed.
                mFeedList.add(subCategoryList?.get(position)!!);
                mFeedList_withoutads.add(subCategoryList?.get(position)!!);
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.type != null) {
                        mParamType = subCategoryList?.get(position)?.type!!
                    }
                }

                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabel != null) {
                        mParamLabel = subCategoryList?.get(position)?.subLabel!!
                    }
                }
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabelEn != null) {
                        mParamLabelEn = subCategoryList?.get(position)?.subLabelEn!!
                    }
                }
                bindAdapter();
            } else if (subCategoryList != null && "listing".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                ) && !subCategoryList?.get(position)?.type.isNullOrEmpty() && "job".equals(
                    subCategoryList?.get(position)?.type,
                    ignoreCase = false
                )
            ) {
                // This branch uses a Retrofit Call with enqueue, unlike the other network listing
                // branches, which subscribe to RxJava Observables.
                var jobs_call_ca: Call<MainResponse>? = null
                var apiInterface: ApiInterface? = null
                // The base URL comes from the home configuration on MainActivity, keyed by
                // urlDomain. If that URL is missing, apiInterface stays null, no request is made
                // and the list is bound as for an empty answer.
                if (subCategoryList != null && "ca_baseurl".equals(
                        subCategoryList?.get(position)?.urlDomain?.lowercase(),
                        ignoreCase = false
                    )
                ) {
                    MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                        apiInterface =
                            RestHttpApiClient.getClient(it)
                                .create(ApiInterface::class.java)
                    }

                } else if (subCategoryList != null && "jagrantv_baseurl".equals(
                        subCategoryList?.get(position)?.urlDomain?.lowercase(),
                        ignoreCase = false
                    )
                ) {
                    MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                        apiInterface =
                            RestHttpApiClient.getClient(it)
                                .create(ApiInterface::class.java)
                    }
                }
                if (subCategoryList != null &&
                    !subCategoryList?.get(position)?.subKey.isNullOrEmpty() && activity != null
                ) {
                    // The request path starts from subKey. For mocktest_baseurl it is used
                    // unchanged. Otherwise "&lang=" and a language constant are appended: English
                    // when the stored preferred_language equals Constants.KEY_LANG_ENGLISH, Hindi
                    // for any other value.
                    var api: String = "";
                    if ("mocktest_baseurl".equals(
                            subCategoryList?.get(position)?.urlDomain?.lowercase(),
                            ignoreCase = false
                        )
                    ) {
                        api = subCategoryList?.get(position)?.subKey!!;
                    } else if (Constants.KEY_LANG_ENGLISH == Helper.getIntValueFromPrefs(
                            requireActivity(),
                            "preferred_language"
                        )
                    ) {
                        api =
                            subCategoryList!![position].subKey + "&lang=" + Constants.KEY_LANG_ENGLISH;
                    } else {
                        api =
                            subCategoryList!![position].subKey + "&lang=" + Constants.KEY_LANG_Hindi;
                    }

                    // The spinner is turned on before the check that a call could be built; with
                    // no apiInterface it is turned off again and the list is bound, so scrolling
                    // can request the next sub-category.
                    binding.srlRefreshHome?.isRefreshing = true
                    if (apiInterface != null) {
                        jobs_call_ca =
                            apiInterface!!.getHomeFeedData(api)
                    }

                    if (jobs_call_ca != null) {
                        // On Android, Retrofit runs the request off the calling thread and
                        // delivers onResponse and onFailure on the main thread, so the views can
                        // be touched inside them.
                        jobs_call_ca.enqueue(object : Callback<MainResponse> {
                            override fun onResponse(
                                call: Call<MainResponse>,
                                response: Response<MainResponse>
                            ) {
                                // Cleared first, so any response re-arms the scroll trigger even
                                // when no section is added.
                                loadMore = false
                                try {
                                    // An unsuccessful status or an empty body adds no section and
                                    // calls neither bindAdapter nor the spinner reset.
                                    if (response.isSuccessful && response.body() != null) {
                                        val mainResponse = response.body();
                                        // Stops the spinner only when the index is past the row
                                        // count, for example index 4 with 3 rows; otherwise the
                                        // scroll listener resets it later.
                                        if (msubcat_loadmore_Index > mFeedList.size) {
                                            binding.srlRefreshHome?.isRefreshing = false
                                        }
                                        // Unlike the Rx feed branch, every returned doc is kept,
                                        // with no five-item limit.
                                        if (mainResponse?.responseData != null && !mainResponse.responseData?.docs.isNullOrEmpty()) {
                                            if (mainResponse.responseData != null && mainResponse.responseData?.docs != null) {
                                                val category = subCategoryList?.get(position)
                                                val list: ArrayList<Doc> = ArrayList();
                                                for (index in 0 until mainResponse.responseData?.docs?.size!!) {
                                                    list.add(mainResponse.responseData?.docs!![index])
                                                }
                                                category?.datarraylist?.addAll(list);
                                                category?.let { mFeedList.add(it) }
                                                category?.let { mFeedList_withoutads.add(it) }
                                                bindAdapter();
                                            }
                                        } else if (msubcat_loadmore_Index < mTotlaSize) {
                                            bindAdapter()
                                        }
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                            }

                            // On failure the spinner is reset and loadMore cleared, so scrolling
                            // can request the next sub-category. No section is added.
                            override fun onFailure(call: Call<MainResponse>, t: Throwable) {
                                loadMore = false
                                binding.srlRefreshHome?.isRefreshing = false
                            }
                        });
                    } else {
                        binding.srlRefreshHome?.isRefreshing = false
                        bindAdapter()
                    }

                } else {
                    if (activity != null) {
                        Toast.makeText(
                            requireActivity(),
                            R.string.try_again,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else if (subCategoryList != null && "listing".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                )
            ) {
                // Holds the feed Observable; the quiz_baseurl branch declares its own variable of
                // the same name for a different element type.
                var feedsCall: Observable<MainResponse>? = null
                // Any exception thrown while building or subscribing here is caught and dropped
                // below, leaving loadMore as the scroll listener set it.
                try {
                    if (subCategoryList != null && "quiz_baseurl".equals(
                            subCategoryList?.get(position)?.urlDomain?.lowercase(),
                            ignoreCase = false
                        )
                    ) {
                        var feedsCall: Observable<List<QuizListItem>>? = null
                        var networkService: NetworkService? = null;
                        // The quiz base URL comes from MainActivity's home configuration; without
                        // it networkService stays null, and the list is bound with nothing added.
                        MainActivity.mHomeJSON?.items?.base_url_quiz?.let {
                            networkService =
                                RestHttpApiClient.getClient(it)
                                    .create(NetworkService::class.java)
                        }
                        if (subCategoryList != null && !subCategoryList?.get(position)?.subKey.isNullOrEmpty() && activity != null) {
                            var api: String;
                            if (Constants.KEY_LANG_ENGLISH == Helper.getIntValueFromPrefs(
                                    requireActivity(),
                                    "preferred_language"
                                )
                            ) {
                                // Quiz requests put the language in a search parameter,
                                // "&search[0][lang]=en" or "=hi", instead of the lang parameter
                                // that the feed requests use.
                                api = subCategoryList!![position].subKey + "&search[0][lang]=en";
                            } else {
                                api = subCategoryList!![position].subKey + "&search[0][lang]=hi";
                            }
                            if (networkService != null) {
                                feedsCall = networkService!!.getQuizListData(api)
                            }
                            if (feedsCall != null) {
                                // subscribeOn runs the request on the io scheduler, and observeOn
                                // delivers every callback below on the main thread, where the
                                // views are touched.
                                feedsCall.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(Consumer {
                                        // doOnSubscribe runs when subscribe is called, so the
                                        // spinner turns on before the request starts.
                                        binding.srlRefreshHome?.isRefreshing = true
                                    })
                                    .doOnComplete(Action {
                                        // On completion the spinner stops only when the index is
                                        // not below the row count, for example index 2 with 2
                                        // rows.
                                        if (msubcat_loadmore_Index >= mFeedList.size) {
                                            binding.srlRefreshHome?.isRefreshing = false
                                        }
                                    })
                                    .doOnError(Consumer<Throwable> {
                                        // An error clears loadMore so that scrolling can move on
                                        // to the next index; this section is skipped.
                                        loadMore = false
                                        binding.srlRefreshHome?.isRefreshing = false
                                    })
                                    .subscribe(Consumer {
                                        val responseList: List<QuizListItem>? = it
                                        if (!responseList.isNullOrEmpty()) {
                                            if (responseList?.size!! > 0) {
                                                if (responseList != null) {
                                                    val category = subCategoryList?.get(position)
                                                    // Only the first five quizzes are kept: a 7-item
                                                    // response keeps indices 0 to 4, and a 4-item
                                                    // response keeps all four.
                                                    if (responseList.size > 5) {
                                                        var list: ArrayList<QuizListItem> =
                                                            ArrayList();
                                                        for (index in 0..4) {
                                                            try {
                                                                responseList?.get(index)?.let {
                                                                    try {
                                                                        var dbhelper: DBHelper =
                                                                            DBHelper;
                                                                        // Marks a quiz as downloaded when DBHelper returns
                                                                        // at least one stored row for its testId; a failed
                                                                        // lookup is printed, and the quiz keeps its earlier
                                                                        // flag.
                                                                        it.set_downloaded(
                                                                            (dbhelper.getQuizwithquizID(
                                                                                activity,
                                                                                responseList?.get(index)?.testId
                                                                            )?.size!! > 0)
                                                                        )
                                                                    } catch (e: Exception) {
                                                                        e.printStackTrace()
                                                                        println("print" + Unit)
                                                                    }
                                                                }
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                                println("print" + Unit)
                                                            }
                                                            // The quiz is added even when the downloaded lookup
                                                            // threw, because the add sits outside both try
                                                            // blocks.
                                                            list.add(responseList[index])
                                                        }
                                                        category?.datarraylist?.addAll(list);
                                                    } else {
                                                        for (i in 0 until responseList.size) {
                                                            try {
                                                                // Same marking for short lists, but a failed lookup
                                                                // here is dropped without a trace.
                                                                responseList?.get(i)?.set_downloaded(
                                                                    DBHelper.getQuizwithquizID(
                                                                        activity,
                                                                        responseList?.get(i)?.testId
                                                                    )?.size!! > 0
                                                                )
                                                            } catch (e: Exception) {

                                                            }
                                                        }
                                                        category?.datarraylist?.addAll(responseList);
                                                    }
                                                    category?.let { mFeedList.add(it) }
                                                    category?.let { mFeedList_withoutads.add(it) }
                                                }
                                            }
                                        }
                                        // Runs whether or not the response had items, so loadMore
                                        // is cleared and the next section can be requested.
                                        bindAdapter()
                                    }, ProviderUtitlity.onErrorLogAndRethrow())
                            } else {
                                bindAdapter()
                            }
                        } else {
                            if (activity != null) {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.try_again,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    } else {
                        // Feed listings choose a base URL from urlDomain as the job branch does,
                        // but call getFeedData through NetworkService and receive an Observable.
                        var networkService: NetworkService? = null;
                        if (subCategoryList != null && "ca_baseurl".equals(
                                subCategoryList?.get(position)?.urlDomain?.lowercase(),
                                ignoreCase = false
                            )
                        ) {
                            MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                                networkService =
                                    RestHttpApiClient.getClient(it)
                                        .create(NetworkService::class.java)
                            }

                        } else if (subCategoryList != null && "jagrantv_baseurl".equals(
                                subCategoryList?.get(position)?.urlDomain?.lowercase(),
                                ignoreCase = false
                            )
                        ) {
                            MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                                networkService =
                                    RestHttpApiClient.getClient(it)
                                        .create(NetworkService::class.java)
                            }
                        }

                        if (subCategoryList != null && !subCategoryList?.get(position)?.subKey.isNullOrEmpty() && activity != null) {
                            var api: String;
                            if (Constants.KEY_LANG_ENGLISH == Helper.getIntValueFromPrefs(
                                    requireActivity(),
                                    "preferred_language"
                                )
                            ) {
                                api = subCategoryList!![position].subKey + "&lang=" + Constants.KEY_LANG_ENGLISH;
                            } else {
                                api = subCategoryList!![position].subKey + "&lang=" + Constants.KEY_LANG_Hindi;
                            }
                            if (networkService != null) {
                                // Assigns the outer feedsCall declared at the top of this listing
                                // branch, not the quiz branch's variable.
                                feedsCall = networkService!!.getFeedData(api)
                            }
                            if (feedsCall != null) {
                                feedsCall.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(Consumer {
                                        binding.srlRefreshHome?.isRefreshing = true
                                    })
                                    .doOnComplete(Action {
                                        if (msubcat_loadmore_Index >= mFeedList.size) {
                                            binding.srlRefreshHome?.isRefreshing = false
                                        }
                                    })
                                    .doOnError(Consumer<Throwable> {
                                        loadMore = false
                                        binding.srlRefreshHome?.isRefreshing = false
                                    })
                                    .subscribe(
                                        {
                                            var response = it
                                            if (!response?.responseData?.docs.isNullOrEmpty()) {
                                                if (response?.responseData != null && response.responseData?.docs != null) {
                                                    val category = subCategoryList?.get(position)
                                                    // More than five docs are cut to the first five; for
                                                    // example 12 docs keep indices 0 to 4.
                                                    if (response.responseData?.docs?.size!! > 5) {
                                                        var list: ArrayList<Doc> =
                                                            ArrayList();
                                                        for (index in 0..4) {
                                                            list.add(response.responseData?.docs!![index])
                                                        }
                                                        category?.datarraylist?.addAll(list);
                                                    } else {
                                                        category?.datarraylist?.addAll(response.responseData?.docs!!);
                                                    }
                                                    category?.let { mFeedList.add(it) }
                                                    category?.let { mFeedList_withoutads.add(it) }
                                                }
                                            }
                                            bindAdapter()
                                        },
                                        ProviderUtitlity.onErrorLogAndRethrow()
                                    )
                            } else {
                                // No service could be built, so the list is bound with no new
                                // section, which still clears loadMore.
                                bindAdapter()
                            }
                        } else {
                            if (activity != null) {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.try_again,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            } else if (subCategoryList != null && "web_view".equals(
                    subCategoryList?.get(position)?.designType?.lowercase(),
                    ignoreCase = false
                )
            ) {
                // web_view sections are added as they are, like button sections, with no fetch.
                mFeedList.add(subCategoryList?.get(position)!!)
                mFeedList_withoutads.add(subCategoryList?.get(position)!!);
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.type != null) {
                        mParamType = subCategoryList?.get(position)?.type!!
                    }
                }

                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabel != null) {
                        mParamLabel = subCategoryList?.get(position)?.subLabel!!
                    }
                }
                if (subCategoryList != null) {
                    if (subCategoryList?.get(position)?.subLabelEn != null) {
                        mParamLabelEn = subCategoryList?.get(position)?.subLabelEn!!
                    }
                }
                bindAdapter();
            }
        } else {
            // Offline, the section is not requested and loadMore keeps whatever value the caller
            // left.
            Toast.makeText(
                activity,
                R.string.no_internet,
                Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Acts only after the fragment has been paused at least once, has an adapter and holds at
     * least one loaded section; the first resume after creation does nothing beyond super.
     */
    override fun onResume() {
        try {
            super.onResume()
            if (binding?.rvHome?.adapter != null && mFeedList_withoutads.size > 0 && shouldExecuteOnResume) {
                if (activity != null) {
                    if (Helper.isConnected(requireActivity())) {
                        if (activity is MainActivity) {
                            (activity as MainActivity).bottomNavigationView?.selectedItemId =
                                (activity as MainActivity).selectedCategoryIndex;
                        }

                    } else {
                        binding.srlRefreshHome?.isRefreshing = false
                        Toast.makeText(
                            activity,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                }

                // Asks MainActivity to load its bottom sticky ad for this category's
                // ad_bucket_value; a host of another type throws ClassCastException, which the
                // catch around the method absorbs.
                if (activity != null && mcategory != null && mcategory?.ad_bucket_value != null) {
                    (activity as MainActivity).loadBottomSticky(mcategory!!.ad_bucket_value!!)
                }
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Arms onResume for the next time the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
        // Here ga4eventsend is reset only when an interstitial reference is null; onStop resets it
        // in every case.
        if (AdmobInterstitial.iav == null || AdmobInterstitial.fPublisherInterstitialAd == null) {
            ga4eventsend = true;
        }
    }

    override fun onStop() {
        super.onStop()
        ga4eventsend = true;
    }


    /**
     * Starts false, so the first onResume after creation skips its refresh and ad steps.
     */
    var shouldExecuteOnResume = false
    /**
     * Refreshed from the layout manager on every onScrolled call.
     */
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * These flags ensure that each banner is inserted at most once per fragment instance.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    /**
     * Called after every attempt to load a section, whether or not a section was added.
     */
    private fun bindAdapter() {
        try {
            // Banners are inserted before the notify, so the adapter sees the shifted positions in
            // the same refresh.
            addAdtoList()
            if (mAdapter != null) {
                // The notify is posted to the main looper, so it runs after the current callback
                // returns instead of during it.
                Handler(
                    Looper.getMainLooper()
                ).post { mAdapter?.notifyDataSetChanged() }
            } else if (activity != null && mcategory != null) { // new adapter is created if null
                // The labels are those set by a section loaded before this point; if only network
                // listing sections came first, they are still empty strings.
                mAdapter = QuizListAdapter(
                    activity as Context,
                    mFeedList,
                    mcategory!!,
                    mParamLabel,
                    mParamLabelEn,
                )
                // The layout manager is set only here, together with the adapter, and the scroll
                // listener casts it back to LinearLayoutManager.
                binding.rvHome.layoutManager =
                    LinearLayoutManager(activity as Context)
                binding.rvHome.itemAnimator = DefaultItemAnimator()
                binding.rvHome.adapter = mAdapter
            }

            // Clearing loadMore here re-arms the scroll trigger. The next sub-category is
            // requested only after the current one has been bound or its request has failed.
            loadMore = false
            if (binding.rvHome != null) {
                binding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        try {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            totalItemCount = layoutManager.itemCount
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            synchronized(this) {
                                // Fires once the last visible row is within visibleThreshold rows
                                // of the end. For example, with 10 rows and row 8 visible, 10 <= 8
                                // + 2, so the next sub-category is requested. Setting loadMore to
                                // true blocks repeat requests until bindAdapter or a failed request
                                // clears it.
                                if (!loadMore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                                    Log.e(
                                        HomeQuizFragment::class.java.getSimpleName(),
                                        "Load data"
                                    )
                                    loadMore = true
                                    // The index advances before the range check. With mTotlaSize
                                    // 4, requests go to 1, 2 and 3, and the step to 4 only stops
                                    // the spinner. loadMore then stays true, so no further index
                                    // is taken.
                                    msubcat_loadmore_Index++
                                    if (msubcat_loadmore_Index < mTotlaSize) {
                                        getFeedFromServer(msubcat_loadmore_Index)
                                        Log.e(
                                            HomeQuizFragment::class.java.getSimpleName(),
                                            "Load data$msubcat_loadmore_Index"
                                        )
                                    } else {
                                        binding.srlRefreshHome.isRefreshing = false
                                    }
                                } else {
                                    // Any scroll that does not trigger a load stops the refresh
                                    // spinner, including one that a request in progress started.
                                    binding.srlRefreshHome.isRefreshing = false
                                }
                            }
                            (activity as MainActivity).hideonscroll(dy)
                        } catch (e: java.lang.Exception) {
                            // A failure, such as a host that is not MainActivity, stops the
                            // spinner and prints the stack trace.
                            binding.srlRefreshHome.isRefreshing = false
                            e.printStackTrace()
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Posts notifyDataSetChanged and posts itself again while the RecyclerView is computing a
     * layout, because RecyclerView does not allow data change notifications during layout
     * computation.
     */
    protected fun postAndNotifyAdapter(
        handler: Handler,
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>
    ) {
        handler.post(Runnable {
            if (!recyclerView.isComputingLayout) {
                adapter.notifyDataSetChanged()
            } else {
                /* retry once the RecyclerView has finished computing its layout */
                postAndNotifyAdapter(handler, recyclerView, adapter)
            }
        })
    }

    /**
     * Counts every row in mFeedList, banners included. With three sections the top banner goes to
     * index 2, giving s0, s1, ad, s2. Once two more sections bring the size to 6, the bottom
     * banner goes to index 5, giving s0, s1, ad, s2, s3, ad, s4.
     */
    fun addAdtoList() {
        try {
            if (mFeedList.size >= 3) {
                // A null or empty code, or the literal "N/A", leaves the slot empty and the flag
                // false, so a later call can still insert the banner once a code is set.
                if (!Amd.getInstance().ca_listing_top_300x250
                        .isNullOrEmpty() &&
                    Amd.getInstance().ca_listing_top_300x250 != "N/A" &&
                    !is_top_added
                ) {
                    val mAdsBannerCategory = AdsBannerCategory()
                    mAdsBannerCategory.adCode = Amd.getInstance().ca_listing_top_300x250
                    // Only mFeedList gets the banner, so mFeedList_withoutads keeps counting
                    // sections alone.
                    mFeedList.add(2, mAdsBannerCategory)
                    is_top_added = true
                }

            }
            if (mFeedList.size >= 6) {
                if (!Amd.getInstance().ca_listing_bottom_300x250
                        .isNullOrEmpty() &&
                    Amd.getInstance().ca_listing_bottom_300x250 != "N/A" &&
                    !is_bottom_added
                ) {
                    val mAdsBannerCategory = AdsBannerCategory()
                    mAdsBannerCategory.adCode = Amd.getInstance().ca_listing_bottom_300x250
                    mFeedList.add(5, mAdsBannerCategory)
                    is_bottom_added = true
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sends a GA4 screen view through Helper, with the given screen name, this class as the screen
     * class and screen_Type set to listing.
     */
    private fun sengGA4ScreenView(context: Context, screenname: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenname)

        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.name)
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, bundle, true);
    }


}
