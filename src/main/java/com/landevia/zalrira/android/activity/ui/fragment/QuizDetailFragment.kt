/*
 * Renders one quiz question per pager page, hosted by either QuizDetailActivity or
 * RandomQuizDetailActivity, and reads the question list, category and pager from whichever host is
 * attached. onCreate reads the page index that newInstance stored in the arguments. onCreateView
 * binds the views, sets the counter, wires the swipe, next and submit controls according to
 * whether this is the last page, and decides whether the recommendation feed is shown.
 * onViewCreated then calls setQuesAns, whose WebViewClient pushes the saved answer state, the
 * question and its options into page JavaScript and has MathJax typeset them. JsInterface writes
 * the user's clicks back into ApplicationUtil maps keyed by position, and the next page load reads
 * those maps back.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.databinding.FragmentQuizDetailsBinding
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.RandomQuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MathWebView
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView

class QuizDetailFragment : Fragment() {
    var wv_question_quiz: MathWebView? = null
    var sv_detail_quiz: NestedScrollView? = null
    var progress_quiz: ProgressBar? = null
    var ll_progress_bar: LinearLayout? = null
    var tvSwipe: AppCompatTextView? = null
    var tv_submit_quizbydefault: AppCompatTextView? = null
    var tv_quest_count_quiz: AppCompatTextView? = null
    var tv_quest_next: MontTextViewSemiBold? = null
    var ad_mgid_quiz: WebView? = null
    /**
     * Zero-based index of this question in the host's mquizList. It is also the key for every
     * ApplicationUtil map that JsInterface writes. It stays 0 when no arguments are set.
     */
    var mposition = 0
    var tv_ob_title: MontTextView? = null
    var iv_ob_quiz: AppCompatImageView? = null
    var tv_ob_sourcename: MontTextViewSmallBold? = null
    var obTextView: OBTextView? = null
    var iv_obdisclosure: AppCompatImageView? = null
    var iv_oblogo: AppCompatImageView? = null
    var ob_ad_quiz: RelativeLayout? = null
    var frame_container_taboola: FrameLayout? = null

    /**
     * HTML explanation text built by setQuesAns. It stays empty when the question has no
     * explanation.
     */
    var tv_explanation = ""
    /**
     * Size of the host's question list, read in onCreateView. It stays 0 when the host is neither
     * quiz activity, so the last-page check passes for every position, since 0 >= -1.
     */
    var quiz_count = 0
    /**
     * Recommendation read by the ob_ad_quiz and disclosure click handlers. It is a public var, so
     * code outside this class can set it.
     */
    var ob_data: OBRecommendation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 when ARG_POS is absent, so a fragment built without newInstance
            // shows the first question.
            mposition = arguments!!.getInt(ARG_POS)
        }
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentQuizDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false)

        wv_question_quiz = binding.wvQuestionQuiz

        tvSwipe = binding.tvSwipenextQuiz

        tv_submit_quizbydefault = binding.tvSubmitQuizbydefault
        // The submit button is shown on every page by default. On the last page it is hidden
        // again, and the swipe hint and next button take over submitting.
        tv_submit_quizbydefault?.visibility = View.VISIBLE
        tv_submit_quizbydefault?.text = activity?.resources?.getString(R.string.submit)
        tv_submit_quizbydefault?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_purple)
        tv_submit_quizbydefault?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        tv_submit_quizbydefault?.setPadding(30,10,30,10)


        tv_quest_count_quiz = binding.tvQuestCountQuiz

        tv_quest_next = binding.tvQuestNext
        sv_detail_quiz = binding.svDetailQuiz
        progress_quiz = binding.progressQuiz
        ll_progress_bar = binding.llProgressBar

        //mgid
        ad_mgid_quiz = binding.adMgidQuiz

        //ob
        tv_ob_title = binding.outbrainLV.tvObTitleQuiz
        iv_ob_quiz = binding.outbrainLV.ivObQuiz
        tv_ob_sourcename = binding.outbrainLV.tvObSourcenameQuiz
        obTextView = binding.outbrainLV.obTextViewQuiz
        iv_obdisclosure = binding.outbrainLV.ivObdisclosureQuiz
        iv_oblogo = binding.outbrainLV.ivOblogo
        ob_ad_quiz = binding.outbrainLV.obAdQuiz

        frame_container_taboola = binding.tabolalayout.frameContainerTaboola

        // The !! operators assume the host has its question list loaded before this view is
        // created.
        if (activity is QuizDetailActivity) {
            quiz_count = (activity as QuizDetailActivity?)!!.mquizList!!.size
        } else if (activity is RandomQuizDetailActivity) {
            quiz_count = (activity as RandomQuizDetailActivity?)!!.mquizList!!.size
        }
        // The counter is one-based. For mposition 2 with 10 questions it reads Q 3 / 10.
        tv_quest_count_quiz?.text = "Q " + (mposition + 1) + " / " + quiz_count
        // Submitting is left to the host's showExit, which receives the submit_quiz prompt. This
        // handler is also used when the button is visible on pages before the last.
        tv_submit_quizbydefault?.setOnClickListener {
            if (activity is RandomQuizDetailActivity) {
                (activity as RandomQuizDetailActivity?)!!.showExit(resources?.getString(R.string.submit_quiz))
            } else if (activity is QuizDetailActivity) {
                (activity as QuizDetailActivity?)!!.showExit(resources?.getString(R.string.submit_quiz))
            }
        }
        // Last-page check. With 10 questions, mposition 9 gives 9 >= 9, while mposition 8 gives 8
        // >= 9, which is false. On the last page both the swipe hint and the next button are
        // restyled and rewired to call showExit.
        if (mposition >= quiz_count - 1) {
            tv_submit_quizbydefault?.visibility = View.GONE
            tvSwipe?.text = activity?.resources?.getString(R.string.submit)
            // INVISIBLE keeps the button's space in the layout. It is still restyled and wired
            // below.
            tv_quest_next?.visibility = View.INVISIBLE

            tvSwipe?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_purple)
            tvSwipe?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            tvSwipe?.setPadding(30,10,30,10)

            tvSwipe?.setOnClickListener {
                if (activity is RandomQuizDetailActivity) {
                    (activity as RandomQuizDetailActivity).showExit(resources?.getString(R.string.submit_quiz))
                } else if (activity is QuizDetailActivity) {
                    (activity as QuizDetailActivity).showExit(resources?.getString(R.string.submit_quiz))
                }
            }
            tv_quest_next?.text = activity?.resources?.getString(R.string.submit)
            tv_quest_next?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_purple)
            // Clears the compound drawables so only the submit text shows on the restyled button.
            tv_quest_next?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            ContextCompat.getDrawable(requireActivity(), R.drawable.tab_selector)
            tv_quest_next?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            tv_quest_next?.setPadding(30,10,30,10)
            // Smaller dip text size so the submit label fits the padded pill.
            tv_quest_next?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
            tv_quest_next?.setOnClickListener {
                if (activity is RandomQuizDetailActivity) {
                    (activity as RandomQuizDetailActivity).showExit(resources?.getString(R.string.submit_quiz))
                } else if (activity is QuizDetailActivity) {
                    (activity as QuizDetailActivity).showExit(resources?.getString(R.string.submit_quiz))
                }
            }
        } else {
            // Not the last page: both the swipe hint and the next button move the host's pager to
            // mposition + 1. For example, index 3 moves to index 4.
            tvSwipe?.text = activity?.resources?.getString(R.string.swipeLeft)
            tvSwipe?.setOnClickListener {
                if (activity is RandomQuizDetailActivity) {
                    (activity as RandomQuizDetailActivity?)!!.vp_quiz_detail?.currentItem = mposition + 1
                } else if (activity is QuizDetailActivity) {
                    (activity as QuizDetailActivity?)!!.vp_quiz_detail?.currentItem = mposition + 1
                }
            }
            tv_quest_next?.text = activity?.resources?.getString(R.string.next)
            tv_quest_next?.setOnClickListener {
                if (activity is RandomQuizDetailActivity) {
                    (activity as RandomQuizDetailActivity).vp_quiz_detail?.currentItem = mposition + 1
                } else if (activity is QuizDetailActivity) {
                    (activity as QuizDetailActivity).vp_quiz_detail?.currentItem = mposition + 1
                }
            }
        }

        // The recommendation feed is shown only when a host is attached, the device is connected
        // and the adfree preference differs from AD_FREE_STATUS_EXISTING. Every other path hides
        // all three ad containers.
        if (activity!=null){
            if (Helper.isConnected(requireActivity())) {
                val adfree: String? = Helper.getStringValuefromPrefs(requireActivity(), "adfree")
                if (adfree != Constants.AD_FREE_STATUS_EXISTING) {
                    // In the ad branch, only frame_container_taboola is made visible. The two
                    // other ad containers stay hidden.
                    ad_mgid_quiz?.visibility = View.GONE
                    ob_ad_quiz?.visibility = View.GONE
                    frame_container_taboola?.visibility = View.VISIBLE
                    // The feed's page URL comes from the host category's outbrain_url. It falls
                    // back to a fixed page when that value is null or empty, or when the host is
                    // of another type.
                    var outbrain_url = ""
                    when (activity) {
                        is QuizDetailActivity -> {
                            outbrain_url = (activity as QuizDetailActivity).mCategory?.outbrain_url ?: ""
                            if (outbrain_url.isNullOrEmpty()){
                                outbrain_url="https://www.news-portal.example/current-affairs/daily-current-affairs-quizzes-1445342107-catlistshow-1?ref=catdd_ca"
                            }
                        }
                        is RandomQuizDetailActivity -> {
                            outbrain_url = (activity as RandomQuizDetailActivity).mCategory?.outbrain_url ?: ""
                            if (outbrain_url.isNullOrEmpty()){
                                outbrain_url="https://www.news-portal.example/current-affairs/daily-current-affairs-quizzes-1445342107-catlistshow-1?ref=catdd_ca"

                            }
                        }
                        else -> {
                            outbrain_url="https://www.news-portal.example/current-affairs/daily-current-affairs-quizzes-1445342107-catlistshow-1?ref=catdd_ca"
                        }
                    }
                    // Helper fills frame_container_taboola. The !! relies on the binding having
                    // supplied the frame earlier in this method.
                    Helper.taboolaRecommendations(
                        requireActivity(),
                        outbrain_url,
                        "home",
                        frame_container_taboola!!,
                        "thumbs-feed-stream",
                        "Mid Home Thumbnails",
                        0
                    )
                } else {
                    ad_mgid_quiz?.visibility = View.GONE
                    ob_ad_quiz?.visibility = View.GONE
                    frame_container_taboola?.visibility = View.GONE
                }
            } else {
                ad_mgid_quiz?.visibility = View.GONE
                ob_ad_quiz?.visibility = View.GONE
                frame_container_taboola?.visibility = View.GONE
            }
        } else {
            ad_mgid_quiz?.visibility = View.GONE
            ob_ad_quiz?.visibility = View.GONE
            frame_container_taboola?.visibility = View.GONE
        }

        // Unpaid recommendations open inside WebViewActivity with coming_4mWebview set to false.
        // Any other case, including a null ob_data (whose isPaid check is not false), goes to an
        // external ACTION_VIEW intent.
        ob_ad_quiz?.setOnClickListener(View.OnClickListener {
            val url = Outbrain.getUrl(ob_data)
            if (ob_data?.isPaid == false){
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("coming_4mWebview", false)
                startActivity(intent)
            }else{
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        })
        // The disclosure link opens only for paid recommendations that have a non-empty click URL.
        iv_obdisclosure?.setOnClickListener(View.OnClickListener {
            val s: String? = ob_data?.disclosure?.clickUrl
            if (ob_data?.isPaid == true) {

                if (!s.isNullOrEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
                }

            }
        })
        // The logo opens the SDK's about URL in an external viewer, and only when the SDK returns
        // a non-empty value.
        iv_oblogo?.setOnClickListener(View.OnClickListener {
            val s = Outbrain.getOutbrainAboutURL()
            if (!s.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
            }
        })
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The question is loaded only after the view exists and only when the host's list is
     * non-empty. A host of any other type shows no question.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is QuizDetailActivity) {
            if (!(activity as QuizDetailActivity?)!!.mquizList.isNullOrEmpty()) {
                setQuesAns(mposition)
            }
        } else if (activity is RandomQuizDetailActivity) {
            if (!(activity as RandomQuizDetailActivity?)!!.mquizList.isNullOrEmpty()) {
                setQuesAns(mposition)
            }
        }
    }

    /**
     * Builds the explanation, calls setText(0) on the MathWebView, installs a client that fills
     * the page once it finishes loading, and registers the JavaScript bridge. Any exception in
     * this method is caught and ignored, so a failure leaves the page as it was.
     */
    private fun setQuesAns(num: Int) {
        try {
            // JavaScript must be enabled for the javascript: calls made in onPageFinished and for
            // the Android bridge.
            wv_question_quiz?.settings?.javaScriptEnabled = true
            if (activity is QuizDetailActivity) {
                if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.explanation
                        .isNullOrEmpty()
                ) {
                    // Wraps the explanation in font tags with a bold label. A question whose
                    // explanation is null or empty leaves tv_explanation unchanged.
                    tv_explanation = "<font color=#D8359C><b>Explanation: </b> </font> <font color=#4C4C4C>" + (activity as QuizDetailActivity).mquizList?.get(
                        num
                    )
                        ?.explanation + "</font>"
                }
            } else if (activity is RandomQuizDetailActivity) {
                if (!(activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.explanation
                        .isNullOrEmpty()
                ) {
                    tv_explanation = "<font color=#D8359C><b>Explanation: </b> </font> <font color=#4C4C4C>" + (activity as RandomQuizDetailActivity).mquizList?.get(
                        num
                    )
                        ?.explanation + "</font>"
                }
            }
            wv_question_quiz?.setText(0)

            wv_question_quiz?.setWebViewClient(object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                // Runs after each page load, and the order of steps matters. First the saved
                // answer state is restored, then the question and options are injected, then
                // MathJax is configured and queued so it typesets the injected text, and only then
                // is the progress bar hidden.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    try {
                        Log.d("Quiz_web_url",url);
                        // Restores this question's saved state from isClicked and mapChoice, keyed
                        // by num, which equals the mposition that JsInterface writes under. A
                        // missing entry reaches the page as the text null.
                        view.loadUrl("javascript:setClicked(\"" + ApplicationUtil.isClicked?.get(num).toString() + "\",\"" + ApplicationUtil.mapChoice[num] + "\")")
                        if (activity is QuizDetailActivity) {
                            try {
                                // Double quotes are replaced with &quot; so the text cannot close
                                // the JavaScript string literal it is placed in.
                                view.loadUrl("javascript:setQuestion(\"" + (activity as QuizDetailActivity).mquizList?.get(
                                    num
                                )
                                    ?.question_text?.replace("\"", "&quot;") + "\")")
                                // Normal quiz: each option is sent only when both its text and its
                                // answer flag are non-empty. A question with only three options
                                // therefore gets no setOpt4 call.
                                if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.option1.isNullOrEmpty()) {
                                    if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.ans1.isNullOrEmpty()) {
                                        view.loadUrl("javascript:setOpt1(\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )
                                            ?.option1?.replace("\"", "&quot;") + "\",\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.ans1 + "\")")
                                    }
                                }
                                if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.option2.isNullOrEmpty()) {
                                    if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.ans2.isNullOrEmpty()) {
                                        view.loadUrl("javascript:setOpt2(\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.option2?.replace("\"", "&quot;") + "\",\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.ans2 + "\")")
                                    }
                                }
                                if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.option3.isNullOrEmpty()) {
                                    if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.ans3.isNullOrEmpty()
                                    ) {
                                        view.loadUrl("javascript:setOpt3(\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.option3?.replace("\"", "&quot;") + "\",\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.ans3 + "\")")
                                    }
                                }
                                if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.option4.isNullOrEmpty()) {
                                    if (!(activity as QuizDetailActivity?)!!.mquizList?.get(num)?.ans4.isNullOrEmpty()
                                    ) {
                                        view.loadUrl("javascript:setOpt4(\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.option4?.replace("\"", "&quot;") + "\",\"" + (activity as QuizDetailActivity?)!!.mquizList?.get(
                                            num
                                        )?.ans4 + "\")")
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } else if (activity is RandomQuizDetailActivity) {
                            // An exception here stops the remaining option calls for this host.
                            // The outer try still goes on to the MathJax steps below.
                            try {
                                // Random quiz: all four setQuestion and setOpt calls are made
                                // without the emptiness checks used for the normal quiz.
                                view.loadUrl("javascript:setQuestion(\"" + (activity as RandomQuizDetailActivity).mquizList?.get(num)?.question_text?.replace("\"","&quot;") + "\")")
                                view.loadUrl("javascript:setOpt1(\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.option1?.replace("\"","&quot;") + "\",\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.ans1 + "\")")
                                view.loadUrl("javascript:setOpt2(\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.option2?.replace("\"","&quot;") + "\",\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.ans2 + "\")")
                                view.loadUrl("javascript:setOpt3(\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.option3?.replace("\"","&quot;") + "\",\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.ans3 + "\")")
                                view.loadUrl("javascript:setOpt4(\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.option4?.replace("\"","&quot;") + "\",\"" + (activity as RandomQuizDetailActivity?)!!.mquizList?.get(num)?.ans4 + "\")")

                            } catch (e: Exception) {
                            }
                        }

                        // Tells MathJax to read TeX between $ … $ or \( \) inline, and between $$
                        // … $$ or \[ \] as display math. Automatic line breaks are on, alignment
                        // is left, and loading messages are hidden.
                        view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                                "                        CommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                                "                        \"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                                "                        extensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                                "                        jax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                                "                        tex2jax: {\n" +
                                "                        inlineMath: [ ['\$','\$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                                "                        displayMath: [ ['\$\$','\$\$'], [\"\\\\[\",\"\\\\]\"] ]}});")
                        // Queues a typeset pass over the page after the configuration above, so
                        // the injected question and options are rendered as math.
                        view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);")
                        // Hidden only after every injection. If anything above throws, the catch
                        // skips this line and the progress bar stays visible.
                        ll_progress_bar?.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                }

                // Returning true cancels every navigation the page attempts, so links never
                // replace the question page.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return true
                }
            }
            )

            // Exposes JsInterface to page scripts as the global Android object. Its methods run on
            // a WebView background thread, not on the main thread.
            wv_question_quiz?.addJavascriptInterface(JsInterface(), "Android")

        } catch (e: Exception) {
        }
    }

    /**
     * Receives page callbacks and stores them in ApplicationUtil maps keyed by this fragment's
     * mposition. These are the same keys onPageFinished reads to restore state, so choices persist
     * across page reloads.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun returnValue(`var`: String?) {
            // Records true only for the text true, ignoring case. Any other value, including null,
            // records false.
            ApplicationUtil.isClicked?.put(mposition, "true".equals(`var`, ignoreCase = true))
        }
        @JavascriptInterface
        fun returnOptValue(opt: String) {
            // Drops the first six characters of the option value and stores the rest as the
            // choice. For example, a seven-character value keeps only its last character.
            ApplicationUtil.mapChoice[mposition] = opt.substring(6,opt.length)
        }
        @JavascriptInterface
        fun printValue(opt: String) {
            // Debug log of the page's value together with this fragment's position.
            Log.e("var",opt+"  index   "+mposition);
        }

        @JavascriptInterface
        fun returnLogValue(opt: String?) {
            // Parsed like returnValue, so only the text true (in any case) stores true. The result
            // goes to hashMap under this position.
            val isValue = "true".equals(opt, ignoreCase = true)
            ApplicationUtil.hashMap[mposition] = isValue
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the position and onCreate reads it.
         */
        const val ARG_POS = "Position"
        const val ARG_LIST_ARRAY = "DataList_ARRAY"
        /**
         * Passes the position through the arguments Bundle, which the framework restores when it
         * recreates the fragment. Values set through a constructor would be lost on recreation.
         */
        fun newInstance(
            position: Int
        ): QuizDetailFragment {
            val fragment = QuizDetailFragment()
            val args = Bundle()
            args.putInt(ARG_POS, position)
            fragment.arguments = args
            return fragment
        }

    }
}
