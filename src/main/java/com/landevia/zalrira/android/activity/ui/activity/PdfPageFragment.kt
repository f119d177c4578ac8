/*
 * Shows one page bitmap in a zoomable ImageView. onCreateView inflates the layout and attaches
 * PhotoViewAttacher with up to 10x zoom. It then draws the bitmap field if one was set before the
 * view existed. setimg can show a bitmap later, but only once the view exists.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.landevia.zalrira.android.activity.R

class PdfPageFragment : Fragment() {

    /**
     * Null until onCreateView runs, so setimg called before then does nothing.
     */
    var imageview: ImageView? = null
    var bitmap: Bitmap? = null

    // Hold an instance to the PhotoViewAttacher
    var mAttacher: PhotoViewAttacher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pdf_page_fragment, container, false)
        imageview = view.findViewById<ImageView>(R.id.pdfImageView)

        mAttacher = PhotoViewAttacher(imageview)
        mAttacher!!.setMaximumScale(10.0f)
        mAttacher!!.isZoomable = true
        // Applies the new scale and zoom settings to the attached view.
        mAttacher!!.update()

        if (bitmap != null) {
            setimg(bitmap!!)
        }

        return view
    }

    fun newInstance(url: String, bitmap1: Bitmap): PdfPageFragment {
        val pdfPageFragment = PdfPageFragment()
        this.bitmap = bitmap1
        return pdfPageFragment
    }

    fun setimg(bitmap: Bitmap) {

        imageview?.setImageBitmap(bitmap)

    }
}
