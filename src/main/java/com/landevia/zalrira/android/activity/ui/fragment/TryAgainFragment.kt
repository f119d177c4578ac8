/*
 * Offline dialog that a caller builds with newInstance, gives a TryAgainClickListener through
 * setClickListener or mclickListener, then shows. The companion keeps the application context and
 * the most recent instance in static fields, and each call to newInstance replaces both.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.TryAgainClickListener

/**
 * Offline popup. "Try again" calls the listener, then dismisses this instance.
 */
class TryAgainFragment : DialogFragment() {
    var mclickListener: TryAgainClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has lost its listener; its button would only close it.
        if (savedInstanceState != null && mclickListener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Both are force-unwrapped, so this fragment must be shown as a dialog; embedded as a
        // plain fragment, it has no dialog and throws here.
        val window = dialog!!.window!!
        // Removes the title bar; a window feature must be requested before the dialog's content is
        // set.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        val rootView = inflater.inflate(R.layout.popup_offline, container, false)
        val tvTryAgain = rootView.findViewById<TextView>(R.id.tvTryAgain)
        tvTryAgain.setOnClickListener {
            // If the listener throws, dismiss is skipped: a NullPointerException is swallowed
            // silently and any other exception is printed, leaving the dialog open.
            try {
                if (mclickListener != null)
                    mclickListener!!.click()
                // Dismisses this instance, the dialog the user tapped.
                dismiss()
            } catch (e: NullPointerException) {
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun setClickListener(clickListener: TryAgainClickListener?) {
        mclickListener = clickListener
    }

    companion object {

        var fragment1: Fragment? = null
        private val mTxt = ""

        private var connectionDialog: TryAgainFragment? = null
        private var context: Context? = null
        private val isCancel = true

        @JvmStatic
        fun newInstance(mContext: Context?): TryAgainFragment {
            // Only the application context is kept, so this static field holds no activity.
            context = mContext?.applicationContext
            connectionDialog = TryAgainFragment()
            return connectionDialog!!
        }
    }

}
