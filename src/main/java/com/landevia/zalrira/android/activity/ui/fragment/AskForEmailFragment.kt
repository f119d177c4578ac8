/*
 * Dialog that asks for an email address and hands it to the host activity. newInstance stores the
 * login type in the arguments, onAttach takes the host as EmailSubmitListener, and the OK button
 * validates the trimmed input before calling enterEmail and dismissing. onDismiss reports every
 * close to the host, coming after enterEmail when the email was accepted.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.EmailSubmitListener
import com.landevia.zalrira.android.activity.databinding.DialogAskEmailBinding
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * Asks for an email when the signed-in account has none (LoginActivity). The host must implement
 * EmailSubmitListener: a valid email goes to enterEmail with the login type given to
 * newInstance, and closing the dialog in any way calls onDismiss.
 */
class AskForEmailFragment : DialogFragment() {

    private lateinit var binding: DialogAskEmailBinding
    /**
     * Null when the host does not implement EmailSubmitListener; the dialog then still validates
     * and closes but reports nothing.
     */
    private var emailSubmitListener: EmailSubmitListener? = null
    private var logintype: String = ""

    companion object {
        private const val ARG_LOGIN_TYPE = "logintype"

        /**
         * The login type travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(logintype: String): AskForEmailFragment {
            val fragment = AskForEmailFragment()
            val args = Bundle()
            args.putString(ARG_LOGIN_TYPE, logintype)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        emailSubmitListener = context as? EmailSubmitListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAskEmailBinding.inflate(inflater, container, false)
        // Empty string when no login type was given.
        logintype = arguments?.getString(ARG_LOGIN_TYPE) ?: ""
        binding.okBtn.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            // An empty field and a malformed address each keep the dialog open, with focus and an
            // error on the field.
            if (TextUtils.isEmpty(email)) {
                binding.etEmail.requestFocus()
                binding.etEmail.error = resources.getString(R.string.email_address_should_not_empty)
            } else if (!Helper.isValidEmail(email)) {
                binding.etEmail.requestFocus()
                binding.etEmail.error = resources.getString(R.string.email_address_not_have_valid_format)
            } else {
                emailSubmitListener?.enterEmail(email, logintype)
                dismiss()
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
        // A window feature must be requested before content is added, so this runs here, before
        // the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * Runs both after the OK path and after a touch outside, so the host hears onDismiss on every
     * close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        emailSubmitListener?.onDismiss()
    }
}
