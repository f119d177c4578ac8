package com.landevia.zalrira.android.activity.quiz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

/** Shared steps of the quiz, login and subscription tests. */
object QuizTestSupport {

    /**
     * Fetches the home JSON from the stand-in server and keeps it where the home screen leaves it: in the cache file
     * and on the Application.
     */
    fun loadHome(feed: FeedServerRule): RootJsonCategory {
        val text = URL(feed.server.baseUrl() + DataConstant.homeFeedString).readText()
        Helper.savejsonfile(RuntimeEnvironment.getApplication(), text, "homejsonnew_ver1.txt")
        val home = Gson().fromJson(text, RootJsonCategory::class.java)
        caapplication.getInstance().mHomeJsonFile = home
        MainActivity.mHomeJSON = home
        return home
    }

    /** A copy of the sample data with [quizzes] and [questions] (JSON objects) added to quizzes.json. */
    fun dataWith(dir: File, quizzes: List<String>, questions: List<String> = emptyList()): File {
        File("stubs/feed-data").copyRecursively(dir, overwrite = true)
        val file = File(dir, "quizzes.json")
        var text = file.readText()
        if (quizzes.isNotEmpty()) text = text.replaceFirst("\"quizzes\": [", "\"quizzes\": [" + quizzes.joinToString(",") + ",")
        if (questions.isNotEmpty()) text = text.replaceFirst("\"questions\": [", "\"questions\": [" + questions.joinToString(",") + ",")
        file.writeText(text)
        return dir
    }

    /** The intent NewsCategoryButtonAdapter.callforQuizDetails sends for the Test Center's first quiz button. */
    fun categoryIntent(home: RootJsonCategory): Intent {
        val testCenter = home.category.first { it.type == "testcenter" }
        val sub = testCenter.sub.first { it.sub_button != null }
        return Intent(RuntimeEnvironment.getApplication(), QuizCategoryListingActivity::class.java)
            .putExtra("subcategory", Gson().toJson(sub))
            .putExtra("subcat", Gson().toJson(sub.sub_button[0].subcat))
            .putExtra("category", Gson().toJson(testCenter))
    }

    /** Taps the button with id [buttonId] in the list row that shows [title]. */
    fun tapInRow(activity: Activity, title: String, buttonId: Int) {
        inRow(activity, title, buttonId).performClick()
    }

    /** The view with id [id] in the list row that shows [title]. */
    fun inRow(activity: Activity, title: String, id: Int): View {
        var row = viewWithText(activity, title)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.findViewById(id)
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

    /** Waits until [activity] shows [text], letting frames pass so lists lay out their rows. */
    fun waitShown(feed: FeedServerRule, activity: Activity, text: String): Boolean = feed.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        texts(activity).contains(text)
    }

    /** The view showing [text] in [activity]. */
    fun viewWithText(activity: Activity, text: String): View = find(activity.window.decorView) { it is TextView && it.text.toString() == text }!!

    /** The first view under [view] (depth first) that matches [match]. */
    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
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
