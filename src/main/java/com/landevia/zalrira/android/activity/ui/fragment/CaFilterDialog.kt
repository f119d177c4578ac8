/*
 * Shows a dialog that cannot be cancelled and lets the user pick a filter in two levels, with both
 * lists driven by one adapter class. The adapter picks how to draw each row from the element's
 * runtime type: Subfilter rows form the top list and SubfilterCategory rows form the second.
 * Tapping a top-level row either reports it as a leaf or hands its categories to onItemClicked,
 * which fills the second list. A top-level tap also records the parent's key and English label in
 * mselectedkey and mparent_selectedkey, and a later category tap reads them when it builds the
 * callback. So a category row can only appear, and report, after its parent row has been tapped.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.CaFilterCallbackListener
import com.landevia.zalrira.android.activity.data.appinterface.OnItemClickListener
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subfilter
import com.landevia.zalrira.android.activity.data.model.home.SubfilterCategory
import com.landevia.zalrira.android.activity.databinding.LayoutFilterCaBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * Two-level filter picker. The top list shows Subfilter rows. Tapping one that has categories
 * fills the second list with its SubfilterCategory rows. Any final choice goes to
 * callbackListener. The defaults give the no-argument constructor the system recreates it with;
 * such a dialog has lost its filters and listener, and closes.
 */
class CaFilterDialog(
    private var mContext: Context = caapplication.instance,
    private var arrsubFilter: ArrayList<Any> = ArrayList(),
    private var selectedsubkey: String = "",
    private var selectedkey:String = "",
    callbackListener: CaFilterCallbackListener? = null
) : DialogFragment(),OnItemClickListener {

    /**
     * Assigned in init from the constructor argument. Every selection path calls it with ?., so
     * when it is null the choice is dropped and the dialog still closes.
     */
    private var callbackListener: CaFilterCallbackListener?
    private var mselectedkey: String = ""
    /**
     * English label of the parent whose categories are shown. It stays empty until a parent with
     * categories is tapped, and category taps pass it on as the third callback argument.
     */
    private var mparent_selectedkey: String = ""

    /**
     * Set in onCreateView, so onViewCreated and onItemClicked depend on that having run first.
     */
    private lateinit var binding: LayoutFilterCaBinding

    init {
        this.callbackListener = callbackListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && callbackListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog; only the close button or a
        // selection dismisses it.
        isCancelable = false
        binding = LayoutFilterCaBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    /**
     * this function is used to setup views for ui
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFilterCategories?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvFilterCategories?.setHasFixedSize(false)
        binding.rvFilterCategories?.setItemAnimator(DefaultItemAnimator())
        binding.rvFilterCategories?.setNestedScrollingEnabled(false)
        // The dialog passes itself as the OnItemClickListener so that the adapter can route
        // parent-row taps back to onItemClicked.
        binding.rvFilterCategories?.adapter = FilterAdapter(mContext, arrsubFilter,this);

        // Closing this way never calls the listener, so no selection is reported.
        binding.btnCloseFilterDialog?.setOnClickListener(View.OnClickListener {
            mselectedkey = selectedkey
            dismiss()
        })

        // Skipped when the fragment has no attached activity.
        activity?.let {
            Helper.sendCustomDimensiontoGA(
                it, "Filter Screen",
                "Current Affairs", "Filter Screen", "", "", "Listing"
            )
        }

    }

    /**
     * pos is unused. The elements are copied into an ArrayList<Any> because the adapter takes that
     * type, and ArrayList<SubfilterCategory> is not an ArrayList<Any>. Each call installs a new
     * adapter, replacing any earlier category list, while an empty list leaves the second list
     * unchanged.
     */
    override fun onItemClicked(pos: Int, arrsubFilter: ArrayList<SubfilterCategory>) {
        if(!arrsubFilter.isEmpty()){
            val arrsubFilters = ArrayList<Any>()
            arrsubFilters.addAll(arrsubFilter)
            binding.rvSubFilterCategories?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            binding.rvSubFilterCategories?.setHasFixedSize(false)
            binding.rvSubFilterCategories?.setItemAnimator(DefaultItemAnimator())
            binding.rvSubFilterCategories?.setNestedScrollingEnabled(false)
            binding.rvSubFilterCategories?.adapter = FilterAdapter(mContext, arrsubFilters,this);
        }

    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * It is an inner class so it can read selectedkey, selectedsubkey and callbackListener and
     * call dismiss on the dialog. The list it receives is held by reference, not copied.
     */
    inner class FilterAdapter internal constructor(
        context: Context,
        filter_data_list: ArrayList<Any>,
        val itemClickListener: OnItemClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var mfilter_data_list: ArrayList<Any> = ArrayList()
        /**
         * There is only one view type, so every row inflates item_filter and uses a
         * FilterViewHolder.
         */
        private val VIEW_LIST_FILTER = 1
        private val layoutInflater: LayoutInflater
        private val mContext: Context

        init {
            mfilter_data_list = filter_data_list
            layoutInflater = LayoutInflater.from(context)
            mContext = context

        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            val item_filter = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false);
            return FilterViewHolder(item_filter)

        }

        override fun getItemCount(): Int {
            return mfilter_data_list.size
        }

        override fun getItemViewType(position: Int): Int {
            return VIEW_LIST_FILTER
        }


        /**
         * Captures the text view's original colours and typeface when the holder is created, so a
         * recycled row can be reset after it has been highlighted.
         */
        inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_filter_name: AppCompatTextView =
                itemView.findViewById<View>(R.id.tv_filter_name) as AppCompatTextView
            val defaultTextColors = tv_filter_name.textColors
            val defaultTypeface = tv_filter_name.typeface

        }


        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {

            if (holder is FilterViewHolder) {

                // Subfilter elements are top-level rows; every other element goes to the else
                // branch and is cast to SubfilterCategory.
                if (mfilter_data_list.get(position) is Subfilter) {
                    val subfilter = mfilter_data_list.get(position) as Subfilter
                    // A label is set only when the English label is non-empty, otherwise the row is
                    // cleared. The stored language preference chooses the English or the other label.
                    if (subfilter.sub_filter_label_en != null && subfilter.sub_filter_label_en?.isNotEmpty()!!) {
                        if(Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH){
                            holder.tv_filter_name.text = subfilter.sub_filter_label_en
                        }else{
                            holder.tv_filter_name.text = subfilter.sub_filter_label
                        }
                    } else {
                        holder.tv_filter_name.text = ""
                    }
                    // Top-level rows always get the semibold font, so only their colour marks the
                    // selection.
                    val type = Typeface.createFromAsset(mContext.assets,"fonts/poppins_semibold.ttf")
                    holder.tv_filter_name.typeface = type
                    // The comparison is case-sensitive: with selectedkey "exam", a row keyed
                    // "exam" turns red and one keyed "Exam" does not. An empty selectedkey
                    // highlights nothing.
                    if(selectedkey.isNotEmpty() && subfilter.sub_filter_key.equals(selectedkey,false)){
                        holder.tv_filter_name.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                    } else {
                        holder.tv_filter_name.setTextColor(holder.defaultTextColors)
                    }

                    holder.itemView.setOnClickListener(View.OnClickListener {

                       // A row with null or empty categories is a leaf. Its own fields fill the
                       // SubCategory, its key is sent as the selected key with an empty parent,
                       // and the dialog closes.
                       if(subfilter.sub_filter_categories.isNullOrEmpty()){
                           // leaf filter: report the selection directly
                           val subCategory = SubCategory()
                           subCategory.subLabelEn = subfilter.sub_filter_label_en
                           subCategory.subLabel = subfilter.sub_filter_label
                           subCategory.subKey = subfilter.sub_filter_key
                           subCategory.urlDomain = subfilter.url_domain
                           subCategory.type = subfilter.type
                           mselectedkey = subfilter.sub_filter_key
                           callbackListener?.onDataReceived(subCategory,mselectedkey,"")

                           dismiss()
                       }else{
                           // filter with sub categories: show them in the second list
                           val arrsubFilter = subfilter.sub_filter_categories
                           // The dialog stays open here. The parent's key and English label are
                           // kept so the category tap that follows can report them.
                           if(arrsubFilter != null && !arrsubFilter.isEmpty()){
                               itemClickListener.onItemClicked(position,arrsubFilter)
                               mselectedkey = subfilter.sub_filter_key
                               mparent_selectedkey = subfilter.sub_filter_label_en
                           }
                       }


                    })
                }else{
                    val subfilter = mfilter_data_list.get(position) as SubfilterCategory
                    if (subfilter.sub_label_en != null && subfilter.sub_label_en?.isNotEmpty()!!) {
                        if(Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH){
                            holder.tv_filter_name.text = subfilter.sub_label_en
                        }else{
                            holder.tv_filter_name.text = subfilter.sub_label
                        }

                    } else {
                        holder.tv_filter_name.text = ""
                    }
                    // Only the selected category gets the semibold red style. Every other row is
                    // reset to the holder's saved defaults, because a recycled view may still
                    // carry the highlight.
                    if(selectedsubkey.isNotEmpty() && subfilter.key.equals(selectedsubkey,false)){
                        val type = Typeface.createFromAsset(mContext.assets,"fonts/poppins_semibold.ttf")
                        holder.tv_filter_name.typeface = type
                        holder.tv_filter_name.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                    } else {
                        holder.tv_filter_name.typeface = holder.defaultTypeface
                        holder.tv_filter_name.setTextColor(holder.defaultTextColors)
                    }

                    holder.itemView.setOnClickListener(View.OnClickListener {
                        try{
                            val subCategory = SubCategory()
                            subCategory.subLabelEn = subfilter.sub_label_en
                            subCategory.subLabel = subfilter.sub_label
                            subCategory.subKey = subfilter.key
                            subCategory.urlDomain = subfilter.url_domain
                            subCategory.type = subfilter.type
                            // mselectedkey holds the parent key recorded at the parent tap. For
                            // example, tapping a parent with key "p1" and label "Economy", then a
                            // category, sends (category, "p1", "Economy").
                            if(mparent_selectedkey.isNullOrEmpty()){
                                callbackListener?.onDataReceived(subCategory,mselectedkey,"")
                            }else{
                                callbackListener?.onDataReceived(subCategory,mselectedkey,mparent_selectedkey)
                            }

                            dismiss()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                    })
                }

            }
        }

    }

}
