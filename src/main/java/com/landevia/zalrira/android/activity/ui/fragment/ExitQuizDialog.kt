/*
 * Shows a frameless dialog that cannot be cancelled, with a message, an okay button and, when
 * enabled, a cancel button, and reports the user's choice to the host activity through
 * OnExitDialogListener. The message and the cancel flag are set through newInstance before the
 * dialog is shown.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.OnExitDialogListener
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity

class ExitQuizDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the title bar and clears the window background, so only the inflated layout is
        // drawn.
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        val view = inflater.inflate(R.layout.fragment_exit_from_quiz, container, false)
        val tvOkay = view.findViewById<TextView>(R.id.tv_okay_quiz_dialog)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title_quiz_dialog)
        val btnCancel = view.findViewById<TextView>(R.id.tv_cancel_quiz_dialog)
        // With cancel disabled the button is removed from the layout, which leaves okay as the
        // only way out.
        if (!isCancel) btnCancel.visibility = View.GONE
        tvTitle.text = mTxt
        // Back presses and outside touches do not close the dialog; only the buttons dismiss it.
        isCancelable = false

        tvOkay.setOnClickListener {
            // The exit-quiz text in a QuizDetailActivity leaves it by plain back; any other text or
            // host reports "finish" to the listener, closes this dialog and shows reward ads.
            if (mTxt == resources.getString(R.string.exitquiz) && activity is QuizDetailActivity)
                (activity as QuizDetailActivity).onBackPressed1()

            else {
                try {
                    (activity as? OnExitDialogListener)?.onExit(resources.getString(R.string.finish))
                    dismiss()
                    if(activity is QuizDetailActivity){
                        (activity as QuizDetailActivity).showRewardAds()
                    }
                } catch (e: Exception) {
                    Log.e("ExitQuizDialog", "Finish action failed", e)
                }
            }
        }

        btnCancel.setOnClickListener {
            try {
                // The cancel string resource is reported to the listener before the dialog is
                // dismissed.
                if (isCancel) {
                    (activity as? OnExitDialogListener)?.onExit(resources.getString(R.string.cancel))
                    dismiss()
                }
            } catch (e: Exception) {
                Log.e("ExitQuizDialog", "Cancel action failed", e)
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Text and cancel flag live in the companion, so every instance uses the values from the
     * latest newInstance call. The listener is the activity the dialog is shown in, which every
     * caller passes as context and listener.
     */
    companion object {

        /**
         * Holds the most recent instance built by newInstance.
         */
        private var connectionDialog: ExitQuizDialog? = null
        private var mTxt = ""
        private var isCancel = true

        /**
         * Nothing is put in the fragment arguments, so the text and the flag live only in the
         * companion fields.
         */
        fun newInstance(
            context: Context?,
            isMCancel:Boolean,
            onExitDialogListener: OnExitDialogListener?,
            txt: String
        ): ExitQuizDialog? {

            connectionDialog = ExitQuizDialog()
            mTxt = txt
            isCancel=isMCancel
            return connectionDialog

        }
    }
}
