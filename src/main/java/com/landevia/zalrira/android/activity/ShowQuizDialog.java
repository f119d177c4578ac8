/*
 * Builds a full-screen, untitled dialog that asks whether to play the quiz online or offline, in
 * the language stored in the shared preferences. On submit, the choice is written to the same
 * preferences as the int "offline": 0 for online, 1 otherwise. The same flag is passed as an
 * extra, then the dialog is dismissed and NewsWelcomeActivity is started. getInstance hands out
 * one static instance, and onDestroy clears it so a later call creates a new one.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldazo.zalrira.josh.gkquiz.NewsWelcomeActivity;

public class ShowQuizDialog extends DialogFragment {
Button btnYes,btnNo;
ImageView closeBox;
public static ShowQuizDialog objShowQuizDialog=null;
/**
 * Returns one shared instance, created when none is held. onCreateDialog builds on the activity
 * the dialog is shown in.
 */
public static ShowQuizDialog getInstance(Context context) {
	if(objShowQuizDialog==null){
		objShowQuizDialog= new ShowQuizDialog();
	}
	return objShowQuizDialog;
}

@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
final Dialog dialog = new Dialog(getActivity());
// The no-title feature has to be requested before setContentView below, otherwise the window
// throws.
dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                       WindowManager.LayoutParams.FLAG_FULLSCREEN);
dialog.setContentView(R.layout.alert);
// A transparent window background leaves only the alert layout's own drawing visible.
dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

TextView tex = (TextView) dialog.findViewById(R.id.texthien);
 final SharedPreferences customSharedPreference =getActivity().getSharedPreferences("myCustomSharedPrefs",Activity.MODE_PRIVATE);
 int lang = customSharedPreference.getInt("language", 1);
 // Code 1 picks the English prompt and 2 the Hindi one. Every other stored value, including
 // unknown codes, falls through to the last text.
 if(lang==1)
	tex.setText("Do you want to play quiz ?");
 else if(lang==2)
	 tex.setText("आप क्विज़ किस मोड मे खेलना चाहते हैं ?");
 else
	 tex.setText("మీరు క్విజ్ ప్లే అనుకుంటున్నారా ?");
 
// online / offline quiz mode selection
final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
final RadioButton radiolOnline = (RadioButton) dialog.findViewById(R.id.radiolOnline);
radiolOnline.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View v) {
		radiolOnline.setChecked(true);
	}
});
 final RadioButton radioOffline = (RadioButton) dialog.findViewById(R.id.radioOffline);
 radioOffline.setOnClickListener(new OnClickListener() {
	 @Override
	 public void onClick(View v) {
		 radioOffline.setChecked(true);
	 }
 });
Button submit = (Button) dialog.findViewById(R.id.submit);
submit.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		// getCheckedRadioButtonId returns -1 when neither button is checked, which fails the
		// online test below. So submitting without a choice saves offline as 1.
		int selectedId = radioGroup.getCheckedRadioButtonId();
		 SharedPreferences.Editor editor=customSharedPreference.edit();
		Intent i=new Intent(getActivity(),NewsWelcomeActivity.class);
		if(selectedId==radiolOnline.getId()){
			editor.putInt("offline", 0);
			// commit writes synchronously, so the stored mode is in place before the next activity
			// is started.
			editor.commit();
			i.putExtra("offline", 0);
		}else{
			editor.putInt("offline", 1);
			editor.commit();
			i.putExtra("offline", 1);
		}
		dismiss();
		startActivity(i);
	}
});
dialog.show();
        dialog.setCancelable(true);
        return dialog;
    }

public void closeBox() {
	dismiss();
}

@Override
public void onDestroy() {
	super.onDestroy();
	// Compared by identity, so destroying an instance that is no longer the shared one leaves the
	// current shared reference intact.
	if(objShowQuizDialog==this){
		objShowQuizDialog=null;
	}
}

}
