/*
 * Shows the contest history of the registered user. onCreate takes one of three paths. With no
 * stored contest user id, or with no connection, it shows BlankQuizProfile with a message.
 * Otherwise getQuizHistory asks the contest server on an IO thread and, back on the main thread,
 * shows MyProfile with the first entry's quiz_history, or a blank message when that history is
 * empty or the call fails. Every outcome replaces the single fragment in profileContainer, and the
 * pending request is dropped in onDestroy.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizHistory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizProfileBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * The contest profile opened from QuizTimerActivity: the user's past contests (MyProfile, where a
 * prize can be claimed), or BlankQuizProfile with a message when the user is not registered for
 * the contest, is offline, or has no contest yet.
 */
class QuizProfileActivity : ActivityBase() {

    private lateinit var binding: ActivityQuizProfileBinding
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Holds the history request so onDestroy can drop it, and no callback then touches the views
     * of a destroyed screen.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        binding.quizHeader.tvHeader.text = resources.getString(R.string.my_profile)
        binding.quizHeader.tvHeader.setTextColor(Color.WHITE)
        binding.quizHeader.ivBackHeader.setColorFilter(Color.WHITE)
        binding.quizHeader.ivBackHeader.setOnClickListener { onBackPressed() }

        val userId = Helper.getStringValuefromPrefs(this, Constants.CONTEST_USERID)
        // Registration is checked before connectivity, so an unregistered user who is also offline
        // sees the ask-to-play message.
        when {
            userId.isNullOrEmpty() -> showBlank(resources.getString(R.string.ask_for_play))
            !Helper.isConnected(this) -> showBlank(resources.getString(R.string.no_internet))
            else -> getQuizHistory(userId)
        }
    }

    /**
     * Reads the user's contest results through quizList; the first entry carries the history.
     */
    private fun getQuizHistory(userId: String) {
        val params = HashMap<String, String>()
        params["userid"] = userId
        params["lang"] = QuizLoginActivity.contestLang(this)
        binding.progressBar.visibility = View.VISIBLE
        disposable.add(
            RestHttpApiClient.getClient(QuizLoginActivity.contestBaseUrl(mHomeJSON)).create(ApiInterface::class.java)
                .quizList(QuizLoginActivity.contestPath(mHomeJSON, QuizLoginActivity.WS_QUIZ_RESULT), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    binding.progressBar.visibility = View.GONE
                    // Only the first list entry is read; an empty list, a null history or an empty
                    // history all lead to the no-data message.
                    val history: List<QuizHistory>? = list.firstOrNull()?.quiz_history
                    if (history.isNullOrEmpty()) {
                        showBlank(resources.getString(R.string.no_data_available))
                    } else {
                        showFragment(MyProfile().newInstance(history))
                    }
                }, {
                    binding.progressBar.visibility = View.GONE
                    // Any error from the call ends in the try-again message.
                    showBlank(resources.getString(R.string.try_again))
                })
        )
    }

    /**
     * Also hides the progress bar, because it is reached from onCreate before any request as well
     * as from the callbacks.
     */
    private fun showBlank(message: String) {
        binding.progressBar.visibility = View.GONE
        showFragment(BlankQuizProfile.newInstance(message))
    }

    /**
     * Replaces rather than adds, so the container holds one fragment at a time;
     * commitAllowingStateLoss lets a result that arrives after the state was saved still commit.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.profileContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * clear() disposes the pending subscription before the views go away.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
