/*
 * Shows a RecyclerView list whose rows are subscription packages, tenure options or FAQ entries,
 * picking the row layout from each item's runtime type and the changetenure mode fixed at
 * construction. getItemViewType chooses a type code, onCreateViewHolder inflates the matching
 * card, and onBindViewHolder fills it and routes taps to OnCheckListener with the tapped position.
 * Selection and expansion are read from the items' isselected and questionslected flags, which
 * this adapter never writes, so a tap only reaches the listener. The screen changes only when one
 * of the update methods swaps in a new list and calls notifyDataSetChanged.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.subscition.FaqQuestion
import com.landevia.zalrira.android.activity.data.model.subscition.Package
import com.landevia.zalrira.android.activity.data.model.subscition.PackageX

class SubscriptionAdapter(
    dataList: List<Any?>?,
    context: Context,
    listener: OnCheckListener,
    changetenure: Boolean,
    subscriptionselectedposition: Int,
    editionselected: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten on every bind, so it holds the position most recently bound, which follows
     * scrolling and recycling rather than any user choice.
     */
    var itemPostion: Int = 0

    private var mNewsList: List<Any?>? = null
    var context: Context
    var listener: OnCheckListener? = null
    private val mCheckedList = java.util.ArrayList<BookmarkDoc?>()
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * Subscription and AskedQuestion as Tenure.
     */
    private val Subscription = 1

    private val Tenure = 2
    private val AskedQuestion = 3
    private var EditionPositionSelected = 0
    val changetenure: Boolean

    /**
     * Set when a package radio button is tapped and passed back through tenureselected, so a later
     * tenure tap reports which package it belongs to.
     */
    var subscriptionselectedposition: Int
    var editionselected: Int

    /**
     * In tenure mode a PackageX gives Tenure and anything else gives Subscription; otherwise
     * Package gives Subscription, FaqQuestion gives AskedQuestion, and anything else, null
     * included, falls back to Subscription. For example, a PackageX in a non-tenure adapter gets a
     * subscription card that onBindViewHolder leaves unfilled, because that item is not a Package.
     */
    override fun getItemViewType(position: Int): Int {
        val itemView: Int
        if (changetenure) {
            itemView = if (mNewsList?.get(position) is PackageX) {
                Tenure
            } else {
                Subscription
            }
        } else {
            itemView = if (mNewsList?.get(position) is Package) {
                Subscription
            } else if (mNewsList?.get(position) is FaqQuestion) {
                AskedQuestion
            } else {
                Subscription
            }
        }
        return itemView
    }

    init {
        mNewsList = dataList
        this.context = context
        this.listener = listener
        this.changetenure = changetenure
        this.subscriptionselectedposition = subscriptionselectedposition
        this.editionselected = editionselected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == Subscription) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.subscription_cardview, parent, false)
            viewHolder = SubscriptionListViewHolder(view)
        } else if (viewType == AskedQuestion) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.frequently_asked_question_cardview, parent, false)
            viewHolder = FrequentlyQuestionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.changetenure_cardview, parent, false)
            viewHolder = ChangeTenureViewHolder(view)
        }

        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemPostion = position
        val newsItem = mNewsList?.get(position)
        if (holder is SubscriptionListViewHolder) {

            if (newsItem is Package) {

                val subscriptionLV = holder.editiosLV
                // Holders are recycled, so without clearing, the feature rows of previously bound
                // packages would pile up under the new ones.
                subscriptionLV!!.removeAllViews()
                try {

                    // Each "|"-separated part becomes one row with a check icon: "Ads
                    // free|Offline" gives two rows, while an empty string still gives one empty
                    // row.
                    val List = newsItem.Description_include.split("|")
                    for (i in List.indices) {
                        val tagTV = TextView(this.context)
                        tagTV.textSize = 13f
                        tagTV.setPadding(0, 7, 0, 5)
                        val img = context.getDrawable(R.drawable.check1__2_)
                        img?.setBounds(0, 0, 100, 100)
                        tagTV.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
                        tagTV.compoundDrawablePadding = 20
                        tagTV.text =
                            List[i]
                        subscriptionLV.addView(tagTV)
                    }
                    // Excluded features get the cross icon and keep the default text size, unlike
                    // the included rows above.
                    val NonList = newsItem.Description_Notinclude.split("|")
                    for (i in NonList.indices) {
                        val tagTV = TextView(this.context)
                        tagTV.setPadding(0, 7, 0, 5)
                        tagTV.text = NonList[i]
                        val img = context.getDrawable(R.drawable.cross1)
                        img?.setBounds(0, 0, 100, 100)
                        tagTV.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
                        tagTV.compoundDrawablePadding = 20
                        subscriptionLV.addView(tagTV)
                    }

                    // the last selected package of this subscription is the one shown
                    var positionOfPackage = 0
                    // If no package is flagged, positionOfPackage stays 0 and the first package is
                    // shown; for flags false, true, true it ends at 2. A null flag or package list
                    // throws here, and the catch below then skips the whole price area.
                    for (i in 0 until newsItem.packages!!.size) {
                        if (newsItem.packages!![i].isselected!!) {
                            positionOfPackage = i
                        }
                    }
                    // The package card puts a space after the rupee sign, while the tenure card
                    // puts none.
                    holder.price.setText("₹ " + newsItem.packages!![positionOfPackage]!!.package_discount_price)
                    holder.timeperiod.setText(newsItem.packages!![positionOfPackage]!!.package_duration)

                    val myprice = (("₹" + newsItem.packages!![positionOfPackage]!!.package_price).length)
                    val spannable = SpannableString(
                        "₹" + newsItem.packages!![positionOfPackage]!!.package_price + "  " + newsItem.packages!![0]!!.discount_percentage + " %"
                    )

                    // Only the first myprice characters are struck: for package_price 499 the text
                    // is "₹499  20 %", so "₹499" (length 4) is struck and the percentage is not.
                    spannable.setSpan(StrikethroughSpan(), 0, myprice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.afterdiscountprice.setText(spannable)

                } catch (e: Exception) {

                }

                // Set outside the try, so the name appears even when the price block fails.
                holder.packegename.setText(newsItem.Package_name)


                // isselected must be non-null here; unlike the fields above, this read is not
                // inside the try.
                if (newsItem.isselected!!) {
                    holder.subscriptionLV!!.setBackgroundResource(R.drawable.fadedcontest)
                    holder.radiobtn.setChecked(true)
                } else {
                    holder.subscriptionLV!!.setBackgroundResource(R.drawable.selectedsubscription)
                    holder.radiobtn.setChecked(false)
                }

                // The lambda captures the position at bind time; it stays correct because every
                // update method calls notifyDataSetChanged, which rebinds all rows.
                holder.radiobtn.setOnClickListener(View.OnClickListener {
                    // Recorded before notifying the listener, so a later tenureselected call
                    // carries this package's position.
                    subscriptionselectedposition = position
                    listener?.onChecked(position, changetenure)
                })

                // Always reports true, whatever mode this adapter is in.
                holder.changetenure!!.setOnClickListener(View.OnClickListener {
                    listener?.onChecked(
                        position,
                        true
                    )
                })


            }


        } else if (holder is ChangeTenureViewHolder) {
            if (newsItem is PackageX) {
                try {
                    holder.price.setText("₹" + newsItem.package_discount_price)
                    holder.timeperiod.setText(newsItem.package_duration)
                    val myprice = (("₹" + newsItem.package_price).length)
                    val spannable = SpannableString(
                        "₹" + newsItem.package_price + "  " + newsItem.discount_percentage + " %"
                    )

                    spannable.setSpan(StrikethroughSpan(), 0, myprice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.afterdiscountprice.setText(spannable)
                } catch (e: Exception) {
                }


                // Same selection rule as the package card, and the same requirement that
                // isselected is non-null.
                if (newsItem.isselected!!) {
                    holder.subscriptionLV!!.setBackgroundResource(R.drawable.fadedcontest)
                    holder.radiobtn.setChecked(true)
                } else {
                    holder.subscriptionLV!!.setBackgroundResource(R.drawable.selectedsubscription)
                    holder.radiobtn.setChecked(false)
                }
            }



            // Handlers are attached even when the item is not a PackageX; the radio button and the
            // whole card send the same tenureselected call.
            holder.radiobtn.setOnClickListener(View.OnClickListener {

                listener?.tenureselected(
                    position,
                    changetenure,
                    subscriptionselectedposition
                )
            })

            holder.itemView.setOnClickListener(View.OnClickListener {

                listener?.tenureselected(
                    position,
                    changetenure,
                    subscriptionselectedposition
                )
            })


        } else {
            if (holder is FrequentlyQuestionViewHolder) {
                if (newsItem is FaqQuestion) {

                    // Expansion is driven only by questionslected: an up arrow with a visible
                    // answer when set, a down arrow with the answer removed from layout when not.
                    if (newsItem.questionslected!!) {
                        holder.plusTV.setImageResource(R.drawable.uparrow)
                        holder.answerTV.setVisibility(View.VISIBLE)
                    } else {
                        holder.plusTV.setImageResource(R.drawable.downarrow1)
                        holder.answerTV.setVisibility(View.GONE)
                    }

                    try {
                        // Only the first answer is shown; an empty or null faq_answer throws, and
                        // because the question is set after it, the question text is skipped too.
                        holder.answerTV.setText(newsItem.faq_answer!!.get(0)!!.answer)
                        holder.quetsionTV.setText(newsItem.question)
                    } catch (e: Exception) {
                    }

                    // The FAQ tap always passes false for the mode argument.
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        listener?.askedquestion(
                            position,
                            false
                        )
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows.
        return mNewsList?.size ?: 0
    }


    /**
     * Replaces the list but not the mode, since changetenure is fixed, so the rows are still typed
     * by the mode chosen at construction.
     */
    fun updatedata(subscriptionList: List<Package?>) {
        mNewsList = subscriptionList
        notifyDataSetChanged()
    }

    /**
     * Also stores the given tenure index in editionselected before the full refresh.
     */
    fun updatedatasubscription(subscriptionList: List<Package?>, tenureselected: Int) {
        mNewsList = subscriptionList
        editionselected = tenureselected
        notifyDataSetChanged()
    }

    fun updatequestiondata(subscriptionList: List<FaqQuestion?>) {
        mNewsList = subscriptionList
        notifyDataSetChanged()
    }


    //change Tenure

    fun updatedatatenure(subscriptionList: List<PackageX>, tenureselected: Int) {
        editionselected = tenureselected
        mNewsList = subscriptionList
        notifyDataSetChanged()
    }

    /**
     * Receives taps as positions within the current list; the implementer decides what changes and
     * supplies the next list through an update method.
     */
    interface OnCheckListener {
        fun onChecked(position: Int, changetenure: Boolean)
        fun tenureselected(position: Int, changetenure: Boolean, subscriptionselectedposition: Int)
        fun askedquestion(position: Int, changetenure: Boolean)
    }


    /**
     * Looks up each view once per inflated card; every id must exist in the layout, or assigning
     * null to these non-null properties throws when the holder is created.
     */
    class SubscriptionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var changetenure: TextView = itemView.findViewById(R.id.changetenure)
        var editiosLV: LinearLayout = itemView.findViewById(R.id.editiosLV)
        var radiobtn: RadioButton = itemView.findViewById(R.id.radiobtn)
        var packegename: TextView = itemView.findViewById(R.id.packegename)
        var timeperiod: TextView = itemView.findViewById(R.id.timeperiod)
        var price: TextView = itemView.findViewById(R.id.price)
        var afterdiscountprice: TextView = itemView.findViewById(R.id.afterdiscountprice)
        var subscriptionLV: LinearLayout = itemView.findViewById(R.id.subscriptionLV)
    }

    /**
     * The tenure card reuses the package card's ids but has no feature list, name or tenure link.
     */
    class ChangeTenureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radiobtn: RadioButton = itemView.findViewById(R.id.radiobtn)
        var timeperiod: TextView = itemView.findViewById(R.id.timeperiod)
        var price: TextView = itemView.findViewById(R.id.price)
        var afterdiscountprice: TextView = itemView.findViewById(R.id.afterdiscountprice)
        var subscriptionLV: LinearLayout = itemView.findViewById(R.id.subscriptionLV)
    }

    /**
     * plusTV is an ImageView found by the plusbtn id and shows the expand or collapse arrow.
     */
    class FrequentlyQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var quetsionTV: TextView = itemView.findViewById(R.id.quetsionTV)
        var answerTV: TextView = itemView.findViewById(R.id.answerTV)
        var plusTV: ImageView = itemView.findViewById(R.id.plusbtn)
    }
}
