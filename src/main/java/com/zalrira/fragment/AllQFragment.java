/*
 * Shows a list of quiz questions and, when one is tapped, hands the whole list to the shared
 * CommonUtils instance and opens the Instruction screen at that question. newInstance parks its
 * arguments in static fields, so every instance shares them and the most recent call wins.
 * onCreateView reads those fields, builds the adapter and wires the click handler. When the list
 * is empty, the message view takes the list's place.
 */
package com.zalrira.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrira.android.adapter.ListQuizAdapter;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.R;
import com.pay.quiz.Instruction;

import java.util.ArrayList;
import java.util.List;

public class AllQFragment extends Fragment {

	private static List<QuizItem> mQuizItems;
	private ListView listPlayedItem;
	private static String testId = "";
	private static Activity mContext;
	private static TextView tvMSG;
	private static String mTitle;

	public static AllQFragment newInstance(Activity context,
			List<QuizItem> QuizItems, String mtestId, String title) {
		mContext = context;
		mQuizItems = QuizItems;
		testId = mtestId;
		mTitle = title;
		return new AllQFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_quiz_list_view,
				container, false);

		listPlayedItem = (ListView) rootView.findViewById(R.id.listPlayedItem);
		tvMSG = (TextView) rootView.findViewById(R.id.tvMSG);
		// Replaces the Activity given to newInstance with the one now hosting the fragment, so the
		// adapter, tracking and click handler all use the live activity.
		mContext = getActivity();
		if (mQuizItems == null) {
			mQuizItems = new ArrayList<QuizItem>();
		}
		listPlayedItem.setAdapter(new ListQuizAdapter(mContext, mQuizItems));

		// With no items the list is hidden and tvMSG is shown instead, though its text is set to
		// empty.
		if (mQuizItems.size() == 0) {
			tvMSG.setText("");
			tvMSG.setVisibility(View.VISIBLE);
			listPlayedItem.setVisibility(View.GONE);
		} 

		LoadAds.setScreenTracking(mContext, "All  Questions");

		listPlayedItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The list travels through the CommonUtils singleton rather than the Intent, with
				// the retry flag cleared.
				CommonUtils.getInstance().setmQuizItems(mQuizItems);
				CommonUtils.getInstance().setRetry(false);

				Intent mIntent = new Intent(mContext, Instruction.class);
				mIntent.putExtra("testID", testId);
				// start is the tapped row's index, so tapping the third row passes 2; stage is
				// always 2 from this screen.
				mIntent.putExtra("start", position);
				mIntent.putExtra("title", mTitle);
				mIntent.putExtra("stage", 2);
				mContext.startActivity(mIntent);
				LoadAds.setEventTracking(mContext, new String[] { "All Question ", "All Question ",
					"All Question ", "Click on " + position});
				// Finishing the host after starting Instruction takes it off the back stack.
				mContext.finish();
			}
		});
		return rootView;
	}

}
