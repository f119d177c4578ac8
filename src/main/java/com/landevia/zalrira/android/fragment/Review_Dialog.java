/*
 * Lets a user report a problem with a quiz question by email. newInstance stores the question, its
 * id, options and answers in static fields. The view offers a fixed list of reasons and a feedback
 * box. Submit builds a send intent whose body holds the reason, the feedback and, when a question
 * and correct answer are present, the full question details. It then opens a chooser and closes
 * the dialog.
 */
package com.landevia.zalrira.android.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class Review_Dialog extends DialogFragment {
	private Activity mActivity;
	ImageView closeBox;
	Button reviewSubmit;
	EditText text;
	SharedPreferences customSharedPreference;
	/**
	 * These values are static, so they are shared by all instances, and the most recent
	 * newInstance call decides what any open dialog sends.
	 */
	private static String question = "";
	private static String id = "";
	private static String user_id = "";
	private static String user_name = "";
	private static String option1;
	private static String option2;
	private static String option3;
	private static String option4;
	private static String correctanswer;
	private static String useroptedanswer;
	private Spinner spinner;

	public Review_Dialog() {

	}

	/**
	 * The question details go into static fields, while the activity goes only on the new
	 * instance.
	 */
	public static Review_Dialog newInstance(Activity currentActivity, String question, String id, String option1, String option2, String option3, String option4,String correctanswer, String useroptedanswer) {
		Review_Dialog.question = question;
		Review_Dialog.id = id;
		Review_Dialog.option1 =option1;
		Review_Dialog.option2=option2;
		Review_Dialog.option3=option3;
		Review_Dialog.option4=option4;
		Review_Dialog.correctanswer=correctanswer;
		Review_Dialog.useroptedanswer=useroptedanswer;
		Review_Dialog hi = new Review_Dialog();
		hi.mActivity = currentActivity;
		return hi;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Opens the app's private preferences file, named by a string resource.
		customSharedPreference = getActivity().getSharedPreferences(getResources().getString(R.string.PREFERENCE_NAME), Context.MODE_PRIVATE);
		View view = inflater.inflate(R.layout.review_dialog, container, false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


		reviewSubmit = (Button) view.findViewById(R.id.reviewSubmit);
		text = (EditText) view.findViewById(R.id.feedback);
		spinner = (Spinner) view.findViewById(R.id.spinner1);
		// The chosen entry's text becomes the first line of the email body.
		final List<String> list = new ArrayList<>();
		list.add("Wrong question");
		list.add("Invalid Correct answer");
		list.add("Insufficient information");
		list.add("Others ");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.review_custom_spinner_txt_layout, list);
		// The closed spinner uses the app's own text layout, while the open dropdown uses the
		// platform's standard item layout.
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);


		reviewSubmit.setOnClickListener(btnListener);

		return view;
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String msg = (String) spinner.getSelectedItem();
			final String to = "support@quizapp.example";
			String[] to_id = { to };
			final Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setData(Uri.parse("mailto:"));
			emailIntent.setType("text/html");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, to_id);
			// The subject carries Constants.VERSION_NO, so each report shows which app version
			// sent it.
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Daily Current Affairs & GK Issue Ver " + Constants.VERSION_NO + " : Reported by user.");
			String emailBody =null;
			// If either the question or the correct answer is empty, only the reason and feedback
			// are sent. For example, an empty question gives a body of the reason, a newline and
			// "Feedback: " plus the typed text.
			if(question.length()==0 || correctanswer.length()==0)
			{
			 emailBody =msg+"\n" +
					"Feedback: "+text.getText().toString();

			}
			else
				emailBody =msg+"\n" +
						"Feedback: "+text.getText().toString()+"\n\n"+
						"Question" + ": " + question + "\n\n" + 
						"Quiz id"+":"+id+"\n\n"+
						"Option 1"+":"+option1+"\n\n"+
						"Option 2"+":"+option2+"\n\n"+
						"Option 3"+":"+option3+"\n\n"+
						"Option 4"+":"+option4+"\n\n"+
				        "Your Ans"+":"+useroptedanswer+"\n\n"+
						"Correct Ans"+":"+correctanswer+"\n\n"+
						"User Name" + ": " + user_name;

			emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
			try {
				// The chooser lets the user pick a sending app. If no app can handle the intent,
				// the exception is caught and the dialog still closes.
				startActivity(Intent.createChooser(emailIntent,
						"Send mail..."));

			} catch (ActivityNotFoundException ex) {
				// No mail app available; the dialog is simply closed
			}
			// Dismisses whether or not the chooser opened.
			dismiss();
		}
	};

}
