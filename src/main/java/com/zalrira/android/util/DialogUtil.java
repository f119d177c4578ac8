/*
 * Shows a full-screen translucent, non-cancelable dialog saying questions are updating, in English
 * or Hindi depending on the "language" preference. The dialog is kept in one static field, so
 * cancel() closes only the dialog shown most recently.
 */
package com.zalrira.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

public class DialogUtil
{
	static Dialog Updatingdialog;	
	
	public static void updatingCategoryDialogue(Context ctx,SharedPreferences customSharedPreference)
	
	{
		try {
			Updatingdialog = new Dialog
					(ctx, android.R.style.Theme_Translucent_NoTitleBar);
			Updatingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Updatingdialog.setContentView(R.layout.updating_categories);
			TextView title = (TextView) Updatingdialog.findViewById(R.id.texthien);
			// A missing key counts as "english"; any other stored value shows the Hindi message.
			if (customSharedPreference.getString("language", "english").equals("english")) {
				title.setText("Please wait while your questions are updating, it could take upto 2 minutes.");
			} else {
				title.setText("थोड़ा इंतज़ार करें, प्रश्न अपडेट हो रहे हैं इसमें 2 मिनिट तक का समय लग सकता है");
			}
			Updatingdialog.show();
			Updatingdialog.setCancelable(false);

		}catch(Exception e){

		}
		
	}
	public static void cancel()
	{
		if (Updatingdialog!=null)
		{
			Updatingdialog.cancel();
		}
		
	}

}
