package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.OnExitDialogListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityQuizDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.QuizDetailPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.ExitQuizDialog
import com.landevia.zalrira.android.activity.ui.fragment.ReportQuetionDialogFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements OnExitDialogListener so that ExitQuizDialog can report the user's choice back through
 * onExit. That dialog is shown both on back press and when the timer runs out.
 */
class RandomQuizDetailActivity : ActivityBase(), OnExitDialogListener {

    /**
     * Inflated at the start of onCreate; because it is lateinit, reading it before that point
     * throws instead of returning null.
     */
    lateinit var binding: ActivityQuizDetailsBinding

    /**
     * Set to this activity in onCreate. initData returns at once while it is still null.
     */
    private var mContext: Context? = null

    var vp_quiz_detail: ViewPager? = null

    /**
     * Read from the "quiz_type" intent extra. Only "random_quiz" allows a fetch and a non-empty
     * analytics category, and the value is forwarded unchanged to the result screen.
     */
    var quiz_type: String? = null

    /**
     * Questions backing the pager, where list index equals pager position and current_index. The
     * list is replaced, never appended to, when documents arrive from DetailPageList or the
     * network.
     */
    var mquizList = ArrayList<QuizDocItem>()
    var mCategory: Category? = null

    /**
     * Parsed from a JSON string. Its subKey produces subUrl, its urlDomain chooses the base URL,
     * and its labels title the toolbar.
     */
    var mSubCategory: SubCategory? = null
    /**
     * Whole quiz response, serialized to JSON for the result screen in onExit.
     */
    var quizItem: QuizItem? = null


    var type: String? = null
    /**
     * subKey with "#lang" replaced by a language code; for example "quiz/#lang/list" becomes
     * "quiz/en/list" for English and "quiz/hn/list" otherwise. initData refuses to fetch while
     * this is empty.
     */
    var subUrl = ""
    /**
     * Passed as the title argument to ReportQuetionDialogFragment.
     */
    var title: String = ""

    /**
     * Set to 0 each time recommendations arrive in fetchOutBrainRecommendations.
     */
    var outbrain_ad_postion: Int? = null


    /**
     * Pager position of the question that the save and report buttons act on. It starts at 0 and
     * changes only in the page-change listener.
     */
    var current_index = 0
    /**
     * Toolbar countdown. It is cancelled in onDestroy and in onExit, and only the most recently
     * started timer is held here.
     */
    var mCountDown: CountDownTimer? = null
    private var quizdetailpageradapter: QuizDetailPagerAdapter? = null
    /**
     * Request object stored from the recommendations callback.
     */
    var obRequest: OBRequest? = null

    var isLoading: Boolean = true
    /**
     * Sent as the quiz id in add and remove bookmark requests and tested as a substring of the
     * bookmark file. Those paths apply !! to it, so a null value throws there.
     */
    var quizid: String? = ""

    /**
     * Filled by fetchOutBrainRecommendations, which appends every item of each response.
     */
    val obRecommendations = ArrayList<OBRecommendation>()
    /**
     * Home configuration that supplies the base URLs and the add and delete bookmark paths. While
     * it is null, no NetworkService is built and the fetch and bookmark calls send nothing.
     */
    private var mHomeJSON: RootJsonCategory? = null

    var appDatabase: AppDatabase? = null
    /**
     * Runs in a fixed order: views and configuration, then intent data, then quiz data, then the
     * toolbar, which needs mSubCategory, then the click listeners and analytics. Everything sits
     * in one try, so an exception at any step skips every step after it, including the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityQuizDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            vp_quiz_detail = binding.vpQuizDetail

            mContext = this@RandomQuizDetailActivity

            // Prefers the in-memory copy held by the application and falls back to the cached file
            // only when that copy is null.
            this.mHomeJSON = caapplication.instance?.mHomeJsonFile
            appDatabase = AppDatabase.getInstance(this)
            if (mHomeJSON == null && ApplicationUtil.fileExists(
                    this@RandomQuizDetailActivity,
                    "homejsonnew_ver1.txt"
                )
            ) {
                val fileContent =
                    ApplicationUtil.readFile(this@RandomQuizDetailActivity, "homejsonnew_ver1.txt")
                // Empty file content leaves mHomeJSON null instead of being handed to Gson.
                if (!fileContent.isNullOrEmpty()) {
                    mHomeJSON = Gson().fromJson(fileContent, RootJsonCategory::class.java)
                }
            }


            //Get Data
            intent?.let {

                // The intent extra takes priority; DetailPageList supplies the value only when the
                // caller put none in the intent.
                var str_category: String? = it.getStringExtra("subcategory")
                if (str_category.isNullOrEmpty()) {
                    str_category = DetailPageList.getInstance().mSubcategory
                }

                mCategory = intent?.getParcelableExtra("category")
                if (mCategory == null) {
                    mCategory = DetailPageList.getInstance().mCategory
                }


                // Gson returns null for null input, so mSubCategory can stay null, and every later
                // use of it is null-safe.
                mSubCategory = Gson().fromJson(str_category, SubCategory::class.java)

                val position = intent?.getIntExtra("clickPostion", 0)
                type = getIntent()?.getStringExtra("type")

                quiz_type = getIntent()?.getStringExtra("quiz_type")



                // Reuse path: when an earlier screen left both a quiz and its documents in
                // DetailPageList, the pager is bound at once with no network call, and the
                // progress bar is hidden.
                if (DetailPageList.getInstance().quizItem != null && !DetailPageList.getInstance().quizDocs.isNullOrEmpty()) {
                    binding.pgbarQuizDetail.visibility = View.GONE
                    quizItem = DetailPageList.getInstance().quizItem
                    mquizList = DetailPageList.getInstance().quizDocs
                    bindPagerAdapter()
                } else {
                    // Fetch path: taken only for "random_quiz" with a subcategory whose subKey is
                    // non-empty. In any other case the screen shows no questions.
                    if (quiz_type != null && quiz_type.equals("random_quiz")) {
                        if (mSubCategory != null) {
                            if (!mSubCategory?.subKey.isNullOrEmpty()) {
                                // The language code depends only on whether the stored preference
                                // equals the English key; every other preference value maps to
                                // "hn".
                                subUrl = if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                    mSubCategory?.subKey?.replace("#lang", "en")!!
                                } else {
                                    mSubCategory?.subKey?.replace("#lang", "hn")!!
                                }
                                if (Helper.getStringValuefromPrefs(
                                        this,
                                        "adfree"
                                    ) == Constants.AD_FREE_STATUS_EXISTING
                                ) {
                                    initData()
                                } else {
                                    initData()
                                }
                            }
                        }
                    }
                }

            }

            // Called after the intent is parsed because the toolbar title is read from
            // mSubCategory.
            changeToolbarForRandomQuiz()

            binding.tbQuizDetails.ivBackToolbar?.setOnClickListener {
                onBackPressed()
            }
            binding.tbQuizDetails.rlNavigation?.setOnClickListener {
                onBackPressed()
            }

            // The sticky banner is requested only when the category carries an ad bucket value.
            mCategory?.ad_bucket_value?.let { adBucketValue ->
                Helper.showStickyAds(
                    this,
                    binding.bottomadscontainer,
                    Amd.getInstance().ca_detail_sticky_320x50,
                    adBucketValue,
                    ""
                )
            }

            // Builds an add request for the question at current_index and passes it to
            // addremoveQuizBookmarkDetails. That method decides for itself whether the bookmark is
            // added or removed, based on the bookmark file.
            binding.tvSaveQuestionQuiz?.setOnClickListener {
                try {

                    // This guard keeps current_index inside the list. An empty list or an
                    // out-of-range index shows the generic error toast instead.
                    if (!mquizList.isNullOrEmpty() && current_index < mquizList.size) {
                        val modelQuiz: QuizDocItem? = mquizList.get(current_index)
                        modelQuiz?.let {
                            // The correct answer is the first option whose ans flag equals "true"
                            // ignoring case. For example, ans1 "FALSE" and ans2 "True" give
                            // option2. If no flag matches, the text stays empty.
                            var correctoptiontext = ""
                            if (modelQuiz?.ans1?.lowercase() == "true") {
                                correctoptiontext = modelQuiz?.option1!!
                            } else if (modelQuiz?.ans2?.lowercase() == "true") {
                                correctoptiontext = modelQuiz?.option2!!
                            } else if (modelQuiz?.ans3?.lowercase() == "true") {
                                correctoptiontext = modelQuiz?.option3!!
                            } else if (modelQuiz?.ans4?.lowercase() == "true") {
                                correctoptiontext = modelQuiz?.option4!!
                            }
                            // Nothing happens unless stored login data exists and its email is
                            // non-empty.
                            val userData = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                            if (!userData.isNullOrEmpty()) {
                                val mUser = Gson().fromJson(userData, Login::class.java)
                                if (!TextUtils.isEmpty(mUser.mEmail)) {

                                    // Both branches end with the preferred-language value as a
                                    // string. When language_id is "1" or "2" and differs from the
                                    // preference, the preference is used; when it matches, it
                                    // already equals the preference. Any other language_id also
                                    // falls back to the preference.
                                    var lang = ""
                                    if (!it.language_id.isNullOrEmpty() && (it.language_id == "1" || it.language_id == "2")) {
                                        lang = if (it.language_id?.equals(Helper.getIntValueFromPrefs(this, "preferred_language").toString()) == false) {
                                            Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                                        } else {
                                            it.language_id!!
                                        }
                                    } else {
                                        lang = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                                    }

                                    // The !! on email, user id, question id, question text and
                                    // quizid throws on null. The surrounding catch then drops the
                                    // tap without any message.
                                    val bookmark_request = QuizBookmarkAddRequest(
                                        "quiz_doc_type",
                                        mUser.mEmail!!,
                                        "",
                                        mUser.userID!!,
                                        modelQuiz?.id!!,
                                        lang,
                                        modelQuiz?.question_text!!,
                                        correctoptiontext,
                                        this.quizid!!
                                    )

                                    addremoveQuizBookmarkDetails(bookmark_request, mUser)
                                }
                            }
                        }
                    } else {
                        MyToast.getToast(
                            mContext,
                            mContext?.resources?.getString(R.string.someerror)
                        )

                    }
                } catch (e: Exception) {
                }
            }

            // Reports the question on the page currently shown.
            binding.tvReportQuestionQuiz?.setOnClickListener {
                showQuizReportDialog(current_index)
            }
            // Logs the first page here; later pages are logged from the page-change listener.
            sendGA()
        } catch (e: Exception) {
        }
    }

    /**
     * Back never leaves the screen directly. It shows the exit dialog, and the screen closes only
     * through onExit.
     */
    override fun onBackPressed() {
        showExit(resources?.getString(R.string.exitquiz))
    }


    /**
     * Clears the quiz held in DetailPageList so that the next quiz screen does not take the reuse
     * path with these stale questions.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mCountDown?.cancel()
            binding.tbQuizDetails.llTimeCountQuizToolbar?.visibility = View.GONE
            DetailPageList.getInstance().quizItem = null
            DetailPageList.getInstance().quizDocs.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the title, countdown and back button, and hides every other toolbar action for this
     * screen.
     */
    private fun changeToolbarForRandomQuiz() {

        binding.tbQuizDetails.tvTitleToolbar?.visibility = View.VISIBLE
        binding.tbQuizDetails.llTimeCountQuizToolbar?.visibility = View.VISIBLE
        binding.tbQuizDetails.ivBackToolbar?.visibility = View.VISIBLE
        // Uses subLabelEn for the English preference and subLabel for any other value.
        if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
            binding.tbQuizDetails.tvTitleToolbar?.text = mSubCategory?.subLabelEn
        } else {
            binding.tbQuizDetails.tvTitleToolbar?.text = mSubCategory?.subLabel
        }


        binding.tbQuizDetails.rlBookmarkToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlDownloadToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlBrightnessToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlProfileToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlHelpToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlNotifyToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlFontsizeToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlShareToolbar?.visibility = View.GONE
        binding.tbQuizDetails.ivDrawerToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbQuizDetails.rlReportToolbar.visibility = View.GONE


    }


    /**
     * Fetches the quiz for subUrl, stores the documents in both DetailPageList and mquizList, and
     * binds the pager. It returns early when there is no context, documents already exist, there
     * is no connection, or subUrl is empty.
     */
    private fun initData() {
        try {
            val context = mContext ?: return

            // Documents already in DetailPageList mean the pager is bound from them, so a second
            // fetch is skipped.
            if (!DetailPageList.getInstance().quizDocs.isNullOrEmpty() && DetailPageList.getInstance().quizDocs.size > 0) {
                return
            }
            if (!Utils.isInternetAvailable(context)) {
                Toast.makeText(
                    mContext, R.string.no_internet, Toast.LENGTH_SHORT
                ).show()
                return
            }
            // The base URL is chosen by urlDomain, compared in lowercase, which must be
            // "ca_baseurl" or "jagrantv_baseurl". Any other value, or a missing URL in the
            // configuration, leaves networkService null, and the call chain below then sends
            // nothing and shows nothing.
            val networkService: NetworkService? =
                if (mSubCategory?.urlDomain?.lowercase() == "ca_baseurl") {
                    val baseUrlCA = mHomeJSON?.items?.baseUrlCA
                    if (baseUrlCA != null) {
                        RestHttpApiClient.getClient(baseUrlCA)
                            .create(NetworkService::class.java)
                    } else null
                } else if (mSubCategory?.urlDomain?.lowercase() == "jagrantv_baseurl"){
                    val baseUrljagrantv = mHomeJSON?.items?.baseUrljagrantv
                    if (baseUrljagrantv != null) {
                        RestHttpApiClient.getClient(baseUrljagrantv)
                            .create(NetworkService::class.java)
                    } else null
                }
                else {
                    null
                }

            if (subUrl.isEmpty()) {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            val observable = networkService?.getQuizData(subUrl)
            // The request runs on the io scheduler and results arrive on the main thread. The
            // progress bar shows on subscribe and hides on completion or error.
            observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { binding.pgbarQuizDetail?.visibility = View.VISIBLE }
                ?.doOnComplete { binding.pgbarQuizDetail?.visibility = View.GONE }
                ?.doOnError { _ -> binding.pgbarQuizDetail?.visibility = View.GONE }
                ?.subscribe(
                    Consumer {
                        // Only a non-empty docs list replaces the questions. An empty response
                        // leaves the pager unbound and shows no message. DetailPageList and
                        // mquizList receive the same list object.
                        if (!it?.response?.docs.isNullOrEmpty() && it?.response != null && it?.response?.docs != null) {
                            quizItem = it
                            DetailPageList.getInstance().quizDocs = it?.response?.docs as ArrayList<QuizDocItem>
                            mquizList = it.response?.docs as ArrayList<QuizDocItem>
                            bindPagerAdapter()
                        }
                    },
                    ProviderUtitlity.onErrorLogAndRethrow()
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches the pager adapter over mquizList, resets the shared answer state, starts the timer
     * and sets the save button for the first question. All of that runs only when the list is
     * non-empty. Exactly one page-change listener is registered on every path through this method.
     */
    fun bindPagerAdapter() {
        if (mquizList.isNotEmpty()) {
            quizdetailpageradapter =
                QuizDetailPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this@RandomQuizDetailActivity, mquizList)
            binding.vpQuizDetail.adapter = quizdetailpageradapter
            // A limit equal to the question count keeps every question page alive while swiping;
            // for example, 10 questions keep all 10 attached.
            binding.vpQuizDetail.offscreenPageLimit = mquizList.size;
            // Fresh maps are created for each binding. showQuizReportDialog reads mapChoice as the
            // chosen option per position, and isClicked is pre-filled with false per index, so 5
            // questions give keys 0 to 4.
            ApplicationUtil.mapChoice = LinkedHashMap<Int, String>()
            ApplicationUtil.hashMap = LinkedHashMap<Int, Boolean>()
            ApplicationUtil.isClicked = HashMap()
            for (i in mquizList.indices) {
                ApplicationUtil.isClicked!!.put(i, false)
            }
            // The timer starts 500 ms after binding, on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                // Two-minute quiz timer shown in the toolbar
                val timeinmilis = 1000 * 60 * 2
                var time: Long = timeinmilis.toLong()
                mCountDown =
                    object : CountDownTimer(time, 1000) {

                        override fun onTick(millisUntilFinished: Long) {
                            time = millisUntilFinished
                            // For example, 95,000 ms left gives min 1 and sec 35, shown as "1 min
                            // 35 s"; 35,000 ms gives min 0 and is shown as "35 s".
                            val min = (time / 60000).toInt()
                            val sec = ((time % 60000) / 1000).toInt()
                            if (min != 0) {

                                binding.tbQuizDetails.tvCountdownToolbar?.setText("$min min $sec s")
                            } else {
                                binding.tbQuizDetails.tvCountdownToolbar?.setText("$sec s")
                            }

                        }

                        // On timeout, shows the exit dialog with KEY_TIME_OUT unless the activity
                        // is finishing. The user's choice comes back through onExit.
                        override fun onFinish() {
                            binding.tbQuizDetails.tvCountdownToolbar?.setText("0 s")
                            if (!isFinishing && supportFragmentManager != null) {

                                ExitQuizDialog.newInstance(
                                    this@RandomQuizDetailActivity,
                                    true,
                                    this@RandomQuizDetailActivity,
                                    Constants.KEY_TIME_OUT
                                )
                                    ?.show(supportFragmentManager, Constants.KEY_TIME_OUT)
                            }


                        }
                    }.start()
            }, 500)

        }
        // Initial star state for the question at current_index. The red "remove" look applies only
        // when the file has an entry with that question id and the raw file text contains quizid.
        if (mquizList.getOrNull(current_index) != null && !mquizList.get(current_index).id.isNullOrEmpty()) {


            if (ApplicationUtil.fileExists(this@RandomQuizDetailActivity, "caquizbookmarks.txt")) {
                val filecontents = ApplicationUtil.readFile(this@RandomQuizDetailActivity, "caquizbookmarks.txt")
                if (mquizList.getOrNull(current_index) != null && !mquizList.get(current_index)?.id.isNullOrEmpty()) {
                    if (!filecontents.isNullOrEmpty()) {
                        // Matching is on the parsed entries' ids. The quiz id is a substring
                        // test on the raw file text.
                        if (isIdCached(filecontents, mquizList.get(current_index)?.id!!)) {
                            if (filecontents.contains(quizid!!)) {
                                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_star_red,
                                        null
                                    ), null, null, null
                                )
                                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.remove_question)
                                binding.tvSaveQuestionQuiz.setTextColor(
                                    ContextCompat.getColor(
                                        this@RandomQuizDetailActivity,
                                        R.color.app_purple
                                    )
                                )
                                // This branch registers its listener and returns, so the listener
                                // further down is not added a second time.
                                binding.vpQuizDetail.addOnPageChangeListener(object :
                                    ViewPager.OnPageChangeListener {
                                    override fun onPageSelected(position: Int) {
                                        current_index = position
                                        checkArticleBookmarkStatus()
                                        sendGA()

                                    }

                                    override fun onPageScrollStateChanged(arg0: Int) {}

                                    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

                                })
                                return
                            }
                        }
                    }
                }
            }

        }

        // Selecting a page moves current_index, refreshes the save button from the bookmark file
        // and logs a screen view.
        binding.vpQuizDetail.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                current_index = position
                checkArticleBookmarkStatus()
                sendGA()

            }

            override fun onPageScrollStateChanged(arg0: Int) {}

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        })

    }


    /**
     * Chooses the action from the local bookmark file. A missing file, empty content, or no entry
     * with the current question id leads to an add. Otherwise, if the raw text contains the id, a
     * remove request is sent. Without base_url_testchampion in the configuration, networkService
     * is null and no request goes out. Every exception is swallowed.
     */
    fun addremoveQuizBookmarkDetails(bookmark_request: QuizBookmarkAddRequest, model: Login) {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            val baseUrlTestChampion = mHomeJSON?.items?.base_url_testchampion
            val networkService = baseUrlTestChampion?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }
            val currentQuiz: QuizDocItem? = mquizList.get(current_index)


            // With no file yet, an empty content string makes callforAddBookmark start a new
            // one-entry list.
            if (!ApplicationUtil.fileExists(this, "caquizbookmarks.txt")) {
                networkService?.let { callforAddBookmark(it, bookmark_request, "") }
                return
            }
            val fileContent = ApplicationUtil.readFile(this, "caquizbookmarks.txt")

            if (!currentQuiz?.id.isNullOrEmpty()) {
                // Reduces to: add when the file content is null or empty, or holds no entry with
                // the id.
                if ((!fileContent.isNullOrEmpty() && fileContent.isEmpty().not() && isIdCached(fileContent, currentQuiz?.id!!).not()) || fileContent.isNullOrEmpty()) {
                    // Passing the content that was read lets callforAddBookmark append to the
                    // existing list instead of replacing it.
                    networkService?.let { callforAddBookmark(it, bookmark_request, fileContent) }
                    return
                }
            }
            // Remove path: reached when an entry with the current question id exists in the file.
            if (!currentQuiz?.id.isNullOrEmpty() && !fileContent.isNullOrEmpty() && fileContent.contains(currentQuiz?.id!!)) {
                if (networkService != null) {
                    var delete_bookmark = ""
                    // Delete endpoint path from the configuration, left empty when absent.
                    if (!mHomeJSON?.items?.delete_bookmark.isNullOrEmpty()) {
                        delete_bookmark = mHomeJSON?.items?.delete_bookmark!!
                    }
                    // Removal also requires a non-empty language_id on the question, although the
                    // request does not carry it; without one, nothing is sent.
                    if (currentQuiz != null && !currentQuiz.id.isNullOrEmpty() && !currentQuiz.language_id.isNullOrEmpty()) {
                        val bookmark_request_delete = QuizBookmarkRemoveRequest(
                            currentQuiz.id!!,
                            model.mEmail!!,
                            model.userID!!,
                            this.quizid!!
                        )

                        // The server receives a JSON array, so the single removal request is
                        // wrapped in a one-element list before serialization.
                        val arr_datarequest = ArrayList<QuizBookmarkRemoveRequest>()
                        arr_datarequest.add(bookmark_request_delete)
                        val jsonRequest = Gson().toJson(arr_datarequest)
                        val observable: Observable<BookmarkSuccess>? =
                            networkService.removeBookmark(delete_bookmark, jsonRequest)
                        observable?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.doOnSubscribe { }
                            ?.doOnComplete { }
                            ?.doOnError { }
                            ?.subscribe(
                                Consumer {
                                    if (it != null) {
                                        try {
                                            // Only a reply message containing "Successfully"
                                            // counts. Any other reply leaves both the file and the
                                            // button unchanged.
                                            if (!it.message.isNullOrEmpty() && it.message!!.contains("Successfully")) {

                                                val parent = Gson().fromJson(fileContent, QuizBookmarkListResponse::class.java)
                                                if (arr_datarequest.isNotEmpty() && !parent?.bookmarks.isNullOrEmpty()) {
                                                    for (i in 0..arr_datarequest?.size!! - 1) {
                                                        // Removes the first entry that matches both ID and
                                                        // QUIZ_ID, then breaks, so the loop never indexes
                                                        // past the shortened list. For example, with entries
                                                        // A, B, C and a match at j = 1, B is removed and the
                                                        // search stops.
                                                        for (j in 0..parent?.bookmarks?.size!! - 1) {
                                                            if (parent?.bookmarks?.get(j)?.ID == arr_datarequest.get(i)?.ID && parent?.bookmarks?.get(j)?.QUIZ_ID == arr_datarequest.get(i)?.QUIZ_ID) {
                                                                parent?.bookmarks?.removeAt(j)
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // The remaining list is written back to the file,
                                                // and the button returns to its "save" look.
                                                Helper.savejsonfile(this, Gson().toJson(parent), "caquizbookmarks.txt")
                                                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.ic_star,
                                                        null
                                                    ), null, null, null
                                                )
                                                MyToast.getToast(
                                                    this, resources?.getString(R.string.question_removed)
                                                )
                                                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.save_question)
                                                binding.tvSaveQuestionQuiz.setTextColor(ContextCompat.getColor(this, R.color.md_grey_600))
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                },
                                ProviderUtitlity.onErrorLogAndRethrow()
                            )
                    }
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parses the file as a bookmark list and returns true when any entry's ID equals id. Null
     * content, or a missing list, gives false. Malformed JSON throws to the caller.
     */
    private fun isIdCached(fileContent: String?, id: String): Boolean {
        val parent = Gson().fromJson(fileContent, QuizBookmarkListResponse::class.java)
        return parent?.bookmarks?.any { it?.ID == id } == true
    }

    /**
     * Posts the add request. Only on a "Successfully" reply does it append a QuizBookmark copied
     * from the request to the parsed file list, or to a new one-entry list when fileContent is
     * null or empty. It then saves the file and switches the button to its "remove" look.
     */
    fun callforAddBookmark(
        networkService: NetworkService,
        bookmark_request: QuizBookmarkAddRequest,
        fileContent: String?
    ) {

        var add_bookmark = ""
        // Add endpoint path from the configuration, left empty when absent.
        if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
            add_bookmark = mHomeJSON?.items?.add_bookmark!!
        }
        val jsonRequest = Gson().toJson(bookmark_request)
        val observable: Observable<BookmarkSuccess>? =
            networkService.addBookmark(add_bookmark, jsonRequest)
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { }
            ?.doOnComplete { }
            ?.doOnError { }
            ?.subscribe(
                Consumer {
                    if (it != null) {
                        try {
                            if (!it.message.isNullOrEmpty() && it.message!!.contains("Successfully")) {
                                val bookmarks_add = QuizBookmark(
                                    bookmark_request.BOOKMARK_SECTION,
                                    bookmark_request.EXPLANATION,
                                    bookmark_request.ID,
                                    bookmark_request.LANGUAGE_ID,
                                    bookmark_request.QUESTION_TEXT,
                                    bookmark_request.QUIZ_CORRECT_ANSWER,
                                    bookmark_request.QUIZ_ID
                                )
                                val parent: QuizBookmarkListResponse?
                                if (!fileContent.isNullOrEmpty()) {
                                    parent = Gson().fromJson(fileContent, QuizBookmarkListResponse::class.java)
                                    // If the parsed file has no bookmarks list, this add does
                                    // nothing, yet the file is still rewritten below.
                                    parent?.bookmarks?.add(bookmarks_add)
                                } else {
                                    val arr_data = ArrayList<QuizBookmark>()
                                    arr_data.add(bookmarks_add)
                                    parent = QuizBookmarkListResponse(arr_data)
                                }
                                Helper.savejsonfile(this, Gson().toJson(parent), "caquizbookmarks.txt")
                                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.remove_question)
                                MyToast.getToast(
                                    this,
                                    resources?.getString(R.string.question_saved_successfully)
                                )
                                binding.tvSaveQuestionQuiz.setTextColor(ContextCompat.getColor(this, R.color.app_purple))
                                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_star_red,
                                        null
                                    ), null, null, null
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                },
                ProviderUtitlity.onErrorLogAndRethrow()
            )

    }


    /**
     * Shows ExitQuizDialog with the given text as its action. A null title shows nothing.
     */
    fun showExit(title: String?) {
        try {

            val listener: ExitQuizDialog? = title?.let {
                ExitQuizDialog.newInstance(
                    this@RandomQuizDetailActivity,
                    true,
                    this@RandomQuizDetailActivity,
                    it
                )
            }
            listener?.show(supportFragmentManager, "Exit")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when the action equals the "finish" string; any other action leaves the quiz
     * running. It cancels the timer, resets isClicked, starts QuizResultActivity when there are
     * questions, and finishes in every case. With an empty list it closes without showing a result
     * screen.
     */
    override fun onExit(str_action: String) {
        if (str_action == resources?.getString(R.string.finish)) {
            try {
                mCountDown?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApplicationUtil.isClicked = HashMap();
            if (mquizList.size > 0) {
                val intent = Intent(this@RandomQuizDetailActivity, QuizResultActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val json = Gson().toJson(quizItem)
                val feedgson = Gson().toJson(mquizList)
                // The quiz and its questions reach QuizResultActivity only through DetailPageList.
                // Just the subcategory, category and quiz_type travel as intent extras.
                DetailPageList.getInstance().mfeddlist_data = json
                DetailPageList.getInstance().feedgson = feedgson
                intent.putExtra("subcategory", Gson().toJson(mSubCategory))
                intent.putExtra("category", mCategory as Parcelable?)
                intent.putExtra("quiz_type", quiz_type)
                startActivity(intent)
            }
            finish()
        }
    }

    /**
     * For "random_quiz", the category is "Current Affairs" when subKey contains "lang.ca" and
     * "General Knowledge" otherwise. Any other quiz type sends an empty category.
     */
    fun sendGA() {
        var category = ""
        if (quiz_type != null && quiz_type.equals("random_quiz")) {
            category = if (mSubCategory?.subKey?.contains("lang.ca") == true) {
                "Current Affairs"
            } else {
                "General Knowledge"
            }
        }

        Helper.sendCustomDimensiontoGA(
            this,
            "Quiz Detail",
            "Quiz",
            "Random Quiz",
            category,
            "",
            "Quiz Detail"
        )
    }

    /**
     * Repeats the star test from bindPagerAdapter for the question at current_index and falls back
     * to the "save" look in every other case. Exceptions are swallowed, and the database cleanup
     * in finally runs whatever happens.
     */
    private fun checkArticleBookmarkStatus() {
        val appDb = AppDatabase.getInstance(this)
        try {
            val currentQuiz: QuizDocItem? = mquizList.get(current_index)
            if (ApplicationUtil.fileExists(this, "caquizbookmarks.txt")) {
                val filecontents =
                    ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                if (!currentQuiz?.id.isNullOrEmpty()) {
                    if (!filecontents.isNullOrEmpty()) {
                        if (isIdCached(filecontents, currentQuiz?.id!!)) {
                            if (filecontents.contains(quizid!!)) {
                                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_star_red,
                                        null
                                    ), null, null, null
                                )
                                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.remove_question)
                                binding.tvSaveQuestionQuiz.setTextColor(ContextCompat.getColor(this, R.color.app_purple))
                                return
                            }
                        }
                    }
                }
                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_star,
                        null
                    ), null, null, null
                )
                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.save_question)
                binding.tvSaveQuestionQuiz.setTextColor(ContextCompat.getColor(this, R.color.md_grey_600))


            } else {
                binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_star,
                        null
                    ), null, null, null
                )
                binding.tvSaveQuestionQuiz.text = resources?.getString(R.string.save_question)
                binding.tvSaveQuestionQuiz.setTextColor(ContextCompat.getColor(this, R.color.md_grey_600))
            }
        } catch (e: Exception) {
        } finally {
            appDb.cleanUp()
        }
    }

    /**
     * Positions outside the list show nothing. The chosen option comes from mapChoice as "1" to
     * "4"; for example, an entry "3" at this position gives option3. The correct answer is
     * computed only after the user has picked an option; otherwise both texts are empty.
     */
    private fun showQuizReportDialog(currentPosition: Int) {
        if (currentPosition < mquizList.size) {
            val modelQuiz = mquizList.get(currentPosition)
            val selected_text: String
            val correctoptiontext: String
            if (ApplicationUtil.mapChoice.get(currentPosition) != null) {
                selected_text =
                    if (ApplicationUtil.mapChoice.get(currentPosition)?.toInt() == 1) {
                        modelQuiz.option1!!
                    } else if (ApplicationUtil.mapChoice.get(currentPosition)?.toInt() == 2) {
                        modelQuiz.option2!!
                    } else if (ApplicationUtil.mapChoice.get(currentPosition)?.toInt() == 3) {
                        modelQuiz.option3!!
                    } else if (ApplicationUtil.mapChoice.get(currentPosition)?.toInt() == 4) {
                        modelQuiz.option4!!
                    } else {
                        ""
                    }
                correctoptiontext = if (modelQuiz.ans1?.lowercase() == "true") {
                    modelQuiz.option1!!
                } else if (modelQuiz.ans2?.lowercase() == "true") {
                    modelQuiz.option2!!
                } else if (modelQuiz.ans3?.lowercase() == "true") {
                    modelQuiz.option3!!
                } else if (modelQuiz.ans4?.lowercase() == "true") {
                    modelQuiz.option4!!
                } else {
                    ""
                }
            } else {
                selected_text = ""
                correctoptiontext = ""
            }
            val reportQuetionDialogFragment: ReportQuetionDialogFragment =
                ReportQuetionDialogFragment.newInstance(
                    this, modelQuiz.question_text, title,
                    modelQuiz.id, modelQuiz.option1,
                    modelQuiz.option2, modelQuiz.option3, modelQuiz.option4, correctoptiontext, selected_text
                )
            reportQuetionDialogFragment.isCancelable = true
            reportQuetionDialogFragment.show(supportFragmentManager, "quizreportdialog")

        }
    }

    /**
     * Skipped for users with the existing ad-free status. Each response appends all of its
     * recommendations, stores the request, resets the ad position to 0 and calls initData.
     * initData returns early when DetailPageList already holds documents.
     */
    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        if (Helper.getStringValuefromPrefs(
                mContext!!,
                "adfree"
            ) != Constants.AD_FREE_STATUS_EXISTING
        ) {
            Helper.outBrainRecommendations(currentUrl, widgetId, { response: OBRecommendationsResponse?, request: OBRequest? ->
                val arrSize: Int = response?.all!!.size
                for (i in 0 until arrSize) {
                    obRecommendations.add(response.get(i))
                }

                obRequest = request
                outbrain_ad_postion = 0

                initData()
                Log.e("Outbrain", " size - $arrSize")
            }, { e: Exception? ->
                Log.e("OutBrain::", " Error $e")
            })
        }

    }
}
