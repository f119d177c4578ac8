/*
 * Lists the incorrectly answered questions of a test and opens the Instruction screen at the
 * tapped one. newInstance stores the list, test id and title in static fields that onCreateView
 * and the click handler read, so the latest newInstance call wins for every instance. A null list
 * is replaced by an empty one, which shows a message instead of the list. A tap puts the whole
 * list in the CommonUtils singleton with retry off, starts Instruction at that index in stage 2,
 * and finishes the host activity.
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

public class WQFragment extends Fragment {
	private static Activity mContext;
	private static TextView tvMSG;
	private static List<QuizItem> mQuizItems;
	private ListView listPlayedItem;
	private static String mTestID;
	private static String mTitle;

	public static WQFragment newInstance(Activity context,
			List<QuizItem> quizItems, String testID, String title) {

		mContext = context;
		mQuizItems = quizItems;
		mTestID = testID;
		mTitle = title;
		return new WQFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The current host activity overrides the one given to newInstance, keeping the context
		// valid for the adapter and the click handler.
		mContext = getActivity();
		if (mQuizItems == null) {
			mQuizItems = new ArrayList<QuizItem>();
		}
		final View rootView = inflater.inflate(
				R.layout.fragment_quiz_list_view, container, false);

		listPlayedItem = (ListView) rootView.findViewById(R.id.listPlayedItem);

		tvMSG = (TextView) rootView.findViewById(R.id.tvMSG);

		listPlayedItem.setAdapter(new ListQuizAdapter(mContext,
				mQuizItems));

		// When nothing was answered wrongly the message replaces the list, which stays attached to
		// the adapter but hidden.
		if (mQuizItems.size() == 0) {
			tvMSG.setText("No questions are incorrectly answered");
			tvMSG.setVisibility(View.VISIBLE);
			listPlayedItem.setVisibility(View.GONE);
		}

		LoadAds.setScreenTracking(mContext, "Incorrectly  Answered");

		listPlayedItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The whole list goes to the singleton before Instruction starts, and "start"
				// picks the tapped entry within it.
				CommonUtils.getInstance().setmQuizItems(mQuizItems);
				CommonUtils.getInstance().setRetry(false);
				Intent mIntent = new Intent(mContext, Instruction.class);
				mIntent.putExtra("testID", mTestID);
				// The position indexes mQuizItems, since the adapter wraps that list; the first
				// row gives start = 0.
				mIntent.putExtra("start", position);
				mIntent.putExtra("title", mTitle);
				mIntent.putExtra("stage", 2);
				mContext.startActivity(mIntent);
				LoadAds.setEventTracking(mContext,
						new String[]{"Wrong Question ",
								"Wrong Question ",
								"Wrong Question ",
								"Click on " + position});
				// The host is finished after starting Instruction, so Back from there skips this
				// list.
				mContext.finish();
			}
		});

		return rootView;
	}

}
