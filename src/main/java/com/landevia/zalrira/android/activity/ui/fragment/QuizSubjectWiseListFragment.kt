/*
 * Shows a paged quiz list for one subject of a quiz category, with a subject filter, offline
 * download of a quiz and banner rows mixed into the list. Control starts in onActivityCreated:
 * getSubjectDataFromServer picks the subjects of the matching category for the preferred language
 * and selects the first one, then calls getFeedFromServer. Each page that comes back is marked
 * against the local database, appended to both lists and handed to bindAdapter. bindAdapter places
 * the ad rows and attaches a scroll listener that asks for the next page through getMoreFeed.
 * Refresh, a subject change from the filter dialog and onResume all reset the shared paging state
 * (loadmore_Index, both lists and the ad flags, which are mirrored into the host
 * QuizCategoryListingActivity) before fetching page 0 again.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.SubjectIdSelectedListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizSubjectItem
import com.landevia.zalrira.android.activity.data.model.quiz.SubjectData
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.FragmentQuizCategoryListBinding
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.QuizCategoryListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class QuizSubjectWiseListFragment : Fragment(),
    SubjectIdSelectedListener,
    QuizCategoryListAdapter.OnDownloadListener {
    /**
     * Created in bindAdapter the first time the adapter is built. The scroll listener reads its
     * own layout manager from the RecyclerView instead of this field.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set from findLastVisibleItemPosition on each scroll event and compared with totalItemCount
     * to decide when to page.
     */
    private var lastVisibleItem = 0
    /**
     * Makes sure the scroll listener requests only one next page at a time. It becomes true when a
     * page is requested and false again in bindAdapter or on refresh. bindAdapter only runs for a
     * non-empty response, so an empty page leaves this true and no further pages are requested.
     */
    private var loadMore = false
    /**
     * Zero-based page number sent as search[0][page]. It is reset to 0 on refresh, on a subject
     * change and on a swipe to this subject, and getMoreFeed increments it.
     */
    var loadmore_Index = 0
    /**
     * Shared by the subject request and the quiz-list request. getSubjectDataFromServer sets it to
     * the subject endpoint, and getFeedFromServer replaces it with the full list URL when the
     * domain matches.
     */
    var subUrl: String = ""
    /**
     * Subjects of the current category that have an id for the preferred language. Entry 0 is the
     * default selection, and the whole list feeds the filter dialog. Entries are only ever added.
     */
    var arrSubjectData: ArrayList<SubjectData?> = java.util.ArrayList<SubjectData?>()
    /**
     * Backing list of the adapter. It holds QuizListItem rows plus AdsBannerCategory rows inserted
     * at indices 1 and 12, so positions here include the ads.
     */
    private val quizListData: ArrayList<Any?> = ArrayList<Any?>()
    /**
     * Distance from the end that triggers paging. With 20 items and the last visible position at
     * 16, 20 <= 16 + 4 holds and the next page is requested.
     */
    private val visibleThreshold = 4
    var mContext: Context? = null
    /**
     * App-wide configuration from caapplication that supplies every base URL and endpoint path
     * used by the three requests.
     */
    private var mHomeJSON: RootJsonCategory? = null
    var mCategory: Category? = null
    var mSubCat: Subcat? = null
    private var mAdapter: QuizCategoryListAdapter? = null
    /**
     * Quiz type from the arguments. When it is empty or "0", the list URL sends quiztype=4;
     * otherwise it sends this value.
     */
    var quiz_type: String = ""
    var mPosition: Int = 0
    var mSubCategory: SubCategory? = null
    /**
     * Set in onPause. The next onResume then rebuilds the visible list from
     * quizListData_withoutads and recomputes the downloaded flags.
     */
    var shouldExecuteOnResume: Boolean = false
    /**
     * Subject sent as subcatid. It holds the English id or id_hn depending on the language
     * preference at the time it was chosen.
     */
    var subject_id: String = ""
    /**
     * catName of the matching subject group, appended directly after quiz_url when the list URL is
     * built.
     */
    var category_name: String = ""
    private var totalItemCount = 0


    /**
     * The same pages as quizListData without ad rows. onResume restores quizListData from it, so
     * ads are placed afresh.
     */
    private val quizListData_withoutads: ArrayList<Any?> = ArrayList<Any?>()
    /**
     * Reads the fragment arguments. Any exception is swallowed: if the quiz type is absent, its !!
     * throws and the fields read after it stay at their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            try {
                if (activity != null) {
                    // mContext is only set when an activity is attached here. Every network method
                    // checks it, so a null context means nothing is loaded.
                    mContext = requireActivity()
                }

                mPosition = requireArguments().getInt(ARG_POSITION, 0)
                quiz_type = requireArguments().getString(ARG_QUIZTYPE)!!
                mSubCat = requireArguments().getParcelable<Subcat>(ARG_DATA_SUB)

                // Configuration comes from the application instance, not from the arguments.
                mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
                mSubCategory = requireArguments().getParcelable<SubCategory>(ARG_DATA)
                mCategory = requireArguments().getParcelable<Category>(ARG_CATEGORY_DATA)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Assigned in onCreateView; the later binding?. and binding!! uses all rely on it having been
     * inflated.
     */
    lateinit var binding: FragmentQuizCategoryListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself.
        binding = FragmentQuizCategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Drops the host reference so the detached activity is no longer called through listener.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    var is_top_added: Boolean = false
    var is_bottom_added: Boolean = false
    /**
     * The host must implement QuizCategoryListingActivityListenetr. Any other context makes
     * attaching fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuizCategoryListingActivityListenetr) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement ArticleBookMarkFragmentListener"
            )
        }
    }

    /**
     * Starts the subject fetch and wires the filter label and pull-to-refresh. Nothing happens if
     * onCreate did not capture a context.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mContext != null) {
            getSubjectDataFromServer()

            // Tapping the subject label opens the filter dialog. Its selection comes back through
            // onDataReceived.
            binding?.tvFilterQuizSubject?.setOnClickListener(
                View.OnClickListener { view: View? ->
                    showFilterDialog(
                        mContext!!
                    )
                })

            // When connected, a refresh resets paging and both ad flags (also on the host
            // activity), empties both lists, redraws the empty adapter and fetches page 0.
            // Offline, it stops the spinner and shows a toast.
            binding?.srlRefreshQuizCatList?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                if (activity != null) {
                    if (Helper.isConnected(requireActivity())) {
                        loadMore = false
                        is_top_added = false
                        is_bottom_added = false
                        (getActivity() as QuizCategoryListingActivity?)!!.is_top_adloaded = is_top_added
                        (getActivity() as QuizCategoryListingActivity?)!!.is_bottom_adloaded = is_bottom_added
                        listener?.updateVisibility(false)
                        loadmore_Index = 0
                        quizListData.clear()
                        quizListData_withoutads.clear()
                        mAdapter?.notifyDataSetChanged()
                        getFeedFromServer()
                        load_bottom_sticky()
                        // Leaves the listener so the offline branch below runs only when there is
                        // no activity or no connection.
                        return@OnRefreshListener
                    }
                }
                binding?.srlRefreshQuizCatList?.isRefreshing = false
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            })
        }
    }

    /**
     * Fetches one page of quizzes for subject_id at page loadmore_Index, marks each quiz as
     * downloaded or not, and appends the page to both lists.
     */
    private fun getFeedFromServer() {
        if (mContext != null) {
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var service: NetworkService? = null
            // The text is lowercased before the case-sensitive compare, so "QUIZ_BASEURL" also
            // selects the quiz base URL. Any other domain leaves service null, and the ?. chain
            // below makes no request.
            if (mSubCat?.url_domain?.lowercase()
                    ?.equals("quiz_baseurl", ignoreCase = false) == true
            ) {
                service =
                    mHomeJSON?.items?.base_url_quiz?.let {
                        RestHttpApiClient.getClient(it).create(NetworkService::class.java)
                    }
                if (!mHomeJSON?.items?.quiz_url.isNullOrEmpty()) {
                    subUrl = mHomeJSON!!.items!!.quiz_url!!
                    // Example: for subject_id "12" on page 2 with no quiz type, the URL ends in
                    // &search[0][quiztype]=4&search[0][subcatid]=12&search[0][page]=2.
                    if (quiz_type.isNullOrEmpty() || quiz_type == "0") {
                        subUrl =
                            (subUrl + category_name + "&search[0][quiztype]=4&search[0][subcatid]=" + subject_id + "&search[0][page]=" + loadmore_Index)
                    } else {
                        subUrl =
                            (subUrl + category_name + "&search[0][quiztype]=" + quiz_type + "&search[0][subcatid]=" + subject_id + "&search[0][page]=" + loadmore_Index)
                    }
                }
            }
            // subUrl may still hold the subject endpoint if quiz_url was empty. service can be
            // null here, in which case the chain does nothing.
            if (!subUrl.isNullOrEmpty()) {
                service?.getQuizListData(subUrl)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe(Consumer { disposable: Disposable? ->
                        binding?.srlRefreshQuizCatList?.setRefreshing(
                            true
                        )
                    })
                    ?.doOnComplete(Action { binding?.srlRefreshQuizCatList?.setRefreshing(false) })
                    ?.doOnError(Consumer { error: Throwable? ->
                        binding?.srlRefreshQuizCatList?.setRefreshing(
                            false
                        )
                    })
                    ?.subscribe(Consumer { mQuizListResponse: List<QuizListItem>? ->
                        if (mQuizListResponse != null && mQuizListResponse.isNotEmpty()) {
                            // An item counts as downloaded when DBHelper returns at least one
                            // stored row for its testId.
                            for (i in mQuizListResponse.indices) {
                                if (mQuizListResponse[i] != null) {
                                    val quizid: String? = mQuizListResponse[i].testId
                                    mQuizListResponse[i].set_downloaded(
                                        (DBHelper.getQuizwithquizID(
                                            mContext,
                                            quizid
                                        )!!.size
                                                > 0)
                                    )
                                }
                            }
                            // Appended to both lists before bindAdapter, which places the ads only
                            // in quizListData. A null or empty response leaves both lists and
                            // loadMore unchanged.
                            quizListData.addAll(mQuizListResponse)
                            quizListData_withoutads.addAll(mQuizListResponse)
                            bindAdapter()
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
            } else {
                if (mContext != null) {
                    Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Increments the page before fetching so the URL built in getFeedFromServer asks for the next
     * page.
     */
    private fun getMoreFeed() {
        loadmore_Index++
        getFeedFromServer()
    }

    /**
     * Places each ad row at most once, builds the adapter on first use or redraws it afterwards,
     * and reattaches the paging scroll listener.
     */
    private fun bindAdapter() {
        // The top ad needs more than 3 entries. Example: a first page of 10 quizzes gets the ad at
        // index 1, giving 11 entries. is_top_added stops later pages from adding another.
        if (quizListData.size > 3) {
            var adcode: String? = Amd.getInstance().getCa_listing_top_300x250()
            if (!adcode.isNullOrEmpty()
                && Amd.getInstance().getCa_listing_top_300x250() != "N/A"
                && !is_top_added
            ) {
                var mAdsBannerCategory = AdsBannerCategory()
                mAdsBannerCategory.setAdCode(adcode)
                quizListData.add(1, mAdsBannerCategory)
                is_top_added = true
            }
        }

        // The count includes the top ad row. Example: after a second page of 10 the list has 21
        // entries, so the bottom ad goes in at index 12.
        if (quizListData.size > 15) {
            var adcode: String? = Amd.getInstance().getCa_listing_bottom_300x250()
            if (!adcode.isNullOrEmpty()
                && Amd.getInstance().getCa_listing_bottom_300x250() != "N/A"
                && !is_bottom_added
            ) {
                var mAdsBannerCategory = AdsBannerCategory()
                mAdsBannerCategory.setAdCode(adcode)
                quizListData.add(12, mAdsBannerCategory)
                is_bottom_added = true
            }
        }
        // Once the adapter exists it already holds quizListData, so a full redraw shows the
        // appended page and any new ad rows.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            load_bottom_sticky()
            // The adapter is built only when both mSubCategory and mCategory are present. The cast
            // passes the same list object, so later additions appear after notifyDataSetChanged.
            mAdapter = if (mSubCategory != null && mCategory != null) QuizCategoryListAdapter(
                mContext!!, quizListData as ArrayList<Any>, mSubCategory!!,
                mCategory!!, this
            ) else null
            layoutManager = LinearLayoutManager(mContext)
            binding!!.rvQuizCatList?.setLayoutManager(layoutManager)
            binding!!.rvQuizCatList?.setItemAnimator(DefaultItemAnimator())
            // Nested scrolling is turned off for this RecyclerView.
            binding!!.rvQuizCatList?.setNestedScrollingEnabled(false)
            binding!!.rvQuizCatList?.setAdapter(mAdapter)
            // The subject label appears only once the list has been set up the first time.
            binding!!.tvFilterQuizSubject?.setVisibility(View.VISIBLE)
        }
        // Clears the page-request guard so the next scroll to the end can fetch again.
        loadMore = false
        // bindAdapter runs once per page. Clearing first keeps listeners from stacking, since each
        // one would request pages on its own.
        binding!!.rvQuizCatList?.clearOnScrollListeners()
        binding!!.rvQuizCatList?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(
                    recyclerView,
                    dx,
                    dy
                )

                try {
                    // The item count includes ad rows, so ads shift the trigger point like any
                    // other row.
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?

                    totalItemCount = layoutManager!!.getItemCount()
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // Locks on the listener object. Scroll callbacks run on the main thread.
                    synchronized(this) {
                        // Requires a non-empty list, no request in flight and the last visible row
                        // within visibleThreshold of the end.
                        if (!loadMore && totalItemCount > 0 && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            Log.e(
                                QuizSubjectWiseListFragment::class.java.simpleName,
                                "Load data"
                            )
                            loadMore = true
                            // Marks loadMore before paging so further scroll events wait until
                            // bindAdapter clears it.
                            getMoreFeed()
                            Log.e(
                                QuizSubjectWiseListFragment::class.java.simpleName,
                                "Load data$loadmore_Index"
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Errors from the cast or from paging are printed and the scroll continues.
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Loads the subject catalogue from baseUrlCA_other, keeps the subjects of the group whose
     * catID equals mSubCat's, selects the first subject and then loads its quiz list.
     */
    private fun getSubjectDataFromServer() {
        if (mContext != null) {
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            if (!mHomeJSON?.items?.baseUrlCA_other.isNullOrEmpty()) {
                val service: NetworkService? =
                    mHomeJSON?.items?.baseUrlCA_other?.let {
                        RestHttpApiClient.getClient(it).create(NetworkService::class.java)
                    }
                // If url_quiz_subjectwise is empty, subUrl keeps whatever value it already had.
                if (!mHomeJSON?.items?.url_quiz_subjectwise.isNullOrEmpty()) {
                    subUrl = mHomeJSON!!.items!!.url_quiz_subjectwise!!
                }
                if (!subUrl.isNullOrEmpty()) {
                    service?.getQuizSubjectData(subUrl)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.doOnSubscribe(Consumer { disposable: Disposable? ->
                            binding?.srlRefreshQuizCatList?.setRefreshing(
                                true
                            )
                        })
                        ?.doOnComplete(Action {
                        })
                        ?.doOnError(Consumer { error: Throwable? ->
                            binding?.srlRefreshQuizCatList?.setRefreshing(
                                false
                            )
                        })
                        ?.subscribe(Consumer { mSubjectData: List<QuizSubjectItem?>? ->
                            if (mSubjectData != null && mSubjectData.isNotEmpty()) {
                                for (i in mSubjectData.indices) {
                                    // Only the first group whose catID matches is used; the break
                                    // below stops the search there.
                                    if (mSubjectData[i]?.catID == mSubCat?.catID) {
                                        category_name = mSubjectData[i]?.catName ?: ""
                                        for (k in mSubjectData[i]!!.subCat!!.indices) {
                                            // For English, a subject is kept when it has an id;
                                            // for Hindi, when it has an id_hn. Any other language
                                            // value adds no subjects.
                                            if ((Helper.getIntValueFromPrefs(
                                                    mContext!!,
                                                    "preferred_language"
                                                ) == Constants.KEY_LANG_ENGLISH
                                                        && !mSubjectData[i]!!.subCat!!
                                                    .get(
                                                        k
                                                    )?.id.isNullOrEmpty())
                                            ) arrSubjectData.add(
                                                mSubjectData[i]!!.subCat!!.get(
                                                    k
                                                )
                                            )
                                            else if ((Helper.getIntValueFromPrefs(
                                                    mContext!!,
                                                    "preferred_language"
                                                ) == Constants.KEY_LANG_Hindi
                                                        && !mSubjectData[i]!!.subCat!!
                                                    .get(
                                                        k
                                                    )?.id_hn.isNullOrEmpty())
                                            ) arrSubjectData.add(
                                                mSubjectData[i]!!.subCat!!.get(
                                                    k
                                                )
                                            )
                                        }
                                        // Stops after the first matching group.
                                        break
                                    }
                                }

                                if (mContext != null) {
                                    if (!arrSubjectData.isEmpty()) {
                                        // The first stored subject becomes the default selection.
                                        // The label shows its name or name_hn to match the id that
                                        // is chosen.
                                        if (!arrSubjectData[0]?.id.isNullOrEmpty() || !arrSubjectData[0]?.id_hn.isNullOrEmpty()) {
                                            if (Helper.getIntValueFromPrefs(
                                                    mContext!!,
                                                    "preferred_language"
                                                ) == Constants.KEY_LANG_ENGLISH
                                            ) {
                                                subject_id = arrSubjectData[0]?.id ?: ""
                                                binding!!.tvFilterQuizSubject?.setText(
                                                    arrSubjectData[0]?.name
                                                )
                                            } else {
                                                subject_id = arrSubjectData[0]?.id_hn ?: ""
                                                binding!!.tvFilterQuizSubject?.setText(
                                                    arrSubjectData[0]!!.name_hn
                                                )
                                            }
                                            // The first page loads only after a default subject
                                            // exists. With no subjects, no list request is made.
                                            getFeedFromServer()
                                        }
                                    }
                                }
                            }
                        }, ProviderUtitlity.onErrorLogAndRethrow())
                } else {
                    if (mContext != null) {
                        Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Opens the subject picker only when subjects are loaded and the category has an English name.
     * It passes the current subject_id and this fragment as the receiver of onDataReceived.
     */
    private fun showFilterDialog(mContext: Context) {
        if (!arrSubjectData.isEmpty() && !mSubCat?.catName_en.isNullOrEmpty()) {
            val mSubcatNav: ArrayList<Any?> = java.util.ArrayList<Any?>()
            mSubcatNav.addAll(arrSubjectData)
            val filterdialog: QuizSubjectFilterDialog = QuizSubjectFilterDialog(
                mContext,
                mSubcatNav,
                subject_id,
                mSubCat!!.catName_en!!, this
            )
            filterdialog.show(childFragmentManager, "filterdialog")
        }
    }

    /**
     * Callback from the filter dialog. It is ignored until a default subject has been set.
     * Otherwise it switches the subject, resets both lists, the ad flags and the page, then
     * fetches page 0.
     */
    override fun onDataReceived(data: SubjectData?, msubjectid: String) {
        if (subject_id.isNotEmpty()) {
            if (Helper.getIntValueFromPrefs(
                    mContext!!,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                // Both branches store the id the dialog passed in; only the label text depends on
                // the language.
                subject_id = msubjectid
                binding?.tvFilterQuizSubject?.setText(data?.name)
            } else {
                subject_id = msubjectid
                binding?.tvFilterQuizSubject?.setText(data?.name_hn)
            }
            quizListData.clear()
            quizListData_withoutads.clear()
            is_top_added = false
            is_bottom_added = false
            (getActivity() as QuizCategoryListingActivity?)?.is_top_adloaded = is_top_added
            (getActivity() as QuizCategoryListingActivity?)?.is_bottom_adloaded = is_bottom_added
            mAdapter?.notifyDataSetChanged()
            loadmore_Index = 0
            getFeedFromServer()
            if (data?.name != null) {
                // The analytics event is sent only when the picked subject has an English name,
                // and that name is what gets sent.
                sendSubjectGA(data?.name ?: "")
            }
        }
    }

    /**
     * Sends a custom analytics dimension with the category's English name and the given subject
     * label. It does nothing without an activity or an English category name.
     */
    fun sendSubjectGA(filteredtype: String) {
        if (activity != null && mSubCat?.catName_en != null) {
            Helper.sendCustomDimensiontoGA(
                requireActivity(),
                "Quiz",
                "Quiz",
                (mSubCat!!.catName_en)!!,
                "Subject wise",
                filteredtype,
                "Quiz"
            )
        }
    }

    /**
     * Downloads every question of one quiz (rows=2000), stores the questions locally, saves the
     * list entry and marks it downloaded in the visible list.
     */
    override fun onDownload(quizid: String, position: Int, title: String) {
        if (mContext != null) {
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var url_index = ""
            // Example: for quizid "77", the URL is questionurl + "77&rows=2000". An empty quizid
            // or questionurl leads to the try-again toast.
            if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && !quizid.isNullOrEmpty()) {
                url_index =
                    mHomeJSON!!.items!!.questionurl + quizid + "&rows=2000"
            }
            var service: NetworkService? = null
            // Questions come from baseUrlCA, not from the quiz base URL used for the list.
            service =
                mHomeJSON?.items?.baseUrlCA?.let {
                    RestHttpApiClient.getClient(it).create(NetworkService::class.java)
                }
            if (!url_index.isNullOrEmpty()) {
                service?.getQuizData(url_index)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe(Consumer { disposable: Disposable? ->
                        binding?.llProgressBarQuizCatList?.setVisibility(
                            View.VISIBLE
                        )
                    })
                    ?.doOnComplete(Action {
                    })
                    ?.doOnError(Consumer { error: Throwable? ->
                        binding?.llProgressBarQuizCatList?.setVisibility(
                            View.GONE
                        )
                    })
                    ?.subscribe(Consumer { mQuizDatum: QuizItem? ->
                        if (mQuizDatum?.response != null && mQuizDatum.response!!.docs != null && mQuizDatum.response!!.docs!!
                                .isNotEmpty()
                        ) {
                            val mQuizDocItems: MutableList<QuizDocItem?> = java.util.ArrayList()
                            val mQuizListItems: MutableList<QuizListItem?> = java.util.ArrayList()

                            for (i in mQuizDatum.response!!.docs!!.indices) {
                                if (mQuizDatum.response!!.docs!!.get(i) != null) {
                                    // Each question is tagged with the quiz id and title before it
                                    // is stored, so the rows can later be found by quiz.
                                    mQuizDatum.response!!.docs!!.get(i)!!
                                        .quiz_id = quizid
                                    mQuizDatum.response!!.docs!!.get(i)!!.title = title
                                    mQuizDocItems.add(mQuizDatum.response!!.docs!!.get(i))
                                }
                            }
                            // All of this quiz's questions are inserted in one call.
                            DBHelper.insertAllQuizDocs(mContext, mQuizDocItems as List<QuizDocItem>)

                            // position counts ad rows as well, so the entry is checked to be a
                            // QuizListItem before it is stored.
                            if (quizListData.size > position && quizListData.get(position) is QuizListItem) {
                                val mDownloadedQuizzes = DBHelper.getAllListDownloadedQuizzes(mContext)
                                // row_count becomes the number of downloaded quiz lists DBHelper
                                // returns, as text, or "0" when there are none.
                                if (!mDownloadedQuizzes.isNullOrEmpty()) (quizListData.get(position) as QuizListItem).row_count =
                                    mDownloadedQuizzes.size.toString() + ""
                                else (quizListData.get(position) as QuizListItem).row_count = "0"
                                mQuizListItems.add(quizListData.get(position) as QuizListItem?)
                                DBHelper.insertAllListQuizDocs(mContext, mQuizListItems as List<QuizListItem>)
                            }
                            binding?.llProgressBarQuizCatList?.setVisibility(View.GONE)
                            val string = mContext?.getResources()?.getString(
                                R.string.offline_successfully_downloaded
                            )
                            MyToast.getToast(mContext, string)
                            // Flags the row as downloaded in memory and redraws so the item's
                            // download state updates without a refetch.
                            if (!quizListData.isEmpty() && quizListData.size > position && quizListData[position] is QuizListItem) {
                                (quizListData[position] as QuizListItem).set_downloaded(true)
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            // A response with no questions only hides the progress bar; nothing is
                            // stored.
                            binding!!.llProgressBarQuizCatList.setVisibility(View.GONE)
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
            } else {
                if (mContext != null) {
                    Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Handles two cases. A swipe to this subject from the host triggers a full refetch. Returning
     * after a pause rebuilds the list from cached data.
     */
    override fun onResume() {
        super.onResume()
        if (getActivity() != null) {
            // The host sets is_swipeto_subject; it is cleared first so the refetch happens once.
            // The list is refetched only if it already had data and an adapter.
            if ((getActivity() as QuizCategoryListingActivity?)!!.is_swipeto_subject) {
                (getActivity() as QuizCategoryListingActivity?)!!.is_swipeto_subject = false
                if (!quizListData.isEmpty() && mAdapter != null) {
                    is_top_added = false
                    is_bottom_added = false
                    (getActivity() as QuizCategoryListingActivity?)!!.is_top_adloaded = is_top_added
                    (getActivity() as QuizCategoryListingActivity?)!!.is_bottom_adloaded = is_bottom_added
                    listener?.updateVisibility(false)
                    loadmore_Index = 0
                    quizListData.clear()
                    quizListData_withoutads.clear()
                    getFeedFromServer()
                    load_bottom_sticky()
                    shouldExecuteOnResume = false
                }
                // After 1000 ms the subject label is reported to analytics. Any exception from
                // reading it is ignored.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        sendSubjectGA((binding?.tvFilterQuizSubject?.getText().toString()))
                    } catch (e: Exception) {
                    }
                }, 1000)
                // Skips the after-pause rebuild below, since a refetch has just been started.
                return
            }
        }
        // After a pause, the list is rebuilt from the ad-free copy and each downloaded flag is
        // recomputed from the database. bindAdapter then places the ads again, as both flags were
        // reset.
        if (shouldExecuteOnResume) {
            if (!quizListData_withoutads.isEmpty() && getActivity() != null) {
                is_top_added = false
                is_bottom_added = false
                (getActivity() as QuizCategoryListingActivity?)!!.is_top_adloaded = is_top_added
                (getActivity() as QuizCategoryListingActivity?)!!.is_bottom_adloaded = is_bottom_added
                quizListData.clear()
                quizListData.addAll(quizListData_withoutads)
                if (!quizListData.isEmpty()) {
                    for (i in quizListData.indices) {
                        if (quizListData[i] is QuizListItem) {
                            (quizListData[i] as QuizListItem).set_downloaded(
                                (DBHelper.getQuizwithquizID(
                                    mContext,
                                    (quizListData[i] as QuizListItem).testId
                                )!!.size
                                        > 0)
                            )
                        }
                    }
                }
                bindAdapter()
                load_bottom_sticky()
            }
        }
    }

    /**
     * Host reference set in onAttach and cleared in onDetach.
     */
    private var listener: QuizCategoryListingActivityListenetr? = null
    fun load_bottom_sticky() {
        var ad_bucket_value: String? = mCategory?.ad_bucket_value
    }

    /**
     * The host activity must implement this. The fragment calls updateVisibility(false) when it
     * resets the list on refresh or on a swipe to this subject.
     */
    interface QuizCategoryListingActivityListenetr {
        fun updateVisibility(isVisible: Boolean)
        fun loadAdd(adid: String, adbucket: String)
    }

    override fun onPause() {
        super.onPause()
        // Asks the next onResume to rebuild the list and recompute downloaded flags.
        shouldExecuteOnResume = true
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    companion object {
        const val ARG_POSITION: String = "position"
        const val ARG_QUIZTYPE: String = "quiztype"
        const val ARG_DATA: String = "Data"
        const val ARG_DATA_SUB: String = "QuizCategoryData"
        const val ARG_CATEGORY_DATA: String = "categoryData"

        /**
         * Builds the fragment with its arguments. mSubCategory and category may be null, but
         * without both no adapter is created and the list stays empty.
         */
        fun newInstance(
            mSubcat: Subcat,
            quiz_type: String,
            position: Int,
            mSubCategory: SubCategory?, category: Category?
        ): QuizSubjectWiseListFragment {
            val fragment = QuizSubjectWiseListFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_QUIZTYPE, quiz_type)
            args.putParcelable(ARG_DATA_SUB, mSubcat)
            args.putParcelable(ARG_DATA, mSubCategory)
            args.putParcelable(ARG_CATEGORY_DATA, category)

            fragment.setArguments(args)
            return fragment
        }
    }
}
