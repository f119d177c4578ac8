/*
 * Shows one quiz category's subcategories as up to three tabs above a ViewPager. The category is
 * picked by ApplicationUtil.getPosition from the QuizUtils category list, and tab labels come from
 * the first or second subcategory depending on Constants.LANG. Tab visibility follows the
 * adapter's page count. Tapping a tab moves the pager; a page change restyles the tabs and sends a
 * Google Analytics event labelled from that tab's label. Back is blocked while the static
 * backpressflag is true.
 */
package com.landevia.zalrira.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.CategorisedQuizTabAdapter;
import com.custom.view.MyToast;
import com.dto.CustomDimension;
import com.dto.QuizSubCategory;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.util.ArrayList;

public class CategorisedQuizTabbedActivity extends AppCompatActivity {
	/**
	 * Static, so one value is shared by every instance of this screen; while it is true,
	 * onBackPressed shows a toast instead of closing.
	 */
	public static boolean backpressflag = false;
	/**
	 * Public static copy of the last page reported to onPageSelected.
	 */
	public static int mSelectedTabPostion;
	private ViewPager mViewPager;
	private TextView tab1,tab2,tab3;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.activity_categorised_quiz_tabbed);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		
		setViewProperties();
		// Any NullPointerException while reading the quiz data or the views ends the activity
		// instead of crashing the app.
		try {
			setView();
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
		}
		

	}
	
	private void setViewProperties(){
		findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	private void setView() {

		tab1 = (TextView) findViewById(R.id.tab1);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab3 = (TextView) findViewById(R.id.tab3);
		String inner[];
		// Index 1 of subcat is read whenever LANG is not 1, so the category must have at least two
		// subcategories in that case.
		QuizSubCategory [] subcat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(ApplicationUtil.getPosition()).getSubcat();
		if(Constants.LANG==1)
			inner = subcat[0].getInnerTabNames();
		else
			inner = subcat[1].getInnerTabNames();

		CategorisedQuizTabAdapter mAdapter = new CategorisedQuizTabAdapter(getSupportFragmentManager(), this);
		// Page count 1 shows tab1, count 2 adds tab2, and 3 or more adds tab3; with 0 pages no tab
		// is made visible here.
		if(mAdapter.getCount()!=0)
		{
			tab1.setVisibility(View.VISIBLE);
			if(mAdapter.getCount()>1)
				tab2.setVisibility(View.VISIBLE);
			if(mAdapter.getCount()>2)
				tab3.setVisibility(View.VISIBLE);
		}
		// Labels are set apart from visibility, so a label array longer than the page count still
		// fills a tab that stays hidden.
		if(inner!=null && inner.length!=0)
		{
			tab1.setText(inner[0]);
			if(inner.length>1)
				tab2.setText(inner[1]);
			if(inner.length>2)
				tab3.setText(inner[2]);
		}
		mViewPager = (ViewPager) findViewById(R.id.viewPager_container);

		mViewPager.setAdapter(mAdapter);
		// Keeps one page on each side of the current page alive.
		mViewPager.setOffscreenPageLimit(1);

        // Reports the All listing once during setup, before any page change has happened.
        if(QuizUtils.getInstance().getCatname()!=null)
		Helper.sendCustomDimensiontoGA(CategorisedQuizTabbedActivity.this, "Quiz Listing", QuizUtils.getInstance().getCatname(), "All_"+QuizUtils.getInstance().getCatname(), "Quiz_Listing");

		// Final copy so the anonymous listener can capture the label array.
		final String[] finalInner = inner;
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mSelectedTabPostion = position;
				TextView tv = (TextView) findViewById(R.id.headerText);
				tv.setText(QuizUtils.getInstance().getCatname());

				selectTab(position);
				ArrayList<CustomDimension> customDimensions = new ArrayList<>();
				customDimensions.add(new CustomDimension(1, "quiz"));
				customDimensions.add(new CustomDimension(2, ApplicationUtil.getCat_Type()));
				customDimensions.add(new CustomDimension(3, Constants.LANG_VALUE));
				customDimensions.add(new CustomDimension(4, "Quiz Listing"));

				// The selected tab's label sets the event label prefix. Example: KEY_RANDOM on
				// category X sends Random_X, and any label other than All, Random or Free sends a
				// My quizzes event. finalInner needs an entry for every page position.
				if(finalInner != null && finalInner[position].equals(Constants.KEY_ALL)) {
					if(QuizUtils.getInstance().getCatname()!=null)
					Helper.sendCustomDimensiontoGA(CategorisedQuizTabbedActivity.this, "Quiz Listing", QuizUtils.getInstance().getCatname(), "All_"+QuizUtils.getInstance().getCatname(), "Quiz_Listing");
				}else if(finalInner != null && finalInner[position].equals(Constants.KEY_RANDOM)) {
					if(QuizUtils.getInstance().getCatname()!=null)
					Helper.sendCustomDimensiontoGA(CategorisedQuizTabbedActivity.this, "Quiz Listing", QuizUtils.getInstance().getCatname(), "Random_"+QuizUtils.getInstance().getCatname(), "Quiz_Listing");
				}else if(finalInner != null && finalInner[position].equals(Constants.KEY_FREE)) {
					if(QuizUtils.getInstance().getCatname()!=null)
					Helper.sendCustomDimensiontoGA(CategorisedQuizTabbedActivity.this, "Quiz Listing", QuizUtils.getInstance().getCatname(), "Free_"+QuizUtils.getInstance().getCatname(), "Quiz_Listing");
				}else{
					if(QuizUtils.getInstance().getCatname()!=null)
					Helper.sendCustomDimensiontoGA(CategorisedQuizTabbedActivity.this, "My Quizzes", "Quiz", "My quizzes_" + QuizUtils.getInstance().getCatname(), "Quiz_Listing");
				}

			}

			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Styles tab1 as selected directly, because the pager already starts on page 0.
		selectTab(0);
		mViewPager.setCurrentItem(0);
		tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mViewPager.setCurrentItem(0);
			}
		});

		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mViewPager.setCurrentItem(1);
			}
		});

		tab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mViewPager.setCurrentItem(2);
			}
		});

		// Sets the header title at setup; onPageSelected sets it again on each page change.
		if(QuizUtils.getInstance().getCatname()!=null) {
			TextView tv = (TextView) findViewById(R.id.headerText);
			tv.setText(QuizUtils.getInstance().getCatname());
		}


	}
	
	private void setTransformation(TextView tv)
	{
		tv.setTransformationMethod(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		System.out.println("outPersistentState : " + outPersistentState);
		// On API levels up to M only the regular bundle is passed to super; on later levels this
		// two-argument overload saves nothing.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onBackPressed() {
		// While backpressflag is true, back only shows the fetch_questions string as a toast, and
		// the screen stays open.
		if(backpressflag)
			MyToast.getToast(getApplicationContext(), getResources().getString(R.string.fetch_questions));
		else
		{
			finish();
			super.onBackPressed();
		}
		
	}
	
	
	/**
	 * Gives the chosen tab the header_bg background with color_tabs text and gives the other two
	 * selected_header_bg with white text. Positions outside 0 to 2 change nothing.
	 */
	public void selectTab(int position)
	{
		switch(position){
		case 0:
			setBackGround(tab1,R.drawable.header_bg);
			tab1.setTextColor(getResources().getColor(R.color.color_tabs));
			setBackGround(tab2, R.drawable.selected_header_bg);
			tab2.setTextColor(getResources().getColor(R.color.white));
			setBackGround(tab3, R.drawable.selected_header_bg);
			tab3.setTextColor(getResources().getColor(R.color.white));

			break;
		case 1:
			setBackGround(tab2, R.drawable.header_bg);
			tab2.setTextColor(getResources().getColor(R.color.color_tabs));
			setBackGround(tab1, R.drawable.selected_header_bg);
			tab1.setTextColor(getResources().getColor(R.color.white));
			setBackGround(tab3, R.drawable.selected_header_bg);
			tab3.setTextColor(getResources().getColor(R.color.white));

			break;
		case 2:
			setBackGround(tab3, R.drawable.header_bg);
			tab3.setTextColor(getResources().getColor(R.color.color_tabs));
			setBackGround(tab1, R.drawable.selected_header_bg);
			tab1.setTextColor(getResources().getColor(R.color.white));
			setBackGround(tab2, R.drawable.selected_header_bg);
			tab2.setTextColor(getResources().getColor(R.color.white));

			break;
	}
	}
	/**
	 * Saves the padding before setBackgroundResource and restores it afterwards, because setting a
	 * drawable that has its own padding replaces the view's padding.
	 */
	public void setBackGround(View view, int rid){
		int left = view.getPaddingLeft();
		int right = view.getPaddingRight();
		int top = view.getPaddingTop();
		int bottom = view.getPaddingBottom();
		view.setBackgroundResource(rid);
		view.setPadding(left,top,right,bottom);
	}
	

}
