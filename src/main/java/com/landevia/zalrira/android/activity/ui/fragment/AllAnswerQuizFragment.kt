/*
 * Shows one already-answered quiz question for review. newInstance stores the question list, the
 * question index and the map of chosen answers directly on a new instance. onCreateView binds the
 * views, hides the submit and next controls and writes the question counter. onActivityCreated
 * then calls reviewQuestion, which waits for the web view page to finish loading. After that it
 * injects the chosen answer, question, four options with their answer flags and the explanation
 * through javascript: calls, configures and runs MathJax, and finally hides the progress bar.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.annotation.SuppressLint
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
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.databinding.FragmentQuizDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MathWebView

class AllAnswerQuizFragment : Fragment() {
    /**
     * This is the position in mQuizList and also the key looked up in mMapChoice_result.
     * reviewQuestion skips everything when it is -1.
     */
    var index = 0
    var mQuizList = ArrayList<QuizDocItem>()
    var quizItem: QuizDocItem? = null
    var tv_explanation = ""
    /**
     * The map is keyed by question index, and its value is the choice passed to the page's
     * setClicked.
     */
    var mMapChoice_result = HashMap<Int, String>()
    private var ob_ad_quiz: RelativeLayout? = null

    lateinit var binding: FragmentQuizDetailsBinding

    var submit: MontTextViewSmallBold? = null
    var tv_quest_next: MontTextViewSemiBold? = null

    private var wv_question_quiz: MathWebView? = null
    private var tvSwipe: TextView? = null
    private var tv_quest_count_quiz: TextView? = null

    private var ll_progress_bar: LinearLayout? = null
    private var sv_detail_quiz: NestedScrollView? = null
    private var progress_quiz: ProgressBar? = null

    /**
     * The values are set on the fields, not in the arguments Bundle, which stays empty.
     * retainInstance keeps the same instance across configuration changes, so the fields survive
     * those.
     */
    fun newInstance(
        quizList: ArrayList<QuizDocItem>,
        pos: Int,
        mapresult: HashMap<Int, String>
    ): AllAnswerQuizFragment {
        val fm = AllAnswerQuizFragment()
        fm.arguments = Bundle()
        fm.retainInstance = true
        fm.mQuizList = quizList
        fm.index = pos
        fm.mMapChoice_result = mapresult
        return fm
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false)

        wv_question_quiz = binding.wvQuestionQuiz
        tvSwipe = binding.tvSwipenextQuiz
        tv_quest_count_quiz = binding.tvQuestCountQuiz
        tv_quest_next = binding.tvQuestNext
        submit = binding.tvSubmitQuizbydefault
        submit?.visibility = View.INVISIBLE
        sv_detail_quiz = binding.svDetailQuiz
        progress_quiz = binding.progressQuiz
        ll_progress_bar = binding.llProgressBar

        ob_ad_quiz = binding.outbrainLV.obAdQuiz

        // For example, with index 2 and a list of 10 questions, the counter reads the question
        // string followed by 3 / 10.
        tv_quest_count_quiz?.text =
            resources.getString(R.string.question) + " " + (index + 1) + " / " + mQuizList?.size
        tv_quest_next?.visibility = View.GONE

        // The ad container ends up GONE on every path, including when no activity is attached.
        activity?.apply {
            if (Helper.isConnected(requireActivity()) && !Helper.getStringValuefromPrefs(
                    requireActivity(),
                    "adfree"
                ).equals(
                    Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false
                )
            ) {
                ob_ad_quiz?.visibility = View.GONE
            } else {
                ob_ad_quiz?.visibility = View.GONE
            }
        } ?: run {
            ob_ad_quiz?.visibility = View.GONE
        }

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (mQuizList == null || mMapChoice_result == null) {
            return
        } else {
            reviewQuestion()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun reviewQuestion() {
        // The guard also covers an empty list, which would otherwise make the get at the next line
        // throw.
        if (index != -1 && mQuizList.size != 0) {
            quizItem = mQuizList?.get(index)

            wv_question_quiz?.settings?.javaScriptEnabled = true
            if (!quizItem?.explanation.isNullOrEmpty()) {
                // The explanation HTML is built only when an explanation exists. Double quotes
                // become &quot; so the text fits inside the double-quoted argument of setExp.
                tv_explanation =
                    "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + quizItem?.explanation?.replace(
                        "\"", "&quot;"
                    ) + "</font>"
            }
            wv_question_quiz?.setText(4)
            wv_question_quiz?.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                    // Returning true keeps the web view from following any link, so the question
                    // page stays loaded.
                    return true
                }

                // Injection waits for the page to finish loading so that the script functions it
                // calls already exist in the page.
                override fun onPageFinished(webView: WebView, str: String) {
                    super.onPageFinished(webView, str)
                    // If no choice is stored for this index, Kotlin string concatenation inserts
                    // the text null as the argument.
                    webView.loadUrl("javascript:setClicked(\"" + mMapChoice_result.get(index) + "\")")
                    // Double quotes in the question and option text are replaced with &quot; so
                    // each value stays inside its double-quoted JavaScript argument.
                    webView.loadUrl(
                        "javascript:setQuestion(\"" + mQuizList?.get(index)?.question_text?.replace(
                            "\"", "&quot;"
                        ) + "\")"
                    )
                    webView.loadUrl(
                        "javascript:setOpt1(\"" + mQuizList?.get(index)?.option1?.replace(
                            "\"", "&quot;"
                        ) + "\",\"" + mQuizList?.get(index)?.ans1 + "\")"
                    )
                    webView.loadUrl(
                        "javascript:setOpt2(\"" + mQuizList?.get(index)?.option2?.replace(
                            "\"", "&quot;"
                        ) + "\",\"" + mQuizList?.get(index)?.ans2 + "\")"
                    )
                    webView.loadUrl(
                        "javascript:setOpt3(\"" + mQuizList?.get(index)?.option3?.replace(
                            "\"", "&quot;"
                        ) + "\",\"" + mQuizList?.get(index)?.ans3 + "\")"
                    )
                    webView.loadUrl(
                        "javascript:setOpt4(\"" + mQuizList?.get(index)?.option4?.replace(
                            "\"", "&quot;"
                        ) + "\",\"" + mQuizList?.get(index)?.ans4 + "\")"
                    )
                    webView.loadUrl("javascript:setExp(\"" + tv_explanation + "\")")
                    // The MathJax configuration reads TeX between $ or \( \) as inline math and
                    // between $$ or \[ \] as display math, turns on automatic line breaks and
                    // aligns displays to the left.
                    webView.loadUrl(
                        "javascript:MathJax.Hub.Config({\n" +
                                "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                                "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                                "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                                "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                                "\t\t\t\t\ttex2jax: {\n" +
                                "\t\t\t\t\tinlineMath: [ ['\$','\$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                                "\t\t\t\t\tdisplayMath: [ ['\$\$','\$\$'], [\"\\\\[\",\"\\\\]\"] ]}});"
                    )
                    // Typesetting is queued only after the configuration and all the content have
                    // been injected, so the math in the inserted text gets rendered.
                    webView.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);")

                    // The progress bar is hidden only after every injection call, so it remains
                    // visible until the review content has been sent to the page.
                    ll_progress_bar?.visibility = View.GONE
                }
            })
        }
    }
}
