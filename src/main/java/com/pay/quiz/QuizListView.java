/*
 * Shows one test's questions in three swipeable tabs: every question, those with status "W" and
 * those with status "N", each tab label carrying its count. onCreate reads the "title" and
 * "testID" extras and shows a progress dialog. It then posts showValue half a second later.
 * showValue wires the back arrow and title, builds the pager through setupViewPager, and dismisses
 * the dialog. The dialog field is shared by showDialog, closeDialog and onDestroy.
 */
package com.pay.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.android.adapter.QuestionPagerAdapter;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.LoadAds;
import com.zalrira.fragment.AllQFragment;
import com.zalrira.fragment.UnAQFragment;
import com.zalrira.fragment.WQFragment;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.QuesDBHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuizListView extends FragmentActivity {

	private ViewPager mViewPager;
	TabLayout tabLayout;
	private String title;
    private String testID;
	/**
	 * Created in showDialog and dismissed through closeDialog; null until onCreate calls
	 * showDialog.
	 */
	private ProgressDialog mProgress;
	ImageView title_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_list_view);
		title_back = (ImageView) findViewById(R.id.title_back);

		title = getIntent().getStringExtra("title");
		testID = getIntent().getStringExtra("testID");

		// The dialog goes up first. The screen is filled 500 ms later through a Handler created on
		// this UI thread, so the database read in setupViewPager runs on the main thread after the
		// dialog has appeared.
		showDialog();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showValue();
			}
		}, 500);

	}

	private void showValue() {
		

        title_back.setVisibility(View.VISIBLE);

        // The back arrow reopens QuestionBank with "load" set to "Yes" and then finishes this
        // screen, unlike the system back key, which only finishes it.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(QuizListView.this,QuestionBank.class);
                mIntent.putExtra("load","Yes");
                startActivity(mIntent);
                QuizListView.this.finish();
            }
        });



		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(title);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		mViewPager = (ViewPager) findViewById(R.id.container);
		setupViewPager(mViewPager);

		LoadAds.setScreenTracking(QuizListView.this, " Quiz ListView  "+title);
		// Tabs take their labels from the adapter's page titles, so this has to follow
		// setupViewPager.
		tabLayout.setupWithViewPager(mViewPager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mViewPager.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
        // Reached only after the pager and tabs are built, ending the wait started in onCreate.
        closeDialog();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // On first start this runs before the delayed showValue; title_back is already bound in
        // onCreate, so it is not null here.
        title_back.setVisibility(View.VISIBLE);
    }

    private void setupViewPager(ViewPager viewPager) {
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager());
        List<QuizItem> mQuizItems = QuesDBHandler.getAllData(QuizListView.this,testID);
        List<QuizItem> mWQuizItems = new ArrayList<>();
        List<QuizItem> mUQuizItems = new ArrayList<>();
        // Partitions by status: "W" items go to the second tab's list, "N" items to the third, and
        // any other status appears only under All. getStatus must not return null, since equals is
        // called on its result.
        for (int n = 0; n < mQuizItems.size(); n++) {
            if (mQuizItems.get(n).getStatus().equals("W"))
                mWQuizItems.add(mQuizItems.get(n));
            else if (mQuizItems.get(n).getStatus().equals("N")) {
                mUQuizItems.add(mQuizItems.get(n));
            }
        }
        // Tab order follows the addFrag order, and labels embed the counts, e.g. 40 items with 6
        // marked "W" give "All  Questions\n (40)" and "Incorrectly  Answered\n ( 6)".
        adapter.addFrag(AllQFragment.newInstance(QuizListView.this,mQuizItems,testID,title), "All  Questions\n (" + mQuizItems.size() + ")");
        adapter.addFrag(WQFragment.newInstance(QuizListView.this,mWQuizItems,testID,title), "Incorrectly  Answered\n ( " + mWQuizItems.size() + ")");
        adapter.addFrag(UnAQFragment.newInstance(QuizListView.this,mUQuizItems,testID,title), "Unattempted  Questions\n ("+ mUQuizItems.size() + ")");
        viewPager.setAdapter(adapter);
    }

	@Override
	public File getCacheDir() {
		// Returns the application context's cache directory in place of the activity's own.
		return getApplicationContext().getCacheDir();
	}

	private void showDialog() {
		// Any exception while creating or showing the dialog is swallowed, so the screen still
		// loads without it.
		try {
			mProgress = new ProgressDialog(this);
			mProgress.setMessage("Please wait...");
			mProgress.setCanceledOnTouchOutside(false);
			if (mProgress != null) {
				if (!mProgress.isShowing()) {
					mProgress.show();
				}
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	private void closeDialog() {
		try {
			if (mProgress != null) {
				if (mProgress.isShowing()) {
					mProgress.dismiss();
				}
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Only closes this screen, without restarting QuestionBank as the back arrow does.
		QuizListView.this.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, e.g. when the activity is destroyed before the
		// delayed showValue has run.
		closeDialog();
		super.onDestroy();
	}


}
