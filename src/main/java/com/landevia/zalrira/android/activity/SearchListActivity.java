/*
 * Shows a paged list of articles loaded either from a "subcategory_url" intent extra or from a
 * free-text search, fetching each page with GetNewsTask. Pages are requested by a start offset
 * that steps by 10. Each page lands in itemModelList2 and is appended to itemModelList, which
 * backs the adapter. A "first_load" request resets the list and creates the adapter, while
 * "nextLoad" appends and notifies it. Tapping a row hands a copy of the accumulated list to
 * Util.setList and opens ArticleDetailNew at that position.
 */
package com.landevia.zalrira.android.activity;

import com.custom.view.MyToast;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.costum.android.widget.LoadMoreListView;
import com.zalrira.android.adapter.NewAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.dto.NewItemModel;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.Util;
import com.landevia.constants.ReadUrls;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends Activity {

	private NewAdapter listAdapter;
	private GetNewsTask task;
	private EditText search_edt;
	private LoadMoreListView lv;
	private ProgressBar progress;
	private ImageView search;
	private String  nightmode;
	/**
	 * Accumulated rows shown by listAdapter; itemModelList2 holds only the most recent page
	 * returned by the parser.
	 */
	private List<NewItemModel> itemModelList= new ArrayList<NewItemModel>();
	private List<NewItemModel> itemModelList2= new ArrayList<NewItemModel>();
	private int list_counter = 0;
	/**
	 * Search text kept after trimming and hyphenating, so load-more keeps paging the last
	 * submitted query even if the box has since been edited.
	 */
	private String lastSearchText = "";
	private TextView no_internet;
	private SharedPreferences  customSharedPreference;
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	private int language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);

		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",MODE_PRIVATE);
		// Read once here; every request URL gets "&lang=" plus this value, with 1 as the default.
		language = customSharedPreference.getInt("language",1);

		no_internet = (TextView)findViewById(R.id.no_internet);
		no_internet.setText("");

		lv = (LoadMoreListView) findViewById(R.id.lv);
		progress = (ProgressBar)findViewById(R.id.pbar);

		if(customSharedPreference.getInt("language", 1)==1)
		LoadAds.setScreenTracking(this, "SearchListActivity"+getResources().getString(R.string.eng));
		else
			LoadAds.setScreenTracking(this, "SearchListActivity"+getResources().getString(R.string.hindi));

		// When a subcategory URL is supplied, the screen loads it right away from offset 0;
		// otherwise nothing loads until a search is made.
		if(getIntent().getStringExtra("subcategory_url")!=null){
			itemModelList.clear();
			lv.setAdapter(null);
			list_counter=0;
			task = new GetNewsTask(getIntent().getStringExtra("subcategory_url")+"&start="+list_counter, lv, progress, "first_load");
			task.execute(null, null, null);
		}


		search_edt = (EditText) findViewById(R.id.search_textview);

		search_edt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					v.startAnimation(buttonClick);
					return false;
			}
		});


		search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		    	 
		    	  performSearch();

		      }
		      return false;
		    }
		  });

		search = (ImageView) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("SetJavaScriptEnabled")
			public void onClick(View arg0) {

				performSearch();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long l) {

				try{
					ArrayList<NewItemModel> items = new ArrayList<NewItemModel>();
					// A copy is handed over, so later appends to itemModelList do not change what
					// the detail screen received.
					items.addAll(itemModelList);
					Bundle bundle = new Bundle();
					bundle.putInt("position",position);
					Intent i = new Intent(SearchListActivity.this,ArticleDetailNew.class);
					bundle.putString("category", "Search Result");

					Util.setList(items);

					i.putExtras(bundle);
					startActivity(i);
				}
				catch(Exception e){
					Toast.makeText(SearchListActivity.this,"please wait while the data is uploading!", Toast.LENGTH_LONG).show();
				}
			}
		});

		lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {

				// Incremented before the URL is built, so the first load-more asks for start=10,
				// the next for start=20.
				list_counter+=10;

				String searchtext=lastSearchText;
				searchtext=searchtext.trim();
				searchtext= searchtext.replaceAll(" ","-");

				// The subcategory extra takes priority, so on that screen paging always follows
				// it, even after a text search.
				if(getIntent().getStringExtra("subcategory_url")!=null){
					task = new GetNewsTask(getIntent().getStringExtra("subcategory_url")+"&start="+list_counter, lv,progress,"nextLoad");
					task.execute(null, null, null);
				}else{
					task = new GetNewsTask(ReadUrls.CA_SEARCH_URL + "start=" + list_counter+"&param="+Uri.encode(searchtext), lv,progress,"nextLoad");
					task.execute(null, null, null);
				}
			}
		});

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

	/**
	 * Spaces become hyphens before encoding, so "cricket news" is sent as "cricket-news". Any
	 * running task is cancelled and the counter and list are reset, so the old results and the new
	 * query are never mixed. The keyboard is hidden in both the search and the empty-text
	 * branches.
	 */
	private void performSearch() {


		String searchtext=search_edt.getText().toString();
		searchtext=searchtext.trim();
		searchtext= searchtext.replaceAll(" ","-");


		if (searchtext.length()>0) {
			if (task != null) {
				task.cancel(true);
			}
			lastSearchText=searchtext;
			itemModelList.clear();
			lv.setAdapter(null);
			list_counter=0;
			task = new GetNewsTask(ReadUrls.CA_SEARCH_URL + "start=" + list_counter+"&param="+Uri.encode(searchtext), lv,progress,"first_load");
			task.execute(null, null, null);
		}else{
			progress.setVisibility(View.GONE);
			Toast.makeText(SearchListActivity.this,"Search key can not be empty!", Toast.LENGTH_LONG).show();
		}

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(search_edt.getWindowToken(), 0);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Both the 9 key and the hardware search key run the search, and the event is reported as
		// not consumed.
		if(event.getKeyCode() == KeyEvent.KEYCODE_9 || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
			performSearch();
			return false;
		}else{
			return super.onKeyUp(keyCode, event);
		}

	}

	private boolean chkConnection(){

		boolean isConnected=false;
		try{
			isConnected = new WaitForInternetCallback (SearchListActivity.this).checkConnection();
		}catch(Exception e){
			e.printStackTrace();
		}
		return isConnected;
	}



	/**
	 * count carries the outcome from doInBackground to onPostExecute: 0 means fetched, 1 means no
	 * connection, 2 means an exception.
	 */
	private class GetNewsTask extends AsyncTask<Object, Object, Object> {

		int count=0;
		LoadMoreListView list;
		ProgressBar progress;
		String url,request_type;

		private GetNewsTask(String url, LoadMoreListView list, ProgressBar progress, String request_type) {
			this.url = url;
			this.list = list;
			this.progress = progress;
			this.request_type = request_type;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progress.setVisibility(View.VISIBLE);
			lv.setVisibility(View.VISIBLE);
			list.setVisibility(View.VISIBLE);
			no_internet.setVisibility(View.GONE);

		}

		@Override
		protected Object doInBackground(Object... arg0) {

			try{
				boolean isConnected = new WaitForInternetCallback (SearchListActivity.this).checkConnection();
				if(isConnected){
					// On success, the parser's result is returned directly and count stays 0.
					return JsonParser1.parseJSON(url+"&lang="+language,SearchListActivity.this);
				}
				else{
					count=1;
				}
			}
			catch(SecurityException se){
				count=2;
			}
			catch(Exception e){
				count=2;
			}
			return null;

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancelled load-more must still end the list's load-more round, which otherwise
			// only onPostExecute would do.
			if(request_type.equals("nextLoad")){
				list.onLoadMoreComplete();
			}
		}

		@Override
		protected void onPostExecute(Object result) {

			super.onPostExecute(result);

			try{
				progress.setVisibility(View.GONE);
				if(count==0){
					// The unchecked cast relies on JsonParser1.parseJSON returning a List of
					// NewItemModel.
					itemModelList2 = (List<NewItemModel>) result;
				}
				if(request_type.equals("nextLoad")){
					list.onLoadMoreComplete();
				}

				if(count==1){
					Toast.makeText(SearchListActivity.this,"no internet connection found, offline mode is on",Toast.LENGTH_LONG).show();
					list.setVisibility(View.GONE);
					lv.setVisibility(View.GONE);
					no_internet.setVisibility(View.VISIBLE);
				}else{
					if(count==2){
						Toast.makeText(SearchListActivity.this,"some temporary error occured,please try after sometime",Toast.LENGTH_LONG).show();
					}else{

						// The parser marks the end of results with "NO DATA" in the first item's
						// description; that page is dropped instead of being shown as a row.
						if(itemModelList2 != null && !itemModelList2.isEmpty() && itemModelList2.get(0).getDesc().contains("NO DATA")){
							MyToast.getToast(SearchListActivity.this,"No Data Further");
							itemModelList2.clear();
							if (list != null) {
								list.onLoadMoreComplete();
							}
						}else{

							list.setVisibility(View.VISIBLE);
							lv.setVisibility(View.VISIBLE);
							no_internet.setVisibility(View.GONE);
							// A first load builds a new adapter over itemModelList, picking the
							// dark row layout when the "nightmode" preference is anything other
							// than "off".
							if(request_type.equals("first_load")){


								if(itemModelList2 == null || itemModelList2.size()==0){
									Toast.makeText(SearchListActivity.this,"No matching results found. Please refine your search",Toast.LENGTH_LONG).show();
								}
								else{

								itemModelList.addAll(itemModelList2);
								nightmode = customSharedPreference.getString("nightmode", "off");

								if(nightmode.equals("off"))
									listAdapter = new NewAdapter(SearchListActivity.this,R.layout.news_item_new,itemModelList);
								else
									listAdapter = new NewAdapter(SearchListActivity.this,R.layout.news_item_black,itemModelList);

								list.setAdapter(listAdapter);
								
								}
							}
							else{
								
								
								if(itemModelList2 == null || itemModelList2.size()==0){
									Toast.makeText(SearchListActivity.this,"No matching results found further.",Toast.LENGTH_LONG).show();
								}
								else
								{

								itemModelList.addAll(itemModelList2);
								// Later pages reuse the existing adapter, which reads
								// itemModelList directly, so notifying is enough to show the
								// appended rows.
								listAdapter.notifyDataSetChanged();

								list.onLoadMoreComplete();
								}
							}
						}
					}
				}
				}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(SearchListActivity.this,"some temporary error occured,please try after sometime",Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onDestroy(){

		super.onDestroy();
		// Only a task still running is cancelled, so its results are not applied to a screen that
		// is being destroyed.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			progress.setVisibility(View.GONE);
		}
		itemModelList.clear();
		CommonUtils.nullify();
		System.gc();
	}

}
