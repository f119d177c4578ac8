package com.landevia.zalrira.android.activity.quiz

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizResultActivity
import com.landevia.zalrira.android.activity.ui.activity.ReviewQuizActivity
import com.landevia.zalrira.android.activity.ui.fragment.QuizDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J9: a quiz played from the server's questions, its result counts and the review of the answers. */
@RunWith(RobolectricTestRunner::class)
class TakeQuizTest {
    @get:Rule
    val feed = FeedServerRule()

    /** The intent QuizCategoryListAdapter sends for a free quiz. */
    private fun quizIntent(id: String) = Intent(RuntimeEnvironment.getApplication(), QuizDetailActivity::class.java)
        .putExtra("quizid", id).putExtra("title", "Daily Current Affairs Quiz").putExtra("quiz_type", "quiz").putExtra("type", "quiz")

    /** Taps option [n] of a page the way the question page's script reports it (returnValue, returnOptValue, returnLogValue). */
    private fun answer(quiz: QuizDetailActivity, page: Int, n: Int) {
        val fragment = quiz.supportFragmentManager.fragments.filterIsInstance<QuizDetailFragment>().first { it.mposition == page }
        val js = shadowOf(fragment.wv_question_quiz).getJavascriptInterface("Android") as QuizDetailFragment.JsInterface
        val item = quiz.mquizList[page]
        js.returnValue("true")
        js.returnOptValue("option$n")
        js.returnLogValue(listOf(item.ans1, item.ans2, item.ans3, item.ans4)[n - 1])
    }

    private fun finishQuiz(quiz: QuizDetailActivity): QuizResultActivity {
        quiz.findViewById<View>(R.id.tv_submit_quizbydefault).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = quiz.supportFragmentManager.findFragmentByTag("Exit") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_okay_quiz_dialog).performClick()
        val next = shadowOf(quiz).nextStartedActivity
        assertEquals(QuizResultActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(QuizResultActivity::class.java, next).setup().get()
    }

    @Test
    fun playedQuizCountsRightWrongAndUnanswered() {
        QuizTestSupport.loadHome(feed)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("5001")).setup().get()
        assertTrue(feed.waitFor { quiz.mquizList.size == 3 })
        val right = listOf(quiz.mquizList[0].ans1, quiz.mquizList[0].ans2, quiz.mquizList[0].ans3, quiz.mquizList[0].ans4).indexOf("true") + 1
        val wrong = listOf(quiz.mquizList[1].ans1, quiz.mquizList[1].ans2, quiz.mquizList[1].ans3, quiz.mquizList[1].ans4).indexOf("false") + 1
        answer(quiz, 0, right)
        answer(quiz, 1, wrong)

        val result = finishQuiz(quiz)
        assertEquals("2", result.findViewById<android.widget.TextView>(R.id.tv_attempted_count_quiz_result).text.toString())
        assertEquals("1/3", result.findViewById<android.widget.TextView>(R.id.tv_correct_count_quiz_result).text.toString())
        assertEquals("1", result.findViewById<android.widget.TextView>(R.id.tv_wrong_count_quiz_result).text.toString())
        assertEquals("1", result.findViewById<android.widget.TextView>(R.id.tv_unattempted_count_quiz_result).text.toString())
        // 1 of 3 right is 33 %, in the 26-50 band.
        assertEquals("33 " + result.getString(R.string.average), result.findViewById<android.widget.TextView>(R.id.tv_user_score_quiz_result).text.toString())

        result.findViewById<View>(R.id.tv_review_quiz).performClick()
        val review = shadowOf(result).nextStartedActivity
        assertEquals(ReviewQuizActivity::class.java.name, review.component!!.className)
        Robolectric.buildActivity(ReviewQuizActivity::class.java, review).setup()
    }

    @Test
    fun noAnswerScoresZeroAndOffersNoReview() {
        QuizTestSupport.loadHome(feed)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("5001")).setup().get()
        assertTrue(feed.waitFor { quiz.mquizList.size == 3 })
        val result = finishQuiz(quiz)
        assertEquals("3", result.findViewById<android.widget.TextView>(R.id.tv_unattempted_count_quiz_result).text.toString())
        assertEquals("0 " + result.getString(R.string.bad), result.findViewById<android.widget.TextView>(R.id.tv_user_score_quiz_result).text.toString())
        assertEquals(View.GONE, result.findViewById<View>(R.id.tv_review_quiz).visibility)
    }

    @Test
    fun quizWithoutQuestionsShowsNoDataAndNoResult() {
        QuizTestSupport.loadHome(feed)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, quizIntent("9999")).setup().get()
        assertTrue(feed.waitFor { quiz.findViewById<View>(R.id.rl_no_data_available).visibility == View.VISIBLE })
        assertTrue(quiz.mquizList.isEmpty())
        assertTrue(texts(quiz).none { it.startsWith("Q 1") })
    }
}
