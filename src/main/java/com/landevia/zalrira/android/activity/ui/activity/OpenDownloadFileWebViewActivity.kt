/*
 * Shows a downloaded file from an app-private directory page by page in a ViewPager. onCreate
 * reads the intent extras, then picks one of two paths. If the tag is "EPaper", accessImage lists
 * a folder of numbered image files. Otherwise accessfile opens a PDF with PdfRenderer and renders
 * each page to a bitmap when the pager asks for it. Both paths hand each bitmap to a
 * PdfPageFragment. pdfRenderer is shared by accessfile, showPage and onDestroy, which closes it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityWebViewDownloadBinding
import com.landevia.zalrira.android.activity.utility.Constants

import java.io.File

class OpenDownloadFileWebViewActivity : ActivityBase() {
    /**
     * Set true by the toolbar back icon and reset in onBackPressed; both branches there finish the
     * activity the same way.
     */
    var allback = false
    private lateinit var binding: ActivityWebViewDownloadBinding

    /**
     * Opened in accessfile, read by the adapter and showPage, closed in onDestroy; stays null on
     * the EPaper path.
     */
    private var pdfRenderer: PdfRenderer? = null
    private lateinit var viewPager: ViewPager
    /**
     * Used only by showPage, which closes it before opening the next page; the adapter uses its
     * own local page instead.
     */
    private var currentPage: PdfRenderer.Page? = null
    private lateinit var pdfimg: ImageView
    /**
     * getStringExtra returns null for a missing extra, so these fields can end up null even though
     * they start as Constants.EMPTY.
     */
    private var url: String? = Constants.EMPTY
    private var tag: String? = Constants.EMPTY
    private var pageTitle: String? = Constants.EMPTY
    private var downloadurl: String? = Constants.EMPTY
    private var directoryname: String? = Constants.EMPTY


    /**
     * Compared against the request code in onRequestPermissionsResult.
     */
    private var PERMISSION_REQUEST_CODE = 111111
    /**
     * Image file paths for the EPaper path, in page order, so pager position i shows the path at
     * index i.
     */
    val mPaperArrayList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception here is caught and only prints an empty line, so the activity stays open
        // with whatever had been set up.
        try {
            binding = ActivityWebViewDownloadBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            val ivBack = toolbar.findViewById<ImageView>(R.id.iv_back_toolbar)
            val tvTitle = toolbar.findViewById<TextView>(R.id.tv_title_toolbar)
            pdfimg = findViewById(R.id.pdfimg)

            changeToolbarForWebPage()
            if (intent != null) {
                url = intent.getStringExtra("url")
                tag = intent.getStringExtra("tag")
                try {
                    downloadurl = intent.getStringExtra("downloadurl")
                } catch (e: Exception) {
                }
                try {
                    directoryname = intent.getStringExtra("directoryname")
                } catch (e: Exception) {
                }
                pageTitle = intent.getStringExtra("title")
                println("url : " + url)
            }
            // A null or empty title falls back to "Current Affairs".
            if (pageTitle != null && !TextUtils.isEmpty(pageTitle)) tvTitle.text =
                pageTitle else tvTitle.text = "Current Affairs"
            tvTitle.visibility = View.VISIBLE
            ivBack.setOnClickListener { view: View? ->
                allback = true
                onBackPressed()
            }
            // Kotlin's String?.equals accepts a null receiver, so a missing tag gives false and
            // takes the PDF path.
            if (tag.equals("EPaper")) {
                accessImage()
            } else {
                accessfile()
            }
        } catch (e: Exception) {
            println("")
        }

    }

    private fun accessfile() {
        try {

            Toast.makeText(applicationContext, "please wait page is rendering", Toast.LENGTH_SHORT).show()
            viewPager = findViewById(R.id.pdfViewPager)
            // getDir creates the private directory if it does not exist; downloadurl is used as
            // the PDF's file name inside it.
            val directory = getDir(directoryname, Context.MODE_PRIVATE)
            val file = File(directory, downloadurl)

            val fileDescriptor =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

            // PdfRenderer takes ownership of the descriptor and closes it itself, so the
            // descriptor is closed here only when the constructor fails. The rethrow reaches the
            // outer catch, which shows the toast.
            pdfRenderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Exception) {
                fileDescriptor.close()
                throw e
            }

            viewPager.adapter = object :
                FragmentPagerAdapter(supportFragmentManager) {

                override fun getCount(): Int = pdfRenderer!!.pageCount

                // The pager calls this when it needs a fragment for a position, so each page is
                // rendered on demand.
                override fun getItem(position: Int): Fragment {

                    val pdfPageFragment = PdfPageFragment()
                    val r = pdfRenderer
                    val currentPage = r!!.openPage(position)
                    val width = currentPage.width
                    val height = currentPage.height
                    val bitmap = let {
                        // Doubles the bitmap size; a 600x800 page gives a 1200x1600 bitmap, and
                        // render with a null transform scales the page to fill it.
                        val scale = 2f
                        val bitmap =
                            Bitmap.createBitmap(
                                (width.toFloat() * scale).toInt(),
                                (height.toFloat() * scale).toInt(),
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(bitmap)
                        canvas.scale(scale, scale)
                        bitmap
                    }
                    currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // PdfRenderer allows only one open page at a time, so the page must be closed
                    // before the next getItem call opens another.
                    currentPage.close()
                    pdfPageFragment.newInstance("", bitmap)
                    return pdfPageFragment
                }

            }
        } catch (e: Exception) {
            println("")
            Toast.makeText(applicationContext, "unable to open file", Toast.LENGTH_SHORT).show()
        }
    }

    private fun accessImage() {
        val f = getDir(directoryname, Context.MODE_PRIVATE)
        // listFiles returns null if the path is not a directory. Names that are not numbers map to
        // null, which sortedBy places first, so "cover.jpg" would come before "0.jpg".
        val list = File(f, downloadurl).listFiles()?.sortedBy { it.nameWithoutExtension.toIntOrNull() }
        if (f.canRead() && list != null) {
            Log.d("Files", "Size: " + list.size)
            // Pages go by the number the download gives each file (0.jpg, 1.jpg ... 10.jpg), not by
            // listFiles() order, which File does not guarantee.
            for (i in list.indices) {
                Log.d("FILE", list[i].name)
                mPaperArrayList.add(list[i].path)
            }
            // The adapter is set only when at least one file was found.
            if (mPaperArrayList.size > 0) {
                try {
                    viewPager = findViewById(R.id.pdfViewPager)
                    viewPager.adapter = object :
                        FragmentPagerAdapter(supportFragmentManager) {

                        override fun getCount(): Int = mPaperArrayList.size


                        override fun getItem(position: Int): Fragment {

                            val pdfPageFragment = PdfPageFragment()
                            val r = mPaperArrayList.get(position).toString()
                            val getbitmap = getBitmapFromFile(r)
                            // decodeFile returns null for a file it cannot decode, so that
                            // position gets a fragment with no bitmap.
                            if (getbitmap != null) pdfPageFragment.newInstance("", getbitmap)

                            return pdfPageFragment
                        }

                    }
                } catch (e: Exception) {
                    println("")
                }
            }
        }
    }

    /**
     * Decodes the whole image at full size, with no sampling.
     */
    fun getBitmapFromFile(filePath: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onBackPressed() {
        if (allback) {
            allback = false
            finish()
            super.onBackPressed()
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Hides every toolbar action except the back icon.
     */
    private fun changeToolbarForWebPage() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE

    }

    /**
     * Renders one page at its native size into pdfimg. With pageCount 5, index 5 returns without
     * doing anything.
     */
    private fun showPage(index: Int) {
        if (pdfRenderer!!.pageCount <= index) return
        // Close the current page before opening another one.
        currentPage?.close()
        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer?.openPage(index)

        // Important: the destination bitmap must be ARGB (not RGB).
        currentPage?.let {
            val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // Display the page
            pdfimg.setImageBitmap(bitmap)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Closing the renderer also closes the descriptor it owns. On the EPaper path it is
            // null, so this does nothing.
            pdfRenderer?.close()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * This two-argument variant is overridden with an empty body, so nothing is written through
     * it.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reopens the PDF only when the first two results are both granted; otherwise a toast asks
        // for permission.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()
                && grantResults.get(0) == PackageManager.PERMISSION_GRANTED
                && grantResults.get(1) == PackageManager.PERMISSION_GRANTED
            ) {
                accessfile()
            } else {
                Toast.makeText(applicationContext, "please give permission to read files", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
