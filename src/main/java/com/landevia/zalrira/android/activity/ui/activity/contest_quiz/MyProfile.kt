/*
 * Lists the user's quiz history, greets them by their stored name, offers a contact-by-email link
 * and shows a sticky banner ad. The history reaches the fragment as a Gson JSON string in its
 * arguments and is turned back into quizList in onViewCreated. The adapter gets that same list and
 * this fragment as its click listener. Its callbacks come back through onViewClick with a view id
 * and a list position, and a claim click opens QuizPriceClaimActivity for that quiz.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.OnViewClickListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizHistory
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.RecyclerQuizResultAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import io.reactivex.disposables.CompositeDisposable

class MyProfile : Fragment(), OnViewClickListener {
    private var rvQuizResultList: RecyclerView? = null
    var tvWelcome: TextView? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null
    var mAdapter: RecyclerQuizResultAdapter? = null
    private val disposable = CompositeDisposable()
    var bottomadscontainer : LinearLayout? = null
    /**
     * Starts empty and is replaced from the arguments. The adapter and onViewClick both index into
     * this one list, so positions from the adapter must match it.
     */
    var quizList : ArrayList<QuizHistory> = ArrayList()
    private var mContext: Context?=null
    var contactUs : TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * This is a member function, so it needs an existing MyProfile to be called on. It returns a
     * separate new instance and the receiver is left unchanged. The list is turned into a JSON
     * string so it can go into the Bundle as a plain string.
     */
    fun newInstance(quizList : List<QuizHistory>?): MyProfile {
        val fragment = MyProfile()
        val listString: String = Gson().toJson(quizList)
        val bundle = Bundle()
        bundle.putString("quiz_history", listString)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.my_profile, container, false)
        rvQuizResultList = layout.findViewById(R.id.rvQuizResultList)
        tvWelcome = layout.findViewById(R.id.tvWelcome)
        contactUs = layout.findViewById(R.id.contactUs)
        bottomadscontainer =layout.findViewById(R.id.bottomadscontainer)
        return layout
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The TypeToken keeps the generic type, so Gson builds QuizHistory objects rather than
            // generic maps.
            val type = object : TypeToken<ArrayList<QuizHistory>>() {}.type
             quizList =
                Gson().fromJson(arguments?.getString("quiz_history"), type)
        }
        tvWelcome?.let {
            it.text = "Welcome: ${Helper.getStringValuefromPrefs(mContext!!, Constants.NAME)}"
        }
        // The list must already be deserialized here, because the adapter takes this reference;
        // passing this routes item clicks to onViewClick.
        mAdapter = RecyclerQuizResultAdapter(quizList, mContext!!, this)
        mLayoutManager = LinearLayoutManager(mContext)
        rvQuizResultList?.layoutManager = mLayoutManager
        rvQuizResultList?.itemAnimator = DefaultItemAnimator()
        rvQuizResultList?.adapter = mAdapter

        contactUs?.let {
            it.setOnClickListener {
                try {
                    // This is null when no activity is attached, and the string template then
                    // prints the text "null" as the version.
                    var version: String? = activity?.let {
                        Helper.getCurrentAppVersion(it)
                    }
                    Helper.openGmail(
                        mContext!!,
                        "Sample Quiz - ${resources.getString(R.string.ask_queries)}\n \n" + "Current Affairs App : Version  $version",
                        ""
                    )
                } catch (e: Exception) {
                    // Any failure while building or opening the email is only logged, and the
                    // click has no further effect.
                    e.printStackTrace()
                }
            }

        }
        // The ad unit id comes from the Amd singleton, with "test_center" passed as a placement
        // label.
        val amd = Amd.getInstance()
        Helper.showStickyAds(
            mContext,
            bottomadscontainer,
            amd.ca_detail_sticky_320x50, "test_center", ""
        )
        // The container is made visible right after the ad request, whatever the request's
        // outcome.
        bottomadscontainer?.visibility = View.VISIBLE
    }

    /**
     * Only clicks on tvClaim are handled; any other view id is ignored.
     */
    override fun onViewClick(id: Int, pos : Int) {
        when (id) {
            R.id.tvClaim -> {
                val intent=Intent(mContext,QuizPriceClaimActivity::class.java)
                // pos is used directly as an index, so it must be within quizList's bounds.
                val n = quizList[pos]
                intent.putExtra("quizid", n?.quizId)
                startActivity(intent)
            }
        }
    }
}
