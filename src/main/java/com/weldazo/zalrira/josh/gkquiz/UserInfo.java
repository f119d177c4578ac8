/*
 * Shows the signed-in user's profile from the local quiz database and lets the user edit the
 * nickname in place. Once the custom title is granted, onCreate finds the views and reads one
 * cursor row into the text fields. Edit, save and close switch the views between display mode and
 * edit mode; save trims the text and writes it to the database. Footer icons and the logo open
 * other screens through the activity's shared onClick, and resume and pause report foreground
 * changes to comScore.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.ssc.db.DatabaseQuiz;

public class UserInfo extends Activity implements OnClickListener {

    DatabaseQuiz dbOffline;
    Cursor cursor;
    EditText editname;
    ImageView josh_logo, footer_home, footer_current_affairs, footer_quiz, footer_bookmark, footer_settings;
    TextView name, userid, average, lastlogin, highestscore, lastscore, nickname, goto_category_page, edit, close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because features cannot be requested once content
        // is set.
        boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.user_information);
        // All wiring and data loading sit inside this branch. Without the custom title, the layout
        // appears with no click handlers and no user data.
        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

            dbOffline = caapplication.db;
            LoadAds.setEventTracking(this, new String[]{"", "User Profile", "User Profile", "User Profile"});

            initWidget();

            txt_myprofile = (TextView) findViewById(R.id.txt_myprofile);
            txt_welcome = (TextView) findViewById(R.id.txt_welcome);
            txt_email = (TextView) findViewById(R.id.txt_email);
            txt_average = (TextView) findViewById(R.id.txt_average);
            txt_lastlogin = (TextView) findViewById(R.id.txt_lastlogin);
            txt_highestscore = (TextView) findViewById(R.id.txt_highestscore);
            txt_nickname = (TextView) findViewById(R.id.txt_nickname);
            txt_lastscore = (TextView) findViewById(R.id.txt_lastscore);
            name = (TextView) findViewById(R.id.name);
            userid = (TextView) findViewById(R.id.userid);
            average = (TextView) findViewById(R.id.average);
            lastlogin = (TextView) findViewById(R.id.lastlogin);
            highestscore = (TextView) findViewById(R.id.highestscore);
            lastscore = (TextView) findViewById(R.id.lastscore);
            nickname = (TextView) findViewById(R.id.nickname);


            // If the cursor is empty, moveToFirst returns false and the first getString below
            // throws. That exception is caught, so the fields keep their layout text.
            cursor = dbOffline.retriveUserData();
            cursor.moveToFirst();

            goto_category_page = (TextView) findViewById(R.id.category);
            goto_category_page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(UserInfo.this, QuizActivity.class);
                    startActivity(i);
                }
            });

            edit = (TextView) findViewById(R.id.edit);
            save = (Button) findViewById(R.id.edit_save);
            close = (TextView) findViewById(R.id.close);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.show(edit);
                    CommonUtils.show(nickname);
                    // editname is assigned further down, but this listener only reads it when
                    // clicked, after onCreate has finished.
                    CommonUtils.hide(editname);
                    CommonUtils.hide(save);
                    CommonUtils.hide(close);

                }
            });

            editname = (EditText) findViewById(R.id.edit_box);
            edit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Edit mode starts from the current nickname and swaps the label and edit link
                    // for the text box, save and close.
                    editname.setText(nickname.getText());
                    CommonUtils.hide(edit);
                    CommonUtils.hide(nickname);

                    CommonUtils.show(editname);
                    CommonUtils.show(save);
                    CommonUtils.show(close);

                }
            });
            save.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Whitespace-only input is rejected. Otherwise the trimmed text is stored and
                    // shown, so "  ab " is saved as "ab".
                    if (editname.getText().toString().trim().equals("")) {
                        Toast.makeText(UserInfo.this, "nickname can not be empty", Toast.LENGTH_LONG).show();

                    } else {
                        // The database is updated before the label changes, so the screen shows
                        // what was written.
                        dbOffline.updateNickName(editname.getText().toString().trim());
                        nickname.setText(editname.getText().toString().trim());
                        CommonUtils.show(edit);
                        CommonUtils.show(nickname);

                        CommonUtils.hide(editname);
                        CommonUtils.hide(save);
                        CommonUtils.hide(close);
                        Toast.makeText(UserInfo.this, "nickname updated successfully", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Columns are read by position 0 to 6, so their order must match the query behind
            // retriveUserData.
            try {
                name.setText(cursor.getString(0));
                userid.setText(cursor.getString(1));
                // A percent sign is appended and then "no data%" is removed, so "72" shows as
                // "72%" and the "no data" placeholder shows as blank.
                average.setText((cursor.getString(2) + "%").replace("no data%", ""));
                lastlogin.setText(cursor.getString(3));
                highestscore.setText((cursor.getString(4) + "%").replace("no data%", ""));
                lastscore.setText((cursor.getString(5) + "%").replace("no data%", ""));
                nickname.setText(cursor.getString(6));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether or not reading succeeded, and it is not used again
                // after onCreate.
                cursor.close();
            }

        }

    }

    /**
     * Sends clicks on the logo and the five footer icons to this activity's onClick, which tells
     * them apart by view identity.
     */
    void initWidget() {
        josh_logo = (ImageView) findViewById(R.id.josh_logo);
        josh_logo.setOnClickListener(this);

        footer_home = (ImageView) findViewById(R.id.footer_home);
        footer_home.setOnClickListener(this);
        footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
        footer_current_affairs.setOnClickListener(this);
        footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
        footer_quiz.setOnClickListener(this);
        footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
        footer_bookmark.setOnClickListener(this);
        footer_settings = (ImageView) findViewById(R.id.footer_settings);
        footer_settings.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground entry is reported on every resume and paired with the exit reported in
        // onPause.
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    TextView txt_myprofile, txt_welcome, txt_email, txt_average, txt_lastlogin, txt_highestscore, txt_nickname, txt_lastscore;
    Button save;

    /**
     * Home and the logo bring back an existing WelcomePage and clear the activities above it. The
     * other icons start a new screen on top of this one.
     */
    @Override
    public void onClick(View v) {
        if (v == footer_home) {
            Intent ii = new Intent(this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        } else if (v == footer_current_affairs) {
            Intent ii = new Intent(this, MainActivity.class);
            startActivity(ii);
        } else if (v == footer_quiz) {
            Intent ii = new Intent(this, NewsWelcomeActivity.class);
            startActivity(ii);
        } else if (v == footer_bookmark) {
            Intent ii = new Intent(this, BookMark.class);
            startActivity(ii);
        } else if (v == footer_settings) {
            Intent ii = new Intent(this, Settings.class);
            startActivity(ii);
        } else if (v == josh_logo) {
            Intent ii = new Intent(this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }
    }
}
