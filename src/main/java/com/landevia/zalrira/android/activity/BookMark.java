/*
 * Lists bookmarked articles from the local database, deletes the checked ones after confirmation,
 * and opens a tapped article in ArticleDetailPager. onCreate applies the "nightmode" preference,
 * sets up tracking and ads, and opens DBAdapter. It then starts GetBookMarkTask, which loads
 * db.retriveAll() in the background and binds a NewBookmarkAdapter on the UI thread, with the row
 * layout chosen by night mode. itemModelList is shared by the delete button, the list click
 * handler and the adapter, and a deletion replaces it with the list that
 * db.deleteEntryWithCheckbox returns.
 */
package com.landevia.zalrira.android.activity;

import com.custom.view.MyToast;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.adapter.NewBookmarkAdapter;
import com.dto.NewItemModel;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.Util;
import com.landevia.ssc.db.DBAdapter;
import com.weldazo.zalrira.josh.gkquiz.NewsWelcomeActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BookMark extends ListActivity implements OnClickListener {

	/**
	 * The list that backs the rows; the load task and each deletion replace it with a whole new
	 * list.
	 */
	private List<NewItemModel> itemModelList;

	NewBookmarkAdapter listAdapter;

	DBAdapter db;
	SharedPreferences customSharedPreference;

	/**
	 * "off" selects a white background and news_item_bookmark, and any other value selects black
	 * and news_item_bookmark_black.
	 */
	String nightmode;

	Button delete;

	ImageView josh_logo;

	LinearLayout adViewlayout;

	RelativeLayout background;

	AlertDialog alert;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, and the custom title layout is
		// applied only if the feature was granted.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.bookmark);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		}

		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);

		nightmode = customSharedPreference.getString("nightmode", "off");

		background = (RelativeLayout) findViewById(R.id.background_bookmark);
		if (nightmode.equals("off"))
			background.setBackgroundColor(Color.WHITE);
		else
			background.setBackgroundColor(Color.BLACK);

		LoadAds.setEventTracking(this, new String[]{"","Bookmark Page","Bookmark Page","Bookmark Page"});
		// The "language" key defaults to 1; 1 appends the eng string to the screen name, and any
		// other value appends the hindi string.
		if (customSharedPreference.getInt("language", 1) == 1) {
			LoadAds.setScreenTracking(this ,"Bookmark Page" + getResources().getString(R.string.eng));
		} else {
			LoadAds.setScreenTracking(this ,"Bookmark Page" + getResources().getString(R.string.hindi));
		}
		
		adViewlayout = (LinearLayout) findViewById(R.id.ad);
		LoadAds.getAdmobAds(this, adViewlayout, 50);
		josh_logo = (ImageView) findViewById(R.id.josh_logo);
		josh_logo.setOnClickListener(this);

		// open database
		try {
			db = new DBAdapter(this);
			db.open();
		} catch (SQLException e) {

			e.printStackTrace();
		}

		delete = (Button) findViewById(R.id.delete);

		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// checker becomes true as soon as any row is selected.
				boolean checker = false;
				// The bound is the size of itemModelList itself, so every index stays within the
				// list even before the background load has replaced the placeholder.
				for (int i = 0; i < itemModelList.size(); i++) {
					if (itemModelList.get(i).isSelected()) {
						checker = true;
						break;
					}
				}

				// The database count is checked before the selection result, so an empty table
				// always gives "no article to delete", whatever is checked.
				if (db.getCount() == 0) {
					MyToast.getToast(BookMark.this,
							"no article to delete");
					return;
				}
				if (!checker) {
					MyToast.getToast(BookMark.this,
							"kindly select an item");
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							BookMark.this);
					builder.setMessage("Are you sure, you want to remove" + " " + " bookmark?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The rows that remain become the new list, and a new adapter is built
							// and set rather than the old one being refreshed.
							itemModelList = db.deleteEntryWithCheckbox();

							if (nightmode.equals("off")) {
								listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark, itemModelList);
							} else {
								listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark_black, itemModelList);
							}
							setListAdapter(listAdapter);

						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// alert keeps the dialog built most recently, so this button cancels
							// that same dialog.
							alert.cancel();
						}
					});
					alert = builder.create();

					alert.show();
				}

			}
		});

		// This empty placeholder gives the delete button and list clicks a non-null list before
		// the background load finishes.
		itemModelList = new ArrayList<NewItemModel>();

		// getting all bookmark
		new GetBookMarkTask().execute(null, null, null);

	}

	private class GetBookMarkTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// With zero rows there is only a toast, and no adapter is set.
			if (itemModelList.size() == 0) {
				MyToast.getToast(BookMark.this,
						"No items available");
			} else {

				try {
					if (nightmode.equals("off")) {
						background.setBackgroundColor(Color.WHITE);
						listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark, itemModelList);
					} else {
						background.setBackgroundColor(Color.BLACK);
						listAdapter = new NewBookmarkAdapter(BookMark.this, R.layout.news_item_bookmark_black, itemModelList);
					}
					setListAdapter(listAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {

			// The assignment happens on the background thread, and AsyncTask makes it visible to
			// onPostExecute, which reads it on the UI thread.
			itemModelList = db.retriveAll();

			return null;
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The list is copied into a new ArrayList and passed through Util.setList rather than the
		// bundle, and position indexes that list; tapping the third row sends position 2 and
		// listSize equal to the row count.
		ArrayList<NewItemModel> iii = new ArrayList<NewItemModel>();
		for (int i = 0; i < itemModelList.size(); i++) {
			iii.add(itemModelList.get(i));

		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("position", position);
		bundle.putSerializable("listSize", itemModelList.size());
		bundle.putSerializable("category", "news");
		// category, subcategory and language are fixed strings, whichever row is tapped.
		bundle.putSerializable("subcategory", "business");
		bundle.putSerializable("language", "english");

		Intent intent = new Intent(this, ArticleDetailPager.class);
		intent.putExtras(bundle);
		Util.setList(iii);
		startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both static trackers are cleared together, with the guard checking only tracker1.
		if (LoadAds.tracker1 != null) {
			LoadAds.tracker1 = null;
			LoadAds.tracker2 = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the logo is registered with this listener; FLAG_ACTIVITY_CLEAR_TOP reuses an
		// existing WelcomePage in the task and finishes the activities above it instead of
		// stacking a new copy.
		if (v == josh_logo) {
			Intent ii = new Intent(BookMark.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}
	}
	
	/**
	 * Shows a translucent dialog that asks for the quiz mode. The prompt is English for language
	 * 1, one localized text for 2, and another for any other value.
	 */
	private void showQuizDialogue() {
		try {
			final Dialog dialog = new Dialog(BookMark.this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);

			TextView title = (TextView) dialog.findViewById(R.id.texthien);
			int lang = customSharedPreference.getInt("language", 1);
			if (lang == 1) {
				title.setText("Do you want to play quiz ?");
			}
			else if(lang == 2) {
				title.setText("आप क्विज़ किस मोड मे खेलना चाहते हैं ?");
			}
			else {
				title.setText("మీరు క్విజ్ ప్లే అనుకుంటున్నారా ?");
			}
			final RadioGroup radioGroup = (RadioGroup) dialog	.findViewById(R.id.radiogroup);

			final RadioButton online = (RadioButton) dialog	.findViewById(R.id.radiolOnline);

			// Each radio button checks itself on click, on top of the RadioGroup's own handling.
			online.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					online.setChecked(true);
				}
			});

			final RadioButton offline = (RadioButton) dialog.findViewById(R.id.radioOffline);

			offline.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					offline.setChecked(true);
				}
			});
			Button submit = (Button) dialog.findViewById(R.id.submit);
			submit.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// Any result other than the online button, including -1 when nothing is
					// checked, stores and passes offline = 1.
					int selected = radioGroup.getCheckedRadioButtonId();

					Editor editor = customSharedPreference.edit();

					Intent i = new Intent(BookMark.this,
							NewsWelcomeActivity.class);
					if (selected == online.getId()) {
						editor.putInt("offline", 0);
						// commit writes the preference synchronously, so it is stored before
						// NewsWelcomeActivity starts.
						editor.commit();
						 
						dialog.cancel();
						 
						i.putExtra("offline", 0);
					} else {					 
						editor.putInt("offline", 1);
						editor.commit();
						 
						dialog.cancel();
						 
						i.putExtra("offline", 1);
					}

					// The offline value is passed both in SharedPreferences and as the intent
					// extra.
					startActivity(i);
					dialog.cancel();
				}
			});
			dialog.show();
			dialog.setCancelable(true);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
	
}
