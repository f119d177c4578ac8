package com.custom.parser;

import android.content.Context;
import android.util.Log;

import com.db.TypeTestDBHandler;
import com.dto.Type;
import com.dto.URLResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeParser {

	/**
	 * Reads quiz types from the "quizType" array of the first element, replaces the stored types
	 * for currentTab, and reports "OK" or "Fail".
	 */
	public static void Parser(Context context, String responce, String currentTab, URLResponse callback) {
		
		if (responce != null) {
			
			try {
				
				Log.d("TypeURL",responce);
				ArrayList<Type> TypeItem = new ArrayList<Type>();

				JSONArray jsonArray = new JSONArray(responce);

				if (jsonArray.length() == 0) {
					callback.onReceived("Fail");
					return;
				}
				// Rows are cleared only after the array is known to be non-empty. A missing
				// "quizType" key after this point leaves the tab with no stored types.
				TypeTestDBHandler.deleteRows(context, currentTab);

				// Only element 0 is read, and any further elements are ignored.
				JSONObject jObj = jsonArray.getJSONObject(0);
				JSONArray jsonArray1 = jObj.getJSONArray("quizType");

				for (int i = 0; i < jsonArray1.length(); i++) {

					JSONObject jobj = jsonArray1.getJSONObject(i);
					Type quizType = new Type();
					
					quizType.setTypeId(jobj.getString("quizTypeID"));
					
					quizType.setCount(jobj.getString("quizTypeQuestions"));
					
					quizType.setDisc(jobj.getString("quizTypeDec"));
					quizType.setTitle(jobj.getString("quizTypeName"));
					
					TypeTestDBHandler.saveData(context, quizType,
							currentTab);

				}
				
				callback.onReceived("OK");

			} catch (JSONException e) {
				e.printStackTrace();
				
				callback.onReceived("Fail");
			}

		}else{
			callback.onReceived("Fail");
		}
		
	}
}
