/*
 * Shows the score after a quiz, built from the CommonUtils singleton's answer map (question key to
 * correct or wrong) and its choice map. onCreate counts right, wrong and unanswered questions,
 * stores a per-test score string under "HScore" plus the test id, and copies answers into static
 * maps and lists for the review screen. Each navigation button goes through otherQuiz, which
 * clears the singleton's answers, may show the Rateit dialog, then calls finishScreen with a code
 * from 0 to 3. The static isHome flag is shared with Rateit and gates finishScreen, and reCode
 * carries the chosen code across a trip to the store app.
 */
package com.pay.quiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.LoginDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result extends FragmentActivity implements OnClickListener {
	public static HashMap<Integer, Boolean> mHashMap = new HashMap<Integer, Boolean>();
	public static HashMap<Integer, String> mMapChoice = new HashMap<Integer, String>();
	private TextView tvScorePerce, tvUserName;
	private Button btRight, btWrong, btTotlQues, btUnattemted, btRetakeQuiz;
	private int score, totalAns, unAns, rAns, wAns;
	public static List<QuizItem> mQuizItems2, mQuizItems;
	private String strTitle = "", rateitValue = "";
	private String testId = "", catgory_clicked = "";
	/**
	 * Gate for finishScreen: set true just before each navigation request and reset to false after
	 * codes 0 and 1.
	 */
	public static boolean isHome = false;
	private int index = 0, ACTIVITY_REQEST = 3456;
	/**
	 * reCode holds the navigation code to resume in onActivityResult; stage defaults to 1, is
	 * replaced by the "stage" extra, and a value of 3 makes "another quiz" simply finish.
	 */
	public static int reCode = 0, stage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		btRight = (Button) findViewById(R.id.btRight);
		btWrong = (Button) findViewById(R.id.btWrong);
		btTotlQues = (Button) findViewById(R.id.btTotlQues);
		btUnattemted = (Button) findViewById(R.id.btUnattemted);
		tvScorePerce = (TextView) findViewById(R.id.tvScorePerce);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		btRetakeQuiz = (Button) findViewById(R.id.btRetakeQuiz);
		if (CommonUtils.getInstance().isRetry()) {
			findViewById(R.id.mtLayout).setVisibility(View.GONE);
			btRetakeQuiz.setText("  Buy Now   ");
			btRetakeQuiz.setBackgroundColor(Color.parseColor("#ff8831"));
		}
		strTitle = getIntent().getExtras().getString("strTitle");
		testId = getIntent().getExtras().getString("testId");
		stage = getIntent().getIntExtra("stage", stage);
		rateitValue = CommonUtils.getStringPref(Result.this, "rateApp");
		totalAns = CommonUtils.getInstance().getmQuizItems().size();
		// Unanswered equals all items minus answered entries, e.g. 10 questions with 7 answers
		// gives 3.
		unAns = totalAns - CommonUtils.getInstance().hashMap.size();
		mQuizItems2 = CommonUtils.getInstance().getmQuizItems();
		catgory_clicked = CommonUtils.getStringPref(Result.this, "cat_Clicked");
		mQuizItems = new ArrayList<QuizItem>();
		btUnattemted.setText(unAns + "");
		LoadAds.setScreenTracking(Result.this, " Result " + strTitle);

		// index renumbers entries 0, 1, 2… in the map's iteration order, so the static maps are
		// not keyed by the original question key; the choice is still looked up by the original
		// key.
		for (Map.Entry<Integer, Boolean> m : CommonUtils.getInstance()
				.hashMap.entrySet()) {
			if (m.getValue()) {
				mHashMap.put(index, true);
				rAns++;
			} else {
				wAns++;
				mHashMap.put(index, false);
			}
			mMapChoice.put(index,
					CommonUtils.mapChoice.get(m.getKey()));
			index++;
		}
		int total = rAns + wAns;
		btTotlQues.setText(total + "");
		btRight.setText(rAns + "");
		btWrong.setText(wAns + "");
		if ((rAns + wAns) > 0) {
			// Integer percentage, truncated: 1 right out of 150 gives 100/150 = 0, so that result
			// is stored as "-1" just like a result with no right answers, instead of "1/150".
			score = ((rAns * 100) / (rAns + wAns));
			tvScorePerce.setText("You Scored: " + rAns + "/" + (rAns + wAns));
			if (score == 0 && wAns != 0) {
				CommonUtils.getInstance().setStringPref(Result.this,
						"HScore" + testId.trim(), "-1");

			} else {
				CommonUtils.getInstance().setStringPref(Result.this,
						"HScore" + testId.trim(),
						rAns + "/" + (rAns + wAns) );
			}

		} else {
			tvScorePerce.setText("You Score : 0 %");
		}
		tvUserName.setText(LoginDBHelper.getUserData(this).getUserName());

		// Walks candidate keys from 0 to the item count inclusive and keeps only answered
		// questions, in ascending key order, for the review list.
		for (int n = 0; n <= CommonUtils.getInstance().getmQuizItems().size(); n++) {
			reviewQuestion(n);
		}
		// Review is offered only outside retry mode and only when at least one question was
		// answered.
		if (!CommonUtils.getInstance().isRetry() && rAns + wAns != 0) {
			findViewById(R.id.btReViewQues).setVisibility(View.VISIBLE);
		}
	}

	private void reviewQuestion(int index) {
		if (CommonUtils.getInstance().hashMap.get(index) != null)
			mQuizItems.add(CommonUtils.getInstance().getmQuizItems()
					.get(index));
	}

	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void onBackPressed() {
		// Back clears the singleton's answers and goes to the question bank through
		// finishScreen(0).
		CommonUtils.mapChoice = new HashMap<Integer, String>();
		CommonUtils.getInstance().hashMap = new HashMap<Integer, Boolean>();
		isHome = true;
		finishScreen(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btReViewQues:
			otherQuiz(3);
			break;
		case R.id.btRetakeQuiz:
			// In retry mode this button reads "Buy Now"; it sets the payment flag and closes
			// instead of retaking.
			if (CommonUtils.getInstance().isRetry()) {
				CommonUtils.getInstance().setPaymnet(true);
				finish();
			} else {
				otherQuiz(2);
			}
			break;
		case R.id.btMyQBank:
			otherQuiz(0);
			break;
		case R.id.btTAnotherQuize:
			otherQuiz(1);
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("static-access")
	private void otherQuiz(final int n) {
		CommonUtils.mapChoice = new HashMap<Integer, String>();
		CommonUtils.getInstance().hashMap = new HashMap<Integer, Boolean>();
		SharedPreferences prefs = CommonUtils.getSharedPref(this);
		rateitValue = prefs.getString("rateApp", "no");
		// one day in milliseconds
		long days_7 = 86400000;
		long oldTime = CommonUtils.getLongPref(Result.this, "smstimestamp");
		long tTime = System.currentTimeMillis();

		if ((tTime - oldTime) < days_7) {
			isHome = true;
			finishScreen(n);
		} else {
			if (rateitValue.equalsIgnoreCase("no")) {
				Rateit rateit = Rateit.newInstance(Result.this, true,
						new URLResponse() {
							public void onReceived(String answer) {
								isHome = true;
								if (answer.equals("YES")) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW);

									try {
										// Saved before opening the store so onActivityResult can
										// resume the same navigation; if no app can open the link,
										// navigation continues at once.
										reCode = n;
										intent.setData(Uri
												.parse("market://details?id=com.landevia.zalrira.android.activity"));
										startActivityForResult(intent,
												ACTIVITY_REQEST);
									} catch (ActivityNotFoundException anfe) {
										// no store app to open; go on with the chosen action
										finishScreen(n);
									}
								} else {
									finishScreen(n);
								}
							}
						});
				rateit.show(getSupportFragmentManager(), "rateit");
			} else {
				isHome = true;
				finishScreen(n);
			}
		}
	}

	/**
	 * Does nothing unless isHome is set. Code 3 opens review without finishing, 0 opens the
	 * question bank without keeping it in history, 1 finishes or opens test types depending on
	 * stage, and 2 reopens the quiz list for the same test; any other code does nothing.
	 */
	public void finishScreen(int num) {
		if (isHome) {
			if (num == 3) {
				Intent mIntent = new Intent(Result.this, ReviewQuizes.class);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				mIntent.putExtra("title", "Review Quiz");
				startActivity(mIntent);

			}
			if (num == 0) {
				Intent mIntent = new Intent(Result.this, QuestionBank.class);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				mIntent.putExtra("coming4m", "Result");
				mIntent.putExtra("load", "Yes");
				startActivity(mIntent);
				isHome = false;
				finish();
			} else if (num == 1) {
				if (stage == 3) {
					finish();
				} else {
					Intent mIntent = new Intent(Result.this, TestType.class);
					mIntent.putExtra("coming4m", "Result");
					startActivity(mIntent);
					isHome = false;
					finish();
				}
			} else if (num == 2) {
				Intent mIntent = new Intent(Result.this, QuizListView.class);
				mIntent.putExtra("testID", testId);
				mIntent.putExtra("title", strTitle);
				mIntent.putExtra("coming4m", "Result");
				startActivity(mIntent);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the store continues with the saved navigation.
		if (requestCode == ACTIVITY_REQEST) {
			finishScreen(reCode);
		}
	}
}
