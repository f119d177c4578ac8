/*
 * Shows the quiz types for one fixed subcategory and category pair. They come from a local
 * database cache, or from the server when the cache is older than four hours and a connection
 * exists. The loaded list is kept in the CommonUtils singleton, which both the list adapter and
 * the item click handler read by position. The last refresh time is stored in a long preference
 * keyed "catID-sCatId", the same key used to read and write the database rows.
 */
package com.pay.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.android.adapter.TypeAdapter;
import com.zalrira.android.internet.GetTask;
import com.dto.TestItem;
import com.zalrira.android.parser.TypeParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.TypeTestDBHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("all")
public class TestType extends Activity implements View.OnClickListener {

	private static List<TestItem> menuList = new ArrayList<TestItem>();
	private ListView listType;
	private ImageView imgQuestionBank;

	private String sCatId = "";
	private String catID = "";
	private String cat = "";
	private String subName = "";
	/**
	 * Captured once when the activity is built, so the age check and the stored refresh time both
	 * use this same moment rather than the time the response arrives.
	 */
	private Calendar c = Calendar.getInstance();
	/**
	 * Read in order as subcategory id, subcategory name, category id and category name, then
	 * copied into the four fields in onCreate.
	 */
	private String str[] = { "150", "Current Affairs English", "7", "Current Affairs" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_parent);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_top);
		}
		setContentView(R.layout.activity_test_type);
		listType = (ListView) findViewById(R.id.listType);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTestTitle = (TextView) findViewById(R.id.tvTestTitle);
		imgQuestionBank = (ImageView) findViewById(R.id.imgQuestionBank);
		imgQuestionBank.setVisibility(View.VISIBLE);

		Log.d("Str--", "" + str);
		sCatId = str[0];
		subName = str[1];
		catID = str[2];
		cat = str[3];
		Log.d("itemClicked--", "-" + sCatId + "-" + subName + "-" + catID
				+ "-" + cat);
		tvTestTitle.setText("Find Question Bank by category for " + subName);
		tvTitle.setText(subName);
		// Refresh the cached types from the server once they are older than four hours
		long num = CommonUtils.getLongPref(this, catID + "-" + sCatId);
		long sec = c.getTimeInMillis();
		// The limit works out to 14,400,000 ms. When the cache is stale but there is no
		// connection, the old cached rows are still shown.
		if ((sec - num) > 4 * 60 * 60 * 1000) {
			if (CommonUtils.checkConnection(this)) {
				serverTask1();
			} else {
				setAdapterValue();
			}
		} else {
				setAdapterValue();
		}

		listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the singleton list, which stays in step with the adapter
				// because both are set from the same list.
				String strID = CommonUtils.getInstance().getmTypes().get(position)
						.getTypeId();
				if (CommonUtils.getInstance().getmTypes().get(position).getTypeId()
						.equals("4")) {
					LoadAds.setScreenTracking(TestType.this,
							cat + "-" + subName
									+ " "
									+ CommonUtils.getInstance()
											.getmTypes().get(position).getTitle());
					Intent mIntent = new Intent(TestType.this,
							SubjectQuizzes.class);
					mIntent.putExtra("subId", sCatId);
					mIntent.putExtra("catID", catID);
					mIntent.putExtra("cat", cat);
					mIntent.putExtra("start", 0);
					mIntent.putExtra("subName", subName);
					// The title sent on combines category and subcategory names, for example
					// "Current Affairs-Current Affairs English".
					mIntent.putExtra("title", (cat + "-" + subName));
					mIntent.putExtra("typeID", strID);
					startActivity(mIntent);
				}
			}
		});

		// Records R.string.cgl under the "cat_Clicked" preference each time this screen is
		// created.
		CommonUtils.setStringPref(this, "cat_Clicked", getResources()
				.getString(R.string.cgl));

	}

	/**
	 * A "Fail" result only shows an error toast and leaves the refresh time unchanged. Any other
	 * result is parsed by TypeParser under the "catID-sCatId" key. Its callback then reloads the
	 * rows from the database, sets the adapter and stores the refresh time, so the timestamp
	 * advances only after a parse. The serial executor runs this request after any tasks already
	 * queued on it.
	 */
	private void serverTask1() {
		String url = ReadUrls.BASE_URL
				+ "local_wstemplate_testchampion_quiztype&categoryid=" + catID
				+ "&subcategoryid=" + sCatId;
		new GetTask(this, true, url, "GET",
				null, new URLResponse() {
					
					@Override
					public void onReceived(String result) {
						if (result.equals("Fail")) {
							MyToast.getToast(TestType.this, getResources()
									.getString(R.string.error));

						} else {
							TypeParser.Parser(TestType.this, result, catID
									+ "-"  + sCatId,
									new URLResponse() {

										@Override
										public void onReceived(String result) {
											CommonUtils.getInstance().setmTypes(
													TypeTestDBHandler.getAllData(TestType.this,
															catID + "-" + sCatId));
											listType.setAdapter(new TypeAdapter(TestType.this,
													CommonUtils.getInstance().getmTypes()));
											CommonUtils.setLongPref(
													TestType.this,
													catID + "-" + sCatId,
													c.getTimeInMillis());
										}
									});

						}
					}
				}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

	}

	private void setAdapterValue() {

		CommonUtils.getInstance().setmTypes(
				TypeTestDBHandler.getAllData(this, catID + "-" + sCatId));
		// An empty cache means there is nothing to show. So the code falls back to the server when
		// online; otherwise it shows a no-internet toast and closes the screen.
		if (CommonUtils.getInstance().getmTypes().size() == 0) {
			if (CommonUtils.checkConnection(this)) {
				serverTask1();
			} else {
				MyToast.getToast(this,
						getResources().getString(R.string.noInternet));
				finish();
			}
		} else {
			listType.setAdapter(new TypeAdapter(this, CommonUtils.getInstance()
					.getmTypes()));
		}

	}

	public void onBackPressed() {
		finish();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgQuestionBank:
			// Opens QuestionBank with the extra "load" set to "Yes".
			Intent mIntent = new Intent(this, QuestionBank.class);
			mIntent.putExtra("load", "Yes");
			startActivity(mIntent);
			break;

		default:
			break;
		}
	}

}
