/*
 * Lets the user pick English or Hindi and preselects the stored choice, where 1 means English, 2
 * means Hindi and any other value falls back to English. Two checked-change listeners keep the two
 * buttons exclusive. The submit image acts only when a connection is available. It then saves the
 * choice, applies the matching locale, subscribes by language, turns the notification-all flag on,
 * opens exam category selection and finishes this screen.
 */
package com.landevia.zalrira.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.custom.view.MyToast;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class SelectLanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_select_language);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final RadioButton engRadioButton = findViewById(R.id.engRadioBtn);
        final RadioButton hindiRadioButton = findViewById(R.id.hindiRadioBtn);
        ImageView submitImageView = findViewById(R.id.submitImageView);

        // The stored language is read up to twice. A missing or unexpected value, such as 0,
        // reaches the final else and checks English, so exactly one button is checked on entry.
        // These setChecked calls run before the listeners below are attached, so they cause no
        // cross-unchecking.
        if (Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE) == 1) {
            engRadioButton.setChecked(true);
        } else if (Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE) == 2) {
            hindiRadioButton.setChecked(true);
        } else
            engRadioButton.setChecked(true);

        // Checking one button unchecks the other, so at most one stays checked. An unchecked event
        // does nothing, so the cascade stops after a single step.
        engRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    hindiRadioButton.setChecked(false);
            }
        });

        hindiRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    engRadioButton.setChecked(false);
            }
        });

        submitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built before the connectivity check but is started only in the two
                // language branches. Calling finish() after startActivity removes this screen from
                // the back stack.
                Intent mIntent = new Intent(SelectLanguageActivity.this, SelectExamCategory.class);
                mIntent.putExtra("isFromSplash", true);
                if (Helper.isConnected(SelectLanguageActivity.this)) {
                    if (hindiRadioButton.isChecked()) {
                        Helper.saveIntValueInPrefs(SelectLanguageActivity.this, Constants.PREFERRED_LANGUAGE, 2);
                        Helper.setLocaleURLS(SelectLanguageActivity.this, "hi");
                        // The subscribeByLang argument follows the settings spinner order, where
                        // position 0 is Hindi and 1 is English. It is not the stored preference
                        // value, which is 2 for Hindi.
                        ApplicationUtil.subscribeByLang(0);
                        Helper.setBooleanValueinPrefs(SelectLanguageActivity.this, getResources().getString(R.string.notification_all_flag), true);
                        startActivity(mIntent);
                        finish();
                    } else if (engRadioButton.isChecked()) {
                        Helper.saveIntValueInPrefs(SelectLanguageActivity.this, Constants.PREFERRED_LANGUAGE, 1);
                        Helper.setLocaleURLS(SelectLanguageActivity.this, "en");
                        ApplicationUtil.subscribeByLang(1);
                        Helper.setBooleanValueinPrefs(SelectLanguageActivity.this, getResources().getString(R.string.notification_all_flag), true);
                        startActivity(mIntent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_select_your_language), Toast.LENGTH_LONG).show();
                    }

                } else {
                    MyToast.getToast(getApplicationContext(), getResources().getString(R.string.no_internet));
                }
            }
        });
    }
}
