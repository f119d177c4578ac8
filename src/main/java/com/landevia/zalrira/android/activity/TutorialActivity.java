/*
 * A single tutorial screen. Tapping its image sets the TUTORIAL_SHOWN preference to true, so other
 * code can tell it was seen. It then opens MainActivity and finishes itself, so going back does
 * not return to the tutorial.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class TutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutrial);
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.setBooleanValueinPrefs(TutorialActivity.this, Constants.TUTORIAL_SHOWN, true);
                Intent i = new Intent(TutorialActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
}
