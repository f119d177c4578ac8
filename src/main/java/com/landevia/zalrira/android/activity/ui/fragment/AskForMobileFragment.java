/*
 * Shows a dialog that reads a mobile number, checks it in the click handler and passes an accepted
 * number to a host that implements MobileSubmitListener. onAttach keeps the context and casts it
 * to the listener. The submit handler repeats that cast if the listener is still null, then calls
 * enterMobile. The code never dismisses the dialog after a submission.
 */
package com.landevia.zalrira.android.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener;

public class AskForMobileFragment extends DialogFragment {

    MobileSubmitListener mobilesubmitlistener;
    Context mContext;

    public static AskForMobileFragment newInstance() {
        return new AskForMobileFragment();
    }


    public AskForMobileFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            // If the host does not implement MobileSubmitListener, this cast throws. The exception
            // is only printed, and the listener stays null.
            mobilesubmitlistener = (MobileSubmitListener) context;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_enter_mobile, container, false);
        final Button mBtnSubmitMobile = root.findViewById(R.id.btn_submit_mobile);

        final EditText mEtMobile = root.findViewById(R.id.et_mobile);
        mBtnSubmitMobile.setOnClickListener((View v) -> {

                if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
                    mEtMobile.requestFocus();
                    mEtMobile.setError("Mobile number is Mandatory");

                } else if (!TextUtils.isEmpty(mEtMobile.getText().toString()) && mEtMobile.getText().toString().length() != 10 || !isValidMobile(mEtMobile.getText().toString()) || mEtMobile.getText().toString().startsWith("0")) {
                    // This branch is reached for non-empty input that is not exactly 10
                    // characters, does not match Patterns.PHONE, or starts with "0". For example,
                    // "0123456789" has 10 digits but is rejected for its leading zero.
                    mEtMobile.requestFocus();
                    mEtMobile.setError("Please enter correct mobile number");

                } else {
                    // Retries the cast from the context kept in onAttach, in case the listener is
                    // still null.
                    if (mobilesubmitlistener == null) {
                        try {
                            mobilesubmitlistener = (MobileSubmitListener) mContext;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    mobilesubmitlistener.enterMobile(mEtMobile.getText().toString());
                }
            }
        );



        // Tapping outside or pressing back closes the dialog. Window.requestFeature must run
        // before the window content is set, which DialogFragment does after onCreateView returns.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return root;
    }

    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}
