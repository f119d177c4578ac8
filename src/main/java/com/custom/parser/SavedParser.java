/*
 * Parses a JSON array of saved tests and stores each one as a TestItem through SavedTestDBHandler.
 * Each test's status is its stored paid status, or "N" when that status is empty. After a save
 * returns a positive code, a TestDBHandler row with status "N" for the same id is set to "D". The
 * callback gets "OK", or "No tests are available" for an empty array or for an object whose
 * NoOfQuestion is 0, and "Fail" in every other case.
 */
package com.custom.parser;

import android.content.Context;

import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.dto.TestItem;
import com.dto.URLResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedParser {

	@SuppressWarnings("deprecation")
	public static void Parser(Context context, String responce, URLResponse callback) {
		
		if (responce != null) {
			try {
				JSONArray jsonArray = new JSONArray(responce);

				if (jsonArray.length() == 0) {
					callback.onReceived("No tests are available");
					return;
				}
				
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jobj = jsonArray.getJSONObject(i);
					TestItem test = new TestItem();
					
					// The id comes from testId, or from testid when testId is missing or null. If
					// both are missing, getString throws and the whole response is reported as
					// "Fail", while items earlier in the array stay saved.
					if (jobj.isNull("testId")) {
						test.setId(jobj.getString("testid"));
					}else{
						test.setId(jobj.getString("testId"));
					}
					
					
					if (jobj.isNull("title")) {
						test.setTitle("");
					}else{
						test.setTitle(jobj.optString("title"));
					}
					
					test.setDescription("");
					
					test.setPrice(jobj.optString("amount"));
					test.setSprice(jobj.optString("amount").replaceAll("'", "'"));
					
					test.setQuesCount(jobj.optString("totalquestion").replaceAll("'", "'"));
					test.setCategory(jobj.optString("category").replaceAll("'", "'"));
					test.setSubcategory(jobj.optString("subcategory").replaceAll("'", "'"));
					
					// A zero-length status read from SavedTestDBHandler is replaced by "N" before
					// saving.
					String status = SavedTestDBHandler.getPaidStatus(context, test.getId());

					if (status.length() == 0) {
						test.setStatus("N");
					} else {
						test.setStatus(status);
					}

					long code = SavedTestDBHandler.saveData(context, test, test.getStatus());

					// Only a positive code from saveData leads to the TestDBHandler check, which
					// moves that row from "N" to "D".
					if (code > 0) {

						status = TestDBHandler.getPaidStatus(context, test.getId());
						if (status != null && status.length() != 0 && status.equals("N")) {
							TestDBHandler.updateArticalInfo(context, "D",
									test.getId());
						}
					}

				}

				callback.onReceived("OK");

			} catch (JSONException e) {
				
				// The body was not a valid array. An object whose NoOfQuestion is 0 means no tests
				// rather than a failure, and anything else falls through to "Fail".
				try {
					JSONObject jsonObject = new JSONObject(responce);
					
					if (jsonObject.getInt("NoOfQuestion") == 0) {
						callback.onReceived("No tests are available");
						return;
					}
				} catch (JSONException e1) {
					e.printStackTrace();
					callback.onReceived("Fail");
					return;
				}
				
				callback.onReceived("Fail");
				return;
			}

		} else {
			callback.onReceived("Fail");
		}

	}
	
}
