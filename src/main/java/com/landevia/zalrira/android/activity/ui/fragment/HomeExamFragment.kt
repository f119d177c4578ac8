/*
 * Shows one category's chosen exam sub-categories as tabs over a ViewPager, with one ExamFragment
 * page per tab, or a prompt to pick exams when none are chosen. The Category arrives as a
 * parcelable argument. setSelectedExamData filters its sub list against the "examSelectedList"
 * string set in shared preferences into selceted_examCategory, which the pager adapter, the tab
 * views and the tab listener all index by position. Tapping either add-exam control opens
 * SelectExamCategory and raises isExamEdited, so the next onResume rebuilds the tabs. Tab
 * selection and resume also send analytics events through Helper.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.databinding.FragmentExamHomeBinding
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.SelectExamCategory
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class HomeExamFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentExamHomeBinding

    companion object {
        const val ARG_DATA = "CAData"
        const val ARG_LIST_GSON = "DataList_GSON"

        /**
         * Packs the category under ARG_DATA so onCreate can restore it into mcategory, also when
         * the system recreates the fragment from its arguments.
         */
        fun newInstance(category: Category): HomeExamFragment {
            val args = Bundle()
            args.putParcelable(ARG_DATA, category)
            val fragment = HomeExamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var mcategory: Category? = null
    var noOfTabs: Int = 0

    /**
     * Sub-categories the user chose, in mcategory.sub order; index N here is pager page N and tab
     * N, so it must be rebuilt before bindTabData creates a new adapter.
     */
    var selceted_examCategory = ArrayList<SubCategory>()

    /**
     * Receives the label of each selected sub-category, in the preferred language, every time
     * bindTabData runs.
     */
    private val mTabList: ArrayList<String> = java.util.ArrayList<String>()


    /**
     * Runs after onViewCreated, so the list already holds whatever setSelectedExamData loaded; it
     * is only logged here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (selceted_examCategory.size > 0) {
            Log.e("selceted_examCategory", "selceted_examCategory - ${selceted_examCategory} position ${selceted_examCategory.size}")
        }
    }

    inner class HomeExamTabsAdapter(fm: FragmentManager, behaviour: Int) : FragmentStatePagerAdapter(fm, behaviour) {
        override fun getItem(position: Int): Fragment {
            val gson = Gson()
            // Each page gets the chosen sub-category's sub_exam serialized to JSON, plus its
            // position and the parent category.
            val new_examCategory = selceted_examCategory[position].sub_exam
            var new_dataString = gson.toJson(new_examCategory)
            return ExamFragment.newInstance(position, new_dataString, mcategory)
        }

        override fun getCount(): Int {
            return selceted_examCategory.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val title: String?
            title = if (activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } != Constants.KEY_LANG_ENGLISH) {
                selceted_examCategory[position].subLabel
            } else {
                selceted_examCategory[position].subLabelEn
            }
            return title

        }

    }

    private var tabLayout: TabLayout? = null
    var ll_tablayout_exam: LinearLayout? = null
    var rl_exam_select_message: RelativeLayout? = null
    private var viewpager_exam: ViewPager? = null

    var btn_select_exam: AppCompatButton? = null
    private var iv_filter_exam: AppCompatImageView? = null
    private var tabAdapter: HomeExamTabsAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById<View>(R.id.tablayout_exam) as TabLayout?
        ll_tablayout_exam = view.findViewById<View>(R.id.ll_tablayout_exam) as LinearLayout?
        rl_exam_select_message = view.findViewById<View>(R.id.rl_exam_select_message) as RelativeLayout?
        btn_select_exam = view.findViewById<View>(R.id.btn_select_exam) as AppCompatButton?

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                var mtabName: String? = null
                // Analytics always use the English label, whatever the display language; a null
                // label reaches sendGA4Event as the text "null" through the string concatenation.
                mtabName = selceted_examCategory[tab.position].subLabelEn
                // The first selection after isEventLogged is cleared only sets the flag, so the
                // automatic selection when tabs are built sends no GA4 tab event. For example,
                // with tabs A and B, selecting A on setup is silent and a later tap on B sends
                // "b". sendGA below still fires every time.
                if (isEventLogged) {
                    sendGA4Event(mtabName + "")
                } else {
                    isEventLogged = true
                }
                mtabName?.let {
                    sendGA(it)
                    DetailPageList.getInstance().ga_exam_subcategory = it
                }
                // Swaps this tab to the selected layout; onTabUnselected swaps the previous tab
                // back.
                createTabItemViewSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                createTabItemViewUnSelected(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewpager_exam = view.findViewById<View>(R.id.viewpager_exam) as ViewPager?

        binding.ivAddExam?.setOnClickListener {
            activity?.let {
                // Raising isExamEdited before leaving makes onResume reload the selection on
                // return; clearing isEventLogged silences the first tab selection after that
                // rebuild.
                isExamEdited = true
                isEventLogged = false
                val intent = Intent(activity, SelectExamCategory::class.java)
                intent.putExtra("coming4m", "edit")
                startActivity(intent)
            }
        }
        // Does the same as the add-exam icon.
        btn_select_exam?.setOnClickListener {
            activity?.let {
                isEventLogged = false
                isExamEdited = true
                val intent = Intent(activity, SelectExamCategory::class.java)
                intent.putExtra("coming4m", "edit")
                startActivity(intent)
            }
        }

        // Also called from onResume after an edit; it returns early if the category argument is
        // missing.
        setSelectedExamData()
    }

    fun bindTabData() {

        if (selceted_examCategory.size > 0) {
            noOfTabs = selceted_examCategory.size
            for (i in 0 until noOfTabs) {
                // Labels follow the language preference; a null label is skipped rather than
                // added.
                if (activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } == Constants.KEY_LANG_ENGLISH) {
                    selceted_examCategory[i].subLabelEn?.let { mTabList.add(it) }
                } else {
                    selceted_examCategory[i].subLabel?.let { mTabList.add(it) }
                }
            }

        }

        Log.e(HomeExamFragment::class.java.getSimpleName(), "No. of Tabs - $noOfTabs")


        // A new adapter is made on each call, so the pager reads pages from the current
        // selceted_examCategory.
        tabAdapter = HomeExamTabsAdapter(getChildFragmentManager(), 1)
        viewpager_exam?.setAdapter(tabAdapter)


        // Linking the TabLayout creates one tab per page titled by getPageTitle and selects the
        // current page, which runs onTabSelected and gives that tab its selected view.
        tabLayout?.setupWithViewPager(viewpager_exam)
        // Keeps every page alive beside the visible one: with 4 tabs the limit is 3.
        viewpager_exam?.setOffscreenPageLimit(noOfTabs - 1)

        // Index 0 is skipped because it is the tab selected on setup; with one tab the range 1..0
        // is empty.
        for (i in 1..(selceted_examCategory.size - 1)) {
            tabLayout?.getTabAt(i)?.setCustomView(getUnSelectedTabView(i))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Restores the category packed by newInstance; setSelectedExamData does nothing while
            // this stays null.
            mcategory = arguments?.getParcelable(ARG_DATA)
        }

    }

    /**
     * Set before opening SelectExamCategory; onResume reloads the tabs once and clears it.
     */
    var isExamEdited: Boolean = false
    /**
     * False means the next tab selection sends no GA4 tab event and only flips this to true.
     */
    private var isEventLogged: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentExamHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Set Tabitem layout according to selection
    private fun createTabItemViewSelected(position: Int) {
        val tabView = binding.tablayoutExam?.getTabAt(position)
        // Clears the old custom view before the freshly inflated one is attached.
        tabView?.customView = null
        tabView?.customView = getSelectedTabView(position)
    }

    // Set Tabitem layout according to unselection
    private fun createTabItemViewUnSelected(position: Int) {
        val tabView = binding.tablayoutExam?.getTabAt(position)
        tabView?.customView = null
        tabView?.customView = getUnSelectedTabView(position)
    }

    // get Selected Tab layout
    fun getSelectedTabView(position: Int): View {
        var view: View
        var mtabName: String? = null
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params on the XML root are not applied here.
        view = layoutInflater.inflate(R.layout.custom_tab_selected, null)
        val txt_name = view.findViewById<TextView>(R.id.tv_tab_video_selected)
        // Same language rule as getPageTitle: English shows subLabelEn; anything else, or no
        // activity, shows subLabel.
        if (activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } == Constants.KEY_LANG_ENGLISH) {
            mtabName = selceted_examCategory[position].subLabelEn
            txt_name.text = mtabName
        } else {
            mtabName = selceted_examCategory[position].subLabel
            txt_name.text = mtabName
        }
        return view
    }

    // get Unselected Tab layout
    fun getUnSelectedTabView(position: Int): View {
        var view: View
        var mtabName: String? = null
        val layoutInflater = LayoutInflater.from(context)
        // Unselected counterpart of getSelectedTabView, using its own layout and text view.
        view = layoutInflater.inflate(R.layout.custom_tab_unselected, null)
        val txt_name = view.findViewById<TextView>(R.id.tv_tab_video_unselected)
        if (activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } == Constants.KEY_LANG_ENGLISH) {
            mtabName = selceted_examCategory[position].subLabelEn
            txt_name.text = mtabName
        } else {
            mtabName = selceted_examCategory[position].subLabel
            txt_name.text = mtabName
        }
        return view
    }

    fun setSelectedExamData() {
        // Without an activity no preferences can be read, and without a category there is nothing
        // to filter, so the current tabs stay as they are.
        if (activity == null || mcategory == null) return
        selceted_examCategory.clear()

        // Defaults to an empty set when the key is absent, which leads to the empty-state branch
        // below.
        val exam_selected_set = Helper.getSharedPref(requireActivity()).getStringSet("examSelectedList", HashSet<String>())
        var selectedList = ArrayList(exam_selected_set)

        // The !! throws a NullPointerException if the category's sub list is null.
        val noOfcategories = mcategory?.sub?.size!!
        for (i in 0 until noOfcategories) {

            // Keeps sub-categories whose id is in the stored set, in mcategory.sub order, not the
            // set's order; sub ids 5, 7 and 9 with stored ids 9 and 5 give tabs for 5 then 9.
            if (selectedList.contains(mcategory!!.sub?.get(i)?.id)) {
                mcategory?.sub?.get(i)?.let {
                    selceted_examCategory.add(it)

                }

            }
        }


        // Any match shows the tabs and pager and hides the select-exam message; no match does the
        // reverse.
        if (selceted_examCategory.isNotEmpty()) {
            ll_tablayout_exam?.visibility = View.VISIBLE
            viewpager_exam?.visibility = View.VISIBLE
            rl_exam_select_message?.visibility = View.GONE
            bindTabData()
        } else {
            ll_tablayout_exam?.visibility = View.GONE
            viewpager_exam?.visibility = View.GONE
            rl_exam_select_message?.visibility = View.VISIBLE

        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the tabs only after a return from SelectExamCategory started here, then clears
        // the flag so later resumes don't rebuild.
        if (isExamEdited) {
            setSelectedExamData()
            isExamEdited = false
        }
        if (activity != null) {
            if (Helper.isConnected(requireActivity())) {
                if (activity is MainActivity) {
                    var isHomeScreen: Boolean = false
                    val bottomNavigationView = (activity as MainActivity).bottomNavigationView
                    if (bottomNavigationView != null) {
                        // isHomeScreen is true when the bottom navigation's selected item id
                        // equals selectedCategoryIndex; a missing bottom navigation counts as not
                        // home.
                        isHomeScreen = bottomNavigationView.selectedItemId == (activity as MainActivity).selectedCategoryIndex
                    }
                    if (!isHomeScreen) {
                        // Sends bottom_sticky with cta "exam"; since "Exam" is in sendGA4Event's
                        // listing group, screen_Type becomes "listing" and section_name "na".
                        if (Constants.lastevent != "Exam") {
                            // only category name  "na" for home bottom
                            sendGA4Event("bottom_sticky", "Exam", "na")
                        }
                    }

                    // The screen view is skipped when the last recorded screen view is already
                    // exam_screen.
                    if (Constants.lastscreenview != "exam_screen") {
                        sengGA4ScreenView(activity as MainActivity, "exam_screen", "listing")
                    }
                }
            }
        }
    }

    fun sendGA(selectedTab: String) {
        // A failure in the CleverTap call is swallowed, so the GA custom dimension below is still
        // sent.
        try {
            val params: HashMap<String, Any> = HashMap()
            params["Sub Category"] = selectedTab + ""
            params["Category"] = "Exam"
            params["Screen Type"] = "Listing"
            params["Screen Name"] = "Exam"
            Helper.sendEventOnCleverTap(activity, "Exam Tab", params)
        } catch (e: Exception) {
        }

        activity?.let {
            Helper.sendCustomDimensiontoGA(it, "Exam", "Exam", selectedTab, "", "", "Listing")
        }
    }

    private fun sendGA4Event(cleavertap_cta_text: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", cleavertap_cta_text.lowercase())
        bundle.putString("screen_Type", "listing")
        // section_name is the category's English label lowercased, or null when mcategory or its
        // labelEn is null.
        bundle.putString("section_name", mcategory?.labelEn?.lowercase())
        activity?.let { Helper.sendGA4ScreenEvent(it, bundle, "section_tabs") }

    }

    private fun sendGA4Event(selecttype: String, cta_text: String, sectionname: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase())
        // "gk", "ca", "Test Center" and "exam", ignoring case, mark a listing screen; anything
        // else is "home". For example, "Exam" gives "listing" and "Videos" gives "home".
        if (cta_text.contentEquals("gk", true) || cta_text.contentEquals("ca", true) || cta_text.contentEquals("Test Center", true) || cta_text.equals("exam", true)) {
            bundle.putString("screen_Type", "listing")
        } else {
            bundle.putString("screen_Type", "home")
        }
        bundle.putString("select_type", selecttype.lowercase())
        bundle.putString("section_name", sectionname.lowercase())
        activity?.let { Helper.sendGA4ScreenEvent(it, bundle, "navigation_interaction") }
    }

    private fun sengGA4ScreenView(context: Context, screenName: String, listingType: String) {
        val eventParams = Bundle()
        eventParams.putString("screen_name", screenName)
        // Records the fragment's fully qualified class name as the screen class.
        eventParams.putString("screen_class", javaClass.name)
        eventParams.putString("screen_Type", listingType)
        Helper.sendGA4DefaultScreenView(context, eventParams, true)
    }
}
