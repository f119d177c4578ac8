/*
 * Shows one multiple-choice question from a quiz list that is stored as JSON in shared
 * preferences. The position in the fragment's arguments picks which question is shown. onCreate
 * reads that position and the quiz id, onCreateView caches the question and four option views, and
 * onActivityCreated decodes the list, fills the views and wires the option taps. The first tap
 * locks all four options. A right choice turns yellow and its position is reported to the host
 * through FragmentCallback. A wrong choice turns red, a correct option turns yellow, and a second
 * later the host QuizContestActivity is asked to show the result as a wrong answer.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizDoc
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizContestActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.QuizEndState

class QuizContestFragment  : Fragment() {
    /**
     * Host listener, set only in onAttach when the context implements FragmentCallback. For any
     * other host it stays null, so the mCallback?.onPageIndex calls below do nothing.
     */
    var mCallback: FragmentCallback? = null

    /**
     * Whole question list decoded from the "quiz_json" preference in onActivityCreated; only the
     * entry at postionIndex is shown by this fragment.
     */
    var mList: ArrayList<QuizDoc>? = null



    var mQuestion: TextView? = null
    var mOption1: TextView? = null
    var mOption2: TextView? = null
    var mOption3: TextView? = null
    var mOption4: TextView? = null
    /**
     * Index of this page's question in mList, read from the "position" argument and 0 when that
     * key is absent. It has to lie within mList's bounds for the get in onActivityCreated to
     * succeed.
     */
    var postionIndex: Int = 0
    /**
     * Quiz id from the "quizid" argument, written to preferences as the last one played; null when
     * the argument is missing.
     */
    var quizID: String? = null

    private var rewardedAd: RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            postionIndex = arguments?.getInt("position", 0)!!
            quizID = arguments?.getString("quizid")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that does not implement FragmentCallback is accepted silently and simply
            // leaves mCallback null.
            if (context is FragmentCallback) {
                mCallback = context
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement IFragmentToActivity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to container, as a fragment view must be.
        // The text views are cached here and filled later in onActivityCreated.
        val view: View =
            inflater.inflate(R.layout.inflate_quiz_contest_play, container, false)
        mQuestion = view.findViewById(R.id.tvQuiz_Question)
        mOption1 = view.findViewById(R.id.tvQuiz_option1)
        mOption2 = view.findViewById(R.id.tvQuiz_option2)
        mOption3 = view.findViewById(R.id.tvQuiz_option3)
        mOption4 = view.findViewById(R.id.tvQuiz_option4)
        return view;
    }
    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The TypeToken keeps the generic ArrayList<QuizDoc> type at runtime, so Gson builds
        // QuizDoc elements instead of generic maps.
        val typeMyType = object : TypeToken<ArrayList<QuizDoc>>() {}.type
        mList = Gson().fromJson<ArrayList<QuizDoc>>(
            activity?.let {
                Helper.getStringValuefromPrefs(
                    it,
                    "quiz_json"
                )
            }, typeMyType
        )
        // doc is captured by all four click listeners below, so every handler judges the tap
        // against this same question.
        val doc: QuizDoc? = mList?.get(postionIndex)


        // Each field is parsed as HTML in legacy mode so markup in the stored strings renders; a
        // null field sets the view's text to null.
        mQuestion?.text = doc?.questionText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        mOption1?.text = doc?.option1?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        mOption2?.text = doc?.option2?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        mOption3?.text = doc?.option3?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        mOption4?.text = doc?.option4?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        // Records this quiz id as last played as soon as the question is shown. When
        // preferred_language equals KEY_LANG_ENGLISH it goes under QUIZ_ID_LAST_PLAYED, otherwise
        // under QUIZ_ID_LAST_PLAYED_HINDI. Each tap handler below repeats the same write.
        activity?.let {
            if (Helper.getIntValueFromPrefs(it, "preferred_language") == Constants.KEY_LANG_ENGLISH) Helper.saveStringValueInPrefs(
                it,
                Constants.QUIZ_ID_LAST_PLAYED,
                quizID
            ) else Helper.saveStringValueInPrefs(it, Constants.QUIZ_ID_LAST_PLAYED_HINDI, quizID)
        }



        // Option N counts as right when doc.ansN equals "true". For example, tapping option 1 when
        // only ans3 is "true" paints option 1 red and option 3 yellow, then ends the contest after
        // 1000 ms.
        mOption1?.setOnClickListener {
            activity?.let {
                if (Helper.getIntValueFromPrefs(it, "preferred_language") == Constants.KEY_LANG_ENGLISH) Helper.saveStringValueInPrefs(
                    it,
                    Constants.QUIZ_ID_LAST_PLAYED,
                    quizID
                ) else Helper.saveStringValueInPrefs(it, Constants.QUIZ_ID_LAST_PLAYED_HINDI, quizID)
            }

            // Removing all four listeners before scoring means only the first tap is judged; later
            // taps on any option do nothing.
            mOption1?.setOnClickListener(null)
            mOption2?.setOnClickListener(null)
            mOption3?.setOnClickListener(null)
            mOption4?.setOnClickListener(null)
            if (doc?.ans1?.equals("true")!!) {


                showToast("Right Answer")
                // The option background has to be a GradientDrawable for this cast to work.
                // mutate() gives this view its own drawable state, so the new colour does not
                // carry over to other views that share the same resource drawable.
                val drawable: GradientDrawable = mOption1?.background as GradientDrawable
                drawable.mutate()
                drawable.setColor(Color.YELLOW)
                // A right answer only reports postionIndex to the host; what happens next, such as
                // paging on, is left to the FragmentCallback implementation.
                mCallback?.onPageIndex(postionIndex)
            } else {
                showToast("Wrong Answer")
                mOption1?.setOnClickListener(null)
                mOption2?.setOnClickListener(null)
                mOption3?.setOnClickListener(null)
                mOption4?.setOnClickListener(null)
                // Only the first other option whose flag equals "true" is highlighted, checked in
                // the order 2, 3, 4. If none matches, no option turns yellow.
                if (doc!!.ans2.equals("true")) {
                    val right_drawable: GradientDrawable = mOption2?.background as GradientDrawable
                    right_drawable.mutate()
                    right_drawable.setColor(Color.YELLOW)
                } else if (doc.ans3.equals("true")) {
                    val right_drawable1: GradientDrawable = mOption3?.background as GradientDrawable
                    right_drawable1.mutate()
                    right_drawable1.setColor(Color.YELLOW)
                } else if (doc.ans4.equals("true")) {
                    val right_drawable4: GradientDrawable = mOption4?.background as GradientDrawable
                    right_drawable4.mutate()
                    right_drawable4.setColor(Color.YELLOW)
                }
                val drawable2: GradientDrawable = mOption1?.background as GradientDrawable
                drawable2.mutate()
                drawable2.setColor(Color.RED)
                // The one-second delay keeps the red and yellow marks on screen before the result
                // is shown. The activity check skips the call if the fragment has been detached by
                // then, and the cast expects the host to be QuizContestActivity.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        (activity as QuizContestActivity)
                            .startResulActivity(QuizEndState.WRONG_ANSWER, true)

                    }
                }, 1000)
            }
        }
        // Same flow as option 1, but scored on ans2.
        mOption2?.setOnClickListener {
            activity?.let {
                if (Helper.getIntValueFromPrefs(it, "preferred_language") == Constants.KEY_LANG_ENGLISH) Helper.saveStringValueInPrefs(
                    it,
                    Constants.QUIZ_ID_LAST_PLAYED,
                    quizID
                ) else Helper.saveStringValueInPrefs(it, Constants.QUIZ_ID_LAST_PLAYED_HINDI, quizID)
            }
            mOption1?.setOnClickListener(null)
            mOption2?.setOnClickListener(null)
            mOption3?.setOnClickListener(null)
            mOption4?.setOnClickListener(null)
            if (doc?.ans2?.equals("true")!!) {
                val drawable: GradientDrawable = mOption2?.background as GradientDrawable
                drawable.mutate()
                drawable.setColor(Color.YELLOW)
                showToast("Right  Answer")
                mCallback?.onPageIndex(postionIndex)
            } else {
                showToast("Wrong  Answer")
                // For a wrong tap on option 2 the correct option is searched in the order 1, 3, 4.
                if (doc!!.ans1.equals("true")) {
                    val right_drawable: GradientDrawable = mOption1?.background as GradientDrawable
                    right_drawable.mutate()
                    right_drawable.setColor(Color.YELLOW)
                } else if (doc.ans3.equals("true")) {
                    val right_drawable1: GradientDrawable = mOption3?.background as GradientDrawable
                    right_drawable1.mutate()
                    right_drawable1.setColor(Color.YELLOW)
                } else if (doc.ans4.equals("true")) {
                    val right_drawable4: GradientDrawable = mOption4?.background as GradientDrawable
                    right_drawable4.mutate()
                    right_drawable4.setColor(Color.YELLOW)
                }
                val drawable2: GradientDrawable = mOption2?.background as GradientDrawable
                drawable2.mutate()
                drawable2.setColor(Color.RED)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        (activity as QuizContestActivity)
                            .startResulActivity(QuizEndState.WRONG_ANSWER, true)
                    }
                }, 1000)
            }
        }
        // Same flow as option 1, but scored on ans3.
        mOption3?.setOnClickListener {
            activity?.let {
                if (Helper.getIntValueFromPrefs(it, "preferred_language") == Constants.KEY_LANG_ENGLISH) Helper.saveStringValueInPrefs(
                    it,
                    Constants.QUIZ_ID_LAST_PLAYED,
                    quizID
                ) else Helper.saveStringValueInPrefs(it, Constants.QUIZ_ID_LAST_PLAYED_HINDI, quizID)
            }

            mOption1?.setOnClickListener(null)
            mOption2?.setOnClickListener(null)
            mOption3?.setOnClickListener(null)
            mOption4?.setOnClickListener(null)
            if (doc?.ans3?.equals("true")!!) {
                showToast("Right Answer")
                val right_drawable1: GradientDrawable = mOption3?.background as GradientDrawable
                right_drawable1.mutate()
                right_drawable1.setColor(Color.YELLOW)
                mCallback?.onPageIndex(postionIndex)
            } else {
                showToast("Wrong  Answer")
                // For a wrong tap on option 3 the correct option is searched in the order 1, 2, 4.
                if (doc!!.ans1.equals("true")) {
                    val right_drawable: GradientDrawable = mOption1?.background as GradientDrawable
                    right_drawable.mutate()
                    right_drawable.setColor(Color.YELLOW)
                } else if (doc.ans2.equals("true")) {
                    val right_drawable2: GradientDrawable = mOption2?.background as GradientDrawable
                    right_drawable2.mutate()
                    right_drawable2.setColor(Color.YELLOW)
                } else if (doc.ans4.equals("true")) {
                    val right_drawable4: GradientDrawable = mOption4?.background as GradientDrawable
                    right_drawable4.mutate()
                    right_drawable4.setColor(Color.YELLOW)
                }
                val drawable3: GradientDrawable = mOption3?.background as GradientDrawable
                drawable3.mutate()
                drawable3.setColor(Color.RED)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        (activity as QuizContestActivity)
                            .startResulActivity(QuizEndState.WRONG_ANSWER, true)
                    }
                }, 1000)
            }
        }
        // Same flow as option 1, but scored on ans4.
        mOption4?.setOnClickListener {
            activity?.let {
                if (Helper.getIntValueFromPrefs(it, "preferred_language") == Constants.KEY_LANG_ENGLISH) Helper.saveStringValueInPrefs(
                    it,
                    Constants.QUIZ_ID_LAST_PLAYED,
                    quizID
                ) else Helper.saveStringValueInPrefs(it, Constants.QUIZ_ID_LAST_PLAYED_HINDI, quizID)
            }
            mOption1?.setOnClickListener(null)
            mOption2?.setOnClickListener(null)
            mOption3?.setOnClickListener(null)
            mOption4?.setOnClickListener(null)
            if (doc?.ans4?.equals("true")!!) {
                showToast("Right Answer")
                val right_drawable4: GradientDrawable = mOption4?.background as GradientDrawable
                right_drawable4.mutate()
                right_drawable4.setColor(Color.YELLOW)
                mCallback?.onPageIndex(postionIndex)
            } else {
                showToast("Wrong  Answer")
                // For a wrong tap on option 4 the search order is 1, 3, 2, so option 3 wins over
                // option 2 if both are flagged "true".
                if (doc!!.ans1.equals("true")) {
                    val right_drawable: GradientDrawable = mOption1?.background as GradientDrawable
                    right_drawable.mutate()
                    right_drawable.setColor(Color.YELLOW)
                } else if (doc.ans3.equals("true")) {
                    val right_drawable2: GradientDrawable = mOption3?.background as GradientDrawable
                    right_drawable2.mutate()
                    right_drawable2.setColor(Color.YELLOW)
                } else if (doc.ans2.equals("true")) {
                    val right_drawable4: GradientDrawable = mOption2?.background as GradientDrawable
                    right_drawable4.mutate()
                    right_drawable4.setColor(Color.YELLOW)
                }
                val drawable4: GradientDrawable = mOption4?.background as GradientDrawable
                drawable4.mutate()
                drawable4.setColor(Color.RED)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        (activity as QuizContestActivity)
                            .startResulActivity(QuizEndState.WRONG_ANSWER, true)
                    }
                }, 1000)
            }
        }
    }


    /**
     * Implemented by the host activity so it can react to a correct answer; onPageIndex receives
     * the postionIndex of the page that was answered right.
     */
    interface FragmentCallback {
        fun onPageIndex(currentPage: Int)
    }
}
