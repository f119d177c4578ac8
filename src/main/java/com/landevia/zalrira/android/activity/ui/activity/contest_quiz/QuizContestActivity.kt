/*
 * Runs a timed quiz contest. On creation it reads the category and time limit from the intent and
 * loads a rewarded ad when online. It then fetches the question list over the network, and only
 * when questions arrive does it attach a pager of question fragments and start the countdown. Each
 * fragment reports an answered page through onPageIndex, which either moves to the next page or
 * ends the quiz. Time-up, answering all questions and confirmed exit go through callforfinish,
 * which stops the timer and opens the result screen; a wrong answer may first offer a rewarded ad
 * that restores the current question.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizContestRoot
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizDoc
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.fragment.QuizContestFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.QuizEndState

import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import retrofit2.Call

/**
 * Implements the fragment callback so each question fragment can report its answered page back to
 * onPageIndex.
 */
class QuizContestActivity : ActivityBase(), QuizContestFragment.FragmentCallback {

    var iv_back_header: ImageView?=null
    var mViewPager: ViewPager? = null
    var quizNumber: TextView? = null
    var quizTimer: TextView? = null
    /**
     * Position last selected in the pager; showRewardAds uses it to reopen the same question after
     * a reward is earned.
     */
    var current_index: Int = 0

    var mProgresbar: ProgressBar? = null

    /**
     * Set to the reported page index plus one in onPageIndex, and sent to the result screen as
     * "correct_quiz".
     */
    var mCorrectAnswer: Int = 0
    var quizid: String? = null
    /**
     * Holds the remaining milliseconds, not seconds. It starts equal to timelimit, and each tick
     * overwrites it so a new startTimer call counts down from what is left.
     */
    var timerSeconds: Long = 0
    var timer: CountDownTimer? = null

    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Arrives from the intent in seconds and is converted to milliseconds in onCreate, so 90
     * becomes 90000.
     */
    var timelimit: Long = 0

    var mCategory: Category? = null

    /**
     * Each tick stores the milliseconds still remaining here, and that value is sent to the result
     * screen as "time_spent".
     */
    var mTimeSpentOnQuiz: Long = 0
    /**
     * Replaced by the fetched docs in loadView. The adapter count, the page counter and the
     * last-question check all read it.
     */
    var quizList: List<QuizDoc>? = ArrayList()

    private var rewardedAd: RewardedAd? = null

    public var isStop = true
    var isLock = false
    /**
     * Cleared just before an ad is shown and set by the reward listener; the dismiss callback
     * reads it to decide whether the quiz ends.
     */
    var isRewardEarned = false

    /**
     * Starts at 1 and rises by one per earned reward. While it stays at or below
     * live_quiz_reward_ad_pagecount, a wrong answer can offer an ad: with a limit of "2", two
     * rewards can be earned and the third wrong answer goes straight to results.
     */
    var native_quiz_reward_count = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_contest)
        // Taken from the application singleton before loadView, because the question URLs and the
        // reward limit are read from it.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        sendGA()
        mViewPager = findViewById<ViewPager>(R.id.pager)
        quizNumber = findViewById<TextView>(R.id.tv_pagenumber)
        quizTimer = findViewById<TextView>(R.id.tv_quiztimer)
        iv_back_header = findViewById<ImageView>(R.id.iv_back_header)
        mProgresbar = findViewById<ProgressBar>(R.id.progress_bar)
        val tv_header = findViewById<TextView>(R.id.tv_header)
        // The ad is requested up front and only when connected, so it can already be loaded by the
        // first wrong answer.
        if (Helper.isConnected(this)) {
            intializeRewardedAds()
        }
        // Quiz id from preferences; it goes into the question URL and into each fragment's
        // arguments.
        quizid = Helper.getStringValuefromPrefs(this, Constants.QUIZ_ID)
        if (intent != null) {
            mCategory = intent?.getParcelableExtra("category")
            timelimit = getIntent().getLongExtra("timelimit", 0)
            // A zero or missing limit leaves both timelimit and timerSeconds at 0; a limit of 120
            // gives 120000 ms.
            if (timelimit > 0) {
                timelimit *= 1000
                timerSeconds = timelimit
            }
        }

        // The request is asynchronous, so the pager and timer are set up later in the response
        // callback, not here.
        loadView()

        // Swallow touches so the user cannot swipe between questions
        mViewPager?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                return true
            }

        })

        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // setQuestionNumber reads the pager's current item itself, so it does not depend on
            // current_index being updated first.
            override fun onPageSelected(position: Int) {
                sendGA()
                setQuestionNumber()
                current_index = position

            }
        })
        iv_back_header?.setColorFilter(Color.WHITE)

        iv_back_header?.setOnClickListener {
            onBackPressed()
        }


    }

    /**
     * Cancels any running countdown first so only one timer can ever call onFinish.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = null
        timer = object : CountDownTimer(timerSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerSeconds = millisUntilFinished
                mTimeSpentOnQuiz = millisUntilFinished
                // Splits the remaining time into minutes and leftover seconds: 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "02:05".
                val hms = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                        )
                                )
                )
                quizTimer!!.text = "" + hms
            }

            override fun onFinish() {
                showToast("Time Up")
                // TIMEUP never gets a reward offer, because startResulActivity offers one only for
                // WRONG_ANSWER, so this goes straight to callforfinish.
                startResulActivity(QuizEndState.TIMEUP , true)
            }
        }


        timer!!.start()


    }

    private fun sendGA() {
        Helper.sendCustomDimensiontoGA(this, "Quiz Detail", "Quiz", "Live Quiz", "", "", "Quiz Detail")
    }

    override fun onResume() {
        super.onResume()

    }

    private fun showToast(msg: String) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Offers the reward dialog only when the end state is WRONG_ANSWER, the caller allows it, the
     * configured limit is non-empty, the reward count is within that limit and an ad is loaded.
     * Every other case finishes at once. The ad paths pass false so they cannot offer again.
     */
    fun startResulActivity(mQuizEnd: QuizEndState,can_show_reward:Boolean) {
        if (mQuizEnd == QuizEndState.WRONG_ANSWER && can_show_reward) {
            if (!TextUtils.isEmpty(mHomeJSON?.getItems()?.live_quiz_reward_ad_pagecount)
                && native_quiz_reward_count <= Integer.parseInt(mHomeJSON?.getItems()?.live_quiz_reward_ad_pagecount)
            ) {
                if (rewardedAd != null) {
                    Helper.showQuizRewardDialog(
                        this,
                        resources.getString(R.string.earn_reward_for_quiz),
                        resources.getString(R.string.wrong_answer_detail),
                        resources.getString(R.string.earn_reward),
                        resources.getString(
                            R.string.quit_quiz
                        )
                    )
                } else {
                    callforfinish(mQuizEnd)
                }
            } else {
                callforfinish(mQuizEnd)
            }

        } else {
            callforfinish(mQuizEnd)
        }

    }


    public override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * The HOME key code is consumed with a toast; every other key gets the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var handled: Boolean
        when (event.keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                showToast("KEYCODE_HOME");
                handled = true
            }
            else -> handled = super.dispatchKeyEvent(event)
        }
        return handled
    }

    /**
     * Builds the "current/total" label with the current part in white and the total in yellow.
     * Page index 2 of 10 questions gives "3/" and "10"; with no questions only "3/" is shown.
     */
    fun setQuestionNumber() {
        var pager_count = mViewPager!!.currentItem + 1
        val lStart = StringBuffer()
            .append("" + pager_count).append("/").toString()
        var lEnd = ""

        if (null != quizList && quizList!!.size > 0) {
            lEnd = "" + quizList!!.size
        }
        val result = SpannableStringBuilder()
        val start = SpannableString(lStart)
        start.setSpan(
            ForegroundColorSpan(Color.WHITE), 0, start.length, 0
        )
        result.append(start)
        val end = SpannableString(lEnd)
        end.setSpan(
            ForegroundColorSpan(Color.YELLOW), 0, end.length, 0
        )
        result.append(end)
        quizNumber!!.setText(result, TextView.BufferType.SPANNABLE)

    }


    /**
     * Hides the header back arrow and builds a Retrofit client from contest_questions_base_url. If
     * either the base URL or contest_questions is missing, no request is made.
     */
    private fun loadView() {
        val tv_header = findViewById<TextView>(R.id.tv_header)
        val iv_back_header = findViewById<ImageView>(R.id.iv_back_header)
        iv_back_header.visibility = View.GONE
        var apiinter: ApiInterface? = null

        val baseUrl = mHomeJSON?.getItems()?.contest_questions_base_url
        if (baseUrl != null) {
            apiinter = RestHttpApiClient.getClient(baseUrl).create(ApiInterface::class.java)
        }
        var quizContestQuestion: Call<QuizContestRoot>? = null
        val que_url = mHomeJSON?.getItems()?.contest_questions
        if (!que_url.isNullOrEmpty()) {
            if (apiinter != null) {
                // The query is built by plain concatenation: contest_questions, then "testid=",
                // then the quiz id stripped of leading and trailing whitespace and control
                // characters, then "&rows=1000".
                quizContestQuestion = apiinter.getQuizContestQuestion(
                    ""
                            + mHomeJSON?.getItems()?.contest_questions + "testid=" + quizid!!.trim { it <= ' ' } + "&rows=1000"
                )
            }

            val handler = NetworkCallHandler(this.application, object : NetworkCallInterface {
                override fun onResponse(response: Any?, responseCode: Int, data: Bundle?) {
                    // Only handles responses tagged with the same code that is passed to the
                    // handler's constructor below.
                    if (responseCode == 1004) {
                        val lQuizContestList = response as QuizContestRoot

                        if (lQuizContestList.response != null) {
                            val gson = Gson()
                            quizList = lQuizContestList.response?.docs
                            if (null != quizList && quizList!!.size > 0) {
                                // The fetched list is saved to preferences under "quiz_json"
                                // before the adapter is attached.
                                val quizString = gson.toJson(quizList)
                                Helper.saveStringValueInPrefs(
                                    this@QuizContestActivity,
                                    "quiz_json",
                                    quizString
                                )
                                // The adapter must be attached only after quizList is set, because
                                // getCount dereferences it. The counter follows so the total is
                                // shown, and the timer starts last, once questions are visible.
                                mViewPager!!.adapter =
                                    QuizeAdapter(supportFragmentManager, quizid)
                                setQuestionNumber()
                                mProgresbar!!.visibility=View.GONE
                                startTimer()
                            } else {
                                // An empty result shows a message and returns to QuizTimerActivity
                                // instead of starting the quiz.
                                Toast.makeText(
                                    this@QuizContestActivity,
                                    resources.getString(R.string.no_quiz_available),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                closeActivity()
                            }
                        }
                    }
                }

                override fun onFailure(response: Any?, responseCode: Int, data: Bundle?) {
                    // On failure the spinner is hidden and the user is sent back, and neither the
                    // pager nor the timer is set up.
                    mProgresbar!!.visibility=View.GONE
                    closeActivity()


                }
            }, 1004)
            if (null != quizContestQuestion) {
                handler.callToServerForData(quizContestQuestion, null)
            }

        }

    }

    /**
     * After a one-second pause, the quiz ends with ATTEMP_ALL_ANSWER if the reported page was the
     * last one (page 9 of 10 makes 10 equal the size); otherwise the pager moves forward one page.
     */
    override fun onPageIndex(currentPage: Int) {
        mCorrectAnswer = currentPage + 1
        // The no-argument Handler posts to the looper of the calling thread, so the delayed step
        // runs there.
        val handler = Handler()
        handler.postDelayed({

                if (mCorrectAnswer == quizList!!.size) {
                    startResulActivity(QuizEndState.ATTEMP_ALL_ANSWER , true)
                } else {
                    mViewPager!!.setCurrentItem(mViewPager!!.currentItem + 1)
                }
            }, 1000.toLong()
        )

    }

    /**
     * Back never leaves directly; confirming in the dialog ends the quiz as WRONG_ANSWER through
     * callforfinish, skipping the reward offer.
     */
    override fun onBackPressed() {
        showQuizExitDialog(
            this,
            resources.getString(R.string.quiz_contest),
            resources.getString(R.string.sure_to_quit_quiz)
        )
    }


    /**
     * Reads the ad unit id from the Amd singleton and skips loading when it is null, empty or
     * "N/A". rewardedAd is set only later, in the load callback.
     */
    fun intializeRewardedAds() {
        try {
            val adUnitId: String? = Amd.getInstance().reward_Video_320_480
            if (adUnitId == null || TextUtils.isEmpty(adUnitId) || adUnitId == "N/A") {
                //ad not found
                return
            }

            // Use an activity context to get the rewarded video instance.
            val adRequest = AdManagerAdRequest.Builder().build()
            RewardedAd.load(this, adUnitId,
                adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(mRewardedAd: RewardedAd) {
                        rewardedAd = mRewardedAd
                        Log.d("Reward Ad Success", "Ad was loaded.")

                    }

                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        Log.d("Reward Ad Failed", p0.message)
                        rewardedAd = null
                    }
                })
        } catch (e: Exception) {

        }
    }


    /**
     * With no loaded ad it ends the quiz as WRONG_ANSWER at once. The countdown is not paused
     * while the ad is on screen.
     */
    fun showRewardAds() {
        if (rewardedAd != null) {
            val activityContext: Activity = this
            isRewardEarned = false
            rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Dismissing without the reward ends the quiz; a new ad load is still started
                    // when online.
                    if (!isRewardEarned) {
                        startResulActivity(QuizEndState.WRONG_ANSWER , false)
                        // if reward is not earned then give user result screen
                        // initalize new rewarded Video Ad request
                        if (Helper.isConnected(this@QuizContestActivity))
                            intializeRewardedAds()

                    }
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    // If the ad cannot be shown, the quiz ends just as if the reward had been
                    // declined.
                    startResulActivity(QuizEndState.WRONG_ANSWER , false)
                }
            })

            rewardedAd?.show(
                activityContext,
                object : OnUserEarnedRewardListener {
                    // Earning the reward rebuilds the pager at the current question so it can be
                    // answered again, and loads a fresh ad because a shown rewarded ad is not
                    // reused.
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        isRewardEarned = true
                        native_quiz_reward_count = native_quiz_reward_count + 1
                        setAdapter(current_index)
                        if (Helper.isConnected(this@QuizContestActivity))
                            intializeRewardedAds()
                    }
                }
            )
        } else {
            startResulActivity(QuizEndState.WRONG_ANSWER , false)

        }


    }

    /**
     * Title and message are set only when non-null. Any exception while building or showing the
     * dialog is printed and the dialog is skipped.
     */
    fun showQuizExitDialog(context: Context, title: String?, msg: String?) {
        try {
            val builder = AlertDialog.Builder(context)
            if (null != msg) {
                builder.setMessage(msg)
            }
            if (null != title) {
                builder.setTitle(title)
            }
            builder.setPositiveButton(
                resources.getString(R.string.yes),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                    callforfinish(QuizEndState.WRONG_ANSWER)
                })
            builder.setNegativeButton(
                resources.getString(R.string.no),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                })
            builder.setCancelable(true)
            val dialog: AlertDialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A new adapter instance, combined with getItemPosition below, makes the pager recreate its
     * fragments rather than keep the existing page.
     */
    fun setAdapter(position: Int) {
        val quizeAdapter = QuizeAdapter(supportFragmentManager, quizid)
        mViewPager!!.adapter = quizeAdapter
        mViewPager!!.setCurrentItem(position)
        quizeAdapter.notifyDataSetChanged()
    }

    /**
     * Each page is a new QuizContestFragment whose arguments carry only its position and the quiz
     * id.
     */
    inner class QuizeAdapter(fm: FragmentManager, var quizID: String?) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val quizContest: Fragment = QuizContestFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("quizid", quizID)
            quizContest.arguments = bundle
            return quizContest
        }

        override fun getCount(): Int {
            return quizList!!.size
        }

        // Always recreate pages when the data set changes
        override fun getItemPosition(`object`: Any): Int {
            // -2 is PagerAdapter.POSITION_NONE.
            return -2
        }

    }

    /**
     * Cancels the timer first so onFinish cannot launch a second result screen after this one.
     */
    fun callforfinish(mQuizEnd: QuizEndState) {
        timer?.cancel()
        timer = null
        isStop = false
        val intentQuizSummary = Intent(this, QuizContestResultActivity::class.java)
        intentQuizSummary.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // The question count is added only for a non-empty list. time_spent carries the remaining
        // milliseconds and timelimit is in milliseconds.
        if (null != quizList && quizList!!.size > 0) {
            intentQuizSummary.putExtra("quiz_questions", quizList!!.size)
        }
        intentQuizSummary.putExtra("correct_quiz", mCorrectAnswer)
        intentQuizSummary.putExtra("result_statusMsg", "")
        intentQuizSummary.putExtra("time_spent", mTimeSpentOnQuiz)
        intentQuizSummary.putExtra("timelimit", timelimit)
        intentQuizSummary.putExtra("quiz_end_case", mQuizEnd as Serializable)
        intentQuizSummary.putExtra("category", mCategory)
        startActivity(intentQuizSummary)
        // Finishing removes the quiz from the back stack, so back from the result screen cannot
        // return to it.
        finish()
    }

    /**
     * Returns to QuizTimerActivity with the same category. CLEAR_TOP removes activities above an
     * existing instance of it.
     */
    private fun closeActivity() {
        val i = Intent(this, QuizTimerActivity::class.java)
        i.putExtra("category", mCategory)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i)
        finish()
    }


}
