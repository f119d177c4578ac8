/*
 * Shows a pager of exam-category pages with matching action bar tabs, labelled by the language
 * code from the shared preferences. It reopens on the tab that was last selected. onTabSelected
 * records each selected position in the static setTabFlag, onDestroy saves it under "tabpos", and
 * setTab reads it back once the tabs exist. Tab taps move the pager and pager swipes select the
 * tab, so both update the saved position and both call fragmentBecameVisible on the page. Ads and
 * screen tracking run only when a connection is reported.
 */
package com.landevia.zalrira.android.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrira.android.adapter.By_Exam_Type_TabsPagerAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.FragmentInterface;
import com.zalrira.android.util.LoadAds;

public class SortByExamType extends FragmentActivity implements ActionBar.TabListener {
	public static  SharedPreferences mSetupSharedPreferences;
	public static final String CURRENT_TAB="m_currentTab";
	private ViewPager viewPager;
	private ActionBar actionBar;
	private By_Exam_Type_TabsPagerAdapter by_Exam_Type_TabsPagerAdapter;
	/**
	 * Tab positions are used directly as pager positions, so this order has to match the adapter's
	 * pages.
	 */
	private String[] tabs = { "All", "Bank", "SSC", "Civil Services","MBA" };
	/**
	 * Labels for language code 2, in the same order as tabs.
	 */
	private String[] hinditabs = {  "सभी","बैंक", "एसएससी"," सिविल","एमबीए" };
	private LinearLayout adViewlayout;
	Spinner lang_spinner;
	RelativeLayout spinner_layout;
	ImageView search_tool;
	private int language;
	private SharedPreferences customSharedPreference;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives a single
	 * instance. It holds the position last passed to onTabSelected.
	 */
	private static  int setTabFlag;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		customSharedPreference =this.getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);
		language=customSharedPreference.getInt("language", 1);
		setContentView(R.layout.tabs_pager_layout);
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pager);
			
		setCustomActionBar();
        // setTab needs actionBar from setCustomActionBar and also restores the saved tab, so it
        // has to run after it.
        setTab();
    
        try{
			 // adViewlayout is assigned only when the check passes, so offline it stays null until
			 // onDestroy hands it to LoadAds. Exceptions here are swallowed.
			 if(new WaitForInternetCallback(SortByExamType.this).checkConnection()){
				 adViewlayout=(LinearLayout)findViewById(R.id.bottom_ads);
			     LoadAds.getAdmobAds(SortByExamType.this,adViewlayout,50);
			 }
			}catch (Exception e) {
			}

		viewPager
				.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					// setSelectedNavigationItem below fires onTabSelected, so a swipe also updates
					// setTabFlag and is saved on exit.
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						
						actionBar.setSelectedNavigationItem(position);
						// Makes the pager re-check its pages against the adapter before the
						// current page is fetched below.
						by_Exam_Type_TabsPagerAdapter.notifyDataSetChanged();
								
						// Every page fragment must implement FragmentInterface, or this cast
						// throws ClassCastException.
						FragmentInterface fragment_recent = (FragmentInterface) by_Exam_Type_TabsPagerAdapter
								.instantiateItem(viewPager, position);
						if (fragment_recent != null) {
							fragment_recent.fragmentBecameVisible(SortByExamType.this);
							
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	
			try{
	             if (new WaitForInternetCallback(SortByExamType.this).checkConnection()) {
	            	 // Any language value other than 1 is tracked with the Hindi string resource.
	            	 if(customSharedPreference.getInt("language", 1)==1) 
	            		 LoadAds.setScreenTracking(SortByExamType.this,"Sort By Exam Type" +getResources().getString(R.string.eng));
	                  else
	                	  LoadAds.setScreenTracking(SortByExamType.this,"Sort By Exam Type" +getResources().getString(R.string.hindi));
	           }}catch (Exception e) {
	            Log.d("Exception--",e.getMessage());
	           }
	}
		
	
	private void setCustomActionBar() {
		actionBar = getActionBar();
		actionBar.setCustomView(R.layout.titlebar_new);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayUseLogoEnabled(false);
		/**
		 * Hide the container of the home icon.
		 */
		View view = this.findViewById(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.id.home : R.id.home);
		// On Honeycomb and later the platform home id is used, and its parent is hidden so only
		// the custom title bar shows.
		if (view != null && view.getParent() != null) {
			((View) view.getParent()).setVisibility(View.GONE);
		}
		RelativeLayout rl_end=(RelativeLayout)findViewById(R.id.rl_end);
		rl_end.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Sort By Exam Type");
		ImageView refresh=(ImageView)findViewById(R.id.refresh_list);
		refresh.setVisibility(View.GONE);
		 //back_btn
		 ImageView back_btn= (ImageView) findViewById(R.id.search_back);
		 back_btn.setOnClickListener(new OnClickListener() {		
		 @Override
			public void onClick(View v) {
				finish();
			 }
		});
		
	}

	private void setTab(){
		
		// set pagerAdapter and tabs according lang
		by_Exam_Type_TabsPagerAdapter = new By_Exam_Type_TabsPagerAdapter(getSupportFragmentManager(),language);
		viewPager.setAdapter(by_Exam_Type_TabsPagerAdapter);
		// Codes other than 1 and 2 add no tabs, although the pager still gets its adapter.
		switch (language) {
		case 1:
			for (String tab_name : tabs) {
				actionBar.addTab(actionBar.newTab().setText(tab_name)
						.setTabListener(this));
			}
	
			break;
		case 2:
			for (String tab_name : hinditabs) {
				actionBar.addTab(actionBar.newTab().setText(tab_name)
						.setTabListener(this));
			}
	
			break;
	
		default:
			break;
		}
		
		// restore the tab that was open when the screen was last closed
		int pos=customSharedPreference.getInt("tabpos", 0);
		// The stored position is the one onDestroy saved, or 0 on first launch. For example,
		// leaving on the SSC tab stores 2. The next launch opens page 2 and selects its tab, and
		// onTabSelected then sets setTabFlag to 2.
		viewPager.setCurrentItem(pos);
		actionBar.setSelectedNavigationItem(pos);
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		by_Exam_Type_TabsPagerAdapter.notifyDataSetChanged();
		// Recorded for onDestroy to persist; it runs for tab taps, swipes and the restore in
		// setTab.
		setTabFlag=tab.getPosition();
		viewPager.setCurrentItem(setTabFlag);
		Fragment fr = ((By_Exam_Type_TabsPagerAdapter) viewPager.getAdapter())
				.getItem(viewPager.getCurrentItem());
			fr.setMenuVisibility(true);
			FragmentInterface fragment_by_day_or_week = (FragmentInterface) by_Exam_Type_TabsPagerAdapter
					.instantiateItem(viewPager, tab.getPosition());
			if (fragment_by_day_or_week != null) {
				fragment_by_day_or_week.fragmentBecameVisible(SortByExamType.this);
			}
		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
			// Uses the unselected tab's own position, not the pager's current item, which may
			// already be the new page.
			Fragment fr = ((By_Exam_Type_TabsPagerAdapter) viewPager.getAdapter())
					.getItem(tab.getPosition());
			fr.setMenuVisibility(false);
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		Fragment fr = ((By_Exam_Type_TabsPagerAdapter) viewPager.getAdapter())
				.getItem(viewPager.getCurrentItem());
		fr.setMenuVisibility(true);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The last selected position is saved with a synchronous commit before the ad view is
		// released.
		SharedPreferences.Editor editor_reset=customSharedPreference.edit();
		editor_reset.putInt("tabpos", setTabFlag);
		editor_reset.commit();
		LoadAds.destroyAdView(adViewlayout);
	}
	

	
	
}
