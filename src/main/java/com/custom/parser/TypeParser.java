/*
 * Reads the quizType array from the first element of a JSON array into Type objects. It then
 * replaces the stored types for currentTab in TypeTestDBHandler and reports "OK". A null body, an
 * empty array or any JSON error reports "Fail" and leaves the stored types unchanged.
 */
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
				// Only the first array element is read, and any later elements are ignored.
				JSONObject jObj = jsonArray.getJSONObject(0);
				JSONArray jsonArray1 = jObj.getJSONArray("quizType");

				for (int i = 0; i < jsonArray1.length(); i++) {

					JSONObject jobj = jsonArray1.getJSONObject(i);
					Type quizType = new Type();
					
					// All four keys are required. For example, an entry without quizTypeDec
					// throws, and then no types are saved.
					quizType.setTypeId(jobj.getString("quizTypeID"));
					
					quizType.setCount(jobj.getString("quizTypeQuestions"));
					
					quizType.setDisc(jobj.getString("quizTypeDec"));
					quizType.setTitle(jobj.getString("quizTypeName"));
					
					TypeItem.add(quizType);

				}
				// Stored types are replaced only once every entry has parsed.
				TypeTestDBHandler.deleteRows(context, currentTab);
				for (Type type : TypeItem)
					TypeTestDBHandler.saveData(context, type, currentTab);
				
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
