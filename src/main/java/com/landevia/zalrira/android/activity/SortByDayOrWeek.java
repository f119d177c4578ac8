/*
 * Shows a pager of date-based pages with matching action bar tabs, labelled by the language code
 * read once from the shared preferences. Choosing a tab moves the pager, and swiping the pager
 * selects the matching tab. Both paths fetch the page from the adapter and call
 * fragmentBecameVisible on it. Ads and screen tracking are set up only when
 * WaitForInternetCallback reports a connection. onDestroy hands the ad layout to LoadAds for
 * release.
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

import com.zalrira.android.adapter.By_Day_Week_TabsPagerAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.FragmentInterface;
import com.zalrira.android.util.LoadAds;
import com.zalrira.fragment.SwipeTabFragment;

public class SortByDayOrWeek extends FragmentActivity implements ActionBar.TabListener{
	private ViewPager viewPager;
	private ActionBar actionBar;
	private By_Day_Week_TabsPagerAdapter tabPagerAdapter;
	/**
	 * Tab positions are passed straight to the pager as page indexes, so this order has to match
	 * the adapter's page order.
	 */
	private String[] tabs = { "Recaps", "Last 7 Days", "Last 30 Days","By Month & Year" };
	/**
	 * Labels for language code 2, in the same order as tabs.
	 */
	private String[] hinditabs = { "संक्षिप्त", "पिछले 7 दिन", "पिछले 30 दिन","महीने और साल "};
	private LinearLayout adViewlayout;
	
	Spinner lang_spinner;
	RelativeLayout spinner_layout;
	ImageView search_tool;
	SwipeTabFragment fragment;
	/**
	 * Read once in onCreate; it chooses both the adapter's content and which label set setTab
	 * adds.
	 */
	private int language;
	private SharedPreferences customSharedPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        customSharedPreference =this.getSharedPreferences("myCustomSharedPrefs",Activity.MODE_PRIVATE);
		language=customSharedPreference.getInt("language", 1);
		setContentView(R.layout.tabs_pager_layout);
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pager);
		
		// setCustomActionBar assigns actionBar, which setTab uses right after, so these two calls
		// cannot be swapped.
		setCustomActionBar();
        setTab();
        try{
			 // adViewlayout is looked up only when this check passes. Offline it stays null, and
			 // that null is what reaches LoadAds.destroyAdView in onDestroy. Any exception from
			 // the check or the ad loading is swallowed.
			 if(new WaitForInternetCallback(SortByDayOrWeek.this).checkConnection()){
			 adViewlayout=(LinearLayout)findViewById(R.id.bottom_ads);
		     LoadAds.getAdmobAds(SortByDayOrWeek.this,adViewlayout,50);
			 }
		 }catch (Exception e) {
		 }
        
        
        
		viewPager
				.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					// Selecting the navigation item also fires onTabSelected, whose setCurrentItem
					// then targets the page that is already current.
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						actionBar.setSelectedNavigationItem(position);
						// The cast requires every page fragment to implement FragmentInterface; a
						// page that does not would throw ClassCastException here.
						FragmentInterface fragment_recent = (FragmentInterface) tabPagerAdapter
								.instantiateItem(viewPager, position);
						if (fragment_recent != null) {
							fragment_recent.fragmentBecameVisible(SortByDayOrWeek.this);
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
		      if (new WaitForInternetCallback(SortByDayOrWeek.this).checkConnection()) {
		    	  // The language is read again here, and every value other than 1 is tracked with
		    	  // the Hindi string resource.
		    	  if(customSharedPreference.getInt("language", 1)==1) 
		    	   LoadAds.setScreenTracking(SortByDayOrWeek.this,"SortByDayOrWeek "+ getResources().getString(R.string.eng));
		    	  	else
		    	  	LoadAds.setScreenTracking(SortByDayOrWeek.this,"SortByDayOrWeek "+ getResources().getString(R.string.hindi));
		    	  
		      }
		     }catch (Exception e) {
		      Log.d("Exception--",e.getMessage());
		     }
		
	}
	
	
	
	/**
	 * create a customize ActionBar
	 */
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
		// On Honeycomb and later the platform home id is used. Its parent, when found, is hidden
		// so only the custom title bar shows.
		if (view != null && view.getParent() != null) {
			((View) view.getParent()).setVisibility(View.GONE);
		}
		// These views come from the titlebar_new custom view set above and are found through the
		// activity's window.
		RelativeLayout rl_end=(RelativeLayout)findViewById(R.id.rl_end);
		rl_end.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Sort By Week, Month");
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
				tabPagerAdapter = new By_Day_Week_TabsPagerAdapter(getSupportFragmentManager(),language);
				viewPager.setAdapter(tabPagerAdapter);
				
				// Codes other than 1 and 2 add no tabs. The action bar then shows none, while the
				// pager still has its adapter pages.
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
	}
	
	
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		// setting tab according to tab position
		viewPager.setCurrentItem(tab.getPosition());
		// This second call only runs when the first left the pager on a different page.
		if (viewPager.getCurrentItem()!=tab.getPosition()) {
			viewPager.setCurrentItem(tab.getPosition());
		}
		// Menu visibility is set on whatever Fragment getItem returns for the pager's current
		// position.
		Fragment fr = ((By_Day_Week_TabsPagerAdapter) viewPager.getAdapter())
				.getItem(viewPager.getCurrentItem());
		fr.setMenuVisibility(true);
		
		FragmentInterface fragment_recent = (FragmentInterface) tabPagerAdapter
				.instantiateItem(viewPager, tab.getPosition());
		if (fragment_recent != null) {
			fragment_recent.fragmentBecameVisible(SortByDayOrWeek.this);
		}
		
		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		
			// Uses the unselected tab's own position rather than the pager's current item, which
			// may already point at the newly selected page.
			Fragment fr = ((By_Day_Week_TabsPagerAdapter) viewPager.getAdapter())
					.getItem(tab.getPosition());
			fr.setMenuVisibility(false);
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		Fragment fr = ((By_Day_Week_TabsPagerAdapter) viewPager.getAdapter())
				.getItem(viewPager.getCurrentItem());
		fr.setMenuVisibility(true);
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases whatever ad layout was loaded; offline this is still null.
		LoadAds.destroyAdView(adViewlayout);
	}

}
