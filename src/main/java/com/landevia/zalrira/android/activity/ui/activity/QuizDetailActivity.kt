/*
 * Shows one quiz as a swipeable pager of question pages and lets the user save, unsave and report
 * the question on screen. onCreate first finds the endpoint config, either the copy held by
 * caapplication or a cached JSON file. It builds subUrl from the intent's quizid and quiz_type,
 * then fills mquizList from the local database or, when online, through initData and
 * initDataSuccess, after which bindPagerAdapter attaches pages and a page listener. current_index
 * follows the selected page and is read by the save button, the report dialog, the bookmark label
 * refresh and analytics. Saved questions are kept on a server and mirrored in the local JSON file
 * caquizbookmarks.txt, which is rewritten after each successful add or remove, while back presses
 * go through an exit dialog that reports back via onExit.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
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
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityQuizDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.QuizDetailPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.ExitQuizDialog
import com.landevia.zalrira.android.activity.ui.fragment.ReportQuetionDialogFragment
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements OnExitDialogListener so the ExitQuizDialog opened from showExit, which is given this
 * activity as its listener, can call onExit with the action the user chose.
 */
class QuizDetailActivity : ActivityBase(), OnExitDialogListener {
    private lateinit var binding: ActivityQuizDetailsBinding
    var vp_quiz_detail: ViewPager? = null
    /**
     * Index into mquizList of the visible page. It starts at 0 and changes only in onPageSelected,
     * so before any swipe every reader of it works on the first question.
     */
    var current_index = 0
    /**
     * Replaced as a whole, from the database in onCreate or from the network in initDataSuccess,
     * and each time the same list is also stored in DetailPageList.
     */
    var mquizList = ArrayList<QuizDocItem>()
    var type: String? = ""
    var title: String? = ""
    /**
     * Question URL built in onCreate; while it stays empty, initData sends no request and shows
     * the try-again toast instead.
     */
    var subUrl = ""
    private var rewardedAd: RewardedAd? = null
    /**
     * Every network subscription made here is added to this container, and onDestroy clears it so
     * pending responses are disposed with the screen.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set to true by the reward listener in showRewardAds and read when the rewarded ad is
     * dismissed to decide whether another one is loaded; nothing shown here sets it back to false.
     */
    var isRewardEarned = false
    var quiz_type: String? = ""
    var ga_quiz_type: String? = ""
    var quizid: String? = ""
    /**
     * Assigned only in initDataSuccess, so it stays null when the questions came from the
     * database, and onExit then serializes null for the result screen.
     */
    private var quizItem: QuizItem? = null
    var appDatabase: AppDatabase? = null
    /**
     * Endpoint config holding base URLs and path pieces; while it is null, subUrl stays empty and
     * no NetworkService is built for bookmarks or quiz data.
     */
    private var mHomeJSON: RootJsonCategory? = null
    private var quizdetailpageradapter: QuizDetailPagerAdapter? = null
    private var mContext: Context? = null
    var mCategory: Category? = null
    var ads_shown_position: Int = 2;
    /**
     * Filled by fetchOutBrainRecommendations, which appends to this list on each response without
     * clearing it first.
     */
    val obRecommendations = ArrayList<OBRecommendation>()
    var obRequest: OBRequest? = null
    var outbrain_ad_postion: Int? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything in onCreate runs inside this try, so an exception at any step logs, shows the
        // generic error toast and skips all later setup such as click listeners and ad loading.
        try {
            binding = ActivityQuizDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)

            vp_quiz_detail = binding.vpQuizDetail
            mContext = this
            // The config already held in memory by caapplication is preferred; the cached file is
            // read and parsed with Gson only when that copy is null, and a missing or empty file
            // leaves mHomeJSON null.
            mHomeJSON = caapplication.instance?.mHomeJsonFile
            if (mHomeJSON == null) {
                val exists = ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")
                if (exists) {
                    val homejson_string = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                    if (!homejson_string.isNullOrEmpty()) {
                        mHomeJSON = Gson().fromJson<RootJsonCategory>(
                            homejson_string,
                            RootJsonCategory::class.java
                        )
                    }
                }
            }
            appDatabase = AppDatabase.getInstance(this)
            if (intent != null) {
                type = intent.getStringExtra("type")
                quizid = intent.getStringExtra("quizid")
                title = intent.getStringExtra("title")
                quiz_type = intent.getStringExtra("quiz_type")
                ga_quiz_type = intent.getStringExtra("ga_quiz_type")
                mCategory = intent.getParcelableExtra("category")
                // The URL is built only when questionurl is set and quizid is non-empty.
                // article_quiz uses article_quizdetail_url and every other type uses questionurl,
                // each followed by quizid and the rows parameter. Example: base "B" with quizid
                // "42" gives "B42&rows=2000".
                if (!mHomeJSON?.items?.questionurl.isNullOrEmpty()) {
                    if (!quizid.isNullOrEmpty()) {
                        subUrl = if (quiz_type.isNullOrEmpty()) {
                            mHomeJSON?.items?.questionurl!! + quizid + "&rows=2000"
                        } else {
                            if (quiz_type == "article_quiz") {
                                mHomeJSON?.items?.article_quizdetail_url!! + quizid + "&rows=2000"
                            } else {
                                mHomeJSON?.items?.questionurl!! + quizid + "&rows=2000"
                            }
                        }
                    }
                }

                // Questions stored locally for this quizid take priority over the network. The DAO
                // is queried a second time for the assignment, and the cast requires the result to
                // be an ArrayList, or it throws into the outer catch.
                val singleQuizDocs = appDatabase?.quizItemDocDao?.getSingleQuizDocs(quizid)
                if (singleQuizDocs != null && singleQuizDocs.isNotEmpty()) {
                    binding.pgbarQuizDetail.visibility = View.VISIBLE
                    mquizList = appDatabase?.quizItemDocDao?.getSingleQuizDocs(quizid) as ArrayList<QuizDocItem>
                    // Stores the same list object in the DetailPageList singleton, so code reading
                    // it there sees the questions this screen pages through.
                    DetailPageList.getInstance().quizDocs = mquizList
                    bindPagerAdapter()
                    binding.pgbarQuizDetail.visibility = View.GONE

                } else if (mContext != null && Helper.isConnected(this)) {
                    initData()
                } else {
                    binding.pgbarQuizDetail.visibility = View.GONE
                    Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            changeToolbarForQuizDetails()
            // Both the back arrow and the navigation area call onBackPressed, which opens the exit
            // dialog instead of closing the screen directly.
            binding.tbQuizDetails.ivBackToolbar?.setOnClickListener { onBackPressed() }
            binding.tbQuizDetails.rlNavigation?.setOnClickListener {  onBackPressed() }

            // Toggles the saved state of the current question. It needs a loaded list, an in-range
            // current_index and a non-empty explanation; a missing explanation shows the wait
            // message instead. Any exception, including a null hit by a !! below, is only logged.
            binding.tvSaveQuestionQuiz.setOnClickListener {
                try {
                    if (mquizList.isNotEmpty()) {
                        if (current_index < mquizList.size) {
                            val item = mquizList[current_index]
                            if (!item.explanation.isNullOrEmpty()) {
                                var correct_ans: String? = ""
                                // The correct answer is the first option whose ans flag equals
                                // "true" ignoring case. Example: ans1 "False", ans2 "TRUE" gives
                                // option2; when no flag is true the answer is an empty string.
                                correct_ans = if (item.ans1?.lowercase() == "true") {
                                    item.option1
                                } else if (item.ans2?.lowercase() == "true") {
                                    item.option2
                                } else if (item.ans3?.lowercase() == "true") {
                                    item.option3
                                } else if (item.ans4?.lowercase() == "true") {
                                    item.option4
                                } else {
                                    ""
                                }
                                // The logged-in user is stored in prefs as JSON. With no stored
                                // login or an empty email the click does nothing, and no message
                                // is shown.
                                val stringValuefromPrefs =
                                    Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                                if(!stringValuefromPrefs.isNullOrEmpty()) {
                                    val model = Gson().fromJson<Login>(stringValuefromPrefs, Login::class.java)
                                    if(!TextUtils.isEmpty(model.mEmail)) {
                                        // Arguments are positional. A null email, userID, item id,
                                        // question_text or quizid makes !! throw, and the
                                        // surrounding catch only logs it.
                                        val bookmark_request = QuizBookmarkAddRequest(
                                            "quiz_doc_type",
                                            model.mEmail!!,
                                            item.explanation!!,
                                            model.userID!!,
                                            item.id!!,
                                            if (!item.language_id.isNullOrEmpty() && (item.language_id == "1" || item.language_id == "2")) {
                                                val selected_language =
                                                    Helper.getIntValueFromPrefs(
                                                        this@QuizDetailActivity,
                                                        "preferred_language"
                                                    )
                                                if (item.language_id == selected_language.toString()) {
                                                    item.language_id!!
                                                } else {
                                                    selected_language.toString()
                                                }
                                            } else {
                                                val selected_language = Helper.getIntValueFromPrefs(
                                                    this@QuizDetailActivity,
                                                    "preferred_language"
                                                )
                                                selected_language.toString()
                                            },
                                            item.question_text!!,
                                            correct_ans,
                                            quizid!!
                                        )
                                        // Whether this adds or removes the bookmark is decided
                                        // inside, from the local bookmarks file rather than from
                                        // the button's current look.
                                        addremoveQuizBookmarkDetails(
                                            bookmark_request, model
                                        )
                                    }
                                }
                            } else {
                                MyToast.getToast(
                                    this@QuizDetailActivity,
                                    resources.getString(R.string.wait_for_news_load)
                                )
                            }
                        } else {
                            // current_index points past the list. The toast text stays empty when
                            // mContext is null, which the same pattern repeats below for an empty
                            // list.
                            var error_msg = ""
                            if (mContext != null) {
                                error_msg = mContext!!.resources.getString(R.string.someerror)
                            }
                            MyToast.getToast(
                                mContext,
                                error_msg
                            )
                        }
                    } else {
                        var error_msg = ""
                        if (mContext != null) {
                            error_msg = mContext!!.resources.getString(R.string.someerror)
                        }
                        MyToast.getToast(
                            mContext,
                            error_msg
                        )
                    }
                } catch (e: Exception) {
                    Log.e("Exception::", e.toString())
                }
            }
            // Opens the report dialog for the page on screen; showQuizReportDialog itself checks
            // the index and whether an answer was chosen.
            binding.tvReportQuestionQuiz.setOnClickListener {
                showQuizReportDialog(current_index)
            }
            // Rewarded and interstitial ads are loaded only when online and when the adfree pref
            // differs from the existing-ad-free constant; both loaders check that pref again
            // themselves.
            if (Helper.isConnected(this)) {
                if (Helper.getStringValuefromPrefs(
                        this,
                        "adfree"
                    ) != Constants.AD_FREE_STATUS_EXISTING
                ) {
                    intializeRewardedAds()
                    loadInterstitial()
                }
            }
        } catch (ex: Exception) {
            Log.e("QuizDetailActivity", ex.toString())
            MyToast.getToast(this, resources.getString(R.string.someerror))
        }


    }

    /**
     * Sends an add or a remove for mquizList[current_index], choosing by what the local bookmarks
     * file holds for that question and quiz. bookmark_request is used only on the add path, and
     * model supplies email and user id for removal. Any exception thrown while building the
     * request is swallowed without a message.
     */
    fun addremoveQuizBookmarkDetails(
        bookmark_request: QuizBookmarkAddRequest,
        model: Login
    ) {
        try {
            // Without a connection the user gets a toast and the method returns before any file is
            // read or request is built.
            val check_internet = Utils.isInternetAvailable(this)
            if (!check_internet) {
                Toast.makeText(
                    this,
                    R.string.no_internet,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // The service comes from base_url_testchampion; when that URL is absent networkService
            // stays null and every branch below sends nothing, silently.
            var networkService: NetworkService? = null
            val baseUrlTestchampion = mHomeJSON?.items?.base_url_testchampion
            if (baseUrlTestchampion != null) {
                networkService = RestHttpApiClient.getClient(baseUrlTestchampion)
                    .create(NetworkService::class.java)
            }
            val itemdata = mquizList[current_index]
            var subUrl: String
            // With no bookmarks file yet, the question cannot be saved, so the add path runs with
            // empty file content and callforAddBookmark starts a new list.
            var exists = ApplicationUtil.fileExists(this, "caquizbookmarks.txt")
            if (exists) {
                val readFile = ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                // Being bookmarked means the parsed file holds an entry with this question id
                // and quiz id. An item with a null or empty id counts as already present, so no
                // add request is ever sent for it.
                exists = if (itemdata.id == null || itemdata.id.isNullOrEmpty()) {
                    true
                } else {
                    isBookmarked(readFile, itemdata.id)
                }
                // Not found in the file means the question is added, and the file text read above
                // is passed on so the new entry can be appended to it.
                if (!exists) {
                    if (networkService != null) {
                        callforAddBookmark(networkService, bookmark_request, readFile)
                    }
                } else {
                    if (networkService != null) {
                        // Removal additionally needs the raw file text to contain the question id
                        // as a plain substring, on top of the parsed match found above.
                        if (readFile != null && readFile.contains(itemdata.id!!)) {
                            // Uses an empty path when the config has no delete_bookmark value; the
                            // request is still sent in that case.
                            subUrl = if (!mHomeJSON?.items?.delete_bookmark.isNullOrEmpty()) {
                                mHomeJSON?.items?.delete_bookmark!!
                            } else {
                                ""
                            }
                            val arr_datarequest = ArrayList<QuizBookmarkRemoveRequest>()
                            // Removal also needs a non-empty language_id. A bookmarked question
                            // without one sends no request, so the button stays in its saved
                            // state.
                            if (itemdata != null && !itemdata.id.isNullOrEmpty()
                            ) {
                                if (!itemdata.language_id.isNullOrEmpty()
                                ) {
                                    val obj = QuizBookmarkRemoveRequest(
                                        itemdata.id!!,
                                        model.mEmail!!,
                                        model.userID!!,
                                        quizid!!
                                    )
                                    arr_datarequest.add(obj)
                                    // The server receives a JSON array, here always holding
                                    // exactly one removal entry.
                                    val jsonObject = Gson().toJson(arr_datarequest)
                                    networkService.removeBookmark(subUrl, jsonObject)
                                        ?.subscribeOn(Schedulers.io())
                                        ?.observeOn(AndroidSchedulers.mainThread())
                                        ?.doOnSubscribe { obj: Disposable? ->
                                            Log.d("QuizDetailActivity", "AddremoveQuizBookmarkSubscribe--")
                                        }
                                        ?.doOnComplete { }
                                        ?.doOnError { throwable: Throwable? ->
                                            Log.e(
                                                "AddremoveQuizBookmarkError::",
                                                throwable.toString()
                                            )
                                        }
                                        ?.subscribe(Consumer { success: BookmarkSuccess? ->
                                            if (success == null) {
                                                return@Consumer
                                            }
                                            try {
                                                if (!success.message.isNullOrEmpty()) {
                                                    // Success is judged only by the message containing
                                                    // "Successfully"; any other reply leaves both the
                                                    // file and the button unchanged.
                                                    if (success.message!!.contains("Successfully")) {
                                                        // success message
                                                        val bookmarkslist =
                                                            Gson().fromJson<QuizBookmarkListResponse>(
                                                                readFile,
                                                                QuizBookmarkListResponse::class.java
                                                            )
                                                        if (arr_datarequest.isNotEmpty()) {
                                                            if (!bookmarkslist?.bookmarks.isNullOrEmpty()) {
                                                                // For each removal entry this scans the stored
                                                                // bookmarks and removes the first one whose ID and
                                                                // QUIZ_ID both match, then stops. Example: stored
                                                                // (5,Q),(7,Q) and request (7,Q): j=0 misses, j
                                                                // becomes 1, which matches and is removed, leaving
                                                                // (5,Q).
                                                                for (i in arr_datarequest.indices) {
                                                                    if (bookmarkslist.bookmarks != null && bookmarkslist.bookmarks!!.size > 0) {
                                                                        var j = 0
                                                                        val count =
                                                                            bookmarkslist.bookmarks!!.size - 1
                                                                        if (j <= count) {
                                                                            while (j <= count) {
                                                                                if (bookmarkslist.bookmarks!![j].ID == arr_datarequest[i].ID) {
                                                                                    if (bookmarkslist.bookmarks!![j].QUIZ_ID == arr_datarequest[i].QUIZ_ID) {
                                                                                        bookmarkslist.bookmarks!!.removeAt(
                                                                                            j
                                                                                        )
                                                                                        break
                                                                                    }
                                                                                }
                                                                                // Stops once the last index has been checked without
                                                                                // a match; count is the last index at the time the
                                                                                // scan began.
                                                                                if (j == count) {
                                                                                    break
                                                                                }
                                                                                j++
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Writes the full remaining list back as JSON,
                                                        // replacing the file's previous contents.
                                                        Helper.savejsonfile(
                                                            this,
                                                            Gson().toJson(bookmarkslist).toString(),
                                                            "caquizbookmarks.txt"
                                                        )
                                                        // Switches the button back to the unsaved look:
                                                        // plain star icon, save text and grey color, the
                                                        // same look checkArticleBookmarkStatus uses for
                                                        // unsaved questions.
                                                        binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                                            ResourcesCompat.getDrawable(
                                                                resources,
                                                                R.drawable.ic_star,
                                                                null
                                                            ), null, null, null
                                                        )
                                                        MyToast.getToast(
                                                            this,
                                                            resources.getString(R.string.question_removed)
                                                        )
                                                        binding.tvSaveQuestionQuiz.text =
                                                            resources.getString(R.string.save_question)
                                                        binding.tvSaveQuestionQuiz.setTextColor(
                                                            ContextCompat.getColor(
                                                                this,
                                                                R.color.md_grey_600
                                                            )
                                                        )
                                                    }
                                                }
                                            } catch (ex: Exception) {
                                            }
                                        }, ProviderUtitlity.onErrorLogAndRethrow())?.let { disposables.add(it) }
                                }
                            }
                        }
                    }
                }
            } else {
                if (networkService != null) {
                    callforAddBookmark(networkService, bookmark_request, "")
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Posts the add request and, when the reply reports success, appends a QuizBookmark built from
     * the same request fields to the stored list. It then saves the file and switches the button
     * to the saved look; exceptions inside the response handler are swallowed.
     */
    fun callforAddBookmark(
        networkService: NetworkService,
        bookmark_request: QuizBookmarkAddRequest,
        fileContent: String?
    ) {
        // Uses an empty path when the config lacks add_bookmark; the request is still sent.
        val subUrl = if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
            mHomeJSON?.items?.add_bookmark!!
        } else {
            ""
        }
        val jsonObject = Gson().toJson(bookmark_request)
        networkService.addBookmark(subUrl, jsonObject)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { Log.d("QuizDetailActivity", "AddBookmarkSubscribe--") }
            ?.doOnComplete { }
            ?.doOnError { throwable: Throwable? ->
                Log.e(
                    "AddBookmarkError::",
                    throwable.toString()
                )
            }
            ?.subscribe(Consumer { success: BookmarkSuccess? ->
                if (success == null) {
                    return@Consumer
                }
                try {
                    if (!success.message.isNullOrEmpty()) {
                        if (success.message!!.contains("Successfully")) {
                            // success message
                            val bookmark = QuizBookmark(
                                bookmark_request.BOOKMARK_SECTION,
                                bookmark_request.EXPLANATION,
                                bookmark_request.ID,
                                bookmark_request.LANGUAGE_ID,
                                bookmark_request.QUESTION_TEXT,
                                bookmark_request.QUIZ_CORRECT_ANSWER,
                                bookmark_request.QUIZ_ID
                            )
                            // fileContent is the text read before the request, or empty when no
                            // file existed. Empty content starts a one-item list. Parsed content
                            // gets the entry appended, but only when its bookmarks list is
                            // non-null, since add is a safe call.
                            var bookmarkslist:QuizBookmarkListResponse? = null
                            if (!fileContent.isNullOrEmpty()) {
                                bookmarkslist =  Gson().fromJson<QuizBookmarkListResponse>(fileContent, QuizBookmarkListResponse::class.java)
                                bookmarkslist?.bookmarks?.add(bookmark)

                            } else {
                                val list = java.util.ArrayList<QuizBookmark>()
                                list.add(bookmark)
                                bookmarkslist = QuizBookmarkListResponse(list)
                            }
                            // Replaces the whole file with the updated list, so the next
                            // isBookmarked check on this question returns true.
                            Helper.savejsonfile(
                                this,
                                Gson().toJson(bookmarkslist).toString(),
                                "caquizbookmarks.txt"
                            )
                            // Puts the button in the saved look, with remove text, purple color
                            // and red star, which checkArticleBookmarkStatus also applies when
                            // paging back to a saved question.
                            binding.tvSaveQuestionQuiz.text =
                                resources.getString(R.string.remove_question)

                            MyToast.getToast(
                                this,
                                resources.getString(R.string.question_saved_successfully)
                            )
                            binding.tvSaveQuestionQuiz.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.app_purple
                                )
                            )

                            binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_star_red,
                                    null
                                ), null, null, null
                            )
                        }
                    }
                } catch (ex: Exception) {
                }
            }, ProviderUtitlity.onErrorLogAndRethrow())?.let { disposables.add(it) }
    }

    /**
     * Back never closes the screen directly; it always shows the exit dialog, and onExit decides
     * what happens next.
     */
    override fun onBackPressed() {
        val exiquiz =
            resources.getString(R.string.exitquiz)
        showExit(exiquiz)
    }
    /**
     * Gives the superclass back behavior, bypassing the exit dialog.
     */
    fun onBackPressed1() {
        super.onBackPressed()
    }

    /**
     * A null title shows no dialog at all; a NullPointerException while creating or showing the
     * dialog is printed and swallowed.
     */
    fun showExit(title: String?) {
        try {
            val dialog: ExitQuizDialog? =
                if (title != null) ExitQuizDialog.newInstance(this, true, this, title) else null
            dialog?.show(supportFragmentManager, "Exit")
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }

    }

    /**
     * Loads the sticky banner first, then fetches the quiz over the network. The progress bar
     * shows on subscribe and hides on completion or error, and results go to initDataSuccess. If
     * baseUrlCA is missing, the null service makes the call chain do nothing, without a toast.
     */
    private fun initData() {
        if (mContext != null) {
            loadBottomSticky()
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var networkService: NetworkService? = null
            networkService =
                mHomeJSON?.items?.baseUrlCA?.let {
                    RestHttpApiClient.getClient(it).create(
                        NetworkService::class.java
                    )
                }
            // An empty subUrl, left by missing config or a missing quizid in onCreate, produces
            // the try-again toast instead of a request.
            if (subUrl.isNotEmpty()) {
                networkService?.getQuizData(subUrl)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe({
                        binding.pgbarQuizDetail.visibility = View.VISIBLE
                    })
                    ?.doOnComplete({
                        binding.pgbarQuizDetail.visibility = View.GONE
                    })
                    ?.doOnError({
                        binding.pgbarQuizDetail.visibility = View.GONE

                    })
                    ?.subscribe(
                        { articleItem -> initDataSuccess(articleItem) },
                        ProviderUtitlity.onErrorLogAndRethrow()
                    )?.let { disposables.add(it) }

            } else {
                mContext?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Accepts the reply only when it holds a non-empty docs list. Those docs become mquizList and
     * the pager is bound; any null or empty level shows the no-data panel instead.
     */
    private fun initDataSuccess(quizItem1: QuizItem?) {
        if (quizItem1?.response != null) {
            if (!quizItem1.response!!.docs.isNullOrEmpty()) {
                if (quizItem1.response!!.docs != null) {
                    quizItem = quizItem1
                    // The cast requires docs to be an ArrayList; the same list is shared with
                    // DetailPageList so both hold the network copy.
                    var mquiz = quizItem!!.response!!.docs as ArrayList<QuizDocItem>
                    DetailPageList.getInstance().quizDocs = mquiz
                    mquizList = mquiz
                    bindPagerAdapter()
                }
                binding.rlNoDataAvailable.visibility = View.GONE
                return
            }
        }
        binding.rlNoDataAvailable.visibility = View.VISIBLE
    }

    /**
     * Must run after mquizList is filled; an empty list leaves the pager unbound. It builds the
     * adapter and resets the shared per-question state in ApplicationUtil. It also sets the
     * initial save-button look and registers the page listener that keeps current_index, the
     * bookmark label, analytics and the sticky ad in step.
     */
    fun bindPagerAdapter() {
        if (!mquizList.isEmpty()) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the visible page is
            // moved to the resumed state, while its neighbours stay started.
            quizdetailpageradapter =
                QuizDetailPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, mquizList)
            binding.vpQuizDetail.adapter = quizdetailpageradapter
            // The count of pages kept alive beside the current one is capped at 40. Example: 25
            // questions keeps all 25 loaded, while 60 questions keeps 40.
            if (mquizList.size > 40) {
                binding.vpQuizDetail.offscreenPageLimit = 40
            } else {
                binding.vpQuizDetail.offscreenPageLimit = mquizList.size
            }
            // These maps are replaced on every bind and keyed by page position; mapChoice holds
            // the chosen option as numeric text for the report dialog, and isClicked starts false
            // for each index.
            ApplicationUtil.mapChoice = LinkedHashMap<Int, String>()
            ApplicationUtil.hashMap = LinkedHashMap<Int, Boolean>()
            ApplicationUtil.isClicked = HashMap<Int, Boolean>()
            for (k in mquizList.indices) {
                ApplicationUtil.isClicked!!.put(k, false)
            }
            // Only the saved look is applied here; when the question is not saved, the button
            // keeps whatever look it already has.
            val itemdata = mquizList[current_index]
            if (itemdata != null && !itemdata.id.isNullOrEmpty()) {
                val exists = ApplicationUtil.fileExists(this, "caquizbookmarks.txt")
                if (exists) {
                    val readFile = ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                    // The question is shown as saved only when the file holds an entry with both
                    // the question id and this quiz's id. The same test is used on every page
                    // change.
                    if (isBookmarked(readFile, mquizList[current_index].id)) {
                        binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_red, null),
                            null,
                            null,
                            null
                        )
                        binding.tvSaveQuestionQuiz.text =
                            resources.getString(R.string.remove_question)
                        binding.tvSaveQuestionQuiz.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_purple
                            )
                        )
                    }
                }
            }

            binding.vpQuizDetail.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // current_index is updated first so the bookmark check and sendGA read the newly
                // selected page; the sticky ad is also reloaded on every page change.
                override fun onPageSelected(position: Int) {
                    current_index = position
                    checkArticleBookmarkStatus()
                    sendGA(current_index)
                    loadBottomSticky()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Reports the opening page to analytics once, since it has not gone through
            // onPageSelected.
            sendGA(0)
        }
    }

    /**
     * Leaves only the title and back arrow visible, and falls back to the fixed text "Quiz Detail"
     * when the intent gave no title.
     */
    private fun changeToolbarForQuizDetails() {
        binding.tbQuizDetails.tvTitleToolbar?.visibility = View.VISIBLE
        binding.tbQuizDetails.ivBackToolbar?.visibility = View.VISIBLE
        if (!title.isNullOrEmpty()) {
            binding.tbQuizDetails.tvTitleToolbar?.text = title
        } else {
            binding.tbQuizDetails.tvTitleToolbar?.text = "Quiz Detail"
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
     * Called by the exit dialog. The finish action sends the submit event, resets isClicked and,
     * when questions exist, opens QuizResultActivity; the screen finishes in either case. Any
     * other action simply finishes.
     */
    override fun onExit(str_action: String) {
        val finish: String =
            resources.getString(R.string.finish)
        if (str_action == finish) {
            val title1 = title

            if (title1 != null) {
                sendGA4Event(title1)
            }
            try {
                ApplicationUtil.isClicked = HashMap<Int, Boolean>()
                if (mquizList.size > 0) {
                    val i = Intent(
                        this@QuizDetailActivity,
                        QuizResultActivity::class.java
                    )
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The quiz and its question list go to the result screen through the
                    // DetailPageList singleton as JSON text, not as intent extras; quizItem is
                    // null when questions came from the database.
                    val gson = Gson().toJson(quizItem)
                    val gsonhome = Gson().toJson(mquizList)
                    DetailPageList.getInstance().setMfeddlist_data(gson.toString())
                    DetailPageList.getInstance().setFeedgson(gsonhome.toString())
                    i.putExtra("category", mCategory)
                    i.putExtra("quiz_type", quiz_type)
                    i.putExtra("quizid", quizid)
                    i.putExtra("title", title)
                    startActivity(i)
                }
                finish()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            finish()
        }
    }


    /**
     * Sets the save button to the saved or unsaved look for mquizList[current_index]: saved only
     * when the file exists, the id is non-empty and isBookmarked matches. Exceptions, such as an
     * out-of-range index, are swallowed, and the database instance is fetched only so cleanUp runs
     * in finally.
     */
    private fun checkArticleBookmarkStatus() {
        val db = AppDatabase.getInstance(this@QuizDetailActivity)
        try {
            val itemdata = mquizList[current_index]
            if (itemdata != null) {
                val exists = ApplicationUtil.fileExists(this, "caquizbookmarks.txt")
                if (exists) {
                    val readFile = ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                    if (!itemdata.id.isNullOrEmpty() && isBookmarked(readFile, itemdata.id)) {
                        binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_star_red,
                                null
                            ),
                            null,
                            null,
                            null
                        )
                        binding.tvSaveQuestionQuiz.text =
                            resources.getString(R.string.remove_question)
                        binding.tvSaveQuestionQuiz.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_purple
                            )
                        )
                    } else {
                        binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null),
                            null,
                            null,
                            null
                        )
                        binding.tvSaveQuestionQuiz.text =
                            resources.getString(R.string.save_question)
                        binding.tvSaveQuestionQuiz.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.md_grey_600
                            )
                        )
                    }
                } else {
                    binding.tvSaveQuestionQuiz.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null),
                        null,
                        null,
                        null
                    )
                    binding.tvSaveQuestionQuiz.text =
                        resources.getString(R.string.save_question)
                    binding.tvSaveQuestionQuiz.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.md_grey_600
                        )
                    )
                }
            }
        } catch (ex: Exception) {
        } finally {
            db.cleanUp()
        }
    }


    /**
     * Opens the report dialog for the question at position, but only after the user has picked an
     * answer, which is recorded in ApplicationUtil.mapChoice; otherwise it shows the not-selected
     * toast. An out-of-range position shows the generic error.
     */
    private fun showQuizReportDialog(position: Int) {
        if (position < mquizList.size) {
            val item = mquizList[position]
            if (ApplicationUtil.mapChoice[position] != null) {
                val get_selected_option = ApplicationUtil.mapChoice[position]
                var selected_opt = ""
                // The stored choice is numeric text mapped to the option at that number. Example:
                // "2" gives option2, and any number outside 1 to 4 gives an empty string; the text
                // is parsed with Integer.parseInt.
                selected_opt = if (get_selected_option != null && Integer.parseInt(get_selected_option) == 1) {
                    item.option1!!
                } else if (ApplicationUtil.mapChoice[position]?.let {
                        Integer.parseInt(it) == 2
                    } == true) {
                    item.option2!!
                } else if (ApplicationUtil.mapChoice[position]?.let {
                        Integer.parseInt(it) == 3
                    } == true) {
                    item.option3!!
                } else if (ApplicationUtil.mapChoice[position]?.let {
                        Integer.parseInt(it) == 4
                    } == true) {
                    item.option4!!
                } else {
                    ""
                }
                // Uses the same rule as the save button: the first option whose ans flag is "true"
                // ignoring case, left empty when none is.
                var correct_ans = ""
                if (item.ans1?.lowercase() == "true") {
                    correct_ans = item.option1!!
                } else if (item.ans2?.lowercase() == "true") {
                    correct_ans = item.option2!!
                } else if (item.ans3?.lowercase() == "true") {
                    correct_ans = item.option3!!
                } else if (item.ans4?.lowercase() == "true") {
                    correct_ans = item.option4!!
                }
                val fragment = ReportQuetionDialogFragment.newInstance(this,
                    item.question_text,
                    title,
                    item.id,
                    item.option1,
                    item.option2,
                    item.option3,
                    item.option4,
                    correct_ans,
                    selected_opt
                )
                fragment.isCancelable = true
                fragment.show(supportFragmentManager, "quizreportdialog")
            } else {
                var error_msg = ""
                if (mContext != null) {
                    error_msg =
                        mContext!!.resources.getString(R.string.not_selected_any_answer)
                }
                MyToast.getToast(
                    this@QuizDetailActivity,
                    error_msg
                )
            }
        } else {
            var error_msg = ""
            if (mContext != null) {
                error_msg = mContext!!.resources.getString(R.string.someerror)
            }
            MyToast.getToast(mContext, error_msg)
        }
    }

    /**
     * Sends the Quiz Detail screen dimensions. Example: article_quiz with ga_quiz_type
     * "article_quiz_gk" sends "Inarticle Quiz" and "General Knowledge", while any other article
     * quiz sends "Current Affairs". Every other type takes its subsection from
     * DetailPageList.ga_quiz_subcategory and sends an empty second subsection.
     */
    fun sendGA(selected_: Int) {
        var subsection = ""
        var subsection1 = ""

        if (!quiz_type.isNullOrEmpty()) {
            if (quiz_type == "article_quiz") {
                subsection = "Inarticle Quiz"
                subsection1 = if (!ga_quiz_type.isNullOrEmpty()) {
                    if (ga_quiz_type == "article_quiz_gk") {
                        "General Knowledge"
                    } else {
                        "Current Affairs"
                    }
                } else {
                    "Current Affairs"
                }
            } else {
                subsection = DetailPageList.getInstance().ga_quiz_subcategory
            }
        } else {
            subsection = DetailPageList.getInstance().ga_quiz_subcategory
        }

        Helper.sendCustomDimensiontoGA(
            this,
            "Quiz Detail", "Quiz", subsection, subsection1, "", "Quiz Detail"
        )
    }

    /**
     * Loads a rewarded ad asynchronously and keeps it in rewardedAd, or sets it to null on
     * failure. Nothing is requested for ad-free users or when the unit id is null, empty or "N/A";
     * exceptions are swallowed.
     */
    fun intializeRewardedAds() {
        try {
            val AD_ID = Amd.getInstance().reward_Video_320_480
            if (Helper.getStringValuefromPrefs(
                    this,
                    "adfree"
                ) != Constants.AD_FREE_STATUS_EXISTING
            ) {
                if (AD_ID != null && !TextUtils.isEmpty(AD_ID) && AD_ID != "N/A") {
                    val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

                    RewardedAd.load(
                        this, AD_ID, adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdFailedToLoad(rewardedadLoadAdError: LoadAdError) {
                                Log.d("Reward Ad Failed", rewardedadLoadAdError.message)
                                rewardedAd = null
                            }

                            override fun onAdLoaded(rewardedAd1: RewardedAd) {
                                rewardedAd = rewardedAd1
                                Log.d("Reward Ad Success", "Ad was loaded.")

                            }

                        })
                }
            }
        } catch (ex: Exception) {

        }

    }

    /**
     * Asks AdmobInterstitial to load a quiz interstitial, under the same ad-free and id checks as
     * the rewarded ad. It is skipped when the category has no ad_bucket_value.
     */
    fun loadInterstitial() {
        try {
            val AD_ID = Amd.getInstance().quiz_Interstitial_320_480
            if (Helper.getStringValuefromPrefs(
                    this,
                    "adfree"
                ) != Constants.AD_FREE_STATUS_EXISTING
            ) {
                if (AD_ID != null && !TextUtils.isEmpty(AD_ID) && AD_ID != "N/A") {
                    mCategory?.ad_bucket_value?.let {
                        AdmobInterstitial.loadInterstital(
                            this@QuizDetailActivity, AD_ID,
                            it
                        )
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Shows the loaded rewarded ad, or falls back to the interstitial when none is loaded or
     * showing fails. After a dismissal without an earned reward, another rewarded ad is loaded for
     * non-article quizzes when online.
     */
    fun showRewardAds() {
        if (rewardedAd != null) {
            val activityContext: Activity = this
            // The callback is attached before show so the dismiss and failure events of this
            // showing reach it.
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent()
                    if (!isRewardEarned) {
                        if (quiz_type != "article_quiz") {
                            if (Helper.isConnected(this@QuizDetailActivity)) {
                                intializeRewardedAds()
                            }
                        }
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError)
                    showIntestitialAds()
                }
            }
            rewardedAd!!.show(
                activityContext,
                OnUserEarnedRewardListener { rewardItem ->
                    isRewardEarned = true
                })
        } else {
            showIntestitialAds()
        }

    }

    /**
     * Shows the shared interstitial held in AdmobInterstitial; when none is loaded, it sends the
     * analytics hit for the current page instead. Exceptions are swallowed.
     */
    private fun showIntestitialAds() {
        try {
            if (AdmobInterstitial.fPublisherInterstitialAd != null) {
                AdmobInterstitial.fPublisherInterstitialAd?.show(this)
                AdmobInterstitial.fPublisherInterstitialAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {}
            } else {
                sendGA(current_index)
            }
        } catch (ex: Exception) {

        }

    }

    /**
     * Shows the sticky bottom banner only when the category carries an ad_bucket_value; it runs on
     * initData and on each page change.
     */
    fun loadBottomSticky() {
        mCategory?.ad_bucket_value?.let {
            Helper.showStickyAds(
                this@QuizDetailActivity,
                binding.bottomadscontainer,
                Amd.getInstance().ca_detail_sticky_320x50,
                it, ""
            )
        }
    }

    /**
     * For users who are not ad-free, it fetches recommendations and appends all of them to
     * obRecommendations, storing the request and resetting the position to 0. It then binds the
     * pager from cached questions, or calls initData when there are none. mContext must already be
     * set by onCreate.
     */
    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        if (Helper.getStringValuefromPrefs(
                mContext!!,
                "adfree"
            ) != Constants.AD_FREE_STATUS_EXISTING
        ) {
            Helper.outBrainRecommendations(currentUrl, widgetId, { response, obRequest ->
                var size = response.all.size
                for (i in 0 until size) {
                    obRecommendations.add(response[i])
                }
                this.obRequest = obRequest
                outbrain_ad_postion = 0
                val singleQuizDocs = appDatabase?.quizItemDocDao?.getSingleQuizDocs(quizid)
                if (singleQuizDocs != null && singleQuizDocs.isNotEmpty()) {
                    bindPagerAdapter()
                    binding.pgbarQuizDetail.visibility = View.GONE
                } else {
                    initData()
                }
                Log.e("Outbrain", " size - $size")
            }, { t -> Log.e("OutBrain::", " Error $t") })


        }
    }

    /**
     * Parses the whole file on each call and returns true only for an entry whose ID equals id and
     * whose QUIZ_ID equals this screen's quizid. Example: an entry (7, Q1) while quizid is Q2
     * gives false, and null or empty text gives false; a parse failure is thrown to the caller.
     */
    private fun isBookmarked(readFile: String?, id: String?): Boolean =
        !readFile.isNullOrEmpty() && Gson().fromJson(readFile, QuizBookmarkListResponse::class.java)
            ?.bookmarks?.any { it.ID == id && it.QUIZ_ID == quizid } == true

    /**
     * Disposes all tracked network subscriptions before the activity is torn down, so their
     * handlers do not update the views afterwards.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Logs the quiz_submit event with fixed CTA and screen-type values and the quiz title; it is
     * only sent from the finish path of onExit.
     */
    private fun sendGA4Event(title: String) {
        val bundle1 = Bundle()
        bundle1.putString("cta_text", "submit")
        bundle1.putString("screen_Type", "detail")
        bundle1.putString("content_title", title)
        Helper.sendGA4ScreenEvent(
            this,
            bundle1,
            "quiz_submit"
        )
    }
}
