/*
 * Lets the user choose the exams they study for, restores earlier choices from preferences, and on
 * Proceed writes each choice back, subscribes or unsubscribes one push topic per exam group, and
 * reports the choice to CleverTap and GA4. onCreate binds the views, restores check states and
 * only then attaches the checked-change listeners, so restoring neither marks the screen changed
 * nor applies the rule that news and exam boxes exclude each other. During Proceed, exam ids
 * gather in selectedExamList and label sets gather in map, and both feed the analytics events and
 * a stored string set. onBackPressed reads the same isChanged flag and the saved-choice marker.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessaging
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class SelectExamCategory : ActivityBase() {
    private var cglCheckBox: CheckBox? = null
    private var cshlCheckBox: CheckBox? = null
    private var ibpsPoCheckBox: CheckBox? = null
    private var sbiPoCheckBox: CheckBox? = null
    private var rbiCheckBox: CheckBox? = null
    private var ibpsClerkCheckBox: CheckBox? = null
    private var sbilerkCheckBox: CheckBox? = null
    private var newsCheckBox: CheckBox? = null
    private var ias_ca_checkBox: CheckBox? = null
    private var proceedBtn: TextView? = null
    private var cglTxt: TextView? = null
    private var cshlTxt: TextView? = null
    private var ibpsPoTxt: TextView? = null
    private var sbiPoTxt: TextView? = null
    private var rbiTxt: TextView? = null
    private var ibpsClerkTxt: TextView? = null
    private var sbilerkTxt: TextView? = null
    private var newsTxt: TextView? = null
    private var ias_ca_textView: TextView? = null
    private var iascheckboxlv: LinearLayout? = null
    /**
     * Holds the Constants ids of checked exams, without repeats, in the order the Proceed handler
     * visits the boxes. It becomes the comma-joined "Exam Selected" value and the stored
     * "examSelectedList" set.
     */
    private val selectedExamList = ArrayList<String>()

    /**
     * Holds checked exam labels with each run of whitespace turned into one underscore, so "Two
     * Words" becomes "Two_Words".
     */
    private val selectedga4ExamList = ArrayList<String>()

    /**
     * Label taps set this, and so does every checked-change listener, including changes made by
     * the listeners themselves.
     */
    var isChanged = false; //To know wheather the exam options are changed
    var isSaved = false;
    /**
     * Recomputed on each Proceed. After the SSC blocks it is true exactly when CGL or CHSL is
     * checked, and it decides whether the CA_SSC topic is subscribed.
     */
    var isSSCChecked = false;
    /**
     * After the five banking blocks this is true when any banking box is checked, and it drives
     * the CA_BANKING topic.
     */
    var isBankingChecked = false;
    /**
     * Follows the single IAS box and drives the CA_IAS topic.
     */
    var isIASChecked = false;
    var cleverTapDefaultInstance: CleverTapAPI? = null;
    /**
     * Proceed starts MainActivity only when this is true and the screen was not opened for
     * editing.
     */
    var isFromSplash = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Stores the default CleverTap instance; the events in this class are sent through Helper
        // instead.
        initCleverTap()

        // Every step of setup runs inside this try. An exception leaves the screen with only the
        // views and listeners bound before the throw, and the empty catch logs nothing.
        try {
            setContentView(R.layout.activity_select_exam)
            sengGA4ScreenView(this)

            Helper.sendCustomDimensiontoGA(
                this,
                "Exam Selection",
                "Exam",
                "Exam Selection",
                "",
                "",
                "Listing"
            )

            if (intent != null) {
                isFromSplash = intent.getBooleanExtra("isFromSplash", false)
            }

            // Each cast throws if the id is missing or the view has another type, and the catch at
            // the end absorbs it.
            cglCheckBox = findViewById<View>(R.id.cglCheckBox) as CheckBox
            cshlCheckBox = findViewById<View>(R.id.chslCheckBox) as CheckBox
            ibpsPoCheckBox = findViewById<View>(R.id.ibpsPo) as CheckBox
            sbiPoCheckBox = findViewById<View>(R.id.sbiPo) as CheckBox
            rbiCheckBox = findViewById<View>(R.id.rbi) as CheckBox
            ibpsClerkCheckBox = findViewById<View>(R.id.ibpsClerk) as CheckBox
            sbilerkCheckBox = findViewById<View>(R.id.sbiClerk) as CheckBox
            newsCheckBox = findViewById<View>(R.id.newsCheckBox) as CheckBox
            ias_ca_checkBox = findViewById<View>(R.id.ias_ca_checkBox) as CheckBox
            proceedBtn = findViewById<View>(R.id.proceedBtn) as TextView

            cglTxt = findViewById<View>(R.id.cglText) as TextView
            cshlTxt = findViewById<View>(R.id.chslText) as TextView
            ibpsPoTxt = findViewById<View>(R.id.ibpsPoText) as TextView
            sbiPoTxt = findViewById<View>(R.id.sbiPoText) as TextView
            rbiTxt = findViewById<View>(R.id.rbiText) as TextView
            ibpsClerkTxt = findViewById<View>(R.id.ibpsClerkText) as TextView
            sbilerkTxt = findViewById<View>(R.id.sbiClerkText) as TextView
            newsTxt = findViewById<View>(R.id.newsText) as TextView
            ias_ca_textView = findViewById<View>(R.id.ias_ca_textView) as TextView
            iascheckboxlv = findViewById<View>(R.id.iascheckboxlv) as LinearLayout

            // Empties the id list, the label list and map; the same call runs again during Proceed
            // when news is checked.
            defaultListInitialiazation()
            // Tapping a label flips its box. Once the checked-change listeners below are attached,
            // that flip also runs them, so label taps follow the news/exam exclusion too.
            cglTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                Helper.log("..... isChanged = $isChanged")
                cglCheckBox?.isChecked = !cglCheckBox?.isChecked!!
            })

            cshlTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                cshlCheckBox?.isChecked = !cshlCheckBox?.isChecked!!
            })

            ibpsPoTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                ibpsPoCheckBox?.isChecked = !ibpsPoCheckBox?.isChecked!!
            })

            ibpsClerkTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                ibpsClerkCheckBox?.isChecked = !ibpsClerkCheckBox?.isChecked!!
            })

            sbiPoTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                sbiPoCheckBox?.isChecked = !sbiPoCheckBox?.isChecked!!
            })

            sbilerkTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                sbilerkCheckBox?.isChecked = !sbilerkCheckBox?.isChecked!!
            })

            rbiTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                rbiCheckBox?.isChecked = !rbiCheckBox?.isChecked!!
            })

            newsTxt?.setOnClickListener(View.OnClickListener {
                isChanged = true
                newsCheckBox?.isChecked = !newsCheckBox?.isChecked!!
            })

            ias_ca_textView?.setOnClickListener(View.OnClickListener {
                isChanged = true
                ias_ca_checkBox?.isChecked = !ias_ca_checkBox?.isChecked!!
            })

            // The IAS row container flips the same box as the IAS label, so a tap anywhere on the
            // row toggles it.
            iascheckboxlv?.setOnClickListener {
                isChanged = true
                ias_ca_checkBox?.isChecked = !ias_ca_checkBox?.isChecked!!
            }

            // Restoring happens before any checked-change listener is attached, so these calls do
            // not set isChanged. If preferences hold both news and CGL as true, both boxes stay
            // checked.
            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_CGL)) cglCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_CHSL)) cshlCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_IBPS_PO)) ibpsPoCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_SBI_PO)) sbiPoCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_RBI)) rbiCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(
                    this,
                    Constants.SUBSCRIBE_IBPS_CLERK
                )
            ) ibpsClerkCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_SBI_CLERK)) sbilerkCheckBox?.isChecked =
                true

            if (Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_NEWS)) newsCheckBox?.isChecked =
                true

            // The IAS preference key comes from a string resource rather than from Constants; the
            // Proceed handler writes the same key.
            if (Helper.getBooleanValueFromPrefs(this, resources.getString(R.string.ias))) ias_ca_checkBox?.isChecked =
                true

            // When news becomes checked, all eight exam boxes are cleared. Each clear runs
            // examsListener with b false, which only sets isChanged, so the listeners do not call
            // each other in a loop.
            newsCheckBox?.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                isChanged = true
                if (newsCheckBox?.isChecked!!) {
                    cglCheckBox?.isChecked = false
                    cshlCheckBox?.isChecked = false
                    ibpsPoCheckBox?.isChecked = false
                    sbiPoCheckBox?.isChecked = false
                    rbiCheckBox?.isChecked = false
                    ibpsClerkCheckBox?.isChecked = false
                    sbilerkCheckBox?.isChecked = false
                    ias_ca_checkBox?.isChecked = false
                }
            }

            // This shared listener fires on both check and uncheck; checking an exam box clears
            // the news box.
            val examsListener =
                CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                    isChanged = true
                    // Only checking an exam box clears news. Unchecking news then runs the news
                    // listener, which finds it unchecked and clears nothing.
                    if (b && newsCheckBox?.isChecked!!) {
                        newsCheckBox?.isChecked = false
                    }
                }
            cglCheckBox?.setOnCheckedChangeListener(examsListener)
            cshlCheckBox?.setOnCheckedChangeListener(examsListener)
            ibpsPoCheckBox?.setOnCheckedChangeListener(examsListener)
            sbiPoCheckBox?.setOnCheckedChangeListener(examsListener)
            rbiCheckBox?.setOnCheckedChangeListener(examsListener)
            ibpsClerkCheckBox?.setOnCheckedChangeListener(examsListener)
            sbilerkCheckBox?.setOnCheckedChangeListener(examsListener)
            ias_ca_checkBox?.setOnCheckedChangeListener(examsListener)

            // Visits the boxes in a fixed order. For each box it writes the preference to the
            // check state, then adds or removes the exam id and label, then updates the group
            // flag. Topics, navigation and analytics come after all boxes are done.
            proceedBtn?.setOnClickListener(View.OnClickListener {
                if (cglCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_CGL, true)
                    addToList(Constants.ID_CGL)
                    addToListGa4("ssc", cglTxt?.text.toString())
                    isSSCChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_CGL, false)
                    removeFromList("ssc", Constants.ID_CGL)
                    // The flag is cleared only if CHSL is also unchecked. With CGL off and CHSL
                    // on, the flag keeps its old value here and the CHSL block sets it true.
                    if (cshlCheckBox?.isChecked == false) isSSCChecked = false
                }
                if (cshlCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_CHSL, true)
                    addToList(Constants.ID_CHSL)
                    addToListGa4("ssc", cshlTxt?.text.toString())
                    isSSCChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_CHSL, false)
                    removeFromList("ssc", Constants.ID_CHSL)
                    if (cglCheckBox?.isChecked == false) isSSCChecked = false
                }

                if (ibpsPoCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_IBPS_PO, true)
                    addToList(Constants.ID_IBPS_PO)
                    addToListGa4("banking", ibpsPoTxt?.text.toString())
                    isBankingChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_IBPS_PO, false)
                    removeFromList("banking", Constants.ID_IBPS_PO)
                    // Banking is cleared only when all four other banking boxes are unchecked. For
                    // example, with only RBI checked, this branch leaves the flag alone and the
                    // RBI block sets it true.
                    if (!sbiPoCheckBox!!.isChecked && !rbiCheckBox!!.isChecked && !ibpsClerkCheckBox!!.isChecked && !sbilerkCheckBox!!.isChecked) isBankingChecked =
                        false
                }
                if (sbiPoCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_SBI_PO, true)
                    addToList(Constants.ID_SBI_PO)
                    addToListGa4("banking", sbiPoTxt?.text.toString())
                    isBankingChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_SBI_PO, false)
                    removeFromList("banking", Constants.ID_SBI_PO)
                    if (!ibpsPoCheckBox!!.isChecked && !rbiCheckBox!!.isChecked && !ibpsClerkCheckBox!!.isChecked && !sbilerkCheckBox!!.isChecked) isBankingChecked =
                        false
                }
                if (rbiCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_RBI, true)
                    addToList(Constants.ID_RBI)
                    addToListGa4("banking", rbiTxt?.text.toString())
                    isBankingChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_RBI, false)
                    removeFromList("banking", Constants.ID_RBI)
                    if (!ibpsPoCheckBox!!.isChecked && !sbiPoCheckBox!!.isChecked && !ibpsClerkCheckBox!!.isChecked && !sbilerkCheckBox!!.isChecked) isBankingChecked =
                        false
                }
                if (ibpsClerkCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_IBPS_CLERK, true)
                    addToList(Constants.ID_IBPS_CLERK)
                    addToListGa4(
                        "banking",
                        ibpsClerkTxt?.text.toString()
                    )
                    isBankingChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_IBPS_CLERK, false)
                    removeFromList("banking", Constants.ID_IBPS_CLERK)
                    if (!ibpsPoCheckBox!!.isChecked && !sbiPoCheckBox!!.isChecked && !rbiCheckBox!!.isChecked && !sbilerkCheckBox!!.isChecked) isBankingChecked =
                        false
                }
                if (sbilerkCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_SBI_CLERK, true)
                    addToList(Constants.ID_SBI_CLERK)
                    addToListGa4("banking", sbilerkTxt?.text.toString())
                    isBankingChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_SBI_CLERK, false)
                    removeFromList("banking", Constants.ID_SBI_CLERK)
                    if (!ibpsPoCheckBox!!.isChecked && !sbiPoCheckBox!!.isChecked && !rbiCheckBox!!.isChecked && !ibpsClerkCheckBox!!.isChecked) isBankingChecked =
                        false
                }
                if (ias_ca_checkBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, resources.getString(R.string.ias), true)
                    addToList(Constants.ID_IAS)
                    addToListGa4("ias", ias_ca_textView?.text.toString())
                    isIASChecked = true
                } else {
                    Helper.setBooleanValueinPrefs(this, resources.getString(R.string.ias), false)
                    removeFromList("ias", Constants.ID_IAS)
                    // IAS has a single box, so its flag follows that box directly.
                    isIASChecked = false
                }

                if (newsCheckBox!!.isChecked) {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_NEWS, true)
                    // This clear also drops any exam ids and labels gathered above. So whenever
                    // news is checked, the events and stored set carry only the news key, even if
                    // a restored exam box is checked too; preferences and topics still follow the
                    // exam boxes.
                    defaultListInitialiazation()
                } else {
                    Helper.setBooleanValueinPrefs(this, Constants.SUBSCRIBE_NEWS, false)
                }

                // With no box checked, nothing is marked saved, the analytics event and the stored
                // id set below are not written, and the screen stays open.
                if (!cglCheckBox!!.isChecked && !cshlCheckBox!!.isChecked && !ibpsPoCheckBox!!.isChecked && !sbiPoCheckBox!!.isChecked && !rbiCheckBox!!.isChecked && !sbilerkCheckBox!!.isChecked && !ibpsClerkCheckBox!!.isChecked && !newsCheckBox!!.isChecked && !ias_ca_checkBox!!.isChecked) {
                    Toast.makeText(applicationContext, "Please Choose Any Exam Option", Toast.LENGTH_SHORT).show()
                    return@OnClickListener
                } else {
                    // EXAM_CHOOSED records that a choice has been saved at least once;
                    // onBackPressed checks it.
                    isSaved = true
                    Helper.setBooleanValueinPrefs(this, Constants.EXAM_CHOOSED, true)

                    // Every successful Proceed sends a subscribe or an unsubscribe for each of the
                    // three topics. A news-only save unsubscribes from all three.
                    if (isSSCChecked) {
                        Helper.log(".....subscribing ssc")
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_SSC")
                    } else {
                        Helper.log(".....unsubscribing ssc")
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_SSC")
                    }

                    if (isBankingChecked) {
                        Helper.log(".....subscribing banking")
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_BANKING")
                    } else {
                        Helper.log(".....unsubscribing banking")
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_BANKING")
                    }

                    if (isIASChecked) {
                        Helper.log(".....subscribing IAS")
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_IAS")
                    } else {
                        Helper.log(".....unsubscribing IAS")
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_IAS")
                    }

                    // The "edit" match is case-sensitive. An edit sets EXAM_SELECTED and just
                    // closes; otherwise a launch from splash starts MainActivity with CLEAR_TOP,
                    // and any other caller simply sees the screen close.
                    if (intent.getStringExtra("coming4m") != null && intent.getStringExtra("coming4m").equals(
                            "edit", ignoreCase = false
                        )
                    ) {
                        Helper.setBooleanValueinPrefs(this, Constants.EXAM_SELECTED, true)
                    } else {
                        if (isFromSplash) {
                            //coming from splash
                            val intent = Intent(this, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        }
                    }
                    // finish() only schedules closing. The listener keeps running, so the events
                    // and the stored set below are still sent and written.
                    finish()
                }
                var eventProp: MutableMap<String, Any> = HashMap()
                try {
                    // An empty id list here means only news was saved, so the news key stands in
                    // as the selection.
                    if (selectedExamList.size == 0) {
                        selectedExamList.add(Constants.SUBSCRIBE_NEWS)
                    }
                    if (map.size == 0) {
                        selectedga4ExamList.add(Constants.SUBSCRIBE_NEWS)
                    }
                } catch (e: Exception) {
                }
                val selectedExam = StringBuilder()
                val selectedExamList1 = StringBuilder()
                // With ids [A, B] this builds ",A,B", and the leading comma is stripped below,
                // giving "A,B".
                for (x in selectedExamList) {
                    selectedExam.append("," + x)

                }
                // Each group adds "|key_label1_label2". For {ssc: [X, Y], ias: [Z]} the result is
                // "|ssc_X_Y|ias_Z", which becomes "ssc_X_Y|ias_Z" after stripping. Group order
                // follows HashMap iteration, labels keep their spaces, and println writes each
                // entry to standard output.
                for ((key, values) in map) {
                    val combinedString = values.joinToString("_")
                    selectedExamList1.append("|")
                    selectedExamList1.append(key)
                    selectedExamList1.append("_")
                    selectedExamList1.append(combinedString)

                    println("Key: $key, Values: $values")
                }

                if (selectedExam.startsWith(",")) {
                    selectedExam.delete(0, 1)
                }

                if (selectedExamList1.startsWith("|")) {
                    selectedExamList1.delete(0, 1)
                }

                eventProp["Exam Selected"] = selectedExam.toString()
                eventProp["Screen Type"] = "Listing"
                eventProp["Screen Name"] = "Exam Selection"
                Helper.sendEventOnCleverTap(
                    applicationContext,
                    "Exam Selection",
                    eventProp
                )
                // The string is empty when map has no groups, which is the case after a news save,
                // so the news key is sent instead.
                if (selectedExamList1.isEmpty()) {
                    sendGA4Event(Constants.SUBSCRIBE_NEWS)
                }else {
                    sendGA4Event(selectedExamList1.toString())
                }

                // Stored as a HashSet, so the order of ids is lost. apply() writes in the
                // background, and a news save stores just the news key.
                Helper.getSharedPref(this).edit()
                    .putStringSet("examSelectedList", HashSet(selectedExamList))
                    .apply()
            })
        } catch (ex: Exception) {
        }

    }
    private fun defaultListInitialiazation(){
        selectedExamList.clear()
        selectedga4ExamList.clear()
        map.clear()
    }
    /**
     * Ignores repeats, so an id keeps the position where it was first added.
     */
    private fun addToList(exam: String) {
        if (!selectedExamList.contains(exam)) {
            selectedExamList.add(exam)
        }
    }
    /**
     * Maps a group key ("ssc", "banking", "ias") to exam labels. Property initializers run when
     * the object is built, so map exists before onCreate uses it even though it is declared later.
     */
    val map = HashMap<String, MutableSet<String>>()
    fun addValue(key: String, value: String) {
        // A new group gets a linked set, so its labels keep insertion order and repeats are
        // dropped.
        val set = map.getOrPut(key) { linkedSetOf() }  // Ensures uniqueness
        set.add(value)
    }
    /**
     * The label goes into map unchanged, and its underscore form goes into the list.
     */
    private fun addToListGa4(type:String,exam: String) {
        addValue(type,exam)
        val modifiedExam = exam.replace("\\s+".toRegex(), "_")
        if (!selectedga4ExamList.contains(modifiedExam)) {
            selectedga4ExamList.add(modifiedExam)
        }
    }
    /**
     * Removes the value by equality from the id list, the label list and the group's set. Absent
     * entries are no-ops, and a group key stays in map even if its set ends up empty.
     */
    private fun removeFromList(type:String,exam: String) {
        if (selectedExamList.contains(exam)) {
            selectedExamList.remove(exam)
        }
        if (selectedga4ExamList.contains(exam)) {
            selectedga4ExamList.remove(exam)
        }
        removeValueforga4(type,exam)
    }

    /**
     * A missing key leaves map untouched.
     */
    fun removeValueforga4(key: String, value: String) {
        map[key]?.remove(value)
    }

    /**
     * Every branch ends with the screen finished. The toasts appear alongside leaving, not instead
     * of it.
     */
    override fun onBackPressed() {

        // With an earlier save on record, unsaved edits only trigger a reminder toast.
        if (Helper.getBooleanValueFromPrefs(this, Constants.EXAM_CHOOSED)) {
            if (!isChanged) {
                super.onBackPressed()
            } else {
                Toast.makeText(applicationContext, "Please save the exam selected", Toast.LENGTH_LONG).show()
            }

        } else {
            // This branch covers no saved choice yet: if any box is checked it shows a save
            // reminder, and otherwise it shows the choose prompt and returns early after
            // finishing.
            if (cglCheckBox!!.isChecked || cshlCheckBox!!.isChecked || ibpsPoCheckBox!!.isChecked || sbiPoCheckBox!!.isChecked || rbiCheckBox!!.isChecked || sbilerkCheckBox!!.isChecked || ibpsClerkCheckBox!!.isChecked || newsCheckBox!!.isChecked || ias_ca_checkBox!!.isChecked) {
                Toast.makeText(applicationContext, "Please save the exam selected", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(applicationContext, "Please Choose Any Exam Option", Toast.LENGTH_LONG)
                    .show()
                finish()
                return
            }
        }
        finish()
    }

    private fun initCleverTap() { //instance initialized
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)

    }

    //GA4
    private fun sengGA4ScreenView(context: Context) {
        // Reports this screen to GA4 with a fixed screen name and type, and with the class name as
        // the screen class.
        var bundle = Bundle()
        bundle.putString("screen_name", "select_exam_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "select_exam")
        Helper.sendGA4DefaultScreenView(context,bundle,true)
    }

    //send GA4 event
    private fun sendGA4Event(finalExamlist: String) {
        var bundle = Bundle()
        bundle.putString("cta_text", "save")
        bundle.putString("screen_Type", "select_exam")
        // lowercase() uses the invariant locale, so "ssc_X_Y|ias_Z" is sent as "ssc_x_y|ias_z".
        bundle.putString("select_type", finalExamlist.lowercase())
        Helper.sendGA4ScreenEvent(this,bundle,"select_exam_click")
    }

    // Persistent state is not saved for this screen
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }
}
