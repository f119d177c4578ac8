/*
 * Shows a dialog that lets the user pick an edition and, when saved dates exist, a date, then
 * turns the choice into a query string such as "ecode=12&edate=d2" for the host. Editions come
 * from the fragment arguments, or from the bundled editions.json asset when none are passed in.
 * Dates come from the comma-separated "savedate" preference. The spinner listeners only record the
 * picks in fields. onDismiss reads those fields, writes the chosen positions back to shared
 * preferences and hands the string to the host activity through OnFragmentInteractionListener,
 * which onAttach picks up.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Edition
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DateAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.EditionAdapter
import com.landevia.zalrira.android.activity.utility.SpinnerPlus

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class EditionSelection : DialogFragment() {
    /**
     * -1 means the user has not picked an edition in this session, so onDismiss leaves the stored
     * city name alone.
     */
    private var indexEditorial = -1
    private var indexDate = 0
    private var editionRes = ""
    private var dateRes = ""
    /**
     * Result passed to the listener; empty means there is nothing to change, except when onDismiss
     * fills in the first edition as a default.
     */
    private var responce = ""
    private var mEditions: Array<Edition>? = null
    private var date: Array<String>? = null
    /**
     * Spinners call onItemSelected once when their adapter and first selection are set; these
     * flags make each listener ignore that first call, so only real user picks count.
     */
    private var isSelected = false
    private var isDateSelceted = false
    /**
     * Set only by the save button or by an edition pick when there are no dates; onDismiss stores
     * preferences and builds the full result only when it is true.
     */
    private var isSave = false
    private var sharedPreferences: SharedPreferences? = null
    private var mListener: OnFragmentInteractionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores a new, separate instance in the shared companion field, not this one.
        mFragment = EditionSelection()
        if (arguments != null) {
            mEditions = requireArguments().getParcelableArray(ARG_PARAM1) as Array<Edition>?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the companion's instance into the state bundle through the activity's fragment
        // manager, and only while that instance is added.
        if (mFragment!!.isAdded) {
            activity!!.supportFragmentManager.putFragment(outState, "mFragment", mFragment!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        sharedPreferences = context!!.getSharedPreferences(context!!.resources.getString(R.string.PREFERENCE_NAME), Context.MODE_PRIVATE)
        // Window features must be requested before the dialog's content is set, which is why this
        // runs here in onCreateView.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.edition_pop, container, false)
        // All three close controls clear the results and dismiss without setting isSave, so
        // onDismiss takes the unsaved branch.
        view.findViewById<View>(R.id.rl_close).setOnClickListener {
            dateRes = ""
            editionRes = ""
            responce = ""
            dismiss()
        }
        view.findViewById<View>(R.id.close_bg).setOnClickListener {
            dateRes = ""
            editionRes = ""
            responce = ""
            dismiss()
        }
        view.findViewById<View>(R.id.close).setOnClickListener {
            dateRes = ""
            editionRes = ""
            responce = ""
            dismiss()
        }
        try {
            // With no editions passed in, parses the bundled asset as a JSON array of Edition; on
            // an IOException the array stays null and no edition spinner is built.
            if (mEditions == null || mEditions!!.size == 0) {
                var jsonLandingPage: InputStream? = null
                val builder = GsonBuilder()
                val gson: Gson
                gson = builder.create()
                try {
                    jsonLandingPage = context?.assets?.open("editions.json")
                    val jsonStringLandingPage = getStringFromInputStream(jsonLandingPage)
                    mEditions = gson.fromJson(jsonStringLandingPage, Array<Edition>::class.java)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    jsonLandingPage?.close()
                }
            }
            if (mEditions != null && mEditions!!.size > 0) {
                val spEdition = view.findViewById<View>(R.id.spEdition) as SpinnerPlus
                var editionAdapter: EditionAdapter? = null
                context?.let {
                    editionAdapter = EditionAdapter(it, android.R.layout.simple_dropdown_item_1line)
                }
                if (mEditions != null && mEditions!!.size > 0) {
                    for (edition in mEditions!!) {
                        editionAdapter?.add(edition)
                    }
                }
                spEdition.adapter = editionAdapter
                // Restores the position saved under edPos, which defaults to 0.
                spEdition.setSelection(sharedPreferences!!.getInt("edPos", 0))
                spEdition.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        if (!isSelected) {
                            isSelected = true
                        } else {
                            indexEditorial = i
                            // The row view's tag holds the edition key as an Int; when there is no
                            // view, the first edition's key is used.
                            editionRes = if (view == null) {
                                "" + mEditions!![0].key
                            } else {
                                "" + (view.tag as Int)
                            }
                            // With no saved dates there is nothing else to choose, so an edition
                            // pick closes the dialog and marks the choice for saving.
                            if (date == null) {
                                dismiss()
                                isSave = true
                            }
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
            }
            val strDate = sharedPreferences?.getString("savedate", "")
            if (strDate != null && strDate.isNotEmpty()) {
                // For example "d1,d2,d3" gives three dates; the date row and the save button
                // appear only when this preference is non-empty.
                date = strDate.split(",").toTypedArray()
                view.findViewById<View>(R.id.layoutspDate).visibility = View.VISIBLE
                val spDate = view.findViewById<View>(R.id.spDate) as Spinner
                val saveEditorialBtn = view.findViewById<View>(R.id.saveEditorialBtn) as Button
                saveEditorialBtn.visibility = View.VISIBLE
                val dateAdapter = context?.let {
                    DateAdapter(it, android.R.layout.select_dialog_item)
                }
                if (date != null && date!!.size > 0) {
                    for (edDate in (date)!!) {
                        dateAdapter?.add(edDate)
                    }
                }
                spDate.adapter = dateAdapter
                sharedPreferences?.let {
                    spDate.setSelection(it.getInt("edate", 0))
                }
                // Presets the date result to the stored edate index, so a save that changes only
                // the edition still sends the old date; an index past the end of the list gives an
                // empty string.
                dateRes = sharedPreferences?.getInt("edate", 0)?.let { date?.getOrNull(it) } ?: ""
                sharedPreferences?.let {
                    indexDate = it.getInt("edate", 0)
                }
                spDate.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        if (!isDateSelceted) {
                            isDateSelceted = true
                        } else {
                            dateRes = ""
                            dateRes += date!![i]
                            indexDate = i
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
                saveEditorialBtn.setOnClickListener {
                    isSave = true
                    dismiss()
                }
            }
        } catch (e: Exception) {
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Picks one of four cases by which results are filled in; for example, edition key 12
        // picked with date "d2" preset gives "ecode=12&edate=d2".
        if (isSave) {
            val editor = sharedPreferences!!.edit()
            // Only a real pick changes the stored city name.
            if (indexEditorial >= 0) {
                editor.putString("edition_city_name", mEditions!![indexEditorial].name)
            }
            if (editionRes.isEmpty() && dateRes.isEmpty()) {
                responce = ""
            } else if (editionRes.isEmpty()) {
                editor.putInt("edate", indexDate)
                val ecode = sharedPreferences!!.getInt("edPos", 0)
                responce = "ecode=" + mEditions!![ecode].key + "&edate=" + dateRes
                editor.apply()
            } else if (dateRes.isEmpty()) {
                if (date != null) {
                    if (date!!.size > 0) {
                        indexDate = 0
                        dateRes = "&edate=" + date!![0]
                        editor.putInt("edate", 0)
                    }
                }
                responce = "ecode=" + editionRes + dateRes
                // editionRes is parsed back to the Int key it was built from.
                editor.putInt("editionName", Integer.valueOf(editionRes))
                editor.putInt("edPos", indexEditorial)
                editor.apply()
            } else {
                editor.putInt("editionName", Integer.valueOf(editionRes))
                editor.putInt("edPos", indexEditorial)
                editor.putInt("edate", indexDate)
                responce = "ecode=$editionRes&edate=$dateRes"
                editor.apply()
            }
        } else {
            // Closed without saving and no city stored yet: the first edition becomes the default
            // and is written to preferences, so the host still gets a result.
            if (TextUtils.isEmpty(sharedPreferences!!.getString("edition_city_name", ""))) {
                editionRes = "" + mEditions!![0].key
                responce = "ecode=" + editionRes + (if (dateRes.isEmpty()) "" else "&edate=$dateRes")
                val editor = sharedPreferences!!.edit()
                editor.putInt("editionName", mEditions!![0].key)
                editor.putInt("edPos", 0)
                editor.putString("edition_city_name", mEditions!![0].name)
                editor.apply()
            } else {
                responce = ""
            }
        }
        try {
            // Reports the result, which may be empty, to the host; any exception thrown by the
            // listener is caught here.
            mListener?.onFragmentInteraction(responce)
        } catch (e: Exception) {
            e.message
        }
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the host context, and only if it implements the interface; otherwise no
        // result is delivered.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }

    /**
     * Receives the query string built in onDismiss, or an empty string when there is nothing to
     * apply.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(responce: String)
    }

    companion object {
        /**
         * Shared across all instances; both newInstance and onCreate replace it.
         */
        private var mFragment: EditionSelection? = null
        private const val ARG_PARAM1 = "editions"

        @JvmStatic
        fun newInstance(editions: Array<Edition>?): EditionSelection? {
            mFragment = EditionSelection()
            val args = Bundle()
            args.putParcelableArray(ARG_PARAM1, editions)
            mFragment!!.arguments = args
            return mFragment
        }

        /**
         * Joins every line of the stream with no separators, which leaves JSON content intact. On
         * an IOException it returns what was read so far, and the caller is left to close the
         * stream.
         */
        fun getStringFromInputStream(inputStreamResponse: InputStream?): String {
            val inputStreamReader = InputStreamReader(inputStreamResponse)
            val stringBuilder: StringBuilder = java.lang.StringBuilder()
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String? = null
            try {
                line = bufferedReader.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = bufferedReader.readLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }
    }
}
