/*
 * Lets the user report a problem with a quiz question: a spinner picks the issue category, a text
 * field takes free feedback, and submitting opens a mail app chooser with a prefilled subject and
 * body. newInstance stores the question, its id, four options, the correct and chosen answers and
 * an application context in static fields, so the values outlive the instance and a later call
 * replaces them. onCreateView reads the user's name from LoginDBHelper and builds the form. The
 * click handler assembles the body from those statics, then dismisses the dialog.
 */
package com.zalrira.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.LoginDBHelper;

import java.util.ArrayList;
import java.util.List;

public class Review_Dialog extends DialogFragment {
	EditText text;
	private static String DialogBoxTitle, question = "", id = "";
	private static String option1, option2, option3, option4, correctanswer,
			useroptedanswer, user_name = "", user_id = "";
	Button reviewSubmit;
	SharedPreferences customSharedPreference;
	private static Context mContext;

	public interface reviewListener {
		void onFinishReviewDialog(String inputText);
	}

	ImageView closeBox;

	public static Review_Dialog newInstance(Context context, String mQuestion,
			String mId, String mOption1, String mOption2, String mOption3,
			String mOption4, String mCorrectanswer, String mUseroptedanswer) {
		question = mQuestion;
		id = mId;
		option1 = mOption1;
		option2 = mOption2;
		option3 = mOption3;
		option4 = mOption4;
		correctanswer = mCorrectanswer;
		useroptedanswer = mUseroptedanswer;
		// The application context is used for the LoginDBHelper lookups in onCreateView; a null
		// context is stored as null.
		mContext = context == null ? null : context.getApplicationContext();
		return new Review_Dialog();
	}

	public void setDialogTitle(String title) {
		DialogBoxTitle = title;
	}

	private Spinner spinner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		customSharedPreference = getActivity().getSharedPreferences(
				"mylogin_Prefs", Context.MODE_PRIVATE);

		// The name is replaced only when the stored value is non-null; otherwise the previous
		// static value stays, which starts as an empty string.
		if (LoginDBHelper.getUserData(mContext).getUserName() != null)
			user_name = LoginDBHelper.getUserData(mContext).getUserName();
		if (LoginDBHelper.getUserData(mContext).getUserID() != null)
			user_id = LoginDBHelper.getUserData(mContext).getUserID();

		View view = inflater.inflate(R.layout.review, container);
		// Requested before the dialog gets its content, as Window.requestFeature requires.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.reviewSubmit = (Button) view.findViewById(R.id.reviewSubmit);
		this.text = (EditText) view.findViewById(R.id.feedback);
		spinner = (Spinner) view.findViewById(R.id.spinner1);

		// Entry order defines the spinner positions, and the first entry is what getSelectedItem
		// returns if the user never changes the selection.
		List<String> list = new ArrayList<String>();
		list.add("Wrong question");
		list.add("Invalid Correct answer");
		list.add("Insufficient information");
		list.add("Others ");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		reviewSubmit.setOnClickListener(btnListener);
		return view;
	}

	private OnClickListener btnListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String detail = "";
			String issue = (String) spinner.getSelectedItem();
			String[] TO = { "support@quizapp.example" };
			String[] CC = { "" };
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setData(Uri.parse("mailto:"));
			emailIntent.setType("text/html");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					"CA Quiz: Issue Reported by user.");
			// The full question block is added only when both question and correct answer are
			// non-empty; with an empty question, for example, the body is just the issue line
			// followed by the feedback line.
			if ((question.length() != 0) && (correctanswer.length() != 0)) 
			{
				detail = issue + "\nFeedback: " + text.getText().toString()
						+ "\n\nQuestion: " + question + "\n\nQuiz id: " + id
						+ "\n\nOption 1:" + option1 + "\n\nOption 2:" + option2
						+ "\n\nOption 3:" + option3 + "\n\nOption 4:" + option4
						+ "\n\nYour Ans:" + useroptedanswer
						+ "\n\nCorrect Ans:" + correctanswer
						+ "\n\nUser Name: " + user_name;
			}
			else
			{
				detail = issue + "\nFeedback: " + text.getText().toString();
						
			}
			emailIntent.putExtra(Intent.EXTRA_TEXT, detail);

			// If no app can handle the chooser intent, the exception is ignored and the dialog is
			// still dismissed below.
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			} catch (ActivityNotFoundException ex) {
			}
			dismiss();

		}
	};

	public void closeBox() {
		dismiss();
	}

}
