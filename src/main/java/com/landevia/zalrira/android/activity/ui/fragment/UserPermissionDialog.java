/*
 * Permission prompt dialog built on the framework android.app.DialogFragment. The cross and the OK
 * button run the same steps. Each records "is_permission_dialog_closed" as true in prefs and
 * dismisses the dialog. It then asks for coarse location when the int stored under
 * "location_permission" is below 2 and the permission is not yet granted. The result of that
 * request goes to the host activity's onRequestPermissionsResult with request code 1.
 */
package com.landevia.zalrira.android.activity.ui.fragment;

import android.Manifest;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.Helper;

public class UserPermissionDialog extends DialogFragment {

    /**
     * Request code passed to requestPermissions and handed back to the activity along with the
     * result.
     */
    int MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_permission, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the dialog. Cancelable stays at its default, so the back
        // button can still close it.
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent window background means only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        TextView btnOk = root.findViewById(R.id.btn_zapr_ok);
        View cross = root.findViewById(R.id.imview_zapr_dialog_cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismissing, so it is set whatever the permission
                // request then does.
                Helper.Companion.setBooleanValueinPrefs(view.getContext(), "is_permission_dialog_closed", true);
                getDialog().dismiss();
                try {
                    // getActivity is checked because both the prefs read and the request need an
                    // activity. Any exception in this block is swallowed.
                    if (getActivity() != null && Helper.Companion.getIntValueFromPrefs(getActivity(), "location_permission") < 2) {

                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_COARSE_LOCATION);
                        }
                    }
                } catch (Exception ex) { }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the cross handler: flag, dismiss, then a conditional
                // coarse-location request.
                Helper.Companion.setBooleanValueinPrefs(v.getContext(), "is_permission_dialog_closed", true);
                getDialog().dismiss();
                try {
                    if (getActivity() != null && Helper.Companion.getIntValueFromPrefs(getActivity(), "location_permission") < 2) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_COARSE_LOCATION);
                        }
                    }

                } catch (Exception ex) {
                }
            }
        });


        return root;
    }


}
