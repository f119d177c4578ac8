/*
 * Parses a JSON object with a "subjecttestType" array into QuizeSet records stored under the given
 * title, then reports "OK" or "Fail" through the callback. A null response, an absent key or any
 * JSON error gives "Fail".
 */
package com.zalrira.android.parser;

import android.content.Context;

import com.dto.QuizeSet;
import com.zalrira.android.util.URLResponse;
import com.landevia.ssc.db.SubTypeDBHandler;
import com.landevia.ssc.db.TypeTestDBHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubTypeParser {
	public static void Parser(Context mContext,String responce,String title, URLResponse mCallback) {
		try {
			JSONObject jsonObj;
			if (responce != null) {
				jsonObj = new JSONObject(responce);
				// The key test runs on the raw text, so a match inside a value still reaches
				// getJSONArray, which then throws and lands in the catch.
				if (responce.contains("subjecttestType")) {
					
					// Rows are cleared before the loop, so an entry missing a field stops it with
					// earlier entries already saved.
					TypeTestDBHandler.deleteRows(mContext, title);
					JSONArray jType= jsonObj.getJSONArray("subjecttestType");
					for(int i =0;i<jType.length();i++){
						JSONObject sObj=jType.getJSONObject(i);
						QuizeSet quizeSet=new QuizeSet();
						quizeSet.setId(sObj.getString("subjecttestTypeID"));
						quizeSet.setName(sObj.getString("quizTypeName"));
						SubTypeDBHandler.saveData(mContext,quizeSet,title);
					}
					mCallback.onReceived("OK");
				}else{
					mCallback.onReceived("Fail");
				}
				
			}else{
				mCallback.onReceived("Fail");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mCallback.onReceived("Fail");	
		}
	
	}
	
}
