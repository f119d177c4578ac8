/*
 * Shows a post-payment screen for one quiz with its title and total price, and on a button tap
 * downloads that quiz's questions and stores them for offline use. onCreate rebuilds the quiz from
 * JSON in the intent and reads the shared home configuration from the application instance.
 * callDownloadQuiz uses both to build the request URL, fetches on an IO thread and handles the
 * result on the main thread. The received questions are tagged with the quiz id and title, then
 * saved through DBHelper together with the quiz entry. A progress layout is visible while the
 * request runs and is hidden on success, on an empty result or on error.
 */
package com.landevia.zalrira.android.activity.payu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.ActivitySuccessTransactionBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SuccessTransactionActivity : ActivityBase() {
    private lateinit var binding: ActivitySuccessTransactionBinding
    var mContext: Context? = null
    /**
     * Stays null when the intent has no "quizlistitem" extra, since Gson returns null for null
     * input; every later use goes through safe calls.
     */
    var mQuizListItem: QuizListItem? = null
    /**
     * Supplies the question URL and base URL for the download; if it is null, no URL is built and
     * the user only gets the try-again toast.
     */
    private var mHomeJSON: RootJsonCategory? = null
    var price: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessTransactionBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mContext = this
        if (getIntent() != null) {
            val string = getIntent()?.getStringExtra("quizlistitem")
            mQuizListItem = Gson().fromJson<QuizListItem?>(string, QuizListItem::class.java)
        }

        mHomeJSON = caapplication.instance?.mHomeJsonFile

        binding.tvPayment?.setText(mQuizListItem?.title)
        // The special price wins when it is present and non-zero, otherwise the regular price is
        // used; for example, spacial_price "0" and price "499" give 499, and both missing leave 0.
        if (!mQuizListItem?.spacial_price.isNullOrEmpty()) {
            price = mQuizListItem?.spacial_price?.toInt()!!
        }
        if (price == 0) {
            if (!mQuizListItem?.price.isNullOrEmpty()) {
                price = mQuizListItem?.price?.toInt()!!
            }
        }
        binding.tvPaymenttotalamount?.setText("Total Amount: " + price)
        // Nothing happens on tap when the quiz or its title is null.
        binding.btndownlaod?.setOnClickListener(View.OnClickListener { v: View? ->
            mQuizListItem?.title?.let { callDownloadQuiz(it) }
        })

        binding.toolbarlayout?.ivBackToolbar?.setOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
        binding.toolbarlayout?.rlNavigation?.setOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
        changeToolbarForDetail()
    }

    fun callDownloadQuiz(title: String) {
        if (mContext == null) {
            return
        }
        if (Utils.isInternetAvailable(mContext!!)) {
            var URL = ""
            // Both parts must be non-empty; for example, question URL "Q" and testId "12" give
            // "Q12&rows=2000". Otherwise URL stays empty and the else branch shows the try-again
            // toast.
            if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && !mQuizListItem?.testId.isNullOrEmpty()) {
                URL = mHomeJSON?.items?.questionurl!! + mQuizListItem?.testId + "&rows=2000"
            }

            // Null when baseUrlCA is missing; the safe-call chain below then skips the request
            // without showing any message.
            val service: NetworkService? = mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }
            if (URL.isNotEmpty()) {
                service?.getQuizData(URL)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { binding.llProgressBarPaymentSuccess?.visibility = View.VISIBLE }
                    ?.doOnComplete { }
                    ?.doOnError { binding.llProgressBarPaymentSuccess?.visibility = View.GONE }
                    ?.subscribe(
                        Consumer<QuizItem> { item: QuizItem? ->
                            val listData = item?.response?.docs
                            // An empty or missing docs list only hides the progress layout;
                            // nothing is saved and the screen stays open.
                            if (!listData.isNullOrEmpty()) {
                                val tempListData: MutableList<QuizDocItem> =
                                    ArrayList<QuizDocItem>()
                                val tempList: MutableList<QuizListItem> = ArrayList<QuizListItem>()
                                for (i in listData.indices) {
                                    val docItem = listData[i]
                                    if (docItem != null) {
                                        // Each question is stamped with the quiz's testId and
                                        // title so the stored rows can be matched to this quiz
                                        // when read offline.
                                        docItem.setQuiz_id(mQuizListItem?.testId!!)
                                        docItem.title = title
                                        tempListData.add(docItem)
                                    }
                                }
                                var quizListItem1: QuizListItem? = null
                                // The questions are written before the quiz entry, so the entry is
                                // only added once its questions are already stored.
                                DBHelper.insertAllQuizDocs(mContext, tempListData)
                                if (mQuizListItem != null) {
                                    quizListItem1 = mQuizListItem
                                    // row_count is set to the number of downloaded quiz entries
                                    // already in the database, read before this entry is inserted;
                                    // with three stored entries it becomes "3", and with none it
                                    // becomes "0".
                                    val dbQuizList = DBHelper.getAllListDownloadedQuizzes(
                                        mContext
                                    ) as ArrayList<QuizListItem>
                                    if (!dbQuizList.isNullOrEmpty()) {
                                        quizListItem1?.setRow_count("" + dbQuizList.size)
                                    } else {
                                        quizListItem1?.setRow_count("0")
                                    }
                                    tempList.add(quizListItem1!!)
                                    // The quiz entry is saved as a single-item list because the
                                    // insert method takes a list.
                                    DBHelper.insertAllListQuizDocs(mContext, tempList)
                                }
                                binding.llProgressBarPaymentSuccess?.visibility = View.GONE
                                MyToast.getToast(
                                    mContext,
                                    mContext?.resources?.getString(R.string.offline_successfully_downloaded)
                                )
                                // Closes the screen after a successful save.
                                onBackPressed()
                            } else {
                                binding.llProgressBarPaymentSuccess?.visibility = View.GONE
                            }
                        },
                        ProviderUtitlity.onErrorLogAndRethrow()
                    )
            } else {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * finish is called before the default back handling, so the activity closes even when the back
     * stack would handle the press differently.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Method to change the toolbar of detail screen
     */
    private fun changeToolbarForDetail() {
        // Hides every toolbar action except the back arrow and the navigation area, which both
        // lead to onBackPressed.
        binding.toolbarlayout?.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlProfileToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlHelpToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlShareToolbar?.visibility = View.GONE
        binding.toolbarlayout?.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbarlayout?.rlNavigation?.visibility = View.VISIBLE
        binding.toolbarlayout?.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlSearchToolbar?.visibility = View.GONE
        binding.toolbarlayout?.rlReportToolbar?.visibility = View.GONE
    }
}
