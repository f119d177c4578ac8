/*
 * Shows a quiz's questions for answer review in a view pager. onCreate sets up the toolbar, hides
 * the timer and bookmark rows, shows a spinner and posts loadView to the main looper after 500 ms.
 * onStop cancels that pending load, and onStart posts it again until loadView has run, so loading
 * only happens while the activity is started. loadView reads the category, quiz type, subcategory
 * JSON, choice map and question-list JSON from the intent, then fills the pager and hides the
 * spinner. It may show a sticky ad, and it sends an analytics event for the first page and for
 * each page selected afterwards.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.databinding.ActivityQuizDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.AllAnswerPagerAdapter
import com.landevia.zalrira.android.activity.utility.Helper
import java.io.File

class AnswerKeyQuizActivity : ActivityBase() {
    private lateinit var binding: ActivityQuizDetailsBinding
     var vendor: String? = null
    var adCode: String? = null
    var mContext: Context? = null
    var mQuizList: ArrayList<QuizDocItem>? = null
    var index = 0
    /**
     * Starts empty and is replaced only when the intent carries a "hashMap" extra; it is handed to
     * the pager adapter together with the question list.
     */
    var mMapChoice_result: HashMap<Int, String> = HashMap<Int, String>()
    var mCategory: Category? = null
    var quiz_type: String? = null
    var mSubCategory: SubCategory? = null
    private val loadHandler = Handler(Looper.getMainLooper())
    private val loadRunnable = Runnable { loadView() }
    /**
     * Stays false until loadView starts, which lets onStart tell whether the deferred load still
     * has to be scheduled.
     */
    private var viewLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityQuizDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            changeToolbarForQuizReview()
            binding.llTimeCountQuiz?.visibility = View.GONE
           binding.llBookmarkQuiz?.visibility = View.GONE
            binding.pgbarQuizDetail?.visibility = View.VISIBLE
            // onStart runs right after this, removes this callback and posts it again, so only one
            // delayed load is pending at a time.
            loadHandler.postDelayed(loadRunnable, 500)

        } catch (e: Exception) {
        }
    }

    /**
     * Method: loadView
     * Description: Used for initialization of view and its click events.
     */
    fun loadView() {
        // Set before any work, so a later onStart does not schedule another load.
        viewLoaded = true
        if (getIntent() != null) {
            mCategory = intent.getParcelableExtra("category")
            quiz_type = getIntent().getStringExtra("quiz_type")
            mSubCategory = Gson().fromJson(
                intent.getStringExtra("subcategory"),
                SubCategory::class.java
            )
            val strQuizReview: String? = getIntent().getStringExtra("quizreview")
            // The extra is read and cast only when present; otherwise the empty default map is
            // kept.
            if (getIntent().getSerializableExtra("hashMap") != null) {
                mMapChoice_result =
                    getIntent().getSerializableExtra("hashMap") as HashMap<Int, String>
            }
            // With a missing or empty "quizreview" extra, mQuizList stays null, the adapter is not
            // set and the offscreen limit below becomes 0.
            if (!strQuizReview.isNullOrEmpty()) {
                mQuizList = Gson().fromJson(
                    strQuizReview,
                    object : TypeToken<List<QuizDocItem?>?>() {}.getType()
                )
            }
            index = 0
            mContext = this

            binding.vpQuizDetail?.adapter = mQuizList?.let { AllAnswerPagerAdapter(getSupportFragmentManager(), 1, it,mMapChoice_result) }
            binding.vpQuizDetail?.currentItem = index
            // Every question stays in memory as an offscreen page; for 20 questions the limit is
            // 20, so swiping never recreates pages.
            binding.vpQuizDetail?.setOffscreenPageLimit(mQuizList?.size ?: 0)

            binding.pgbarQuizDetail?.visibility = View.GONE

            // The sticky ad appears only when a category was passed and it has an ad_bucket_value.
            if (mCategory != null) {
                if (mCategory!!.ad_bucket_value != null) {
                    Helper.showStickyAds(
                        this,
                        binding.bottomadscontainer,
                        Amd.getInstance().getCa_detail_sticky_320x50(),
                        mCategory!!.ad_bucket_value,
                        ""
                    )
                }
            }
        }

        //Manage page swipe event
        binding.vpQuizDetail?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Each newly selected page updates index and sends one review event.
            override fun onPageSelected(arg0: Int) {
                index = arg0
                sendReviewQuizGA()
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageScrollStateChanged(arg0: Int) {}
        })
        binding.tbQuizDetails.ivBackToolbar?.setOnClickListener {
            onBackPressed()
        }
        binding.tbQuizDetails.rlNavigation?.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        // The listener was added after currentItem was set, so the first page's event is sent
        // here.
        sendReviewQuizGA();
    }

    private fun changeToolbarForQuizReview() {
        binding.tbQuizDetails.tvTfToolbar?.visibility = View.VISIBLE
        binding.tbQuizDetails.ivBackToolbar?.visibility = View.VISIBLE
        binding.tbQuizDetails.tvTitleToolbar?.text = resources?.getString(R.string.answer_quiz)
        binding.tbQuizDetails.rlBookmarkToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlDownloadToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlBrightnessToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlProfileToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlHelpToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlNotifyToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlFontsizeToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlShareToolbar?.visibility = View.GONE
        binding.tbQuizDetails.ivDrawerToolbar?.visibility = View.GONE
        binding.tbQuizDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbQuizDetails.rlReportToolbar.visibility = View.GONE

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // This covers the activity being stopped before the 500 ms delay ran out, which cancelled
        // the posted load in onStop.
        if (!viewLoaded) {
            loadHandler.removeCallbacks(loadRunnable)
            loadHandler.postDelayed(loadRunnable, 500)
        }
    }

    override fun onStop() {
        // Removing the callback keeps loadView from running while the activity is stopped.
        loadHandler.removeCallbacks(loadRunnable)
        super.onStop()
    }

    override fun getCacheDir(): File {
        val context = this.applicationContext
        return context.cacheDir
    }

    /**
     * Chooses the labels by exact, case-sensitive quiz_type: "article_quiz" gives "Inarticle Quiz"
     * and "Current Affairs". "random_quiz" gives "Random Quiz", with "Current Affairs" only when
     * the subcategory key contains "lang.ca", otherwise "General Knowledge". Any other value takes
     * the screen name from DetailPageList and an empty article type.
     */
    fun sendReviewQuizGA() {
        var screenName = ""
        var articleType = ""
        if (!quiz_type.isNullOrEmpty() && quiz_type.equals("article_quiz", ignoreCase = false)) {
            screenName = "Inarticle Quiz"
            articleType = "Current Affairs"
        } else if (quiz_type != null && quiz_type.equals("random_quiz", ignoreCase = false)) {
            screenName = "Random Quiz"
            articleType =
                if (mSubCategory?.subKey?.contains("lang.ca") == true) "Current Affairs" else "General Knowledge"
        } else {
            screenName = DetailPageList.getInstance().ga_quiz_subcategory
            articleType = ""
        }
        Helper.sendCustomDimensiontoGA(
            this,
            "Quiz Detail",
            "Quiz",
            screenName,
            articleType,
            "Review Quiz",
            "Quiz Detail"
        )
    }

}
