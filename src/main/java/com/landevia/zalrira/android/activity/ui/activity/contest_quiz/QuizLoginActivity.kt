package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.LoginResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizLoginBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import java.util.HashMap

/**
 * Entry of the live quiz contest (drawer, home card, quiz list, push "contestquiz"). A user already
 * registered for the contest goes straight on to QuizTimerActivity. Otherwise the user signs in
 * (the app's own login), is registered with the contest server through quizLogin, or skips and
 * plays without a contest profile. Extras: "category" (Category), "screentype" (passed on to the
 * login screen), "coming_4m_notify" (push; handed to QuizTimerActivity as "is_from_notification").
 */
class QuizLoginActivity : ActivityBase() {

    private lateinit var binding: ActivityQuizLoginBinding
    private var mHomeJSON: RootJsonCategory? = null
    var mCategory: Category? = null
    var screentype: String? = "quiz"
    private var isFromnotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        if (intent != null) {
            mCategory = intent.getParcelableExtra("category")
            if (!intent.getStringExtra("screentype").isNullOrEmpty()) screentype = intent.getStringExtra("screentype")
            isFromnotification = intent.getBooleanExtra("coming_4m_notify", false)
        }
        binding.loginQuizHeader.tvHeader.text = resources.getString(R.string.quiz_contest)
        binding.loginQuizHeader.tvHeader.setTextColor(Color.WHITE)
        binding.loginQuizHeader.ivBackHeader.setColorFilter(Color.WHITE)
        binding.loginQuizHeader.ivBackHeader.setOnClickListener { onBackPressed() }

        // Already registered: nothing to ask.
        if (!Helper.getStringValuefromPrefs(this, Constants.CONTEST_USERID).isNullOrEmpty()) {
            openQuizTimer()
            return
        }
        // This version signs in with Google only.
        binding.btnFbLogin.visibility = View.GONE
        binding.btnSignInGoogleQuiz.setOnClickListener { signIn() }
        binding.skipButton.setOnClickListener { openQuizTimer() }
    }

    /**
     * With a stored login that has an email the contest registration is sent at once; otherwise
     * the app's login screen opens first.
     */
    private fun signIn() {
        val model = storedLogin()
        if (model != null && !TextUtils.isEmpty(model.getmEmail())) {
            registerForContest(model)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("screentype", screentype)
            startActivityForResult(intent, LOGIN_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST) {
            val model = storedLogin()
            if (model != null && !TextUtils.isEmpty(model.getmEmail())) registerForContest(model)
        }
    }

    private fun storedLogin(): Login? {
        val json = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, Login::class.java)
    }

    /**
     * Registers the signed-in user with the contest server. A non-empty answer stores the contest
     * user id (the account id, or the email when there is none) and the name shown on the contest
     * profile, then opens the contest.
     */
    private fun registerForContest(model: Login) {
        if (!Helper.isConnected(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val userId = if (!model.userID.isNullOrEmpty()) model.userID else model.getmEmail()
        val name = if (!model.userName.isNullOrEmpty()) model.userName else model.getmEmail()
        val form = HashMap<String, String>()
        form["userid"] = userId ?: ""
        form["name"] = name ?: ""
        form["email"] = model.getmEmail() ?: ""
        form["lang"] = contestLang(this)
        val call = RestHttpApiClient.getClient(contestBaseUrl(mHomeJSON)).create(ApiInterface::class.java)
            .quizLogin(contestPath(mHomeJSON, WS_REGISTRATION), form)
        NetworkCallHandler(this, object : NetworkCallInterface {
            override fun onResponse(response: Any?, responseCode: Int, data: Bundle?) {
                val list = response as? List<*>
                if (responseCode == LOGIN_REQUEST && !list.isNullOrEmpty() && list[0] is LoginResponse) {
                    Helper.saveStringValueInPrefs(this@QuizLoginActivity, Constants.CONTEST_USERID, userId)
                    Helper.saveStringValueInPrefs(this@QuizLoginActivity, Constants.NAME, name)
                    Toast.makeText(this@QuizLoginActivity, R.string.login_success, Toast.LENGTH_SHORT).show()
                    openQuizTimer()
                } else {
                    Toast.makeText(this@QuizLoginActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(response: Any?, responseCode: Int, data: Bundle?) {
                Toast.makeText(this@QuizLoginActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }, LOGIN_REQUEST).callToServerForData(call, null)
    }

    private fun openQuizTimer() {
        val intent = Intent(this, QuizTimerActivity::class.java)
        intent.putExtra("category", mCategory as Parcelable?)
        intent.putExtra("is_from_notification", isFromnotification)
        startActivity(intent)
        finish()
    }

    /**
     * Opened from a push, back starts the home screen in a new task.
     */
    override fun onBackPressed() {
        if (isFromnotification) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val LOGIN_REQUEST = 1234

        /** Contest server functions, after the registration path (as the live status query). */
        const val WS_REGISTRATION = "wsfunction=local_leaderboard_user_registration"
        const val WS_QUIZ_RESULT = "wsfunction=local_leaderboard_quiz_result"
        const val WS_CLAIM_PROFILE = "wsfunction=local_leaderboard_claim_profile"

        /** baseUrl_contest, with the same fallback as QuizTimerActivity. */
        fun contestBaseUrl(home: RootJsonCategory?): String =
            if (!home?.items?.baseUrl_contest.isNullOrEmpty()) home?.items?.baseUrl_contest!! else "https://quiz.example/"

        /** contest_registration (with QuizTimerActivity's fallback) followed by the function. */
        fun contestPath(home: RootJsonCategory?, function: String): String =
            (if (!home?.items?.contest_registration.isNullOrEmpty()) home?.items?.contest_registration!!
            else "webservice/rest/server.php?") + function

        /** "en" for English, "hi" otherwise, as the live status query. */
        fun contestLang(context: android.content.Context): String =
            if (Helper.getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_ENGLISH) "en" else "hi"
    }
}
