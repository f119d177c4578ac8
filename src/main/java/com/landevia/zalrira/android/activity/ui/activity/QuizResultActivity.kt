/*
 * Shows the outcome of a finished quiz. It loads the questions handed over through the
 * DetailPageList singleton, either as a full QuizItem JSON or as a bare question-list JSON, and
 * clears whichever one it read. It tallies correct, wrong and unattempted answers from
 * ApplicationUtil's shared answer maps and shows the counts, a percentage score with a rating
 * label and an image. Buttons lead to a review of answered questions, a full answer key or a
 * retake, passing questions, subcategory JSON, category and quiz type by intent extras or, for
 * random quizzes, back through DetailPageList. CleverTap and GA events are sent along the way, and
 * nearly all work sits in try blocks with empty catches, so a failure midway leaves the screen
 * partly filled instead of crashing.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.databinding.ActivityQuizResultBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import java.io.Serializable

/**
 * Result screen that reads its answers from ApplicationUtil's global maps, so those maps must
 * already hold the answers of the quiz just finished when it starts.
 */
class QuizResultActivity : ActivityBase() {
    /**
     * Parsed wrapper of the feed data; kept so that a random-quiz retake can hand it back to the
     * detail screen.
     */
    var mQuizItem_result: QuizItem? = null

    /**
     * The question list every tally, review list and answer key is built from; taken from the
     * wrapper's docs or from the bare list JSON.
     */
    var mQuizlistItems_result: List<QuizDocItem>? = null
    var mCategory: Category? = null
    var mSubCategory: SubCategory? = null
    /**
     * Title and quizid are only read from the intent and forwarded by the retake and analytics
     * calls.
     */
    var title : String? = ""
    var quizid : String? = ""

    /**
     * Keyed by the position reached while iterating ApplicationUtil.hashMap, not by question
     * number; true means that answer was correct.
     */
    var mHashMap_result: HashMap<Int, Boolean> = HashMap()
    /**
     * Chosen option per the same iteration position; sent to the review screen under the "hashMap"
     * extra.
     */
    var mMapChoice_result: HashMap<Int, String> = HashMap()
    var allAnswermMapChoice_result: HashMap<Int, String> = HashMap()
    /**
     * Questions the user answered, kept in question order.
     */
    var mQuizlistItems_result_review: ArrayList<QuizDocItem> = ArrayList()
    /**
     * Emptied and refilled each time the answer key is opened, so repeated taps do not pile up
     * duplicates.
     */
    var mQuizlistAnshwerKeyItems_result_review : ArrayList<QuizDocItem> = ArrayList()
    private var mContext: Context? = null
    var model: Login? = null
    /**
     * Counter that hands out the positions used as keys in the two result maps.
     */
    private var index = 0
    private var allanshwerkeyindex = 0
    var quiz_type:String?=null

    /**
     * Tallies filled once in onCreate; wAns plus rAns gives the attempted count.
     */
    private var rAns = 0
    private var wAns = 0
    private var unAns = 0
    private var totalAns = 0
    /**
     * Whole-number percentage of correct answers, used for the rating band.
     */
    private var score = 0
    private var mHomeJSON: RootJsonCategory? = null
    var type:String? =null

    private lateinit var binding: ActivityQuizResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = ActivityQuizResultBinding.inflate(layoutInflater)
            setContentView(binding.getRoot())
            mContext = this
            mHomeJSON = caapplication.instance?.mHomeJsonFile

            if (intent != null) {
                mCategory = intent?.getParcelableExtra("category")
                val mfeddlist_data= DetailPageList.getInstance().mfeddlist_data
                val feedgson= DetailPageList.getInstance().feedgson
                 quiz_type= intent?.getStringExtra("quiz_type")
                val subcategory= intent?.getStringExtra("subcategory")
                quizid = intent?.getStringExtra("quizid")
                title = intent?.getStringExtra("title")


                // Subcategory arrives as JSON text; a missing extra leaves mSubCategory null.
                mSubCategory = Gson().fromJson(subcategory, SubCategory::class.java)

                mQuizItem_result = Gson().fromJson(mfeddlist_data, QuizItem::class.java)

                // Wrapper docs win over the bare list; the consumed singleton field is then set to
                // an empty string so the next opening does not pick up stale data.
                if (!mQuizItem_result?.response?.docs.isNullOrEmpty()) {
                    mQuizlistItems_result = mQuizItem_result?.response?.docs
                    DetailPageList.getInstance().mfeddlist_data = ""

                } else if (!feedgson.isNullOrEmpty()) {
                    // A TypeToken is needed because Gson cannot see the element type of a generic
                    // list at runtime.
                    val type = object : TypeToken<ArrayList<QuizDocItem?>?>() {}.type
                    mQuizlistItems_result = Gson().fromJson(feedgson, type)
                    DetailPageList.getInstance().feedgson = ""
                }
            }
            if (!mQuizlistItems_result.isNullOrEmpty()) {
                totalAns = mQuizlistItems_result!!.size
                // Every entry in the global answer map is one attempted question, so for example
                // 10 questions with 7 entries give 3 unattempted.
                unAns = totalAns - ApplicationUtil.hashMap.size
                for ((key, value1) in ApplicationUtil.hashMap) {
                    // A null answer value makes checkNotNull throw, and the outer catch then ends
                    // the rest of the setup.
                    val value = checkNotNull(value1)
                    if (value) {
                        mHashMap_result[index] = true
                        rAns++
                    } else {
                        wAns++
                        mHashMap_result[index] = false
                    }
                    // The chosen option is looked up by the question key but stored under the
                    // iteration position.
                    val c = ApplicationUtil.mapChoice[key]
                    if (c != null) {
                        mMapChoice_result[index]=c
                    }
                    index++
                }

                val attempted = rAns + wAns
            binding.tvAttemptedCountQuizResult.text = "" + attempted
                binding.tvCorrectCountQuizResult.text = rAns.toString() + "/" + totalAns
                binding.tvWrongCountQuizResult.text = "" + wAns
                binding.tvUnattemptedCountQuizResult.text = "" + unAns
                try {
                    // Default image, replaced below once the score band is known.
                    binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph4)
                } catch (e: Exception) {
                }
                // The user name comes from the login JSON stored in preferences; with no stored
                // login the name view keeps its layout text.
                val data = Helper.getStringValuefromPrefs(this@QuizResultActivity, Constants.LOGIN_USER_DATA)

                if (!data.isNullOrEmpty()) {
                    model = Gson().fromJson(data, Login::class.java)
                    if (!model?.userName.isNullOrEmpty()) {
                        binding.tvUserNameQuizResult.text = model?.userName
                    }

                }

                if (rAns > 0) {
                    // Score is the percentage of correct answers
                    score = rAns * 100 / totalAns
                    // Bands, traced: 2 of 9 gives 200/9 = 22, so bad; 7 of 10 gives 70, so good; 5
                    // of 10 gives 50, so average; 8 of 10 gives 80, so excellent.
                    if (score <= 25) {
                        println("score=$score")
                        binding.tvUserScoreQuizResult.text = score.toString()+resources.getString(R.string.bad)
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph4)
                    } else if (score >= 76) {
                        binding.tvUserScoreQuizResult.text = score.toString() + ' ' + resources.getString(R.string.excellent)
                        println("score=$score")
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph1)

                        // This second call replaces the image just set, so graph1abhishek is the
                        // one shown for an excellent score.
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph1abhishek)
                    } else if (score >= 51) {
                        binding.tvUserScoreQuizResult.text = score.toString() + ' ' + resources.getString(R.string.good)
                        println("score=$score")
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph2)
                    } else if (score >= 26) {
                        binding.tvUserScoreQuizResult.text = score.toString() + ' ' + resources.getString(R.string.average)
                        println("score=$score")
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph3)
                    } else {
                        binding.ivCupQuizResult.setImageResource(R.drawable.currentaffair_graph4)
                    }
                } else {
                    // With no correct answers the score stays 0 and the label is "bad", however
                    // many questions were attempted.
                    binding.tvUserScoreQuizResult.setText("0 "+resources.getString(R.string.bad))
                }

                // The result event reads the attempted count and score back from the views, so it
                // must run after they are filled.
                sendCleverTapEvent()

                if (!mQuizlistItems_result.isNullOrEmpty() && mQuizlistItems_result!!.size > 0) {
                    // A question is added only when the global answer map has its index as a key,
                    // which keeps the review list to answered questions in their original order.
                    for (i in 0..mQuizlistItems_result!!.size) {
                        if (ApplicationUtil.hashMap != null) {
                            if (ApplicationUtil.hashMap[i] != null) {
                                val item: QuizDocItem? = mQuizlistItems_result?.get(i)
                                if (item != null) {
                                    mQuizlistItems_result_review.add(item)
                                }
                            }
                        }
                    }
                }
            }
            // Toolbar and listeners are set even when no questions were loaded.
            changeToolbarForQuizResult()
            binding.ivBackToolbarQuiz.setOnClickListener(View.OnClickListener { onBackPressed() })
            binding.tvReviewQuiz.setOnClickListener {
                sendCleverTapEventRetakeQuiz("Review Quiz")
                callforReviewQuiz()
            }
            binding.tvAnswerkeyQuiz.setOnClickListener {
                sendCleverTapEventRetakeQuiz("Answer Key")
                callforAnswerKeyQuiz()
            }
            binding.tvRetakeQuiz.setOnClickListener {
                // Random quizzes are rebuilt from the in-memory questions, while others are
                // reloaded by category and quiz id.
                if (quiz_type == "random_quiz") {
                    callforRetakeRandomQuiz()
                } else {
                    callforRetakeQuiz()
                }
                sendCleverTapEventRetakeQuiz("Retake Quiz")
                Helper.sendEventNameToGA(this@QuizResultActivity, "Quiz", "Retake Quiz", "RetakeQuiz", "Quiz Detail")
            }
            // The sticky ad is shown only when the category carries an ad bucket value.
            val cat = mCategory?.ad_bucket_value

            if (cat != null) {
                Helper.showStickyAds(
                    this@QuizResultActivity,
                    binding.bottomadscontainer,
                    Amd.getInstance().ca_detail_sticky_320x50, cat, ""
                )
            }
            // Review stays hidden unless there are answered questions and recorded choices,
            // matching the check inside callforReviewQuiz.
            if (!mQuizlistItems_result_review.isNullOrEmpty() && mQuizlistItems_result_review.size > 0 && !mMapChoice_result.isNullOrEmpty()) {
                binding.tvReviewQuiz.visibility = View.VISIBLE
            } else {
                binding.tvReviewQuiz.visibility = View.GONE
            }
            sendGA()

        } catch (e: Exception) {
        }

    }

    /**
     * Sends the "Result" event with category, subcategory, attempted count and score text as shown
     * on screen.
     */
    private fun sendCleverTapEvent() {
        try {
            var subCat: String

            // The subcategory label depends on quiz type; any type other than article or random
            // falls back to the subcategory stored in DetailPageList.
            if(!quiz_type.isNullOrEmpty() && quiz_type== "article_quiz")
                subCat= "Inarticle Quiz"
            else if(quiz_type == "random_quiz") {
                val lang = mSubCategory?.subKey?.contains("lang.ca")
                // If the subcategory or its subKey is null, the !! throws and the catch drops the
                // event; both branches give the same label.
                subCat = if (lang!!)
                                "Random Quiz"
                        else "Random Quiz"
                        }
            else
                subCat= DetailPageList.getInstance().ga_quiz_subcategory

            val map = HashMap<String, Any>()
            try {
                // A null category is written as the text "null", since it is concatenated into a
                // string.
                map["Category"] = "" + mCategory?.type
            } catch (e: Exception) {

            }
            map["Sub Category"] = subCat
            map["Question Attempted"]= binding.tvAttemptedCountQuizResult.text.toString()
            map["Result Status"]= binding.tvUserScoreQuizResult.text.toString()
            map["Screen Type"] = "Quiz"
            map["Screen Name"] = "Result Screen"
            Helper.sendEventOnCleverTap(applicationContext, "Result", map)

        } catch (e: Exception) {
        }
    }

    /**
     * Sends a CleverTap event named by the tapped button, carrying the quiz id instead of the
     * result figures.
     */
    private fun sendCleverTapEventRetakeQuiz(eventname: String) {
        try {
            var subCat: String

            if(!quiz_type.isNullOrEmpty() && quiz_type== "article_quiz")
                subCat= "Inarticle Quiz"
            else if(quiz_type == "random_quiz") {
                val lang = mSubCategory?.subKey?.contains("lang.ca")
                subCat = if (lang!!)
                    "Random Quiz"
                else "Random Quiz"
            }
            else
                subCat=DetailPageList.getInstance().ga_quiz_subcategory

            val map = HashMap<String, Any>()
            try {
                map["Category"] = "" + mCategory?.type
            } catch (e: Exception) {

            }
            map["Sub Category"] = subCat
            // A null quiz id is sent as the text "null".
            map["Quiz ID"]= ""+quizid
            map["Screen Type"] = "Quiz"
            map["Screen Name"] = "Result Screen"
            Helper.sendEventOnCleverTap(applicationContext, eventname, map)

        } catch (e: Exception) {
        }
    }

    /**
     * Turns the shared quiz toolbar into the result header with a back arrow, a title and a
     * transparent background.
     */
    private fun changeToolbarForQuizResult() {
        binding.tvTitleToolbarQuiz.visibility=View.VISIBLE
        binding.ivBackToolbarQuiz.visibility=View.VISIBLE
        binding.tvTitleToolbarQuiz.text = resources.getString(R.string.result)
        binding.toolbarQuiz.setBackgroundColor(
            ContextCompat.getColor(this, R.color.transparent))
    }

    /**
     * Opens the review screen with the answered questions as JSON and the position-keyed chosen
     * options, or shows a toast when nothing was answered.
     */
    private fun callforReviewQuiz() {
        if (!mQuizlistItems_result_review.isNullOrEmpty() && mQuizlistItems_result_review.size > 0 && !mMapChoice_result.isNullOrEmpty()) {

            val intent = Intent(this, ReviewQuizActivity::class.java)
            intent.putExtra("quizreview", Gson().toJson(mQuizlistItems_result_review))
            intent.putExtra("subcategory", Gson().toJson(mSubCategory))
            // HashMap is Serializable, so the whole choice map travels as one extra.
            intent.putExtra("hashMap", mMapChoice_result as Serializable)
            intent.putExtra("category", mCategory as Parcelable?)
            intent.putExtra("quiz_type", quiz_type)
            startActivity(intent)
        } else {
            MyToast.getToast(this,mContext?.resources?.getString(R.string.not_attempted_question))
        }
    }

    /**
     * Builds a global answer key marking every question as clicked and answered with its correct
     * option, then opens the answer key screen with all questions.
     */
    private fun callforAnswerKeyQuiz() {

        if (!mQuizlistItems_result.isNullOrEmpty()) {

            // Fresh maps replace the previous ones, so no keys from an earlier quiz survive.
            ApplicationUtil.allanswerKeyhashMap = HashMap<Int, Boolean>()
            ApplicationUtil.allanswerKeymapChoice = HashMap<Int , String>()
            ApplicationUtil.allanswerKeyisClicked = HashMap<Int, Boolean>()
            val end_loop = if(mQuizlistItems_result != null) mQuizlistItems_result!!.size - 1 else 0
            for (i in 0..end_loop) {
                val item: QuizDocItem? = mQuizlistItems_result?.get(i)
                ApplicationUtil.allanswerKeyisClicked.put(i, true)
                // Record the index (1-4) of the correct option for each question
                if(item?.ans1 == "true"){
                    ApplicationUtil.allanswerKeymapChoice.put(i, "1")
                }
                if(item?.ans2 == "true"){
                    ApplicationUtil.allanswerKeymapChoice.put(i, "2")
                }
                if(item?.ans3 == "true"){
                    ApplicationUtil.allanswerKeymapChoice.put(i, "3")
                }
                // When several options are flagged "true" the later check overwrites, so the
                // highest number wins; a question with none flagged gets no choice entry.
                if(item?.ans4 == "true"){
                    ApplicationUtil.allanswerKeymapChoice.put(i, "4")
                }
                // Every index from 0 to size-1 gets an entry here, which the copy loop below
                // relies on.
                ApplicationUtil.allanswerKeyhashMap.put(i, true)
                ApplicationUtil.allanswerKeyisClicked.put(i, true)
            }
        }

        // If no question has any option flagged "true", the choice map is empty and only the toast
        // is shown.
        if (!mQuizlistItems_result.isNullOrEmpty() && mQuizlistItems_result!!.size > 0 && !ApplicationUtil.allanswerKeymapChoice.isNullOrEmpty() ) {

            mQuizlistAnshwerKeyItems_result_review.clear()
            try {
                if (!mQuizlistItems_result.isNullOrEmpty() && mQuizlistItems_result!!.size > 0) {
                    // Since every index got a key, this copies all questions in order; the last
                    // pass, at i equal to size, finds no key and adds nothing.
                    for (i in 0..mQuizlistItems_result!!.size) {
                        try {
                            if (ApplicationUtil.allanswerKeyhashMap != null) {
                                if (ApplicationUtil.allanswerKeyhashMap[i] != null) {
                                    val item: QuizDocItem? = mQuizlistItems_result?.get(i)
                                    if (item != null) {
                                        mQuizlistAnshwerKeyItems_result_review.add(item)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            val intent = Intent(this, AnswerKeyQuizActivity::class.java)
            // The answer key screen gets the full list and the global choice map, not the user's
            // own answers.
            intent.putExtra("quizreview", Gson().toJson(mQuizlistAnshwerKeyItems_result_review))
            intent.putExtra("subcategory", Gson().toJson(mSubCategory))
            intent.putExtra("hashMap", ApplicationUtil.allanswerKeymapChoice as Serializable)
            intent.putExtra("category", mCategory as Parcelable?)
            intent.putExtra("quiz_type", quiz_type)
            startActivity(intent)

        } else {
            MyToast.getToast(this,mContext?.resources?.getString(R.string.not_attempted_question))
        }
    }
    /**
     * Restarts a random quiz with the same questions and wrapper, or shows a toast when none were
     * loaded.
     */
    private fun callforRetakeRandomQuiz() {
        if (!mQuizlistItems_result.isNullOrEmpty() && mQuizItem_result!=null) {

            val intent = Intent(this, RandomQuizDetailActivity::class.java)
            // With CLEAR_TOP, if the detail screen is already in the back stack, the activities
            // above it are finished and that instance is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Questions go through the singleton instead of an extra; the cast requires the stored
            // list to be an ArrayList.
            DetailPageList.getInstance().quizDocs = mQuizlistItems_result as ArrayList<QuizDocItem>
            DetailPageList.getInstance().quizItem = mQuizItem_result
            intent.putExtra("subcategory", Gson().toJson(mSubCategory))
            intent.putExtra("category", mCategory as Parcelable?)
            intent.putExtra("quiz_type", quiz_type)
            startActivity(intent)

        } else {
            MyToast.getToast(this,mContext?.resources?.getString(R.string.question_not_avail))
        }
    }

    /**
     * Restarts a non-random quiz by sending category, type, id and title so the detail screen
     * loads it again; without a category only a toast is shown.
     */
    private fun callforRetakeQuiz() {
        if (mCategory != null) {

            val intent = Intent(this, QuizDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("category", mCategory as Parcelable?)
            intent.putExtra("quiz_type", quiz_type)
            intent.putExtra("quizid", quizid)
            intent.putExtra("title", title)
            startActivity(intent)

        } else {
            MyToast.getToast(this,mContext?.resources?.getString(R.string.question_not_avail))
        }
    }

    /**
     * Reports the result screen to GA with subcategory and category names derived from the quiz
     * type.
     */
    fun sendGA(){

        var subCat: String
        var catName:String
        if(!quiz_type.isNullOrEmpty() && quiz_type== "article_quiz") {
            subCat = "Inarticle Quiz"
            catName="Current Affairs"
        }else if(quiz_type == "random_quiz") {
            val lang = mSubCategory?.subKey?.contains("lang.ca")
            // This has no try of its own, so a null subcategory or subKey throws out to onCreate's
            // catch; that is harmless only because sendGA is the last step there.
            catName= if (lang!!)
                "Current Affairs "
            else "General Knowledge"
            subCat = "Random Quiz"
        } else {
            subCat= DetailPageList.getInstance().ga_quiz_subcategory
            catName = ""
        }

        Helper.sendCustomDimensiontoGA(this,"Result Screen","Quiz",subCat,catName,"Result Screen","Quiz")
    }

}
