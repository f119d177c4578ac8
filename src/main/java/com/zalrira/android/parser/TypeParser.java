/*
 * Parses quiz types from the first element of a JSON array and replaces the stored types for the
 * given title, then reports "OK" or "Fail" through the callback. Elements after the first are
 * ignored, and a null response or any JSON error gives "Fail".
 */
package com.zalrira.android.parser;

import android.content.Context;
import android.util.Log;

import com.dto.Type;
import com.zalrira.android.util.URLResponse;
import com.landevia.ssc.db.TypeTestDBHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeParser {

	public static void Parser(Context mContext, String responce, String title, URLResponse mCallback) {
		try {
			JSONObject jsonObj;
			JSONArray jDocArray;
			if (responce != null) {
				// Logs the full response body under the "TypeURL" tag.
				Log.d("TypeURL", responce);
				ArrayList<Type> list=new ArrayList<Type>();
				jDocArray = new JSONArray(responce);
				// An empty top-level array reports "Fail" without touching the stored rows.
				if (jDocArray.length() == 0) {
					mCallback.onReceived("Fail");
				} else {
					
					jsonObj=jDocArray.getJSONObject(0);
					JSONArray jType= jsonObj.getJSONArray("quizType");
					for(int i =0;i<jType.length();i++){
						JSONObject sObj=jType.getJSONObject(i);
						Type type=new Type();
						type.setTypeId(sObj.getString("quizTypeID"));
						// All four fields are required; a missing one throws before the delete
						// below runs, so the stored types stay as they were.
						type.setCount(sObj.getString("quizTypeQuestions"));
						type.setDisc(sObj.getString("quizTypeDec"));
						type.setTitle(sObj.getString("quizTypeName"));
						list.add(type);
					}
					// Stored types are replaced only once every entry has parsed.
					TypeTestDBHandler.deleteRows(mContext, title);
					for (Type t : list) TypeTestDBHandler.saveData(mContext, t, title);
					mCallback.onReceived("OK");
				}
			} else {
				mCallback.onReceived("Fail");
			}
		} catch (JSONException e) {

			e.printStackTrace();
			mCallback.onReceived("Fail");
		}
	}
}
