/*
 * Settings screen that loads current preferences into two spinners and three toggle images, then
 * writes each change straight back through Helper. connectId builds all view state and listeners;
 * it runs from onCreate and again from setLocaleURLS after a language change reloads the layout,
 * so the view fields are reassigned on each rebuild. languageChange and the used-flags record what
 * the user touched. Back navigation reads them to choose between simply finishing and relaunching
 * MainActivity in a cleared task. onClick handles the remaining rows by view id.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.custom.view.MyToast;
import com.db.DBAdapter;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

/**
 * Settings screen. Changes are written to preferences immediately. Leaving goes back through a
 * fresh MainActivity task once any setting was touched or an exam is selected.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Language spinner positions are 0 for Hindi and 1 for English. Font spinner positions 0 to 2
     * are stored directly as the font size value.
     */
    private Spinner language, fontSize;
    /**
     * Set only when the language listener saves a language different from the stored one. Both
     * back paths read it.
     */
    private boolean languageChange;
    /**
     * True when the stored sound string equals "on", ignoring case. It is flipped after each sound
     * toggle so the next tap goes the other way.
     */
    private boolean soundFlag;
    private ImageButton nightModeBtn, imgbuttonSound, notificationImgBtn;
    /**
     * Mirrors the stored night mode flag and flips together with the preference in onClick.
     */
    private boolean nightMode;
    /**
     * Each flag is set when its control is changed. Only fontModeUsed is ever cleared, on nothing
     * selected. Any true flag makes system back relaunch MainActivity.
     */
    private boolean manageNotificationUsed, fontModeUsed, nightModeUsed, soundModeUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // languageChange is reset only here. connectId leaves it alone, so it stays true across
        // the rebuild done by setLocaleURLS.
        languageChange = false;
        soundFlag = false;
        setContentView(R.layout.activity_settings);

        this.connectId();

    }

    /**
     * Must run after setContentView, because every findViewById searches the layout just set.
     * Listeners are attached before the closing setSelection calls, so those initial selections
     * can reach the listeners, which then compare against stored values.
     */
    public void connectId() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView back = toolbar.findViewById(R.id.headerback);
        TextView headerText = toolbar.findViewById(R.id.headerText);
        headerText.setText(getResources().getString(R.string.setting));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow checks only languageChange and the stored exam-selected flag.
                // The other used-flags are checked only by system back.
                if (languageChange || Helper.getBooleanValueFromPrefs(SettingsActivity.this, Constants.EXAM_SELECTED)) {
                    Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                    // Together these flags clear the task, so MainActivity becomes the only
                    // activity and is rebuilt with the new settings.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mainIntent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        language = findViewById(R.id.spn_language);
        fontSize = findViewById(R.id.spn_fontsize);
        nightMode = Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE);
        nightModeBtn = findViewById(R.id.imgbuttonNight);

        // Any stored sound string other than "on", in any case, counts as sound off.
        soundFlag = (Helper.getStringValuefromPrefs(this, Constants.SOUND_MODE).equalsIgnoreCase("on"));
        imgbuttonSound = findViewById(R.id.imgbuttonSound);
        notificationImgBtn = findViewById(R.id.notificationImgBtn);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, getResources().getStringArray(R.array.lang_array));
        language.setAdapter(dataAdapter);
        ArrayAdapter<String> fontdataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_view, getResources().getStringArray(R.array.font_array));
        fontSize.setAdapter(fontdataAdapter);
        // Each toggle image is paired with its state: enabled shows off_yellow and disabled shows
        // on_yellow_new. The click handlers in onClick keep the same pairing, so changing one side
        // means changing both.
        if (nightMode)
            nightModeBtn.setImageResource(R.mipmap.off_yellow);
        else
            nightModeBtn.setImageResource(R.mipmap.on_yellow_new);

        if (soundFlag)
            imgbuttonSound.setImageResource(R.mipmap.off_yellow);
        else
            imgbuttonSound.setImageResource(R.mipmap.on_yellow_new);


        // The notification-all key comes from a string resource. It is the same key both language
        // pickers set to true whenever a language is saved.
        if (Helper.getBooleanValueFromPrefsTrue(this, getResources().getString(R.string.notification_all_flag))) {
            notificationImgBtn.setImageResource(R.mipmap.off_yellow);
        } else {
            notificationImgBtn.setImageResource(R.mipmap.on_yellow_new);
        }

        // Read once here for the initial selection. The listener rereads the preference on each
        // call, so it compares against the latest saved size.
        int fontSizeIntValue = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE);
        Helper.log("..... font size = " + fontSizeIntValue);
        fontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a position other than the stored size makes back navigation relaunch Home;
                // the selection made when the screen opens shows the stored size.
                if (position != Helper.getIntValueFromPrefswebView(SettingsActivity.this, Constants.FONT_SIZE)) {
                    fontModeUsed = true;
                }
                // Positions map one to one to stored sizes; for example, picking position 2 saves
                // 2. The save runs even when the position equals the stored value.
                switch (position) {
                    case 0:
                        Helper.saveIntValueInPrefswebView(SettingsActivity.this, Constants.FONT_SIZE, 0);
                        break;
                    case 1:
                        Helper.saveIntValueInPrefswebView(SettingsActivity.this, Constants.FONT_SIZE, 1);
                        break;
                    case 2:
                        Helper.saveIntValueInPrefswebView(SettingsActivity.this, Constants.FONT_SIZE, 2);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                fontModeUsed = false;
            }
        });

        language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Offline, nothing is saved and only a toast is shown.
                if (Helper.isConnected(SettingsActivity.this)) {
                    // Read before the switch so each branch can compare against the language
                    // stored before this selection.
                    int languagePreference = Helper.getIntValueFromPrefs(SettingsActivity.this, Constants.PREFERRED_LANGUAGE);
                    switch (position) {
                        case 0:
                            // Comparing with the stored value stops a rebuild loop. After
                            // setLocaleURLS rebuilds the screen, the spinner is reselected to the
                            // language just saved, so this branch is skipped. The selection made
                            // when the screen opens is skipped the same way, so only a real change
                            // clears the cache and sets languageChange.
                            if (languagePreference != 2) {
                                languageChange = true;
                                Helper.clearCache(SettingsActivity.this);
                                Helper.saveIntValueInPrefs(SettingsActivity.this, Constants.PREFERRED_LANGUAGE, 2);
                                Helper.setBooleanValueinPrefs(SettingsActivity.this, getResources().getString(R.string.notification_all_flag), true);
                                // position is 0 here, the same index SelectLanguageActivity passes
                                // to subscribeByLang for Hindi.
                                ApplicationUtil.subscribeByLang(position);
                                setLocaleURLS("hi");
                            }
                            break;
                        case 1:
                            // English branch, mirroring the one above with stored value 1,
                            // subscription index 1 and locale "en".
                            if (languagePreference != 1) {
                                languageChange = true;
                                Helper.clearCache(SettingsActivity.this);
                                Helper.saveIntValueInPrefs(SettingsActivity.this, Constants.PREFERRED_LANGUAGE, 1);
                                Helper.setBooleanValueinPrefs(SettingsActivity.this, getResources().getString(R.string.notification_all_flag), true);
                                ApplicationUtil.subscribeByLang(position);
                                setLocaleURLS("en");
                            }
                            break;
                    }

                } else {
                    MyToast.getToast(SettingsActivity.this, getResources().getString(R.string.no_internet));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                languageChange = false;
            }
        });

        // Stored 2 selects Hindi at position 0. Any other value, including none stored, selects
        // English at position 1.
        if (Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE) == 2) {
            language.setSelection(0);
        } else {
            language.setSelection(1);
        }

        // Any stored size other than 0 or 1 selects position 2.
        if (fontSizeIntValue == 0) {
            fontSize.setSelection(0);
        } else if (fontSizeIntValue == 1) {
            fontSize.setSelection(1);
        } else {
            fontSize.setSelection(2);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each web page row opens WebViewActivity with "url" and "title" extras and
        // FLAG_ACTIVITY_CLEAR_TOP. If a WebViewActivity is already in the task, the activities
        // above it are closed.
        switch (v.getId()) {
            case R.id.cookiePolicy:
                i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", com.landevia.zalrira.android.activity.utility.Constants.INSTANCE.getCookie_policy_url());
                i.putExtra("title", getResources().getString(R.string.cookie_policy));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.rate:
                Helper.sendEventNameToGA(SettingsActivity.this, "Rate the App", "Settings",
                        "Ok", "");
                Helper.rateApp(this);
                break;
            case R.id.contact_us:
                Helper.openGmail(this);
                break;
            case R.id.privacy_policy:
                i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", com.landevia.zalrira.android.activity.utility.Constants.INSTANCE.getPrivacy_policy_url());
                i.putExtra("title", getResources().getString(R.string.privacy_policy));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.disclaimer:
                i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", com.landevia.zalrira.android.activity.utility.Constants.INSTANCE.getDisclaimer_url());
                i.putExtra("title", getResources().getString(R.string.disclaimer));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.share:
                Helper.sendEventNameToGA(SettingsActivity.this, "Share the App", "Settings",
                        "Share", "");
                Helper.shareApp(this);
                break;
            case R.id.imgbuttonNight:
                // The flag is set on any tap, even one that returns night mode to its value on
                // entry.
                nightModeUsed = true;
                if (nightMode) {
                    Helper.sendEventNameToGA(this, "Night mode", "Setting",
                            "Off", "");
                    Helper.setBooleanValueinPrefs(this, Constants.NIGHT_MODE, false);
                    nightModeBtn.setImageResource(R.mipmap.on_yellow_new);
                    nightMode = false;
                } else {
                    Helper.sendEventNameToGA(this, "Night mode", "Setting",
                            "On", "");
                    Helper.setBooleanValueinPrefs(this, Constants.NIGHT_MODE, true);
                    nightModeBtn.setImageResource(R.mipmap.off_yellow);
                    nightMode = true;
                }
                break;
            case R.id.imgbuttonSound:
                soundModeUsed = true;
                // The preference and image are chosen from the old soundFlag, and only then is
                // soundFlag flipped. Those writes must stay before the flip line.
                if (soundFlag) {
                    Helper.setStringPref(this, Constants.SOUND_MODE, "off");
                    imgbuttonSound.setImageResource(R.mipmap.on_yellow_new);
                } else {
                    imgbuttonSound.setImageResource(R.mipmap.off_yellow);
                    Helper.setStringPref(this, Constants.SOUND_MODE, "on");
                }
                soundFlag = !soundFlag;
                break;
            case R.id.notificationImgBtn:
                // Notification changes also change the subscription, so they need a connection.
                // Offline, only a toast is shown and manageNotificationUsed is left unchanged.
                if (Helper.isConnected(this)) {
                    manageNotificationUsed = true;
                    if (Helper.getBooleanValueFromPrefsTrue(this, getResources().getString(R.string.notification_all_flag))) {
                        Helper.sendEventNameToGA(this, "Notification", "Setting",
                                "On", "");
                        Helper.setBooleanValueinPrefs(this, getResources().getString(R.string.notification_all_flag), false);
                        notificationImgBtn.setImageResource(R.mipmap.on_yellow_new);
                        // The subscription gets the spinner's visible text, not the stored
                        // language number.
                        ApplicationUtil.subscribe(false, language.getSelectedItem().toString());
                    } else {
                        Helper.sendEventNameToGA(this, "Notification", "Setting",
                                "Off", "");
                        Helper.setBooleanValueinPrefs(this, getResources().getString(R.string.notification_all_flag), true);
                        notificationImgBtn.setImageResource(R.mipmap.off_yellow);
                        ApplicationUtil.subscribe(true, language.getSelectedItem().toString());
                    }
                } else
                    MyToast.getToast(SettingsActivity.this, getResources().getString(R.string.no_internet));
                break;

            case R.id.txt_AdsFree:
                startActivity(new Intent(SettingsActivity.this, AskForAdsFreeDialog.class));
                break;

            case R.id.manage_exam:
                i = new Intent(this, SelectExamCategory.class);
                i.putExtra( "coming4m", getClass().getSimpleName());
                startActivity(i);
                break;
            case R.id.reset_passwrd:
                startActivity(new Intent(this, ChangePassword.class));
                break;
            case R.id.txt_cashe:
                // dbAdapter starts as null, so the finally block closes it only if construction
                // succeeded, and also after a caught locked-database exception.
                DBAdapter dbAdapter = null;
                try {
                    dbAdapter = new DBAdapter(SettingsActivity.this);
                    dbAdapter.open();
                    dbAdapter.clearCache();
                } catch (SQLiteDatabaseLockedException ex) {
                    ex.printStackTrace();
                } finally {
                    if (dbAdapter != null)
                        dbAdapter.close();
                }
                Toast.makeText(getApplicationContext(), "Cache Cleared!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A language change, any touched setting or a selected exam relaunches MainActivity as the
        // only activity. super.onBackPressed still runs afterwards in every case.
        if (languageChange || manageNotificationUsed || fontModeUsed || nightModeUsed || soundModeUsed || Helper.getBooleanValueFromPrefs(this, Constants.EXAM_SELECTED)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Called only from the language listener after the new language is saved. By the time
     * connectId reruns and the spinner is reselected, the stored preference already matches the
     * selection.
     */
    private void setLocaleURLS(String locale) {

        Helper.setLocaleURLS(SettingsActivity.this, locale);
        // Rebuild the screen so the new locale is applied
        setContentView(R.layout.activity_settings);

        this.connectId();
    }

    /**
     * Empty override of the persistable variant: nothing is written to either bundle and super is
     * not called.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {}
}
