/*
 * Shows the user's bookmarked questions in a list backed by SavedQDBHelper, or a "no question"
 * text in its place when nothing is saved. The list view and adapter are static fields, set up in
 * onCreateView and onActivityCreated and rebuilt after a delete. deleteSavedQuizonChecked depends
 * on onAttach having stored the context, and on the hosting BookMarkActivity to report whether any
 * row is selected. It checks for saved quizzes, then for a selection, and only then asks for
 * confirmation before deleting.
 */
package com.landevia.zalrira.android.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.custom.adapter.SavedQuizAdapter;
import com.custom.view.MyToast;
import com.db.SavedQDBHelper;
import com.landevia.zalrira.android.activity.BookMarkActivity;
import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;

public class QuestionBookMarkFragment extends Fragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "pos";
	/**
	 * Static, so it can be reached without a fragment instance; a new adapter replaces it each
	 * time the list is loaded or a delete is confirmed.
	 */
	public static SavedQuizAdapter savedQuizAdapter;
	private Context mContext;
	/**
	 * Static like the adapter and assigned in onCreateView, so it points at the most recently
	 * inflated list.
	 */
	public static ListView savedQues;
	private TextView noQuestion;

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static QuestionBookMarkFragment newInstance(int sectionNumber) {
		QuestionBookMarkFragment fragment = new QuestionBookMarkFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public QuestionBookMarkFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_saved_quiz,
				container, false);
		savedQues = (ListView) rootView.findViewById(R.id.listSavedItem);
		noQuestion = (TextView) rootView.findViewById(R.id.noQuestion);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// One flag per saved row, sized from getCount; Java fills a new boolean array with false,
		// so every row starts unchecked.
		boolean[] checkedItems = new boolean[SavedQDBHelper.getCount(mContext)];

		// Chooses between the list and the placeholder text, so exactly one of the two views is
		// visible.
		if (SavedQDBHelper.getQuze(getActivity()).size() > 0) {
			savedQuizAdapter = new SavedQuizAdapter(getActivity(), checkedItems);
			savedQues.setAdapter(savedQuizAdapter);
			savedQues.setVisibility(View.VISIBLE);
			noQuestion.setVisibility(View.GONE);
		} else {
			savedQues.setVisibility(View.GONE);
			noQuestion.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// mContext is set only here, so onActivityCreated and deleteSavedQuizonChecked must run
		// after attach.
		mContext = context;
	}

	public void deleteSavedQuizonChecked() {
		// The cast needs the host to be a BookMarkActivity, and it runs before the try block.
		boolean state = ((BookMarkActivity) mContext).isSelectedQ();
		try {
			// Checked in order: nothing saved, then nothing selected, then the confirmation
			// dialog, so an empty table reports that first even if a selection flag is set.
			if (SavedQDBHelper.getQuizCount(mContext) == 0) {
				// A LANG of 1 picks the English texts; any other value picks the
				// alternate-language texts.
				if (Constants.LANG == 1) {
					MyToast.getToast(mContext, "no quiz to delete");
				} else {
					MyToast.getToast(mContext, "\u0921\u093f\u0932\u0940\u091f \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u094d\u0935\u093f\u091c\u093c \u0928\u0939\u0940 \u0939\u0948");
				}

			} else if (state == false) {
				if (Constants.LANG == 1) {
					MyToast.getToast(mContext, "kindly select an item");
				} else {
					MyToast.getToast(mContext, "\u0915\u0943\u092a\u092f\u093e \u0915\u0941\u091b \u0938\u0947\u0932\u0947\u0915\u094d\u091f \u0915\u0930\u0947");
				}

			} else {
				AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(
						mContext);
				if (Constants.LANG == 1) {
					alertdialogBuilder
							.setMessage("Are you sure, you want to remove bookmark?");
					alertdialogBuilder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// After the delete, the flag array is rebuilt at the new
									// count, all unchecked, and a fresh adapter is set. For
									// example, if getCount returns 3 afterwards, the new adapter
									// gets three false flags.
									SavedQDBHelper.deleteCheckbox(mContext);
									boolean[] checkedItems = new boolean[SavedQDBHelper
											.getCount(mContext)];
									savedQuizAdapter = new SavedQuizAdapter(
											mContext, checkedItems);
									savedQues.setAdapter(savedQuizAdapter);
									// Repeats the visibility choice from onActivityCreated, so
									// removing the last saved question swaps the list for the
									// placeholder.
									boolean hasQues = SavedQDBHelper.getQuze(getActivity()).size() > 0;
									savedQues.setVisibility(hasQues ? View.VISIBLE : View.GONE);
									noQuestion.setVisibility(hasQues ? View.GONE : View.VISIBLE);
								}
							});
					alertdialogBuilder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				} else {
					alertdialogBuilder
							.setMessage("\u0915\u094d\u092f\u093e \u0906\u092a \u092c\u0941\u0915\u092e\u093e\u0930\u094d\u0915 \u0921\u093f\u0932\u0940\u091f \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948?");
					// Same steps as the English branch; only the dialog strings differ.
					alertdialogBuilder.setPositiveButton("\u0939\u093e\u0901",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SavedQDBHelper.deleteCheckbox(mContext);
									boolean[] checkedItems = new boolean[SavedQDBHelper
											.getCount(mContext)];
									savedQuizAdapter = new SavedQuizAdapter(
											mContext, checkedItems);
									savedQues.setAdapter(savedQuizAdapter);
									boolean hasQues = SavedQDBHelper.getQuze(getActivity()).size() > 0;
									savedQues.setVisibility(hasQues ? View.VISIBLE : View.GONE);
									noQuestion.setVisibility(hasQues ? View.GONE : View.VISIBLE);
								}
							});

					alertdialogBuilder.setNegativeButton("\u0928\u0939\u0940\u0902",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
				}
				// Back presses and outside taps cannot close the dialog, so it ends only through
				// Yes or No.
				alertdialogBuilder.setCancelable(false);
				AlertDialog alertDialog = alertdialogBuilder.create();
				alertDialog.show();
			}
		} catch (Exception e) {
			// Exceptions thrown while counting or building the dialog are printed and not
			// rethrown. The button handlers run later, outside this try.
			e.printStackTrace();
		}

	}

}
