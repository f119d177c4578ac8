/*
 * Lists the e-paper files saved in a language-specific private app directory and lets the user
 * delete them one at a time. onCreateView picks the directory from the stored language preference,
 * wraps each file name in an EpaperEdition.PagesBean and hands the list to DownloadedEBookAdapter
 * together with this fragment. Item clicks come back through clickItemposition, which opens a
 * confirmation dialog; on success it removes the same index from mEbookArrayList and notifies the
 * adapter. The field directoryname is written in onCreateView and read on each click, so clicks
 * depend on the view having been created first. onChecked copies checked selections into the host,
 * which is cast directly to DownloadActivity.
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
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DownloadAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DownloadedEBookAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import java.io.File

class DownloadedEPaperFragment : Fragment(), DownloadAdapter.OnCheckListener, clickonitem {
    /**
     * Filled from the "pos" argument in onCreate, and stays 0 when no arguments were supplied.
     */
    var tab_position = 0
    var recyclerView: RecyclerView? = null
    var tv_no_data: TextView? = null
    var progressHome: ProgressBar? = null
    var tv_add_bookmark: TextView? = null
    var docArrayList = ArrayList<BookmarkDoc>()
    var mContext: Context? = null
    var mAdapter:DownloadedEBookAdapter?=null
    /**
     * Shared with mAdapter as its data. A removal here must be paired with an adapter update at
     * the same index, or rows and data fall out of step.
     */
    private var mEbookArrayList: ArrayList<EpaperEdition.PagesBean> = arrayListOf()
    var appDatabase: AppDatabase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_download_epaper, container, false)
        recyclerView = view.findViewById<View>(R.id.rv_bookmarks) as RecyclerView
        tv_no_data = view.findViewById<View>(R.id.tv_no_data) as TextView
        tv_add_bookmark = view.findViewById<View>(R.id.tv_add_bookmark) as TextView
        progressHome = view.findViewById<View>(R.id.progressHome) as ProgressBar
        progressHome?.visibility = View.VISIBLE
        // Recreated on each view creation, so a rebuilt view does not append the same files again
        // to a list kept from an earlier view.
        mEbookArrayList= ArrayList()
        // Sets the field that later clicks read. Any preference value other than KEY_LANG_ENGLISH,
        // including the null result when there is no activity, selects the Hindi directory.
        directoryname = if (activity?.let {
                Helper.getIntValueFromPrefs(
                    it,
                    "preferred_language"
                )
            } == Constants.KEY_LANG_ENGLISH
        ) {
            Constants.EPaperEnglish
        } else {
            Constants.EPaperHindi
        }
        if (activity != null) {
            // This local value shadows the field and is resolved through mContext, which onAttach
            // sets before onCreateView runs. It is used only to locate the directory to list.
            val directoryname = if (mContext?.let {
                    Helper.getIntValueFromPrefs(
                        it,
                        "preferred_language"
                    )
                } == Constants.KEY_LANG_ENGLISH
            ) {
                Constants.EPaperEnglish
            } else {
                Constants.EPaperHindi
            }
            // Downloaded e-paper files live in the language-specific private directory
            val directory = activity?.getDir(directoryname, Context.MODE_PRIVATE)
            var files = directory?.listFiles()

            // If listing fails, only the log line runs, and the progress bar and empty-state text
            // keep their current visibility.
            if (directory!!.canRead() && files != null) {
                var listFile: ArrayList<String>
                listFile = ArrayList()
                Log.d("Files", "Size: " + files.size)
                for (file in files!!) {
                    Log.d("FILE", file.name)
                    // Each entry pairs the field directoryname with the bare file name. listFiles
                    // gives no guaranteed order, so adapter positions follow whatever order the
                    // file system returns.
                    mEbookArrayList.add(EpaperEdition.PagesBean(
                        this.directoryname,
                        file.name
                    ))
                }

                // Two saved files give a two-item list and hide both empty-state views. Zero files
                // show tv_no_data only, while tv_add_bookmark keeps its layout visibility.
                if (mEbookArrayList.size>0) {
                    tv_no_data?.visibility = View.GONE
                    tv_add_bookmark?.visibility = View.GONE
                    var itemAnimator: DefaultItemAnimator
                    // The fragment itself is passed in so the adapter can call back into it.
                    mAdapter = activity?.let { DownloadedEBookAdapter(it, mEbookArrayList, null, this) }
                    recyclerView?.setLayoutManager(LinearLayoutManager(activity))

                    itemAnimator = DefaultItemAnimator()
                    recyclerView?.setItemAnimator(itemAnimator)
                    recyclerView?.setAdapter(mAdapter)
                    progressHome?.visibility = View.GONE
                } else {
                    tv_no_data?.visibility = View.VISIBLE
                    progressHome?.visibility = View.GONE
                }
            } else {
                Log.d("Null?", "it is null")
            }
        }



        // Leaving the screen is handed to the host's back handling. The cast fails if any activity
        // other than DownloadActivity hosts this fragment.
        tv_add_bookmark?.setOnClickListener{
            (activity as DownloadActivity).onBackPressed()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the preference lookups in onCreateView and openfile.
        mContext = context
        appDatabase = AppDatabase.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tab_position = it.getInt(ARG_SECTION_NUMBER, 0)
        }
    }

    /**
     * Replaces, rather than extends, the matching list in DownloadActivity. "article_doc_type"
     * goes to checked_article_list, and every other docType goes to checked_quiz_list.
     */
    override fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType: String) {
        if (docType.equals("article_doc_type")) {
            (activity as DownloadActivity).checked_article_list.clear()
            (activity as DownloadActivity).checked_article_list.addAll(checked_list)
        } else {
            (activity as DownloadActivity).checked_quiz_list.clear()
            (activity as DownloadActivity).checked_quiz_list.addAll(checked_list)
        }

        // The delete icon shows only while at least one item is checked.
        if (checked_list.isNotEmpty()) {
            (activity as DownloadActivity).iv_delete_bookmark?.visibility =
                View.VISIBLE
        } else {
            (activity as DownloadActivity).iv_delete_bookmark?.visibility =
                View.GONE
        }
    }

    override fun clickItemposition(position: Int, Data: Any, filename: String) {
        // The adapter supplies the position and file name, and the directory comes from the field
        // set in onCreateView.
        removefileDialog(position,requireActivity(),directoryname,filename)
    }
    var directoryname = ""
    /**
     * The directoryname parameter shadows the field. Confirming deletes directory/filename, then
     * removes that position from the list and calls updateprogress on the adapter.
     */
    fun removefileDialog(position: Int, context: Context,directoryname: String,filename:String){
        var builder = AlertDialog.Builder(context)
        // Because the dialog is not cancelable, a back press or an outside tap cannot dismiss it;
        // only the two buttons close it.
        builder.setMessage(getString(R.string.remove_from_download))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { dialog, id ->
                val directory = context.getDir(directoryname, Context.MODE_PRIVATE)
                var listFile= File(directory,filename)
                try {
                    // This works for a single file or a folder, deleting contents before the
                    // folder itself.
                    if (listFile.deleteRecursively()) {
                        mEbookArrayList.removeAt(position)
                        mAdapter?.updateprogress(position)
                    } else {
                        // A failed delete leaves the list and adapter unchanged and shows only a
                        // toast.
                        MyToast.getToast(
                            requireActivity(),
                            getString(R.string.someerror)
                        )
                    }
                } catch (e: Exception) {
                }
            })
            .setNegativeButton(getString(R.string.no), DialogInterface.OnClickListener { dialog, id ->
                dialog.cancel()
            })
        val alert = builder.create()
        alert.show()
    }
    /**
     * Starts the viewer with the trimmed file name under "downloadurl" and a PDF ebook directory
     * constant chosen by language. CLEAR_TOP finishes any activities above an existing viewer
     * instance in the task.
     */
    private fun openfile(filename:String) {
        var intent = Intent(activity,OpenDownloadFileWebViewActivity::class.java)
        intent.putExtra("coming_4mWebview",false)
        if (
            mContext?.let {
                Helper.getIntValueFromPrefs(
                    it,
                    "preferred_language"
                )
            } == Constants.KEY_LANG_ENGLISH) {
            intent.putExtra("directoryname", Constants.PDFEbookEnglish)
        } else {
            intent.putExtra("directoryname", Constants.PDFEbookHindi)
        }
        intent.putExtra("downloadurl", filename.trim())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity?.startActivity(intent)
    }

    companion object {
        /**
         * The fragment argument representing the section number for the
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "pos"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(position: Int): DownloadedEPaperFragment {
            // The position is stored under "pos" so onCreate can read it back into tab_position,
            // also after the system recreates the fragment from its arguments.
            val fragment = DownloadedEPaperFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, position)
            fragment.arguments = args
            return fragment
        }
    }
}
