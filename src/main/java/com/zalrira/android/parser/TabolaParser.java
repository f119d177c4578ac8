/*
 * Turns a JSON response into a list of ad entries and publishes it on the shared CommonUtils
 * instance, reporting "OK" or "Fail" through the callback. The response must carry "id", "session"
 * and a non-empty "list". Each entry needs every string field read below, plus a "thumbnail" array
 * of objects that each have a "url". Any missing field throws JSONException, which becomes "Fail".
 */
package com.zalrira.android.parser;

import com.zalrira.android.model.TabolaAdd;
import com.zalrira.android.model.Taboola;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabolaParser {
	public static void Parser(String responce,URLResponse mCallback){
		try {
			if (responce != null) {
				JSONObject jsonObj;
				JSONArray jDocArray;
				ArrayList<TabolaAdd>tabolaAd=new ArrayList<>();
				jsonObj = new JSONObject(responce);

				Taboola taboola = new Taboola();
				taboola.setId(jsonObj.getString("id"));
				taboola.setSession(jsonObj.getString("session"));
				 
				JSONArray jDoclist = jsonObj.getJSONArray("list");
				jDocArray = jDoclist;
				// An empty list counts as a failure and leaves the previously published list in
				// place.
				if (jDocArray.length() == 0) {
					mCallback.onReceived("Fail");

				} else {

					for (int num = 0; num < jDocArray.length(); num++) {

						JSONObject object = jDocArray.getJSONObject(num);

						TabolaAdd taboladdobj = new TabolaAdd();
						taboladdobj.setType(object.getString("type"));
						taboladdobj.setId(object.getString("id"));
						taboladdobj.setName(object.getString("name"));
						taboladdobj.setUrl(object.getString("url"));
						taboladdobj.setBranding(object.getString("branding"));
						taboladdobj.setOrigin(object.getString("origin"));
						taboladdobj.setDuration(object.getString("duration"));
						taboladdobj.setViews(object.getString("views"));
						JSONArray jarraythumbnail = object.getJSONArray("thumbnail");

						ArrayList<String> thumbnil = new ArrayList<>();
						for (int j = 0; j < jarraythumbnail.length(); j++) {
							JSONObject jobjectthumnail = (JSONObject) jarraythumbnail
									.get(j);
							String url = jobjectthumnail.getString("url");
						
							thumbnil.add(url);
						}
						// Thumbnail URLs keep their array order, and an empty thumbnail array
						// gives an empty list.
						taboladdobj.setThumbnail_url(thumbnil);

						tabolaAd.add(taboladdobj);
					}
					taboola.setTabolaAdds(tabolaAd);
					// Publishing happens only after every entry has parsed, so a failure partway
					// never exposes a partial list.
					CommonUtils.getInstance().setTabolaAd(taboola.getTabolaAdd());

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
