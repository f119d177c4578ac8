/*
 * Shows the state of a timed live quiz contest and controls entry to it. On create, the screen
 * reads the category and notification flag from the intent, preloads a rewarded ad and an
 * interstitial unless the user is ad-free, wires buttons that open web pages or the profile
 * screen, and then asks the contest server for status. The status response fills mBean and
 * timelimit and picks one of four layouts by comparing the server's current, start and close
 * times. The upcoming case runs a countdown whose finish reveals the play button. Play goes
 * through showRewardAds, falls back to showIntestitialAds, and ends in callforQuiz, which opens
 * QuizContestActivity; ad-free users go straight to callforQuiz.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizStatus
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityTestQuizBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getStringValuefromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.isConnected
import com.landevia.zalrira.android.activity.utility.Helper.Companion.saveStringValueInPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendCustomDimensiontoGA
import com.landevia.zalrira.android.activity.utility.Helper.Companion.showStickyAds
import java.util.Date
import java.util.concurrent.TimeUnit

class QuizTimerActivity : ActivityBase() {
    lateinit var binding: ActivityTestQuizBinding
    /**
     * Set to this in onCreate and null before that; later reads use !! on it.
     */
    var context: Activity? = null
    /**
     * Copied from the first status item and forwarded to QuizContestActivity; stays 0 if no status
     * has arrived.
     */
    private var timelimit: Long = 0
    /**
     * First QuizStatus from the server; startTimer dereferences it with !!, so startTimer runs
     * only from the response handler after this is assigned.
     */
    var mBean: QuizStatus? = null
    /**
     * At most one countdown is kept here; startTimer cancels the previous one and the back button
     * cancels it.
     */
    var timer: CountDownTimer? = null
    var mCategory: Category? = null
    /**
     * Taken from the intent; decides whether onBackPressed relaunches MainActivity and is checked
     * in sendGA.
     */
    private var isFromnotification = false
    /**
     * Set only by the reward callback passed to show; read when the rewarded ad is dismissed to
     * choose between starting the quiz and reloading an ad.
     */
    var isRewardEarned = false
    /**
     * Null until a load succeeds, and reset to null when a load fails, which sends showRewardAds
     * to the interstitial path.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * App-wide home configuration; it may be null, so every read of it is safe-called and falls
     * back to defaults or empty values.
     */
    private var mHomeJSON: RootJsonCategory? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        binding.quizHeader.tvHeader?.setText(resources.getString(R.string.quiz))
        binding.quizHeader.tvHeader?.textSize = 16F
        binding.quizHeader.tvHeader?.setTextColor(Color.WHITE)
        binding.quizHeader.ivBackHeader?.setColorFilter(Color.WHITE)
        //for notification
        if (intent != null) {
            // getParcelableExtra gives null when the extra is absent; a null category suppresses
            // the sticky banner below and is forwarded as null to the quiz screen.
            mCategory  = intent.getParcelableExtra("category")
            isFromnotification  = intent.getBooleanExtra("is_from_notification", false)


        }

        // The rewarded ad and the interstitial are preloaded here, only when online and not
        // ad-free, so they can be ready by the time play is tapped.
        if (context != null && isConnected(context!!)) {
            if (!getStringValuefromPrefs(
                    context!!, "adfree"
                ).equals(Constants.AD_FREE_STATUS_EXISTING, true)
            ) {
                intializeRewardedAds()
                loadInterstitial()
            }
        }
        val skipButton = findViewById<Button>(R.id.skipButton)
        // The skip button shows only when a how-to-play URL is configured; the click handler
        // checks again before opening it.
        if (TextUtils.isEmpty(mHomeJSON?.items?.contest_quiz_howtoplay_url)) skipButton.setVisibility(
            View.GONE
        ) else skipButton.visibility = View.VISIBLE
        skipButton.setOnClickListener {
            if (!TextUtils.isEmpty(mHomeJSON?.items?.contest_quiz_howtoplay_url)) {
                val intent = Intent(this, WebViewActivity::class.java)
                // WebViewActivity receives its URL through the intent's action string, not through
                // data or an extra; the other web buttons here use the same approach.
                intent.action =
                    mHomeJSON?.items?.contest_quiz_howtoplay_url
                startActivity(intent)
            }
        }

        sendGA("Live Quiz")
        if (!getStringValuefromPrefs(
                this, "adfree"
            ).equals(Constants.AD_FREE_STATUS_EXISTING, true)
        ) {
            // The sticky banner needs both a non-ad-free user and a category with a non-null
            // ad_bucket_value.
            if (mCategory?.ad_bucket_value != null) {
                showStickyAds(
                    this,
                    binding.bottomadscontainer,
                    Amd.getInstance().ca_detail_sticky_320x50, "live_quiz", "")
            }
        }

        binding.quizHeader.ivBackHeader?.setOnClickListener {
            // The countdown is cancelled before leaving so its ticks stop writing to this screen's
            // views.
            if (timer != null) timer!!.cancel()
            onBackPressed()
        }

        binding.btnPracticeQuizLabel?.setOnClickListener {
                // The label opens the practice page without the connectivity check or the
                // analytics event that the practice button performs.
                val intent = Intent(it.context, WebViewActivity::class.java)
                intent.action =
                    mHomeJSON?.items?.contest_practice_questions
                startActivity(intent)
        }


        binding.btnPracticeQuiz?.setOnClickListener {
            if (isConnected(this)) {
                sendGA("Practice quiz")
                val intent = Intent(it.context, WebViewActivity::class.java)
                intent.action =
                    mHomeJSON?.items?.contest_practice_questions
                // The extra's key is the practice URL itself, with the value true.
                intent.putExtra(
                    mHomeJSON?.items?.contest_practice_questions,
                    true
                )
                startActivity(intent)
            }
        }

        binding.btnMyprofile?.setOnClickListener {
            val intent = Intent(this, QuizProfileActivity::class.java)
            startActivity(intent)
        }
        binding.btnMyprofileLabel?.setOnClickListener {
            val intent = Intent(this, QuizProfileActivity::class.java)
            startActivity(intent)
        }
        binding.btnPlayQuiz.setOnClickListener {
            // Users who are not ad-free must go through the ad chain, which calls callforQuiz
            // itself; ad-free users start the quiz at once.
            if (!getStringValuefromPrefs(
                    context!!, "adfree"
                ).equals(Constants.AD_FREE_STATUS_EXISTING, true)
            ) {
                showRewardAds()
            } else {
                callforQuiz()
            }
        }

        binding.btnLeaderBoard?.setOnClickListener {
            sendGA("Leader Board")
                val intent = Intent(it.context, WebViewActivity::class.java)
                intent.action =
                    mHomeJSON?.items?.contest_leaderboard
                startActivity(intent)
        }

        // Offline, no status request is made, so mBean stays null and no timer starts; only the
        // progress bar and practice container are hidden.
        if (isConnected(this)) {
            getQuizStatus()
        } else {
            binding.progressbar.progressBar?.visibility = View.GONE
            binding.containerPraticeQuiz.visibility = View.GONE
            Toast.makeText(
                this@QuizTimerActivity,
                getString(R.string.no_internet),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onBackPressed() {
        // When opened from a notification, there may be no app screen behind this one, so
        // MainActivity is relaunched in a fresh task with the notification flag; the clear-task
        // flags drop any existing stack.
        super.onBackPressed()
        if (isFromnotification) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(
                "is_from_notification",
                isFromnotification
            )
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        finish()
    }

    private fun startTimer() {
        // Cancelling first prevents two timers from writing to the countdown text at once.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // Server times are in seconds and Date takes milliseconds; with start 1,000 s after
        // current, timeLeft is 1,000,000 ms.
        val dateCurrent = Date(mBean!!.current_time * 1000)
        val dateStart = Date(mBean!!.start_time * 1000)
        val timeLeft: Long = dateStart.time - dateCurrent.time // your timeleft as long
        // Ticks every 1000 ms until timeLeft is used up, then onFinish runs once.
        timer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into hours, minutes and seconds. For 3,725,000 ms:
                // hours 1, minutes 62 − 60 = 2, seconds 3725 − 3720 = 5, giving "01:02:05".
                val hms = String.format(
                    "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            millisUntilFinished
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    )
                )
                binding.tvTimerCountDown.text = "" + hms
            }

            // Switches to the same started layout as the in-progress branch of getQuizStatus,
            // without asking the server again.
            override fun onFinish() {
                binding.tvTimerCountDown.visibility = View.GONE
                binding.tvTimerHoursMinsSecs.visibility = View.INVISIBLE
                binding.containerPraticeQuiz.visibility = View.GONE
                binding.tvMsgLabel.text = resources.getString(R.string.quiz_started_play)
                binding.btnPlayQuiz.visibility = View.VISIBLE

                binding.btnLeaderBoard?.visibility = View.GONE
                binding.btnLeaderBoardLabel.visibility = View.GONE
            }
        }
        timer!!.start()
    }

    private fun getQuizStatus() {
        val baseUrl: String
        // Uses the configured contest base URL, or a built-in default when it is empty or the
        // config is missing.
        baseUrl = if (!TextUtils.isEmpty(
                mHomeJSON?.items?.baseUrl_contest
            )
        ) mHomeJSON?.items?.baseUrl_contest!! else
            "https://quiz.example/"
        var registrationPath: String
        // The request is path plus query string; the path falls back to the built-in server path
        // when none is configured.
        registrationPath = mHomeJSON?.items?.contest_registration ?: ""
        if (TextUtils.isEmpty(
                registrationPath
            )
        ) registrationPath =
            "webservice/rest/server.php?"
        val apiInterface = RestHttpApiClient.getClient(baseUrl)
            .create(ApiInterface::class.java)
        val url: String
        // An English language preference selects the English query and any other value selects the
        // Hindi one; each falls back to a built-in query with lang=en or lang=hi. For example, the
        // default path plus the built-in English query forms a single relative URL against
        // baseUrl.
        url = if (context != null && getIntValueFromPrefs(
                context!!, "preferred_language"
            ) == Constants.KEY_LANG_ENGLISH
        ) {
            if (!mHomeJSON?.items?.livequiz_url_en.isNullOrEmpty()) registrationPath + mHomeJSON?.items?.livequiz_url_en!! else registrationPath + "wsfunction=local_leaderboard_check_servertime&wstoken=YOUR_WS_TOKEN&quiz_type=ca_quiz&lang=en"
        } else {
            if (!mHomeJSON?.items?.livequiz_url_hn.isNullOrEmpty()) registrationPath + mHomeJSON?.items?.livequiz_url_hn!! else registrationPath + "wsfunction=local_leaderboard_check_servertime&wstoken=YOUR_WS_TOKEN&quiz_type=ca_quiz&lang=hi"
        }
        val call =
            apiInterface.getQuizStatus(url)
        // The trailing 1004 is the request code this handler echoes back into onResponse;
        // callToServerForData runs the call with a null bundle.
        NetworkCallHandler(application, object: NetworkCallInterface {
            override fun onResponse(response: Any?, responseCode: Int, bundle: Bundle?) {

                // 1004 is the request code given to NetworkCallHandler below. Any other code leaves
                // the progress bar and layout unchanged.
                if (responseCode == 1004) {
                    binding.progressbar.progressBar?.visibility = View.GONE
                    binding.rlQuizOptions?.visibility = View.VISIBLE
                    // The response is cast to a list of QuizStatus. An empty list hides the
                    // progress bar and shows the options but sets no state and starts no timer.
                    val list = response as List<QuizStatus>
                    if (list.size > 0) {
                        mBean = list[0]
                        timelimit = list[0].timelimit
                        // The last played quiz id is stored separately for English and Hindi, so
                        // the same language test as the URL choice selects which one to compare
                        // against.
                        var quizId: String?
                        quizId = if (getIntValueFromPrefs(
                                this@QuizTimerActivity,
                                "preferred_language"
                            ) == Constants.KEY_LANG_ENGLISH
                        ) getStringValuefromPrefs(
                            this@QuizTimerActivity,
                            Constants.QUIZ_ID_LAST_PLAYED
                        ) else getStringValuefromPrefs(
                            this@QuizTimerActivity,
                            Constants.QUIZ_ID_LAST_PLAYED_HINDI
                        )
                        // contest already closed
                        if (mBean!!.current_time > mBean!!.start_time && mBean!!.current_time > mBean!!.close_time) {
                            // Example: current 500, start 100, close 400 matches this branch. The
                            // quiz id is saved and the practice section is offered instead of
                            // play.
                            binding.tvMsgLabel.visibility = View.VISIBLE
                            binding.tvMsgLabel
                                .text =
                                resources.getString(R.string.contest_ended_wait_fornext)
                            saveStringValueInPrefs(
                                this@QuizTimerActivity,
                                Constants.QUIZ_ID,
                                mBean!!.quizid
                            )
                            binding.tvTimerHoursMinsSecs.visibility = View.INVISIBLE
                            binding.tvTimerCountDown.visibility = View.GONE
                            binding.btnPlayQuiz.visibility = View.GONE
                            binding.containerPraticeQuiz.visibility = View.VISIBLE
                        } else if (mBean!!.quizid.equals(quizId, ignoreCase = true)) {
                            binding.tvTimerHoursMinsSecs.visibility = View.VISIBLE
                            binding.tvTimerHoursMinsSecs
                                .text = resources.getString(R.string.played_alredy_waitfornext)
                            binding.tvTimerCountDown.visibility = View.GONE
                            binding.tvTimerHoursMinsSecs.setPadding(20, 0, 0, 20)
                            binding.tvTimerHoursMinsSecs.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                18f
                            )
                            binding.btnPlayQuiz.visibility = View.GONE
                            binding.containerPraticeQuiz.visibility = View.VISIBLE
                        } else if (mBean!!.current_time < mBean!!.start_time && mBean!!.current_time < mBean!!.close_time) {
                            binding.tvTimerHoursMinsSecs.visibility = View.VISIBLE
                            binding.tvTimerCountDown.visibility = View.VISIBLE
                            binding.btnPlayQuiz.visibility = View.GONE
                            binding.tvMsgLabel.visibility = View.VISIBLE
                            binding.containerPraticeQuiz.visibility = View.VISIBLE
                            saveStringValueInPrefs(
                                this@QuizTimerActivity,
                                Constants.QUIZ_ID,
                                mBean!!.quizid
                            )
                            startTimer()
                        } else if (mBean!!.current_time > mBean!!.start_time && mBean!!.current_time < mBean!!.close_time) {
                            binding.tvTimerHoursMinsSecs.visibility = View.VISIBLE
                            binding.tvTimerHoursMinsSecs
                                .text = resources.getString(R.string.quiz_started_play)
                            binding.tvTimerCountDown.visibility = View.GONE
                            binding.btnPlayQuiz.visibility = View.VISIBLE

                            binding.btnLeaderBoard?.visibility = View.GONE
                            binding.btnLeaderBoardLabel.visibility = View.GONE
                            binding.containerPraticeQuiz.visibility = View.GONE
                            saveStringValueInPrefs(
                                this@QuizTimerActivity,
                                Constants.QUIZ_ID,
                                mBean!!.quizid
                            )
                        }
                    }
                }
            }

            override fun onFailure(response: Any?, responseCode: Int, bundle: Bundle?) {
                // A failed request only hides the progress bar and shows a retry toast; the rest
                // of the layout is left as it was.
                binding.progressbar.progressBar?.visibility = View.GONE
                Toast.makeText(this@QuizTimerActivity, R.string.try_again, Toast.LENGTH_LONG).show()
            }

        },1004).callToServerForData(call, null)
    }

    private fun sendGA(screen_name: String) {
        val branchScreenName: String
        branchScreenName = try {
            // "Live Quiz" is reported with the branch screen name "Instruction Screen"; any other
            // name is used unchanged for both fields.
            if (screen_name == "Live Quiz") "Instruction Screen" else screen_name
        } catch (e: Exception) {
            TODO("Not yet implemented")
        }
        if (!isFromnotification) sendCustomDimensiontoGA(
            this, screen_name, "Quiz",
            "Live Quiz", "", branchScreenName, "Quiz"
        ) else
            sendCustomDimensiontoGA(
                this, screen_name, "Quiz",
                "Live Quiz", "", branchScreenName, "Quiz"
            )
    }

    fun intializeRewardedAds() {
        try {
            // The ad-free status is checked again here, so this is safe to call from the reward
            // callbacks. A unit id that is null, empty or "N/A" means no load is attempted.
            if (!getStringValuefromPrefs(
                    context!!,
                    "adfree"
                ).equals(Constants.AD_FREE_STATUS_EXISTING, true)
            ) {
                if (Amd.getInstance().reward_Video_320_480 != null && !TextUtils.isEmpty(
                        Amd.getInstance().reward_Video_320_480
                    ) && !Amd.getInstance().reward_Video_320_480.equals("N/A")
                ) {
                    val adRequest = AdManagerAdRequest.Builder().build()
                    // Loading is asynchronous, so rewardedAd is set only later in the callback;
                    // any exception thrown while starting the load is swallowed and leaves
                    // rewardedAd unchanged.
                    RewardedAd.load(
                        this,
                        Amd.getInstance().reward_Video_320_480,
                        adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                Log.d(
                                    "Reward Ad Failed", loadAdError.message
                                )
                                rewardedAd = null
                            }

                            override fun onAdLoaded(ad: RewardedAd) {
                                rewardedAd = ad
                                Log.d(
                                    "Reward Ad Success", "Ad was loaded."
                                )
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    fun loadInterstitial() {
        try {
            // AdmobInterstitial holds the loaded ad in fPublisherInterstitialAd, which
            // showIntestitialAds reads; exceptions are ignored.
            AdmobInterstitial.loadInterstital(
                context, Amd.getInstance().ca_detail_interstitial_320x480, "live_quiz"
            )
        } catch (e: Exception) {
        }
    }

    private fun showRewardAds() {
        // With no loaded rewarded ad, or no context, the interstitial path is used instead.
        if (rewardedAd != null && context != null) {
            // The callback is set before show so that dismissal is handled. If dismissed without a
            // reward, a new ad is loaded and the user stays on this screen. If dismissed after a
            // reward, the quiz starts. If the ad fails to show, the interstitial is tried.
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    if (!isRewardEarned) {
                        if (isConnected(context!!)) {
                            intializeRewardedAds()
                        }
                    } else {
                        callforQuiz()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showIntestitialAds()
                }
            }
            // The reward listener records the reward and preloads the next rewarded ad while
            // online; starting the quiz waits for dismissal.
            rewardedAd?.show(
                this
            ) {
                isRewardEarned = true
                if (isConnected(context!!)) {
                    intializeRewardedAds()
                }
            }
        } else {
            showIntestitialAds()
        }
    }

    private fun showIntestitialAds() {
        try {
            // Whether the ad is dismissed or fails to show, the interstitial path always ends in
            // callforQuiz; with no interstitial loaded, it goes straight there.
            if (AdmobInterstitial.fPublisherInterstitialAd != null) {
                AdmobInterstitial.fPublisherInterstitialAd!!.show(this)
                AdmobInterstitial.fPublisherInterstitialAd!!
                    .fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        callforQuiz()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callforQuiz()
                    }

                    override fun onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Once this interstitial is on screen, the next one starts loading so a
                        // later play tap has one ready.
                        loadInterstitial()
                    }
                }
            } else {
                callforQuiz()
            }
        } catch (e: Exception) {
        }
    }

    private fun callforQuiz() {
        // Starting the quiz requires connectivity; offline, the user gets a toast and stays on
        // this screen.
        if (isConnected(this)) {

            val i = Intent(context, QuizContestActivity::class.java)
            // timelimit is 0 here if no status response set it.
            i.putExtra("timelimit", timelimit)
            i.putExtra("category", mCategory as Parcelable?)
            startActivity(i)
            // Finishing means back navigation from the quiz does not return to this timer screen.
            finish()
        } else {
            binding.progressbar.progressBar?.visibility = View.GONE
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
    }


}
