/*
 * Shows a read-only review of a finished quiz. onCreate builds the layout, hides the timer and
 * bookmark bars, strips the toolbar down to a title and back button, then posts loadView to the
 * main looper after 500 ms. loadView reads the category, quiz type, subcategory JSON, question
 * list JSON and chosen-answer map from the launching intent and hands the list and map to a pager
 * adapter. onStart reposts the delayed load only while it has not yet run and onStop cancels it,
 * so at most one load is pending. The first load and each later page change send an analytics
 * event built from quiz_type and the subcategory key.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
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
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.QuizReviewPagerAdapter
import com.landevia.zalrira.android.activity.utility.Helper
import java.io.File

class ReviewQuizActivity : ActivityBase() {
  var vendor: String? = null
  var adCode: String? = null
  var mContext: Context? = null
  var mQuizList: ArrayList<QuizDocItem>? = null
  var index: Int = 0
  /**
   * Starts empty and is replaced by the intent's "hashMap" extra when that extra is present.
   */
  var mMapChoice_result: HashMap<Int, String?> = HashMap()
  var mCategory: Category? = null
  var quiz_type: String? = null
  var mSubCategory: SubCategory? = null
  private val loadHandler = Handler(Looper.getMainLooper())
  private val loadRunnable = Runnable { loadView() }
  /**
   * loadView sets this on entry, so onStart stops reposting the load once it has run, even if the
   * intent was null.
   */
  private var viewLoaded = false

  private lateinit var binding: ActivityQuizDetailsBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {

      binding = ActivityQuizDetailsBinding.inflate(layoutInflater)
      setContentView(binding.root)

      binding.llTimeCountQuiz?.visibility = View.GONE
      binding.llBookmarkQuiz?.visibility = View.GONE
      binding.pgbarQuizDetail?.visibility = View.VISIBLE
      changeToolbarForQuizReview()

      // onStart removes this callback and posts it again with the same delay, so only one load
      // stays queued.
      loadHandler.postDelayed(loadRunnable, 500)
    } catch (e: Exception) {
    }
  }

  /*Load ui of current page*/
  fun loadView() {
    viewLoaded = true
    if (intent != null) {
      mCategory = intent?.getParcelableExtra("category")
      quiz_type = intent?.getStringExtra("quiz_type")
      val subcategory = intent?.getStringExtra("subcategory")
      // Gson returns null for a null JSON string, so a missing "subcategory" extra leaves
      // mSubCategory null.
      mSubCategory = Gson().fromJson(subcategory, SubCategory::class.java)
      val quizlistReview = intent?.getStringExtra("quizreview")
      if (intent!!.getSerializableExtra("hashMap") != null) {
        mMapChoice_result =
          intent!!.getSerializableExtra("hashMap") as HashMap<Int, String?>
      }
      // A missing or empty list leaves mQuizList null, and the pager then gets a null adapter.
      if (!quizlistReview.isNullOrEmpty()) {
        mQuizList = Gson().fromJson(
          quizlistReview,
          object : TypeToken<List<QuizDocItem?>?>() {
          }.type
        )
      }
      index = 0

      mContext = this

      // The adapter gets the same answer map as this activity, cast to non-null values.
      binding.vpQuizDetail?.setAdapter(
        if (mQuizList != null) QuizReviewPagerAdapter(
          supportFragmentManager,
          FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
          mQuizList!!,
          mMapChoice_result as HashMap<Int, String>
        ) else null
      )

      binding.vpQuizDetail?.setCurrentItem(index)
      // The limit equals the question count, so every review page is kept alive. A null list gives
      // 0, which ViewPager raises to its minimum of 1.
      binding.vpQuizDetail?.setOffscreenPageLimit(mQuizList?.size ?: 0)

      binding.pgbarQuizDetail?.visibility = View.GONE


      if (mCategory != null) {
        // The sticky ad is shown only when both the category and its ad_bucket_value are non-null.
        mCategory!!.ad_bucket_value?.let {
          Helper.showStickyAds(
            mContext, binding.bottomadscontainer,
            Amd.getInstance().ca_detail_sticky_320x50, it, ""
          )
        }
      }
    }
    binding.vpQuizDetail?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      // The current page is stored in index before the analytics event is sent.
      override fun onPageSelected(position: Int) {
        index = position
        sendReviewQuizGA()
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })

    binding.tbQuizDetails.ivBackToolbar?.setOnClickListener {
      onBackPressed()
    }

    binding.tbQuizDetails.rlNavigation?.setOnClickListener {
      onBackPressed()
    }
    // The listener is attached after setCurrentItem, so onPageSelected does not fire for the first
    // page. This call reports that page.
    sendReviewQuizGA()
  }

  private fun changeToolbarForQuizReview() {
    binding.tbQuizDetails.tvTitleToolbar?.visibility = View.VISIBLE
    binding.tbQuizDetails.ivBackToolbar?.visibility = View.VISIBLE
    binding.tbQuizDetails.tvTitleToolbar?.text = resources?.getString(R.string.review_quiz)

    binding.tbQuizDetails.rlBookmarkToolbar?.visibility = View.GONE
    binding.tbQuizDetails.rlDownloadToolbar?.visibility = View.GONE
    binding.tbQuizDetails.rlBrightnessToolbar?.visibility = View.GONE
    binding.tbQuizDetails.rlProfileToolbar?.visibility = View.GONE
    binding.tbQuizDetails.rlHelpToolbar?.visibility = View.GONE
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
    if (!viewLoaded) {
      loadHandler.removeCallbacks(loadRunnable)
      loadHandler.postDelayed(loadRunnable, 500)
    }
  }

  override fun onStop() {
    loadHandler.removeCallbacks(loadRunnable)
    super.onStop()
  }

  /**
   * Returns the application context's cache directory.
   */
  override fun getCacheDir(): File {
    val context = applicationContext
    return context.cacheDir
  }

  /**
   * Picks the two category labels from quiz_type. An empty quiz_type, or any value other than the
   * two known ones, uses the DetailPageList main label with an empty subcategory. "article_quiz"
   * gives "Inarticle Quiz" and "Current Affairs". "random_quiz" gives "Random Quiz", with "Current
   * Affairs" if subKey contains "lang.ca" and "General Knowledge" otherwise.
   */
  fun sendReviewQuizGA() {
    val ga_quiz_maincategory: String?
    var ga_quiz_subcategory = ""
    if (quiz_type.isNullOrEmpty()) {

      ga_quiz_maincategory = DetailPageList.getInstance().ga_quiz_subcategory;
      ga_quiz_subcategory = ""
    } else {
      // The match is case-sensitive, so "Article_Quiz" falls through to the default labels.
      if (quiz_type.equals("article_quiz", ignoreCase = false)) {
        ga_quiz_subcategory = "Current Affairs";
        ga_quiz_maincategory = "Inarticle Quiz"
      } else if (quiz_type.equals("random_quiz", ignoreCase = false)) {
        // A missing subcategory or subKey counts as General Knowledge.
        ga_quiz_subcategory = if (mSubCategory?.subKey?.contains("lang.ca") == true) {
          "Current Affairs"
        } else {
          "General Knowledge"
        };
        ga_quiz_maincategory = "Random Quiz";
      } else {
        ga_quiz_maincategory = DetailPageList.getInstance().ga_quiz_subcategory
        ga_quiz_subcategory = ""
      }
    }
    Helper.sendCustomDimensiontoGA(
      this,
      "Quiz Detail",
      "Quiz",
      ga_quiz_maincategory,
      ga_quiz_subcategory,
      "Review Quiz",
      "Quiz Detail"
    );
  }
}
