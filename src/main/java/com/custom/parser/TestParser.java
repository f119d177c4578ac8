/*
 * Parses a JSON array of tests for one category id into TestItem objects. Each test not already
 * stored under that id is saved through TestDBHandler. A test's status is its SavedQDBHelper paid
 * status when that is not empty. Otherwise a special price of "0" or "00" makes it "D", and any
 * other price makes it "N".
 */
package com.custom.parser;

import android.content.Context;

import com.db.SavedQDBHelper;
import com.db.TestDBHandler;
import com.dto.TestItem;
import com.dto.URLResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestParser {

	/**
	 * Saves one page of tests for category id. The callback receives "OK", "NoMore" for an empty
	 * array or "records not found", and "Fail" for a null or unrecognised body.
	 */
	public static void Parser(Context context, String id, String responce, URLResponse callback) {

		if (responce != null) {
			try {
				JSONArray jsonArray = new JSONArray(responce);

				if (jsonArray.length() == 0) {
					callback.onReceived("NoMore");
					return;
				}
				
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jobj = jsonArray.getJSONObject(i);
					TestItem test = new TestItem();
					
					test.setTitle(jobj.optString("title"));
					
					// The id falls back from testId to testid, and the image URL falls back from
					// imageUrl to image_url, each when the first key is missing or null.
					if (jobj.isNull("testId")) {
						test.setId(jobj.getString("testid"));
					}else{
						test.setId(jobj.getString("testId"));
					}
					
					// The description key is required. If it is missing, getString throws, and
					// because the body then fails to parse as an object as well, the result is
					// "Fail", with earlier items of this page already saved.
					test.setDescription(jobj.getString("description").replaceAll("'", "'"));
				
					if (jobj.isNull("imageUrl")) {
						test.setImageUrl(jobj.getString("image_url"));
					}else{
						test.setImageUrl(jobj.getString("imageUrl"));
					}
					
					test.setPrice(jobj.optString("price"));
					test.setSprice(jobj.optString("spacial_price").replaceAll("'", "'"));
					
					test.setQuesCount(jobj.optString("quesCount").replaceAll("'", "'"));
					test.setCategory(jobj.optString("category").replaceAll("'", "'"));
					test.setSubcategory(jobj.optString("subcategory").replaceAll("'", "'"));
					
					String status = SavedQDBHelper.getPaidStatus(context, test.getId());

					// Example: with no stored status, a spacial_price of "0" or "00" gives "D".
					// Values such as "0.0", or "" when the key is missing, give "N".
					if (status.length() == 0) {
						if (test.getSprice().equals("0") || test.getSprice().equals("00")) {
							test.setStatus("D");
						} else {
							test.setStatus("N");
						}
					} else {
						test.setStatus(status);
					}

					System.out.println(".... stsuts at "+i+" = "+test.getStatus());
					
					boolean isFound = false;
					// The stored list for id is fetched again for each item. The item is saved
					// only when no entry in that list has an equal id.
					ArrayList<TestItem> result = TestDBHandler.getDownloadedQuizData(context, id);
					
					if (result != null && result.size() > 0) {
						for (int j=0; j<result.size(); j++) {
							if (result.get(j).getId().equals(test.getId())) {
								isFound = true;
							}
						}
					}

					if (!isFound) {
						TestDBHandler.saveData(context, test, id);
					}
					
				}

				callback.onReceived("OK");

			} catch (JSONException e) {
				e.printStackTrace();
				try {
					// A body that is not an array may be an object whose result is "records not
					// found". That marks the end of the list ("NoMore") rather than a failure.
					JSONObject jsonObject = new JSONObject(responce);
					String result = jsonObject.getString("result");
					
					if (result != null) {
						if ("records not found".equals(result)) {
							callback.onReceived("NoMore");
							return;
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				callback.onReceived("Fail");
				
			}

		} else {
			callback.onReceived("Fail");
		}

	}

}
