/*
 * Lists a quiz split into numbered sets of setDivider questions, each row showing its range and a
 * stored high score, and opens Instruction for the chosen set. onCreate binds views, loads a
 * banner ad and reads the "url", "id" and "title" extras. These must be present, since getExtras
 * is dereferenced directly. onResume rebuilds the whole set list each time the screen returns, so
 * scores saved under the same preference keys show up on return. onResume and onPause pair the
 * comScore foreground calls, and onClick routes back and footer taps.
 */
package com.pay.quiz;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.adapter.QuizeSetAdapter;
import com.dto.QuizeSet;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.BookMark;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.weldazo.zalrira.josh.gkquiz.Settings;

import java.util.ArrayList;

public class QuizesSet extends AppCompatActivity implements View.OnClickListener {
	private ArrayList<QuizeSet> mCatIds;
	private String url = "";
	private String quizId = "";
	private String strTitle = "";
	private TextView tvTitle;
	/**
	 * Questions per set; also sent as the "rows" parameter and used to compute each set's start
	 * offset.
	 */
	static int setDivider = 50;

	private ListView listQuizeSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quize_set);
		listQuizeSet = (ListView) findViewById(R.id.sscList);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		LoadAds.getAdmobAds(QuizesSet.this, (LinearLayout)findViewById(R.id.adview), 50);



		listQuizeSet.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
		CommonUtils.getInstance().getListCount();
		url = getIntent().getExtras().getString("url");
		quizId = getIntent().getExtras().getString("id");
		strTitle = getIntent().getExtras().getString("title");

		tvTitle.setText(strTitle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		comScore.onEnterForeground();
		mCatIds = new ArrayList<>();
		int totolQues = CommonUtils.getInstance().getListCount();
		// one extra set for the leftover questions
		int remender = totolQues % setDivider;
		if (remender != 0) {
			remender = 1;
		} else {
			remender = 0;
		}
		// E.g. 120 questions: 120 % 50 = 20, so remender becomes 1 and set = 2 + 1 = 3. 100
		// questions give exactly 2 sets, and 0 give none, leaving an empty list.
		int set = (totolQues / setDivider) + remender;
		for (int n = 0; n < set; n++) {
			// The last set ends at the total rather than a full block: with 120 questions it reads
			// "SET 3 (101 to 120 )" with id "100".
			if (n == set - 1) {
				QuizeSet mCatId = new QuizeSet();
				// The preference key is the title plus set number with the trailing space trimmed
				// off, e.g. "Maths - SET 3".
				String key = strTitle + " - " + "SET " + (n + 1) + " ";
				long score = CommonUtils.getInstance().getLongPref(
						QuizesSet.this, key.trim());
				mCatId.sethScore(score + "");
				// The id is the set's zero-based start offset: 0, 50, 100 and so on.
				mCatId.setId(setDivider * n + "");
				mCatId.setName("SET " + (n + 1) + " " + "("
						+ (((setDivider * n) + 1) + " to " + totolQues + " " + ")"));
				mCatIds.add(mCatId);
			} else {
				String key = strTitle + " - " + "SET " + (n + 1) + " ";
				QuizeSet mCatId = new QuizeSet();
				long score = CommonUtils.getInstance().getLongPref(
						QuizesSet.this, key.trim());
				mCatId.sethScore(score + "");
				mCatId.setId(setDivider * n + "");
				// Full-block range, e.g. n = 1 gives "SET 2 (51 to 100 )".
				mCatId.setName("SET " + (n + 1) + " " + "("
						+ (setDivider * n + 1) + " to "
						+ ((setDivider * n) + setDivider) + " " + ")");
				mCatIds.add(mCatId);
			}
		}
		listQuizeSet.setAdapter(new QuizeSetAdapter(QuizesSet.this, mCatIds));
		listQuizeSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				Intent mIntent = new Intent(QuizesSet.this, Instruction.class);

				// Cuts the name at "(" so the title keeps "SET 2 " with its trailing space, e.g.
				// "Maths - SET 2 ".
				String title = strTitle + " - " + mCatIds.get(pos).getName().substring(0, mCatIds.get(pos).getName().indexOf("("));

				mIntent.putExtra("title", title);
				// The id string is the start offset, so it parses back to an int such as 50.
				mIntent.putExtra("startNum",Integer.parseInt(mCatIds.get(pos).getId()));
				QuizeSet mCatId = mCatIds.get(pos);
				// Request URL is the base url, then the quiz id, then paging, e.g.
				// "&start=50&rows=50" for set 2.
				mIntent.putExtra("url", url + quizId + "&start=" + mCatId.getId()+"&rows="+ setDivider);



				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Balances the onEnterForeground call made in onResume.
		comScore.onExitForeground();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				finish();
				break;

			case R.id.imgFooterHome:
				Intent mIntent = new Intent(QuizesSet.this,
						WelcomePage.class);
				// CLEAR_TASK together with NEW_TASK starts WelcomePage in a fresh task, dropping
				// this screen and those beneath it.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				break;

			case R.id.imgFooterSearch:
				// The search footer only shows a "Coming Soon" toast and opens nothing.
				MyToast.getToast(QuizesSet.this, "Coming Soon");
				break;

			case R.id.imgFooterSavedJob:
				Intent mIntent1 = new Intent(QuizesSet.this,
						BookMark.class);
				startActivity(mIntent1);
				LoadAds.setScreenTracking(QuizesSet.this, "Quizes Set Screen   BookMark ");
				break;

			case R.id.imgFooterSetting:
				Intent mIntent3 = new Intent(QuizesSet.this, Settings.class);
				startActivity(mIntent3);

				break;
			default:
				break;
		}
	}

}
