/*
 * Shows quiz subjects in a non-cancelable dialog and reports which one the user picks.
 * onViewCreated wires a vertical RecyclerView to the inner FilterAdapter over arrsubFilter. The
 * adapter reads the "preferred_language" preference on every bind and every tap to choose between
 * the name/id and name_hn/id_hn fields of each SubjectData, and draws the row whose id matches
 * selectedsubject_id in semibold red. mselectedkey is the state shared by the close button and the
 * row taps, and the close button dismisses without calling callbackListener.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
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
import com.landevia.zalrira.android.activity.data.appinterface.SubjectIdSelectedListener
import com.landevia.zalrira.android.activity.data.model.quiz.SubjectData
import com.landevia.zalrira.android.activity.databinding.LayoutFilterQuizSubjectBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.setDivider

/**
 * Lists quiz subjects; tapping a row sends that subject and its id for the current language to
 * callbackListener, then closes the dialog. The defaults give the no-argument constructor the
 * system recreates it with; such a dialog has lost its subjects and listener, and closes.
 */
class QuizSubjectFilterDialog(
    private val mContext: Context = caapplication.instance,
    private val arrsubFilter: ArrayList<Any?> = ArrayList(),
    private val selectedsubject_id: String = "",
    private val catName_en: String = "",
    private val callbackListener: SubjectIdSelectedListener? = null
) : DialogFragment() {
    /**
     * Holds the last chosen id: the close button resets it to selectedsubject_id, and a row tap
     * sets it to that row's id before passing it to callbackListener.
     */
    private var mselectedkey = ""
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutFilterQuizSubjectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog created fresh without a listener (savedInstanceState null) still shows; only a
        // restored one is closed.
        if (savedInstanceState != null && callbackListener == null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With this false, back presses and outside touches do not close the dialog, so only the
        // close button or a row tap does.
        isCancelable = false
        binding = LayoutFilterQuizSubjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFilterCategoriesQuiz.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvFilterCategoriesQuiz.setHasFixedSize(false)
        binding.rvFilterCategoriesQuiz.itemAnimator = DefaultItemAnimator()
        binding.rvFilterCategoriesQuiz.isNestedScrollingEnabled = false
        // Every entry of arrsubFilter must be a SubjectData, because onBindViewHolder casts each
        // one and throws ClassCastException otherwise. An empty list shows no rows.
        binding.rvFilterCategoriesQuiz.adapter = FilterAdapter(mContext, arrsubFilter)
        binding.rvFilterCategoriesQuiz.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.md_white_1000
            )
        )

        binding.rvFilterCategoriesQuiz.setDivider(R.drawable.recycler_view_divider)
        binding.btnCloseFilterDialogQuiz.setOnClickListener {
            // Closing keeps the incoming selection and never calls callbackListener, so the caller
            // sees no change.
            mselectedkey = selectedsubject_id
            dismiss()
        }

        // requireActivity throws when the fragment is detached, hence the activity check; the
        // analytics event is sent only when catName_en is non-empty.
        if (activity != null && !TextUtils.isEmpty(catName_en))
            Helper.sendCustomDimensiontoGA(
                requireActivity(),
                "Filter Screen",
                "Quiz",
                catName_en,
                "",
                "",
                "Quiz"
            )
    }

    inner class FilterAdapter(
        context: Context,
        private var mfilter_data_list: ArrayList<Any?>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        private val mContext: Context = context
        private val VIEW_LIST_FILTER = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemLayout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_filter,
                parent,
                false
            )
            return FilterViewHolder(itemLayout)

        }

        override fun getItemCount(): Int {
            return mfilter_data_list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FilterViewHolder) {
                mfilter_data_list.let {
                    val data: SubjectData = mfilter_data_list[position] as SubjectData
                    // A recycled holder may still carry the red semibold style of a previously
                    // highlighted row, so each bind first restores the defaults captured in
                    // FilterViewHolder.
                    holder.tv_filter_name.typeface = holder.defaultTypeface
                    holder.tv_filter_name.setTextColor(holder.defaultTextColors)
                    // Only a preference equal to KEY_LANG_ENGLISH selects name and id; any other
                    // value selects name_hn and id_hn.
                    if (Helper.getIntValueFromPrefs(
                            mContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        // When the name is empty, the row's text is cleared here.
                        if (!TextUtils.isEmpty(data.name) && data.name.isNullOrEmpty().not()) {
                            holder.tv_filter_name.text = data.name
                        } else {
                            holder.tv_filter_name.text = ""
                        }
                        // The isNotEmpty check means an empty selectedsubject_id highlights no
                        // row, even one whose id is also empty.
                        if (selectedsubject_id.isNotEmpty() && data.id == selectedsubject_id) {
                            (holder).tv_filter_name.typeface = Typeface.createFromAsset(
                                mContext.assets,
                                "fonts/poppins_semibold.ttf"
                            )
                            (holder).tv_filter_name.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.md_red_500
                                )
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.name_hn) && data.name_hn.isNullOrEmpty().not()) {
                            holder.tv_filter_name.text = data.name_hn
                        } else {
                            holder.tv_filter_name.text = ""
                        }
                        // Same highlight rule, matched against id_hn.
                        if (selectedsubject_id.isNotEmpty() && data.id_hn == selectedsubject_id) {
                            (holder).tv_filter_name.typeface = Typeface.createFromAsset(
                                mContext.assets,
                                "fonts/poppins_semibold.ttf"
                            )
                            (holder).tv_filter_name.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.md_red_500
                                )
                            )
                        }
                    }

                    (holder).itemView.setOnClickListener {
                        // callbackListener runs before dismiss, so if it throws, the exception is
                        // printed and the dialog stays open.
                        try {
                            // The language is read again at tap time, so the id sent belongs to
                            // the same field family as the label only if the preference has not
                            // changed since bind.
                            mselectedkey =
                                if (Helper.getIntValueFromPrefs(mContext, "preferred_language") ==
                                    Constants.KEY_LANG_ENGLISH
                                ) data.id
                                else data.id_hn
                            // With no listener, the tap only closes the dialog.
                            callbackListener?.let {
                                callbackListener.onDataReceived(data, mselectedkey)
                            }
                            dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * Every position returns the same type, so onCreateViewHolder always builds a
         * FilterViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return VIEW_LIST_FILTER
        }
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tv_filter_name: AppCompatTextView

        init {
            tv_filter_name = itemView.findViewById(R.id.tv_filter_name)
        }

        /**
         * Property initializers and init blocks run in declaration order, so these must stay below
         * the init block. Placed above it, they would read tv_filter_name before assignment and
         * throw.
         */
        val defaultTypeface: Typeface? = tv_filter_name.typeface
        val defaultTextColors = tv_filter_name.textColors
    }
}
