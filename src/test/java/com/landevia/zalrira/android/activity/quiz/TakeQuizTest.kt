/*
 * Robolectric tests play quizzes against the rule's default data, in which quiz 5001 has three
 * questions. Answers go through each question page's JavaScript interface in the order its script
 * uses. The exit dialog is then confirmed, and the QuizResultActivity it starts is built from that
 * intent to check the counts, the score text and the review links. Other tests cover recreating
 * the screen with the submit dialog open, a quiz id that has no questions, and the random quiz's
 * two-minute timer and back press. Every test loads the home feed before it builds a quiz screen.
 */
package com.landevia.zalrira.android.activity.quiz

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.AnswerKeyQuizActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizResultActivity
import com.landevia.zalrira.android.activity.ui.activity.RandomQuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.ReviewQuizActivity
import com.landevia.zalrira.android.activity.ui.fragment.QuizDetailFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J9: a quiz played from the server's questions, its result counts and the review of the answers. */
@RunWith(RobolectricTestRunner::class)
class TakeQuizTest {
    /**
     * Built without a data directory, unlike QuizListTest, so only the rule's own data is served,
     * and quiz 9999 has no questions there.
     */
    @get:Rule
    val feed = FeedServerRule()

    /** The intent QuizCategoryListAdapter sends for a free quiz. */
    private fun quizIntent(id: String) = Intent(RuntimeEnvironment.getApplication(), QuizDetailActivity::class.java)
        .putExtra("quizid", id).putExtra("title", "Daily Current Affairs Quiz").putExtra("quiz_type", "quiz").putExtra("type", "quiz")

    /** Taps option [n] of a page the way the question page's script reports it (returnValue, returnOptValue, returnLogValue). */
    private fun answer(quiz: FragmentActivity, items: List<QuizDocItem>, page: Int, n: Int) {
        // Picks the page fragment by mposition because the pager can hold several pages. first
        // throws if that page has not been created.
        val fragment = quiz.supportFragmentManager.fragments.filterIsInstance<QuizDetailFragment>().first { it.mposition == page }
        // Gets the object registered on the page's WebView under the name "Android".
        val js = shadowOf(fragment.wv_question_quiz).getJavascriptInterface("Android") as QuizDetailFragment.JsInterface
        val item = items[page]
        // The calls follow the script's order: the answered flag, the option name, then that
        // option's ans flag. n is counted from 1, so for example n = 3 sends "option3" and ans3.
        js.returnValue("true")
        js.returnOptValue("option$n")
        js.returnLogValue(listOf(item.ans1, item.ans2, item.ans3, item.ans4)[n - 1])
    }

    /**
     * Gives the 1-based position of the first option whose flag equals flag. If there is none,
     * indexOf returns -1 and the result is 0.
     */
    private fun option(item: QuizDocItem, flag: String) = listOf(item.ans1, item.ans2, item.ans3, item.ans4).indexOf(flag) + 1

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()

    private fun finishQuiz(quiz: QuizDetailActivity): QuizResultActivity {
        // This button opens the exit dialog under the tag "Exit", which confirm then looks up.
        quiz.findViewById<View>(R.id.tv_submit_quizbydefault).performClick()
        return confirm(quiz, "Exit")
    }

    /** Presses OK in the quiz's exit dialog shown under [tag] and opens the result screen the quiz starts. */
    private fun confirm(quiz: FragmentActivity, tag: String): QuizResultActivity {
        // Runs pending main-looper work so the dialog fragment is attached before the lookup;
        // otherwise the lookup returns null and the cast fails.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = quiz.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_okay_quiz_dialog).performClick()
        // Building from the sent intent gives the result screen the same extras the quiz passed.
        val next = shadowOf(quiz).nextStartedActivity
        assertEquals(QuizResultActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(QuizResultActivity::class.java, next).setup().get()
    }

    @Test
    fun playedQuizCountsRightWrongAndUnanswered() {
        QuizTestSupport.loadHome(feed)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("5001")).setup().get()
        // The questions arrive from the server after setup, so the test polls until all three are
        // loaded.
        assertTrue(feed.waitFor { quiz.mquizList.size == 3 })
        // The first question is answered with its true option and the second with its first false
        // option, and the third is left blank. That gives 2 attempted, 1/3 correct, 1 wrong and 1
        // unattempted.
        answer(quiz, quiz.mquizList, 0, option(quiz.mquizList[0], "true"))
        answer(quiz, quiz.mquizList, 1, option(quiz.mquizList[1], "false"))

        val result = finishQuiz(quiz)
        assertEquals("2", text(result, R.id.tv_attempted_count_quiz_result))
        assertEquals("1/3", text(result, R.id.tv_correct_count_quiz_result))
        assertEquals("1", text(result, R.id.tv_wrong_count_quiz_result))
        assertEquals("1", text(result, R.id.tv_unattempted_count_quiz_result))
        // 1 of 3 right is 33 %, in the 26-50 band.
        assertEquals("33 " + result.getString(R.string.average), text(result, R.id.tv_user_score_quiz_result))

        result.findViewById<View>(R.id.tv_review_quiz).performClick()
        val review = shadowOf(result).nextStartedActivity
        assertEquals(ReviewQuizActivity::class.java.name, review.component!!.className)
        // Only checks that the review screen can be built from the intent it was sent.
        Robolectric.buildActivity(ReviewQuizActivity::class.java, review).setup()

        result.findViewById<View>(R.id.tv_answerkey_quiz).performClick()
        val key = shadowOf(result).nextStartedActivity
        assertEquals(AnswerKeyQuizActivity::class.java.name, key.component!!.className)
        // The answer key marks each question's correct option: the first question's is the third.
        assertEquals("3", (key.getSerializableExtra("hashMap") as Map<*, *>)[0])
        // Building the answer-key screen likewise checks that it starts with the map it was sent.
        Robolectric.buildActivity(AnswerKeyQuizActivity::class.java, key).setup()
    }

    @Test
    fun noAnswerScoresZeroAndOffersNoReview() {
        QuizTestSupport.loadHome(feed)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("5001")).setup().get()
        assertTrue(feed.waitFor { quiz.mquizList.size == 3 })
        // A question can only be reported once an answer was chosen.
        quiz.findViewById<View>(R.id.tv_report_question_quiz).performClick()
        assertEquals(quiz.getString(R.string.not_selected_any_answer), ShadowToast.getTextOfLatestToast())
        // No answer was given, so all three questions count as unattempted.
        val result = finishQuiz(quiz)
        assertEquals("3", text(result, R.id.tv_unattempted_count_quiz_result))
        assertEquals("0 " + result.getString(R.string.bad), text(result, R.id.tv_user_score_quiz_result))
        // When nothing was answered, the result hides its review link.
        assertEquals(View.GONE, result.findViewById<View>(R.id.tv_review_quiz).visibility)
    }

    @Test
    fun submitDialogOpenWhenTheQuizIsRecreatedActsOnTheNewScreen() {
        QuizTestSupport.loadHome(feed)
        val controller = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("5001")).setup()
        assertTrue(feed.waitFor { controller.get().mquizList.size == 3 })
        // Opens the submit dialog and lets it attach before the activity is recreated.
        controller.get().findViewById<View>(R.id.tv_submit_quizbydefault).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        controller.recreate()
        // The recreated activity loads its questions again, and confirm must find the dialog in
        // the new activity's fragment manager.
        assertTrue(feed.waitFor { controller.get().mquizList.size == 3 })
        confirm(controller.get(), "Exit")
        // OK in the restored dialog finishes the new activity, not the one that was destroyed.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun quizWithoutQuestionsShowsNoDataAndNoResult() {
        QuizTestSupport.loadHome(feed)
        // Quiz 9999 has no questions in the served data.
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("9999")).setup().get()
        assertTrue(feed.waitFor { quiz.findViewById<View>(R.id.rl_no_data_available).visibility == View.VISIBLE })
        assertTrue(quiz.mquizList.isEmpty())
        // No question header that begins with "Q 1" is shown.
        assertTrue(texts(quiz).none { it.startsWith("Q 1") })
    }

    /** Opens the random quiz of the home feed, in English, and waits for its three questions. */
    private fun randomQuiz(): RandomQuizDetailActivity {
        Helper.saveIntValueInPrefs(RuntimeEnvironment.getApplication(), "preferred_language", Constants.KEY_LANG_ENGLISH)
        QuizTestSupport.loadHome(feed)
        // Clears the DetailPageList instance before the screen is created, so the screen starts
        // without one.
        DetailPageList.setInstance(null)
        // The intent NewsnQuizListAdapter.callforRandomQuizDetails sends for a random-quiz row of the home feed.
        val row = """{"subKey": "quiz/questions?quizid=5001&rows=10&lang=#lang", "type": "quiz", "urlDomain": "ca_baseurl", "subLabelEn": "Random Quiz"}"""
        val quiz = Robolectric.buildActivity(RandomQuizDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RandomQuizDetailActivity::class.java)
            .putExtra("subcategory", row).putExtra("type", "quiz").putExtra("quiz_type", "random_quiz").putExtra("clickPostion", 0)).setup().get()
        assertTrue(feed.waitFor { quiz.mquizList.size == 3 })
        return quiz
    }

    @Test
    fun randomQuizTimesOutAfterTwoMinutesAndCountsWhatWasAnswered() {
        val quiz = randomQuiz()
        answer(quiz, quiz.mquizList, 0, option(quiz.mquizList[0], "true"))

        // Moves the main looper clock 2 min 5 s ahead, past the two-minute limit. The countdown
        // stops at "0 s" and the timeout dialog opens under KEY_TIME_OUT.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).plusSeconds(5))
        assertEquals("0 s", quiz.binding.tbQuizDetails.tvCountdownToolbar.text.toString())
        val result = confirm(quiz, Constants.KEY_TIME_OUT)
        // Only the first question was answered, and correctly, so attempted and correct are both
        // one.
        assertEquals("1", text(result, R.id.tv_attempted_count_quiz_result))
        assertEquals("1/3", text(result, R.id.tv_correct_count_quiz_result))
    }

    @Test
    fun randomQuizLeftByBackOpensItsResult() {
        val quiz = randomQuiz()
        // Back opens the same "Exit" dialog as the submit button; confirming it opens the result
        // and finishes the random quiz.
        quiz.onBackPressed()
        confirm(quiz, "Exit")
        assertTrue(quiz.isFinishing)
    }
}
