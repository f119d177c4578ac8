/*
 * Shows a screen of exam checkboxes, restores each box from a saved boolean preference, and on the
 * proceed tap writes every box back, rebuilds a list of selected exam names and subscribes or
 * unsubscribes three Firebase Messaging topics grouped as SSC, banking and IAS. The news box and
 * the exam boxes exclude each other: checking news clears every exam box, and checking any exam
 * box clears news. Each label TextView toggles its paired box, and any toggle sets isChanged,
 * which onBackPressed reads to decide whether to leave without saving. After a save the screen may
 * flag a return to settings, open the tutorial or open the main screen, and it finishes in every
 * case.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.custom.view.MyToast;
import com.google.firebase.messaging.FirebaseMessaging;
import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectExamCategory extends BaseActivity {


    private CheckBox cglCheckBox, cshlCheckBox, newsCheckBox,
            ibpsPoCheckBox, sbiPoCheckBox, rbiCheckBox, ibpsClerkCheckBox, sbilerkCheckBox, ias_ca_checkBox;
    private TextView proceedBtn, cglTxt, cshlTxt, newsTxt,
            ibpsPoTxt, sbiPoTxt, rbiTxt, ibpsClerkTxt, sbilerkTxt,ias_ca_textView;
    /**
     * Derived on each proceed tap from the CGL and CHSL boxes and used only to choose between
     * subscribing and unsubscribing the CA_SSC topic.
     */
    boolean isSSCChecked;
    /**
     * Derived on each proceed tap from the five banking boxes (IBPS PO, SBI PO, RBI, IBPS Clerk,
     * SBI Clerk) and drives the CA_BANKING topic.
     */
    boolean isBankingChecked;
    /**
     * isFromSplash comes from the launching intent and picks the main-screen route after saving;
     * isChanged is set by any label tap or box toggle and blocks a plain back press; isSaved is
     * set once a non-empty selection is saved.
     */
    boolean isFromSplash, isChanged, isSaved;
    /**
     * Starts with the three default topics, gains or loses exam names on each proceed tap, and is
     * stored as a string set under "examSelectedList".
     */
    private List<String> selectedExamList = new ArrayList<>();

    /**
     * Tracks only the single IAS box, so unlike the SSC and banking flags it is set directly from
     * that box.
     */
    boolean isIASChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_select_exam_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Helper.sendScreenNameToGAWithContentType(this, "examselectionpage_", "exam");

        // The flag defaults to false when the extra is absent, so without it the screen does not
        // open the main screen after saving.
        if (getIntent()!=null){
            isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        }


        cglCheckBox = (CheckBox) findViewById(R.id.cglCheckBox);
        cshlCheckBox = (CheckBox) findViewById(R.id.chslCheckBox);
        ibpsPoCheckBox = (CheckBox) findViewById(R.id.ibpsPo);
        sbiPoCheckBox = (CheckBox) findViewById(R.id.sbiPo);
        rbiCheckBox = (CheckBox) findViewById(R.id.rbi);
        ibpsClerkCheckBox = (CheckBox) findViewById(R.id.ibpsClerk);
        sbilerkCheckBox = (CheckBox) findViewById(R.id.sbiClerk);
        newsCheckBox = (CheckBox) findViewById(R.id.newsCheckBox);

        ias_ca_checkBox = (CheckBox) findViewById(R.id.ias_ca_checkBox);

        proceedBtn = (TextView) findViewById(R.id.proceedBtn);

        cglTxt = (TextView) findViewById(R.id.cglText);
        cshlTxt = (TextView) findViewById(R.id.chslText);
        ibpsPoTxt = (TextView) findViewById(R.id.ibpsPoText);
        sbiPoTxt = (TextView) findViewById(R.id.sbiPoText);
        rbiTxt = (TextView) findViewById(R.id.rbiText);
        ibpsClerkTxt = (TextView) findViewById(R.id.ibpsClerkText);
        sbilerkTxt = (TextView) findViewById(R.id.sbiClerkText);
        newsTxt = (TextView) findViewById(R.id.newsText);

        ias_ca_textView = (TextView) findViewById(R.id.ias_ca_textView);

        // Seeds the list with the three defaults before any exam names are added on proceed.
        defaultListInitialiazation();

        // Each label tap flips its box; setChecked then fires the box's change listener attached
        // further down, so the news exclusion applies to label taps as it does to direct taps on
        // the box.
        cglTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                Helper.log("..... isChanged = " + isChanged);
                if(cglCheckBox.isChecked()){
                    cglCheckBox.setChecked(false);
                }else{
                    cglCheckBox.setChecked(true);

                }
            }
        });

        cshlTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(cshlCheckBox.isChecked()){
                    cshlCheckBox.setChecked(false);
                }else{
                    cshlCheckBox.setChecked(true);

                }
            }
        });

        ibpsPoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(ibpsPoCheckBox.isChecked()){
                    ibpsPoCheckBox.setChecked(false);
                }else{
                    ibpsPoCheckBox.setChecked(true);

                }
            }
        });


        ibpsClerkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(ibpsClerkCheckBox.isChecked()){
                    ibpsClerkCheckBox.setChecked(false);
                }else{
                    ibpsClerkCheckBox.setChecked(true);

                }
            }
        });

        sbiPoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(sbiPoCheckBox.isChecked()){
                    sbiPoCheckBox.setChecked(false);
                }else{
                    sbiPoCheckBox.setChecked(true);

                }
            }
        });

        sbilerkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(sbilerkCheckBox.isChecked()){
                    sbilerkCheckBox.setChecked(false);
                }else{
                    sbilerkCheckBox.setChecked(true);

                }
            }
        });

        rbiTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(rbiCheckBox.isChecked()){
                    rbiCheckBox.setChecked(false);
                }else{
                    rbiCheckBox.setChecked(true);

                }
            }
        });

        newsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(newsCheckBox.isChecked()){
                    newsCheckBox.setChecked(false);
                }else{
                    newsCheckBox.setChecked(true);

                }
            }
        });

        ias_ca_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChanged = true;
                if(ias_ca_checkBox.isChecked()){
                    ias_ca_checkBox.setChecked(false);
                }else{
                    ias_ca_checkBox.setChecked(true);

                }
            }
        });



        // Boxes are restored before any change listener is attached, so restoring neither sets
        // isChanged nor triggers the news exclusion; attaching the listeners first would mark the
        // screen as changed as soon as it opens.
        if(Helper.getBooleanValueFromPrefs(this, Constants.SUBSCRIBE_CGL)){
            cglCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_CHSL)){
            cshlCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_IBPS_PO)){
            ibpsPoCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_SBI_PO)){
            sbiPoCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_RBI)){
            rbiCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_IBPS_CLERK)){
            ibpsClerkCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_SBI_CLERK)){
            sbilerkCheckBox.setChecked(true);
        }
        if(Helper.getBooleanValueFromPrefs(this,Constants.SUBSCRIBE_NEWS)){
            newsCheckBox.setChecked(true);
        }

        // The IAS preference key is read from a string resource rather than Constants, and the
        // same resource is used when saving, so both must stay in step.
        if(Helper.getBooleanValueFromPrefs(this,getResources().getString(R.string.ias))){
            ias_ca_checkBox.setChecked(true);
        }


        // When news becomes checked, every exam box is unchecked; each of those calls the shared
        // exam listener with b false, which leaves news alone, so the two listeners do not bounce
        // back and forth.
        newsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChanged = true;
                if(newsCheckBox.isChecked()){
                    cglCheckBox.setChecked(false);
                    cshlCheckBox.setChecked(false);
                    ibpsPoCheckBox.setChecked(false);
                    sbiPoCheckBox.setChecked(false);
                    rbiCheckBox.setChecked(false);
                    ibpsClerkCheckBox.setChecked(false);
                    sbilerkCheckBox.setChecked(false);
                    ias_ca_checkBox.setChecked(false);
                }
            }
        });

        // Shared by all exam boxes. It runs on both check and uncheck, and clears news when an
        // exam box becomes checked while news is set.
        CompoundButton.OnCheckedChangeListener newsUncheckListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChanged = true;
                if(b && newsCheckBox.isChecked()){
                    newsCheckBox.setChecked(false);
                }
            }
        };

        cglCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        cshlCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        ibpsPoCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        sbiPoCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        rbiCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        ibpsClerkCheckBox.setOnCheckedChangeListener(newsUncheckListener);
        sbilerkCheckBox.setOnCheckedChangeListener(newsUncheckListener);

        ias_ca_checkBox.setOnCheckedChangeListener(newsUncheckListener);

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The SSC flag is worked out across two blocks: with CGL unchecked and CHSL
                // checked, the CGL block leaves the flag alone because CHSL is checked, and the
                // CHSL block then sets it true; with both unchecked, both blocks set it false.
                if(cglCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this, Constants.SUBSCRIBE_CGL, true);
                    addToList("SSC CGL");
                    isSSCChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this, Constants.SUBSCRIBE_CGL, false);
                    removeFromList("SSC CGL");
                    if(!cshlCheckBox.isChecked()){
                        isSSCChecked = false;
                    }
                }
                if(cshlCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_CHSL, true);
                    addToList("SSC CHSL");
                    isSSCChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_CHSL, false);
                    removeFromList("SSC CHSL");
                    if(!cglCheckBox.isChecked()){
                        isSSCChecked = false;
                    }
                }
                // Each banking block clears the flag only when the other four banking boxes are
                // also unchecked, and any checked box sets it true, so it ends true exactly when
                // at least one of the five is checked.
                if(ibpsPoCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_IBPS_PO, true);
                    addToList("IBPS PO");
                    isBankingChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_IBPS_PO, false);
                    removeFromList("IBPS PO");
                    if(!sbiPoCheckBox.isChecked() && !rbiCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked() && !sbilerkCheckBox.isChecked()){
                        isBankingChecked = false;
                    }
                }
                if(sbiPoCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_SBI_PO, true);
                    addToList("SBI PO");
                    isBankingChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_SBI_PO, false);
                    removeFromList("SBI PO");
                    if(!ibpsPoCheckBox.isChecked() && !rbiCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked() && !sbilerkCheckBox.isChecked()){
                        isBankingChecked = false;
                    }
                }
                if(rbiCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_RBI, true);
                    addToList("RBI Grade-B");
                    isBankingChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_RBI, false);
                    removeFromList("RBI Grade-B");
                    if(!ibpsPoCheckBox.isChecked() && !sbiPoCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked() && !sbilerkCheckBox.isChecked()){
                        isBankingChecked = false;
                    }
                }
                if(ibpsClerkCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_IBPS_CLERK, true);
                    addToList("IBPS Clerk Exam");
                    isBankingChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_IBPS_CLERK, false);
                    removeFromList("IBPS Clerk Exam");
                    if(!ibpsPoCheckBox.isChecked() && !sbiPoCheckBox.isChecked() && !rbiCheckBox.isChecked() && !sbilerkCheckBox.isChecked()){
                        isBankingChecked = false;
                    }
                }
                if(sbilerkCheckBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_SBI_CLERK, true);
                    addToList("SBI Clerk");
                    isBankingChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_SBI_CLERK, false);
                    removeFromList("SBI Clerk");
                    if(!ibpsPoCheckBox.isChecked() && !sbiPoCheckBox.isChecked() && !rbiCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked()){
                        isBankingChecked = false;
                    }
                }

                // IAS has a single box, so its flag follows that box directly with no cross-check.
                if(ias_ca_checkBox.isChecked()){
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,getResources().getString(R.string.ias), true);
                    addToList("IAS");
                    isIASChecked = true;
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,getResources().getString(R.string.ias), false);
                    removeFromList("IAS");
                    isIASChecked= false;
                }

                // Choosing news resets the list to the three defaults only; the exam boxes were
                // already cleared when news was checked, so no exam names remain in any case.
                if(newsCheckBox.isChecked()){
                    Helper.sendEventNameToGA(SelectExamCategory.this, "Reading Newspaper", "Exam selection page", "Reading Newspaper", "exam");
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_NEWS, true);
                    defaultListInitialiazation();
                }else {
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.SUBSCRIBE_NEWS, false);
                }

                // With all nine boxes unchecked the handler returns here, after every box
                // preference has already been written false but before topics, navigation and the
                // stored list are touched.
                if (!cglCheckBox.isChecked() && !cshlCheckBox.isChecked() && !ibpsPoCheckBox.isChecked() && !sbiPoCheckBox.isChecked()
                        && !rbiCheckBox.isChecked() && !sbilerkCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked() && !newsCheckBox.isChecked()&&!ias_ca_checkBox.isChecked()){
                    MyToast.getToast(SelectExamCategory.this,"Please Choose Any Exam Option");
                    return;
                }else {
                    // Every save subscribes or unsubscribes all three topics, so each topic
                    // follows the current boxes even if it was set in an earlier session;
                    // EXAM_CHOOSED marks that a selection has been saved at least once and is read
                    // by onBackPressed.
                    isSaved = true;
                    Helper.setBooleanValueinPrefs(SelectExamCategory.this,Constants.EXAM_CHOOSED, true);
                    // Store Topic Here
                    if (isSSCChecked) {
                        Helper.log(".....subscribing ssc");
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_SSC");
                    } else {
                        Helper.log(".....unsubscribing ssc");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_SSC");
                    }
                    if (isBankingChecked) {
                        Helper.log(".....subscribing banking");
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_BANKING");
                    } else {
                        Helper.log(".....unsubscribing banking");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_BANKING");
                    }

                    if (isIASChecked) {
                        Helper.log(".....subscribing IAS");
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_IAS");
                    } else {
                        Helper.log(".....unsubscribing IAS");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_IAS");
                    }
                    // Routes are tried in order: a "coming4m" extra equal to "SettingsActivity"
                    // (any case) only sets EXAM_SELECTED; otherwise the tutorial opens if
                    // TUTORIAL_SHOWN is not set; otherwise the main screen opens only when
                    // launched from the splash; if none match, no screen is started.
                    if (getIntent().getStringExtra("coming4m") != null
                            && getIntent().getStringExtra("coming4m").equalsIgnoreCase("SettingsActivity")) {
                        Helper.setBooleanValueinPrefs(SelectExamCategory.this, Constants.EXAM_SELECTED, true);
                    } else if(!Helper.getBooleanValueFromPrefs(SelectExamCategory.this, Constants.TUTORIAL_SHOWN)) {

                        Intent intent = new Intent(SelectExamCategory.this,TutorialActivity.class);
                        startActivity(intent);
                    } else if(isFromSplash){

                        Intent homeActivityIntent = new Intent(SelectExamCategory.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // MainActivity in the task rather than stacking a second one on top.
                        homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(homeActivityIntent);
                    }

                    // Reached by every route, including the case where no screen was started, so
                    // the user returns to whatever activity sits below this one.
                    finish();
                }
                // Runs only when at least one box is checked. The list is written as a HashSet,
                // so order is not kept.
                SharedPreferences.Editor prefsEditor = Helper.getSharedPref(SelectExamCategory.this).edit();
                prefsEditor.putStringSet("examSelectedList", new HashSet<>(selectedExamList)).apply();
            }
        });


    }

    /**
     * Clears the list first, so calling it again after exams were added drops them and leaves
     * exactly the three default entries.
     */
    private void defaultListInitialiazation(){
        selectedExamList.clear();
        selectedExamList.add("Current Affairs");
        selectedExamList.add("General Knowledge");
        selectedExamList.add("Aptitude");
    }
    /**
     * The contains check keeps repeated proceed taps from adding the same exam name twice.
     */
    private void addToList(String exam){
        if(!selectedExamList.contains(exam)){
            selectedExamList.add(exam);
        }

    }
    /**
     * List.remove(Object) matches by equals and removes one occurrence; because addToList never
     * duplicates, that clears the name entirely.
     */
    private void removeFromList(String exam){
        if(selectedExamList.contains(exam)){
            selectedExamList.remove(exam);
        }
    }



    @Override
    public void onBackPressed(){
        // Once a selection has been saved, back works normally only if nothing was toggled on this
        // visit; on a first visit it shows one of two toasts depending on whether any box is
        // checked.
        if(Helper.getBooleanValueFromPrefs(this, Constants.EXAM_CHOOSED)){

            if (!isChanged) {
                super.onBackPressed();
            } else {
                Toast.makeText(getApplicationContext(), "Please save the exam selected", Toast.LENGTH_LONG).show();
            }
        }else{

            if (!cglCheckBox.isChecked() && !cshlCheckBox.isChecked() && !ibpsPoCheckBox.isChecked() && !sbiPoCheckBox.isChecked()
                    && !rbiCheckBox.isChecked() && !sbilerkCheckBox.isChecked() && !ibpsClerkCheckBox.isChecked() && !newsCheckBox.isChecked()
                    && !ias_ca_checkBox.isChecked()){
                Toast.makeText(getApplicationContext(), "Please Choose Any Exam Option", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getApplicationContext(), "Please save the exam selected", Toast.LENGTH_LONG).show();
            }
        }

        // Called after whichever branch ran, so the activity closes after any toast is shown.
        finish();
    }


    /**
     * Overrides only the variant that takes a PersistableBundle, and its body adds nothing to
     * either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

}
