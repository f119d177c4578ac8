package com.landevia.zalrira.android.activity.quiz

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Shared steps of the quiz, login and subscription tests. */
object QuizTestSupport {

    /** Fetches the home JSON from the stand-in server and keeps it in the file the app caches it in. */
    fun loadHome(feed: FeedServerRule): RootJsonCategory {
        val text = URL(feed.server.baseUrl() + DataConstant.homeFeedString).readText()
        Helper.savejsonfile(RuntimeEnvironment.getApplication(), text, "homejsonnew_ver1.txt")
        return Gson().fromJson(text, RootJsonCategory::class.java)
    }

    /** A copy of the sample data whose quizzes.json gets [extraQuizzes] (JSON objects) added to its quiz list. */
    fun dataWith(dir: File, vararg extraQuizzes: String): File {
        File("stubs/feed-data").copyRecursively(dir, overwrite = true)
        val quizzes = File(dir, "quizzes.json")
        if (extraQuizzes.isNotEmpty()) {
            quizzes.writeText(quizzes.readText().replaceFirst("\"quizzes\": [", "\"quizzes\": [" + extraQuizzes.joinToString(",") + ","))
        }
        return dir
    }

    /** Signs in through LoginActivity with the sign-in stand-in's result for [email]; returns the finished screen. */
    fun signIn(feed: FeedServerRule, email: String = "reader@example.com"): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_google_signin).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
            GoogleSignIn.resultIntentFor(email, "Quiz Reader", "uid-$email", "token-$email"))
        feed.waitFor { login.isFinishing }
        return login
    }

    /** The visible texts of a screen. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
