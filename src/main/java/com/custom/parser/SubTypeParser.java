/*
 * Reads the subjecttestType array from a JSON object and saves each entry's id and name as a
 * QuizeSet under typeId through SubTypeDBHandler, then reports "OK". A null body, a body without
 * that key, or any JSON error reports "Fail".
 */
package com.custom.parser;

import android.content.Context;

import com.db.SubTypeDBHandler;
import com.db.TypeTestDBHandler;
import com.dto.QuizeSet;
import com.dto.URLResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubTypeParser {

	public static void Parser(Context context, String responce, String typeId,  URLResponse callback) {

		if (responce != null) {
			
			try {
				
				JSONObject jsonObject = new JSONObject(responce);
				
				// The key is checked in the raw text, so the word appearing anywhere passes this
				// test. getJSONArray below still throws if the object itself lacks the key.
				if (!responce.contains("subjecttestType")) {
					callback.onReceived("Fail");
					return;
				}
				
				// Rows for typeId are deleted from TypeTestDBHandler before the array is read, so
				// a JSON error further on leaves them deleted.
				TypeTestDBHandler.deleteRows(context, typeId);
				
				JSONArray jsonArray = jsonObject.getJSONArray("subjecttestType");

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jobj = jsonArray.getJSONObject(i);
					QuizeSet quizeSet = new QuizeSet();
					
					quizeSet.setId(jobj.getString("subjecttestTypeID"));
					quizeSet.setName(jobj.getString("quizTypeName"));
					
					SubTypeDBHandler.saveData(context, quizeSet, typeId);

				}

				callback.onReceived("OK");

			} catch (JSONException e) {
				e.printStackTrace();
				callback.onReceived("Fail");

			}

		} else {
			callback.onReceived("Fail");
		}

	}
	
}
