/*
 * Shows one web page inside a fragment and keeps a progress bar in its place until loading ends. A
 * caller builds the fragment with newInstance, which packs the position, the quiz type and three
 * parcelable models into the arguments bundle. onCreate reads them back and also fetches the home
 * JSON and the database instance. onCreateView inflates the binding. onViewCreated then checks
 * connectivity, configures the web view and attaches MyWebViewClient before starting the load.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.WebviewgcmBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

class WebViewFragment : Fragment() {

    /**
     * Assigned in onCreateView, and both onViewCreated and MyWebViewClient read it, so neither may
     * run before inflation.
     */
    private lateinit var binding: WebviewgcmBinding

    var mPosition = 0
    var mSubCat: Subcat? = null
    var mSubCategory: SubCategory? = null
    var mCategory: Category? = null
    private var coming_4mWebview = false
    var quiz_type: String = ""
    private var mHomeJSON: RootJsonCategory? = null
    var appDatabase: AppDatabase? = null

    private var mContext: Context? = null
    private var url: String = Constants.EMPTY
    var subUrl = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Read from the application singleton and left null when that instance is null; onCreate
        // reads it again.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
    }

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_QUIZTYPE = "quiztype"
        const val ARG_DATA_SUB = "QuizCategoryData"
        const val ARG_DATA = "Data"
        const val ARG_CATEGORY_DATA = "categoryData"
        /**
         * mSubCategory and category may be null, and getParcelable then returns null for them in
         * onCreate.
         */
        fun newInstance(
            mSubcat: Subcat, quiz_type: String,
            position: Int, mSubCategory: SubCategory?,
            category: Category?
        ): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_QUIZTYPE, quiz_type)
            args.putParcelable(ARG_DATA_SUB, mSubcat)
            args.putParcelable(ARG_DATA, mSubCategory)
            args.putParcelable(ARG_CATEGORY_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            try {
                if (activity != null) {
                    // The hosting activity replaces the context saved in onAttach when one is
                    // available.
                    mContext = activity
                }
                mPosition = requireArguments().getInt(ARG_POSITION, 0)
                // The catch below also covers this line, so if any read throws, the fields after
                // it keep their default values.
                quiz_type = requireArguments().getString(ARG_QUIZTYPE)!!
                mSubCat = requireArguments().getParcelable(ARG_DATA_SUB)
                mHomeJSON = caapplication.instance?.mHomeJsonFile
                mSubCategory = requireArguments().getParcelable(ARG_DATA)
                mCategory = requireArguments().getParcelable(ARG_CATEGORY_DATA)
                appDatabase = AppDatabase.getInstance(mContext)
            } catch (e: Exception) {
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebviewgcmBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    // Keeps the web view hidden behind the progress bar until the page has finished loading.
    private inner class MyWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps every followed link inside this web view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs after each completed page load and swaps the spinner for the page.
            binding.webView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }

        /**
         * Runs when onViewCreated constructs the client, so the spinner is shown and the page
         * hidden before loadUrl starts.
         */
        init {
            progressBar?.visibility = View.VISIBLE
            binding.webView?.visibility = View.GONE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView?.settings?.javaScriptEnabled = true
        try {
            // With a null context the connectivity check is skipped and loading goes ahead.
            if (mContext != null) {
                // When offline, the method returns before the client is attached, so the view
                // visibilities stay as the layout sets them.
                if (!Helper.isConnected(mContext!!)) {
                    MyToast.getToast(mContext, mContext?.resources?.getString(R.string.no_internet))
                    return
                }
            }

            MyToast.getToast(mContext,"please wait page is rendering")


            binding.webView?.getSettings()?.setJavaScriptEnabled(true)
            binding.webView?.getSettings()?.setLoadWithOverviewMode(true)
            binding.webView?.getSettings()?.setUseWideViewPort(true)
            binding.webView?.getSettings()?.setBuiltInZoomControls(true)
            binding.webView?.getSettings()?.setDisplayZoomControls(false)
            binding.webView?.getSettings()?.setSupportZoom(true)
            binding.webView?.getSettings()?.setJavaScriptCanOpenWindowsAutomatically(true)
            binding.webView?.getSettings()?.setAllowFileAccess(true)
            binding.webView?.getSettings()?.setDomStorageEnabled(true)
            // Passing true also clears disk-cached files, so the page is fetched fresh each time
            // the view is created.
            binding.webView?.clearCache(true)
            // The client must be attached before loadUrl so that the first page's completion
            // reaches onPageFinished.
            binding.webView?.setWebViewClient(MyWebViewClient(binding.tabWebViewProgressBar))
            binding.webView?.loadUrl("https://mocktest.example/exams/banking/521")
        } catch (e: Exception) {
            // Exceptions thrown during setup are only printed, and the fragment stays in whatever
            // state it had reached.
            e.printStackTrace()
        }
    }



}
