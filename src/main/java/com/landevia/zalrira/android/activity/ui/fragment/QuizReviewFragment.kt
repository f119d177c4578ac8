/*
 * Displays one quiz question in review mode inside a MathWebView. newInstance stores the question
 * list, the position and the recorded choices on a new fragment. onCreateView binds the views,
 * writes the "n / total" header and hides the next button and the ad container. onActivityCreated
 * then calls reviewQuestion, which waits for the page to load, passes the recorded choice,
 * question, options, answer values and explanation to page JavaScript functions, and asks MathJax
 * to typeset. Every value sent to the page is escaped by jsString first.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.databinding.FragmentQuizDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MathWebView

class QuizReviewFragment : Fragment() {

    lateinit var binding: FragmentQuizDetailsBinding
    var quizItem: QuizDocItem? = null
    var tv_quest_next: MontTextViewSemiBold? = null
    private var wv_question_quiz: MathWebView? = null
    private var tvSwipe: TextView? = null
    private var tv_quest_count_quiz: TextView? = null
    private var progress_quiz: ProgressBar? = null
    private var ll_progress_bar: LinearLayout? = null
    var tv_explanation = ""
    private var sv_detail_quiz: NestedScrollView? = null
    var index = 0
    var mQuizList = ArrayList<QuizDocItem>()
    private var ob_ad_quiz: RelativeLayout? = null
    var mMapChoice_result = HashMap<Int, String>()


    /**
     * This is called on an existing instance, and the data goes into fields rather than the empty
     * arguments Bundle. retainInstance keeps this same object, and so these fields, across
     * activity recreation. The map is read with the question position as its key.
     */
    fun newInstance(quizList: ArrayList<QuizDocItem>, pos: Int, mapresult: HashMap<Int, String>): QuizReviewFragment {
        val fragment = QuizReviewFragment()
        fragment.arguments = Bundle()
        fragment.retainInstance = true
        fragment.mQuizList = quizList
        fragment.index = pos
        fragment.mMapChoice_result = mapresult
        return fragment
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false)

        wv_question_quiz = binding.wvQuestionQuiz
        tvSwipe = binding.tvSwipenextQuiz
        tv_quest_count_quiz = binding.tvQuestCountQuiz
        tv_quest_next = binding.tvQuestNext
        sv_detail_quiz = binding.svDetailQuiz
        progress_quiz = binding.progressQuiz
        ll_progress_bar = binding.llProgressBar
        ob_ad_quiz = binding.outbrainLV.obAdQuiz
        if (tv_quest_count_quiz != null) {
            // The header shows a 1-based position, so index 0 in a list of 10 reads as the
            // question string followed by "1 / 10".
            tv_quest_count_quiz?.text = resources.getString(R.string.question) + " " + (index + 1) + " / " + mQuizList.size
        }
        tv_quest_next?.visibility = View.GONE

        // The ad container stays hidden whatever the ad-free status is
        if (activity != null && Helper.isConnected(requireActivity())) {
            if (!Helper.getStringValuefromPrefs(requireActivity(), "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)) {
                // GONE
                ob_ad_quiz?.visibility = View.GONE
            } else {
                // GONE
                ob_ad_quiz?.visibility = View.GONE
            }
        } else {
            // GONE
            ob_ad_quiz?.visibility = View.GONE
        }

        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mQuizList != null && mMapChoice_result != null) {
            reviewQuestion()
        }
    }

    private fun reviewQuestion() {
        // If the list is empty or the index is -1, no page callback is installed and the progress
        // bar stays visible.
        if (index != -1 && mQuizList.size != 0) {
            quizItem = mQuizList[index]
            wv_question_quiz?.settings?.javaScriptEnabled = true
            // When the explanation is null or empty, the field keeps its earlier value, which
            // starts out empty.
            if (!quizItem?.explanation.isNullOrEmpty()) {
                tv_explanation =
                    "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + quizItem?.explanation + "</font>"
            }
            wv_question_quiz?.setText(1)
            wv_question_quiz?.setWebViewClient(object : WebViewClient() {
                // Returning true stops any link inside the question page from navigating the
                // WebView away.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return true
                }

                // The page's setter functions can only be called after it has loaded. MathJax is
                // configured and queued last, so it typesets the text already injected.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // If no choice was recorded for this index, get returns null and jsString
                    // turns it into the text "null".
                    view.loadUrl("javascript:setClicked(\"" + jsString(mMapChoice_result.get(index)) + "\")")
                    view.loadUrl("javascript:setQuestion(\"" + jsString(mQuizList.get(index).question_text?.replace("\"", "&quot;")) + "\")")
                    view.loadUrl("javascript:setOpt1(\"" + jsString(mQuizList.get(index).option1?.replace("\"", "&quot;")) + "\",\"" + jsString(mQuizList.get(index).ans1) + "\")")
                    view.loadUrl("javascript:setOpt2(\"" + jsString(mQuizList.get(index).option2?.replace("\"", "&quot;")) + "\",\"" + jsString(mQuizList.get(index).ans2) + "\")")
                    view.loadUrl("javascript:setOpt3(\"" + jsString(mQuizList.get(index).option3?.replace("\"", "&quot;")) + "\",\"" + jsString(mQuizList.get(index).ans3) + "\")")
                    view.loadUrl("javascript:setOpt4(\"" + jsString(mQuizList.get(index).option4?.replace("\"", "&quot;")) + "\",\"" + jsString(mQuizList.get(index).ans4) + "\")")
                    view.loadUrl("javascript:setExp(\"" + jsString(tv_explanation) + "\")")
                    view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                            "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                            "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                            "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                            "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                            "\t\t\t\t\ttex2jax: {\n" +
                            "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                            "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});")
                    // Queuing Typeset after the config call renders the TeX and MathML delimiters
                    // set above in the injected content.
                    view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);")
                    // The progress bar is hidden only after all values have been sent to the page.
                    ll_progress_bar?.visibility = View.GONE
                }
            })
        }

    }

    /**
     * Escapes a value so it can sit inside a double-quoted JavaScript string in a javascript: URL.
     * A null value becomes "null" through toString. For example, a"b becomes a\"b.
     */
    private fun jsString(value: Any?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '"' -> sb.append("\\\"")
                c == '\'' -> sb.append("\\'")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '%' || c == '<' || c == '>' || c == '&' || c < ' ' || c == '\u2028' || c == '\u2029' ->
                    sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
