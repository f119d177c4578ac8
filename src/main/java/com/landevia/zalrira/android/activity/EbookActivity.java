/*
 * Shows e-book content as swipeable pages: the layout's ViewPager is filled by an EbookTabAdapter
 * built from the support fragment manager, under a header titled "Ebook" whose back image closes
 * the activity.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.EbookTabAdapter;

public class EbookActivity extends AppCompatActivity {

	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ebook);

		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		ImageView imgBack = (ImageView) findViewById(R.id.headerback);
		TextView txtHeader = (TextView) findViewById(R.id.headerText);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() closes only this screen and returns to whatever started it.
				EbookActivity.this.finish();
			}
		});
		txtHeader.setText("Ebook");

		EbookTabAdapter mViewPagerAdapter = new EbookTabAdapter(
				getSupportFragmentManager(), EbookActivity.this);
		mViewPager.setAdapter(mViewPagerAdapter);
	}
}
