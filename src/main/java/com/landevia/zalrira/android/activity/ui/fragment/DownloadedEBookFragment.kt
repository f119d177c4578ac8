/*
 * Lists the e-book files saved in an app-private directory picked by the preferred-language
 * preference, and lets the user delete them one at a time. onCreateView reads that directory and
 * wraps each file as a NewEbook. It hands the list to DownloadedEBookAdapter, with this fragment
 * as its click callback. A click calls clickItemposition, which opens a confirmation dialog; the
 * yes button deletes the file, removes the same index from the shared list and notifies the
 * adapter. onAttach sets mContext before onCreateView, whose language check depends on it.
 * onChecked copies checked items into the hosting DownloadActivity.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.MonthlyEbook
import com.landevia.zalrira.android.activity.data.model.NewEbook
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DownloadAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DownloadedEBookAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

import java.io.File

/**
 * Serves as both the adapter's check listener and its item-click callback, so every adapter event
 * comes back through this class.
 */
class DownloadedEBookFragment : Fragment(), DownloadAdapter.OnCheckListener, clickonitem {
    var tab_position = 0
    var appDatabase: AppDatabase? = null
    var recyclerView: RecyclerView? = null
    var progressHome: ProgressBar? = null
    var tv_no_data: TextView? = null
    var tv_add_bookmark: TextView? = null
    var mAdapter: DownloadedEBookAdapter? = null
    var docArrayList = ArrayList<BookmarkDoc>()
    var mContext: Context? = null
    /**
     * The same list object goes to the adapter, so removing an index here in the dialog keeps the
     * adapter's data in step with the files on disk.
     */
    private var mEbookArrayList: ArrayList<NewEbook> = ArrayList()
    /**
     * Empty until onCreateView sets it. clickItemposition passes it as the directory to delete
     * from, so clicks are only expected after the view exists.
     */
    var directoryname:String=""
    /**
     * Data is ignored. filename must be a bare name inside directoryname, because the dialog joins
     * the two to build the path.
     */
    override fun clickItemposition(position: Int, Data: Any, filename: String) {
        removefileDialog(
            position,
            requireActivity(),
            directoryname,
            filename
        )
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "pos"

        /**
         * Stores the position under "pos", the same key as ARG_SECTION_NUMBER, which onCreate
         * reads back.
         */
        fun newInstance(position: Int): DownloadedEBookFragment {
            val fragment = DownloadedEBookFragment()
            val args = Bundle()
            args.putInt("pos", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.fragment_download_book_mark, container, false)
        recyclerView = root.findViewById<View>(R.id.rv_bookmarks) as RecyclerView
        tv_no_data = root.findViewById<View>(R.id.tv_no_data) as TextView
        tv_no_data?.text = getString(R.string.you_have_not_saved_any_article_ebook)
        tv_add_bookmark = root.findViewById<View>(R.id.tv_add_bookmark) as TextView
        progressHome=root.findViewById<View>(R.id.progressHome) as ProgressBar
        progressHome?.visibility=View.VISIBLE
        mEbookArrayList = ArrayList()
        // Equality with KEY_LANG_ENGLISH picks the English directory. Any other value, including
        // null when activity is missing, picks the Hindi one.
        directoryname=if(activity?.let { Helper.getIntValueFromPrefs(it, "preferred_language") } == Constants.KEY_LANG_ENGLISH){
            Constants.PDFEbookEnglish
        }else{
            Constants.PDFEbookHindi
        }
            // The directory name is chosen again, this time from mContext rather than activity.
            // When both are set, it matches directoryname, so listing and deletion use the same
            // folder.
            if (activity != null) {
                val filepaths =
                    if (mContext?.let {
                            Helper.getIntValueFromPrefs(
                                it,
                                "preferred_language"
                            )
                        } == Constants.KEY_LANG_ENGLISH
                    ) {
                        Constants.PDFEbookEnglish
                    } else {
                        Constants.PDFEbookHindi
                    }
                // getDir creates the directory if it does not exist and returns it. A first run
                // therefore lists an empty folder rather than failing.
                val directory: File = activity!!.getDir(
                    filepaths,
                    Context.MODE_PRIVATE
                ) //Creating an internal dir;

                // listFiles returns null when the path is not a readable directory. That case only
                // logs, and the progress bar stays visible.
                val files = directory.listFiles()
                if (directory.canRead() && files != null) {
                        // Instantiate the List
                        val stringlist:ArrayList<MonthlyEbook> = ArrayList()
                        Log.d("Files", "Size: " + files.size)
                        for (file in files) {
                            Log.d("FILE", file.name)
                            // The file name goes in both name arguments and the full path goes
                            // last. Entries follow listFiles order, which is not sorted.
                            mEbookArrayList.add(
                                NewEbook(
                                    stringlist,
                                    file.name,
                                    file.name,
                                    true,
                                    0,
                                    file.path
                                )
                            )
                        }
                        // With no files, only the no-data text is shown and the adapter is never
                        // created. tv_add_bookmark keeps its layout visibility.
                        if (mEbookArrayList.size > 0) {
                            tv_no_data?.visibility = View.GONE
                            tv_add_bookmark?.visibility = View.GONE
                            // The fragment is passed as the last argument so that item clicks
                            // reach clickItemposition. The third argument is null.
                            mAdapter = activity?.let {
                                DownloadedEBookAdapter(
                                    it,
                                    mEbookArrayList,
                                    null,
                                    this
                                )
                            }
                            val mLayoutManager = LinearLayoutManager(context)

                            recyclerView?.layoutManager = mLayoutManager
                            recyclerView?.itemAnimator = DefaultItemAnimator()
                            recyclerView?.adapter = mAdapter
                            progressHome?.visibility = View.GONE
                        } else {
                            tv_no_data?.visibility = View.VISIBLE
                            progressHome?.visibility = View.GONE
                        }
                } else {
                    Log.d("Null?", "it is null")
                }
            }
        // The cast assumes the host is DownloadActivity, so a click under any other host throws.
        tv_add_bookmark?.setOnClickListener { (activity as DownloadActivity).onBackPressed() }
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Runs before onCreate and onCreateView, so mContext and appDatabase are ready for the
     * language checks that follow.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        appDatabase = AppDatabase.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "pos" key is absent, getInt falls back to 0, so tab_position stays 0.
        if (arguments != null) {
            tab_position = arguments?.getInt(ARG_SECTION_NUMBER, 0)!!
        }
    }

    /**
     * A docType of exactly "article_doc_type" updates the article list; any other value updates
     * the quiz list. Each list is cleared and refilled, not replaced, so the activity keeps its
     * own list objects.
     */
    override fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType: String) {
        if (docType == "article_doc_type") {
            (activity as DownloadActivity).checked_article_list.clear()
            (activity as DownloadActivity).checked_article_list.addAll(checked_list)
        } else {
            (activity as DownloadActivity).checked_quiz_list.clear()
            (activity as DownloadActivity).checked_quiz_list.addAll(checked_list)
        }
        // The delete icon is shown only while at least one item is checked.
        if (checked_list.isNotEmpty()) {
            (activity as DownloadActivity).iv_delete_bookmark?.visibility = View.VISIBLE
        } else {
            (activity as DownloadActivity).iv_delete_bookmark?.visibility = View.GONE
        }
    }
    /**
     * The directoryname parameter shadows the field. The caller passes the field, so the path
     * matches the listed folder.
     */
    fun removefileDialog(position: Int, context: Context,directoryname: String,filename: String) {

        val cd = AlertDialog.Builder(context)

        cd.setMessage(getString(R.string.remove_from_download))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)) {
                    // The position is captured when the dialog opens and used only if the user
                    // taps yes.
                    dialog: DialogInterface, which: Int ->
                val directory = context.getDir(directoryname,
                    Context.MODE_PRIVATE)
                val mypath=File(directory,filename)
                try {
                    // delete returns false when the file is missing or cannot be removed. The user
                    // then sees an error toast and the list is left unchanged.
                    val success: Boolean = mypath.delete()
                    if (success) {
                        // The entry is removed before updateprogress so that the adapter works
                        // from the shortened list. For example, deleting index 2 of 5 leaves 4
                        // entries when the adapter is called. Any exception ends in the empty
                        // catch, with no message to the user.
                        mEbookArrayList.removeAt(position)
                        mAdapter?.updateprogress(position)
                    }else{
                        MyToast.getToast(requireActivity(),getString(R.string.someerror))
                    }
                }catch (ex:Exception){

                }
            }
                   .setNegativeButton(getString(R.string.no)) { dialog, i -> dialog.cancel() }

        // setCancelable(false) means only the yes and no buttons close the dialog.
        val alert = cd.create()
        alert.show()

    }

    /**
     * Passes the language directory and the trimmed file name, under the key "downloadurl", to the
     * viewer activity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of it on the back
     * stack.
     */
    private fun openfile(filename: String) {
        val intent = Intent(activity, OpenDownloadFileWebViewActivity::class.java)
        intent.putExtra("coming_4mWebview", false)
        if (mContext?.let {
                Helper.getIntValueFromPrefs(
                    it,
                    "preferred_language"
                )
            } == Constants.KEY_LANG_ENGLISH
        ) {
            intent.putExtra(
                "directoryname",
                Constants.PDFEbookEnglish
            )
        } else {
            intent.putExtra("directoryname", Constants.PDFEbookHindi)
        }
        intent.putExtra("downloadurl", filename.trim())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity?.startActivity(intent)
    }


}
