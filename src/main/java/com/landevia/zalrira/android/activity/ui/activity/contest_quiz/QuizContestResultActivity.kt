package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizContestResultBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.QuizEndState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The end of a contest quiz (opened by QuizContestActivity.callforfinish). Shows why the quiz
 * ended, the score and the time taken, and sends the result to the contest server through
 * quizList. When sending fails, the sync button sends it again.
 * Extras: "quiz_questions" (Int, absent for an empty quiz), "correct_quiz" (Int),
 * "result_statusMsg" (String), "time_spent" (Long, ms still left on the clock), "timelimit"
 * (Long, ms), "quiz_end_case" (QuizEndState). The "category" extra is not needed here.
 */
class QuizContestResultActivity : ActivityBase() {

    private lateinit var binding: ActivityQuizContestResultBinding
    private var mHomeJSON: RootJsonCategory? = null
    private val disposable = CompositeDisposable()

    var totalQuestions = 0
    var correctAnswers = 0
    var timeLeft: Long = 0
    var timelimit: Long = 0
    var mQuizEnd: QuizEndState? = null
    private var statusMsg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizContestResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        if (intent != null) {
            totalQuestions = intent.getIntExtra("quiz_questions", 0)
            correctAnswers = intent.getIntExtra("correct_quiz", 0)
            statusMsg = intent.getStringExtra("result_statusMsg")
            timeLeft = intent.getLongExtra("time_spent", 0)
            timelimit = intent.getLongExtra("timelimit", 0)
            mQuizEnd = intent.getSerializableExtra("quiz_end_case") as? QuizEndState
        }
        binding.loginQuizHeader.tvHeader.text = resources.getString(R.string.result)
        binding.loginQuizHeader.tvHeader.setTextColor(Color.WHITE)
        binding.loginQuizHeader.ivBackHeader.setColorFilter(Color.WHITE)
        binding.loginQuizHeader.ivBackHeader.setOnClickListener { onBackPressed() }

        binding.tvText1.text = if (!statusMsg.isNullOrEmpty()) statusMsg else when (mQuizEnd) {
            QuizEndState.TIMEUP -> resources.getString(R.string.contest_time_up)
            QuizEndState.ATTEMP_ALL_ANSWER -> resources.getString(R.string.contest_all_answered)
            else -> resources.getString(R.string.contest_wrong_answer)
        }
        binding.tvText3.text = resources.getString(R.string.your_scored) + correctAnswers + "/" + totalQuestions
        binding.tvText4.text = resources.getString(R.string.quiz_time_taken, formatTime(timeTaken()))

        binding.btnSync.visibility = View.GONE
        binding.btnSync.setOnClickListener { sendResult() }
        sendResult()
    }

    /** The clock counts down, so the time taken is the limit less what was left. */
    private fun timeTaken(): Long = if (timelimit > timeLeft) timelimit - timeLeft else 0

    private fun formatTime(millis: Long): String = String.format(
        "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )

    /**
     * Sends user, quiz, points (correct answers) and time taken in seconds. Only a user registered
     * for the contest has a result to send.
     */
    private fun sendResult() {
        val userId = Helper.getStringValuefromPrefs(this, Constants.CONTEST_USERID)
        if (userId.isNullOrEmpty()) return
        if (!Helper.isConnected(this)) {
            binding.btnSync.visibility = View.VISIBLE
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val params = HashMap<String, String>()
        params["userid"] = userId
        params["quizid"] = Helper.getStringValuefromPrefs(this, Constants.QUIZ_ID) ?: ""
        params["points"] = correctAnswers.toString()
        params["time_taken"] = TimeUnit.MILLISECONDS.toSeconds(timeTaken()).toString()
        params["lang"] = QuizLoginActivity.contestLang(this)
        binding.btnSync.visibility = View.GONE
        disposable.add(
            RestHttpApiClient.getClient(QuizLoginActivity.contestBaseUrl(mHomeJSON)).create(ApiInterface::class.java)
                .quizList(QuizLoginActivity.contestPath(mHomeJSON, QuizLoginActivity.WS_QUIZ_RESULT), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isEmpty()) binding.btnSync.visibility = View.VISIBLE
                }, {
                    binding.btnSync.visibility = View.VISIBLE
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
