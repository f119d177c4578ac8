/*
 * Hosts a ViewPager with action-bar tabs whose titles depend on the stored "language" value (1, 2
 * or 3), keeping tab selection and page position in step in both directions. Each time a page is
 * shown, by a swipe or a tab tap, the adapter's fragment for that position is cast to
 * FragmentInterface and told it became visible. A banner ad loads when a connection is available,
 * and the title bar's back icon finishes the activity. CategoryListActivity's static foreground
 * flag is cleared on create and on back.
 */
package com.landevia.zalrira.android.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrira.android.adapter.By_Day_Week_TabsPagerAdapter;
import com.zalrira.android.adapter.LatestTabsPagerAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.FragmentInterface;
import com.zalrira.android.util.LoadAds;
import com.zalrira.fragment.SwipeTabFragment;

public class LatestViewPagerActivity extends FragmentActivity implements
		ActionBar.TabListener {
	ImageView search_back, refresh;
	private ViewPager viewPager;
	private By_Day_Week_TabsPagerAdapter tabPagerAdapter;
	private ActionBar actionBar;
	String cat;
	private SharedPreferences customSharedPreference;
	private LatestTabsPagerAdapter latestTabsPagerAdapter;
	/**
	 * Gate for the refresh icon: the first tap clears it, and nothing in this class sets it back,
	 * so later taps do nothing.
	 */
	boolean refresh_flag = true;
	SwipeTabFragment m_swipeTabFragment = new SwipeTabFragment();
	// Tab titles
	private String[] tabs = { "Latest", "Must Read" };
	private String[] hinditabs = { "\u0938\u092c", "\u091c\u0930\u0942\u0930 \u092a\u0922\u093c\u0947" };
	private String[] andhratabs = { "\u0c05\u0c28\u0c4d\u0c28\u0c3f",
			"\u0c24\u0c2a\u0c4d\u0c2a\u0c15 \u0c1a\u0c26\u0c35\u0c3e\u0c32\u0c3f" };

	private int language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		customSharedPreference = this.getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE);

		language = customSharedPreference.getInt("language", 1);

		cat = getIntent().getStringExtra("cat");

		setContentView(R.layout.tabs_pager_layout);

		// Ads are tried only when there is a connection, and any exception is swallowed, so a
		// failing ad load never stops the rest of setup.
		try{
			if (new WaitForInternetCallback(this).checkConnection()) {
				final LinearLayout llAds = ((LinearLayout) findViewById(R.id.bottom_ads));

			LoadAds.getAdmobAds(this, llAds, 50);
			}
		}catch (Exception e) {
		}
		

		// Static flag shared with CategoryListActivity; it is set false here and again in
		// onBackPressed.
		CategoryListActivity.isAppForegroundFlag = false;

		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();

		actionBar.setCustomView(R.layout.titlebar_new);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// On Honeycomb and later the platform's android.R.id.home is looked up; its parent is
		// hidden so only the custom title view shows.
		View homeIcon = findViewById(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.id.home
				: R.id.home);
		if (homeIcon != null && homeIcon.getParent() != null) {
			// hide home
			((View) homeIcon.getParent()).setVisibility(View.GONE);
		}
		RelativeLayout rel_end = (RelativeLayout) findViewById(R.id.rl_end);
		rel_end.setVisibility(View.GONE);

		ImageView q_logo = (ImageView) findViewById(R.id.refresh_list);
		q_logo.setVisibility(View.VISIBLE);

		search_back = (ImageView) findViewById(R.id.search_back);
		// Same view id as q_logo above, so the icon made visible there ends up hidden by the next
		// line.
		refresh = (ImageView) findViewById(R.id.refresh_list);
		refresh.setVisibility(View.GONE);

		latestTabsPagerAdapter = new LatestTabsPagerAdapter(
				getSupportFragmentManager(), language);
		// Adding The Adapter to the pager
		viewPager.setAdapter(latestTabsPagerAdapter);

		// Languages 1, 2 and 3 each add their own two titles; any other value adds no tabs, so the
		// pages can only be reached by swiping.
		switch (language) {
		case 1:
			// Adding Tabs
			for (String tab_name : tabs) {
				actionBar.addTab(actionBar.newTab().setText(tab_name)
						.setTabListener(this));
			}
			break;
		case 2:
			// Adding Tabs
			for (String tab_name : hinditabs) {
				actionBar.addTab(actionBar.newTab().setText(tab_name)
						.setTabListener(this));
			}
			break;
		case 3:
			// Adding Tabs
			for (String tab_name : andhratabs) {
				actionBar.addTab(actionBar.newTab().setText(tab_name)
						.setTabListener(this));
			}
			break;
		default:
			break;
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When the tab was not already selected, moving the selection fires onTabSelected,
				// which sets the same page again and notifies the fragment a second time.
				actionBar.setSelectedNavigationItem(position);
				viewPager.setCurrentItem(position);

				// The cast requires every page the adapter returns to implement FragmentInterface;
				// otherwise a ClassCastException is thrown here.
				FragmentInterface fragment = (FragmentInterface) latestTabsPagerAdapter
						.instantiateItem(viewPager, position);
				if (fragment != null) {
					fragment.fragmentBecameVisible(LatestViewPagerActivity.this);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		search_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LatestViewPagerActivity.this.finish();
			}
		});

		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (refresh_flag) {
					m_swipeTabFragment.refresh_flag = false;
					refresh_flag = false;
					m_swipeTabFragment.getlistview();
				}

			}
		});

	}


	/**
	 * Tab taps move the pager and notify that position's fragment, the mirror of onPageSelected.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// show the fragment for the selected tab
		viewPager.setCurrentItem(tab.getPosition());
		FragmentInterface fragment = (FragmentInterface) latestTabsPagerAdapter
				.instantiateItem(viewPager, tab.getPosition());
		if (fragment != null) {
			fragment.fragmentBecameVisible(LatestViewPagerActivity.this);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}


	/**
	 * super finishes the activity first, then the shared foreground flag is cleared.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CategoryListActivity.isAppForegroundFlag = false;
	}
}
