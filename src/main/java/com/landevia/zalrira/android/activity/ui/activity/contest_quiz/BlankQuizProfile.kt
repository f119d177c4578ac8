/*
 * Shows the current user's stored name and a status message passed in through the fragment
 * arguments, plus a control that closes the host activity. Callers are expected to create it
 * through newInstance, which puts the message into the arguments bundle. The lifecycle then runs
 * in order: onAttach keeps the context, onCreateView inflates the layout and binds the three text
 * views, and onViewCreated fills them from the arguments and shared preferences.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class BlankQuizProfile : Fragment() {

    var tvUserName: TextView? = null
    var tvProfileStatus : TextView? = null
    var tvQuizKhele : TextView? = null
    /**
     * Set in onAttach and read with !! in onViewCreated, so it relies on attach happening before
     * view creation.
     */
    private var mContext: Context?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout=inflater.inflate(R.layout.blank_quiz_profile, container, false)
        tvUserName = layout.findViewById(R.id.tvUserName)
        tvProfileStatus = layout.findViewById(R.id.tvProfileStatus)
        tvQuizKhele = layout.findViewById(R.id.tvQuizKhele)
        // Tapping this view finishes the whole hosting activity, not just this fragment.
        tvQuizKhele?.setOnClickListener{
            activity?.finish()
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was built without arguments, neither text view is filled and both keep
        // their layout text.
        if (arguments != null) {
            val message = arguments!!.getString("message")
            tvUserName!!.text = Helper.getStringValuefromPrefs(mContext!!, Constants.NAME)
            tvProfileStatus!!.text = message
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String?): BlankQuizProfile {
            val fragment = BlankQuizProfile()
            val bundle = Bundle()
            // Stored under the same "message" key that onViewCreated reads back.
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
