/*
 * Shows a list of past quiz results, one row per QuizHistory, with its date, points, rank and a
 * claim area whose look depends on claim_status. Each row holder saves the claim view's inflated
 * text, background and colour once, so a recycled row can be put back to its default look. Taps on
 * the claim view are not handled here. They go to the OnViewClickListener with the claim view's id
 * and the row position, and the caller decides what to do.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.OnViewClickListener
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizHistory
import com.landevia.zalrira.android.activity.utility.Helper

class RecyclerQuizResultAdapter(var quizList: ArrayList<QuizHistory>?, private val mContext: Context, private val listener: OnViewClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the only view type the adapter inflates. getItemViewType returns it for each
     * non-null element, since the list holds QuizHistory.
     */
    private val VIEW_ITEM = 1

    override fun getItemViewType(position:Int):Int{
        return if (quizList!![position] is QuizHistory) VIEW_ITEM else 0
    }

    override fun onCreateViewHolder(parent:ViewGroup ,viewType :Int) :RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_ITEM ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.quiz_result_item, parent, false)
                return NewsViewHolder(view)
            }
        }
        return null!!
    }
    //Attach data to recycler view
    override fun onBindViewHolder(holder:RecyclerView.ViewHolder ,position:Int){
        if(holder is NewsViewHolder) {
            // The date row shows only when quizDate is non-empty and not "0". The value is parsed
            // to a Long and handed to Helper.getDate with the pattern dd MMM yyyy. Otherwise the
            // value and its title are both hidden, so no empty label remains.
            if (!TextUtils.isEmpty(quizList!![position].quizDate) && !quizList!![position].quizDate.equals("0")) {
                holder.tvQuizDate.text = Helper.getDate(quizList!![position].quizDate.toLong(), "dd MMM yyyy")
                holder.tvQuizDate.visibility = View.VISIBLE
                holder.titleQuizDate.visibility = View.VISIBLE
            } else {
                holder.tvQuizDate.visibility = View.GONE
                holder.titleQuizDate.visibility = View.GONE
            }

            holder.tvQuizScore.text = quizList!![position].points
            holder.tvQuizRank.text = quizList!![position].rank

            // For claim_status "1" the claim view is restored from the holder's saved defaults. A
            // recycled holder may still carry the disabled, backgroundless look set by statuses
            // "2" to "4".
            if (quizList!![position].claim_status.equals("1")) {
                holder.tvClaim.visibility = View.VISIBLE
                holder.tvClaim.isClickable = true
                holder.tvClaim.isEnabled = true
                holder.tvClaim.text = holder.defaultClaimText
                holder.tvClaim.background = holder.defaultClaimBackground
                holder.tvClaim.setTextColor(holder.defaultClaimTextColor)
                holder.status_text.visibility = View.VISIBLE

            } else if (quizList!![position].claim_status.equals("2")) {
                // Statuses "2", "3" and "4" turn the claim view into a full-width message in
                // black: margins and padding are in raw pixels, the background is removed, and
                // click and enabled are turned off. Only the fixed text differs between these
                // statuses.
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                layoutParams.setMargins(20, 10, 10, 0)
                holder.tvClaim.layoutParams = layoutParams
                holder.tvClaim.visibility = View.VISIBLE
                holder.tvClaim.setPadding(0, 10, 10, 10)
                holder.tvClaim.text = "आपके द्वारा दी गयी जानकारी की जांच की जा रही है। जाँच होते ही हम आपको सूचित करेंगे|"
                holder.tvClaim.isClickable = false
                holder.tvClaim.isEnabled = false
                holder.tvClaim.background = null
                holder.tvClaim.setTextColor(ContextCompat.getColor(mContext, R.color.md_black_1000))
            } else if (quizList!![position].claim_status.equals("3")) {
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                layoutParams.setMargins(20, 10, 10, 0)
                holder.tvClaim.layoutParams = layoutParams
                holder.tvClaim.visibility = View.VISIBLE
                holder.tvClaim.setPadding(0, 10, 10, 10)
                holder.tvClaim.text = "आपके द्वारा भेजी गयी जानकारी की जाँच हो गयी है, हमने आपके ई मेल पर ईनाम से जुड़ी जानकारी भेज दी है"
                holder.tvClaim.isClickable = false
                holder.tvClaim.isEnabled = false
                holder.tvClaim.background = null
                holder.tvClaim.setTextColor(ContextCompat.getColor(mContext, R.color.md_black_1000))
            } else if (quizList!![position].claim_status.equals("4")) {
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                layoutParams.setMargins(20, 10, 10, 0)
                holder.tvClaim.layoutParams = layoutParams
                holder.tvClaim.visibility = View.VISIBLE
                holder.tvClaim.setPadding(0, 10, 10, 10)
                holder.tvClaim.text = "आपने  अपना ईनाम  क्लेम कर लिया है"
                holder.tvClaim.isClickable = false
                holder.tvClaim.isEnabled = false
                holder.tvClaim.background = null
                holder.tvClaim.setTextColor(ContextCompat.getColor(mContext, R.color.md_black_1000))
            } else {
                holder.status_text.visibility = View.GONE
                holder.tvClaim.visibility = View.GONE
            }
            // The listener is set on every bind, so it carries this row's position. For statuses
            // "2" to "4" the view is disabled, so Android delivers no click. For unmatched
            // statuses the view is gone.
            holder.tvClaim.setOnClickListener {
                listener.onViewClick(R.id.tvClaim, position)
            }


        }

    }

    /**
     * Holds the row's views. The three default values are read right after inflation, before any
     * bind changes tvClaim, and they are what status "1" restores.
     */
    inner class NewsViewHolder(v: View):RecyclerView.ViewHolder(v) {
        var tvQuizDate: TextView
        var titleQuizDate: TextView
        var tvQuizScore: TextView
        var tvQuizRank: TextView
        var tvClaim: TextView
        var status_text: TextView
        val defaultClaimText: CharSequence
        val defaultClaimBackground: Drawable?
        val defaultClaimTextColor: ColorStateList

        init
        {
            this.tvQuizDate = v.findViewById(R.id.tvQuizDate)
            this.titleQuizDate = v.findViewById(R.id.QuizDate)
            this.tvQuizScore = v.findViewById(R.id.tvQuizScore)
            this.tvQuizRank = v.findViewById(R.id.tvQuizRank)
            this.tvClaim = v.findViewById(R.id.tvClaim)
            this.status_text=v.findViewById(R.id.status_text)
            this.defaultClaimText = tvClaim.text
            this.defaultClaimBackground = tvClaim.background
            this.defaultClaimTextColor = tvClaim.textColors

        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return quizList?.size ?: 0
    }
}
