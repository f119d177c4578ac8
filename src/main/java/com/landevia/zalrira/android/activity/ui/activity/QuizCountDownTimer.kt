/*
 * Runs the quiz countdown for a RandomQuizDetailActivity, ticking once a second. Each tick shows
 * the remaining mm:ss in the toolbar and clears the activity's loading flag. On finish it toasts,
 * resets the shared click map and, for a non-empty quiz list, passes quiz data to
 * QuizResultActivity through the DetailPageList singleton and extras, then always finishes the
 * activity.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.MyToast

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * The start duration is read once from the LongRef at construction, so later changes to it do not
 * alter this timer.
 */
class QuizCountDownTimer(millisInFuture: Ref.LongRef, val activity: RandomQuizDetailActivity) :
    CountDownTimer(millisInFuture.element, 1000) {
    /**
     * Minutes and seconds are reduced within the hour and minute, so hours are dropped: 3,725,000
     * ms gives 62 minus 60 = 02 minutes and 3725 minus 3720 = 05 seconds, shown as 02:05.
     */
    override fun onTick(millisUntilFinished: Long) {
        //Convert milliseconds to mm:ss using timeUnit

        var hms = java.lang.String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
        )
        activity.binding.tbQuizDetails.tvCountdownToolbar.text = hms
        activity.binding.tbQuizDetails.llTimeCountQuizToolbar?.visibility = View.VISIBLE
        activity.isLoading = false
    }

    override fun onFinish() {
        try {
            activity.isLoading = false
            activity.mCountDown?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MyToast.getToast(activity, "Times Up!")
        ApplicationUtil.isClicked = HashMap()
        // The !! throws if mquizList is null, and an empty list skips straight to finish.
        if (activity.mquizList?.size!! > 0) {
            val intent = Intent(activity, QuizResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val gson = Gson().toJson(activity.quizItem)
            val gson1 = Gson().toJson(activity.mquizList)
            com.landevia.zalrira.android.activity.data.model.DetailPageList.getInstance().mfeddlist_data = gson
            com.landevia.zalrira.android.activity.data.model.DetailPageList.getInstance().feedgson = gson1
            intent.putExtra("subcategory", Gson().toJson(activity.mSubCategory))
            intent.putExtra("category", activity.mCategory)
            intent.putExtra("quiz_type", activity.quiz_type)
            activity.startActivity(intent)
            com.landevia.zalrira.android.activity.data.model.DetailPageList.getInstance().setQuizItem(null)
            com.landevia.zalrira.android.activity.data.model.DetailPageList.getInstance().getQuizDocs().clear()
        }
        activity.finish()
    }
}
