/*
 * Tests the live quiz contest: a signed-in player going from the drawer through login, the
 * countdown screen and two questions to a stored result, plus closed, upcoming, unreachable and
 * empty contests. The @Before step turns the home's live-quiz flag on, adds a drawer entry and
 * loads the home. Each test then writes contest.json with start and end times relative to now,
 * which decides whether the timer screen offers play. Assertions poll with feed.waitFor, and the
 * main looper is advanced by hand for delayed steps.
 */
package com.landevia.zalrira.android.activity.quiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.viewWithText
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.waitShown
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizContestActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizContestResultActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizProfileActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizTimerActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** J13: the live quiz contest, its status (upcoming, running, closed) and questions from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContestTest {
    /**
     * A new temporary directory for each test instance, handed to the rule below.
     */
    private val dir = QuizTestSupport.dataWith(Files.createTempDirectory("contest").toFile(), emptyList())
    @get:Rule
    val feed = FeedServerRule(dir)
    /**
     * A getter, so each read fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The right answers are option1 for question one and option3 for question two. Answering right
     * and then wrong gives a score of 1/2.
     */
    private val questions = """{"id": "1", "test_id": ["8001"], "question_text": "Question one?", "option1": "Right one", "ans1": "true",
        "option2": "B1", "ans2": "false", "option3": "C1", "ans3": "false", "option4": "D1", "ans4": "false"},
        {"id": "2", "test_id": ["8001"], "question_text": "Question two?", "option1": "A2", "ans1": "false",
        "option2": "Wrong two", "ans2": "false", "option3": "Right two", "ans3": "true", "option4": "D2", "ans4": "false"}"""

    /** Writes contest 8001 running from [startMin] to [endMin] minutes from now (the server's clock). */
    private fun contest(startMin: Long, endMin: Long, docs: String = questions) {
        // Example: contest(-5, 60) at 10:00:00 writes start 09:55:00 and end 11:00:00, so the
        // contest is running.
        val f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val now = LocalDateTime.now()
        File(dir, "contest.json").writeText("""{"contests": [{"quizid": "8001", "lang": "en", "start": "${now.plusMinutes(startMin).format(f)}",
            "end": "${now.plusMinutes(endMin).format(f)}", "timelimit": 60, "winners": 1}], "questions": [$docs]}""")
    }

    /**
     * A plain intent with no extras.
     */
    private fun timer() = Robolectric.buildActivity(QuizTimerActivity::class.java, Intent(app, QuizTimerActivity::class.java)).setup().get()

    @Before
    fun liveFlagOn() {
        // The replace only matches the exact spacing shown; otherwise the flag stays off with no
        // error. The Live Quiz entry becomes the first side menu item.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace("\"is_live_quiz_active\": \"no\"", "\"is_live_quiz_active\": \"yes\"")
            .replace("\"side_menu_items\": [", "\"side_menu_items\": [{\"id\": \"menu_quiz\", \"label\": \"लाइव क्विज़\", \"labelEn\": \"Live Quiz\", \"is_active\": \"y\"},"))
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        // Loads the home only after the edit, so the app holds the edited flag and menu.
        QuizTestSupport.loadHome(feed)
    }

    @Test
    fun registeredPlayerAnswersTheServersQuestionsAndTheResultIsStored() {
        contest(-5, 60)
        QuizTestSupport.signIn(feed)
        // The drawer's header entry, tapped on its label: the nearest enclosing view that takes clicks gets the tap.
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer header entries come from the loaded home.
        assertTrue(feed.waitFor { main.sidemenu_header_Data.isNotEmpty() })
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false)   // no slide: Robolectric draws no frames
        assertTrue(waitShown(feed, main, "Live Quiz"))
        var entry = viewWithText(main, "Live Quiz")
        // Climbs the parents until one has a click listener.
        while (!entry.hasOnClickListeners() && entry.parent is View) entry = entry.parent as View
        entry.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(QuizLoginActivity::class.java.name, opened?.component?.className)
        val login = Robolectric.buildActivity(QuizLoginActivity::class.java, opened).setup().get()
        login.findViewById<View>(R.id.btn_sign_in_google_quiz).performClick()
        // Login finishes after a successful sign-in and starts the timer screen.
        assertTrue(feed.waitFor { login.isFinishing })
        val timer = Robolectric.buildActivity(QuizTimerActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertTrue(waitShown(feed, timer, timer.getString(R.string.quiz_started_play)))
        timer.findViewById<View>(R.id.btn_PlayQuiz).performClick()

        val quiz = Robolectric.buildActivity(QuizContestActivity::class.java, shadowOf(timer).nextStartedActivity).setup().get()
        assertTrue(waitShown(feed, quiz, "Question one?"))
        viewWithText(quiz, "Right one").performClick()
        // Moves the main looper on by 1.1 seconds so delayed work runs and the next question can
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(waitShown(feed, quiz, "Question two?"))
        viewWithText(quiz, "Wrong two").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        val result = Robolectric.buildActivity(QuizContestResultActivity::class.java, shadowOf(quiz).nextStartedActivity).setup().get()
        assertTrue(texts(result).containsAll(listOf(result.getString(R.string.contest_wrong_answer), "You scored 1/2")))
        // The server must have received a quiz_result request carrying one point.
        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("quiz_result") && it.contains("points=1") } })
        val profile = Robolectric.buildActivity(QuizProfileActivity::class.java).setup().get()
        assertTrue(waitShown(feed, profile, "Welcome: Quiz Reader"))
    }

    @Test
    fun closedAndUpcomingContestsOfferNoPlay() {
        // Ended an hour ago.
        contest(-120, -60)
        val closed = timer()
        assertTrue(waitShown(feed, closed, closed.getString(R.string.contest_ended_wait_fornext)))
        assertEquals(View.GONE, closed.findViewById<View>(R.id.btn_PlayQuiz).visibility)

        contest(60, 120)
        val upcoming = timer()
        // The contest starts in about an hour, so the countdown reads 00:59:xx or 01:00:00,
        // depending on the seconds that pass. The regex accepts both.
        assertTrue(feed.waitFor { upcoming.findViewById<TextView>(R.id.tv_timerCountDown).text.matches(Regex("0[01]:\\d\\d:\\d\\d")) })
        assertEquals(View.GONE, upcoming.findViewById<View>(R.id.btn_PlayQuiz).visibility)
    }

    @Test
    fun statusThatCannotBeFetchedEndsTheSpinnerWithAMessage() {
        contest(-5, 60)
        // Stopped before the timer is built, so the status request fails.
        feed.server.stop()
        val t = timer()
        assertTrue(feed.waitFor { t.findViewById<View>(R.id.progress_bar).visibility == View.GONE })
        assertEquals(t.getString(R.string.try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardedAdIsRequestedBeforePlayIsTapped() {
        contest(-5, 60)
        // An ad unit is set so the timer asks for a rewarded ad. finally puts back null, since the
        // singleton outlives this test.
        Amd.getInstance().reward_Video_320_480 = "/unit/reward"
        try {
            timer()
            shadowOf(Looper.getMainLooper()).idle()
            // The ad stand-in answers the load with "no fill", which the screen logs under this tag.
            assertTrue(ShadowLog.getLogsForTag("Reward Ad Failed").isNotEmpty())
        } finally {
            Amd.getInstance().reward_Video_320_480 = null
        }
    }

    @Test
    fun emptyQuestionListSendsThePlayerBackToTheTimer() {
        // An empty docs string writes "questions": [].
        contest(-5, 60, docs = "")
        // Stores the quiz id the contest screen reads, as the timer would.
        Helper.saveStringValueInPrefs(app, Constants.QUIZ_ID, "8001")
        // The intent QuizTimerActivity.callforQuiz sends.
        val quiz = Robolectric.buildActivity(QuizContestActivity::class.java, Intent(app, QuizContestActivity::class.java)
            .putExtra("timelimit", 60L)).setup().get()
        assertTrue(feed.waitFor { quiz.isFinishing })
        assertEquals(quiz.getString(R.string.no_quiz_available), ShadowToast.getTextOfLatestToast())
        // The player is sent back to the timer screen.
        assertEquals(QuizTimerActivity::class.java.name, shadowOf(quiz).nextStartedActivity.component!!.className)
    }
}
