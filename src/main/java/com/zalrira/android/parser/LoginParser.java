/*
 * Turns a login reply into a Login model and stores it with LoginDBHelper.saveData. One overload
 * walks an XML stream event by event. The other reads a JSON string and reports the outcome
 * through a URLResponse callback. Both overloads write the shared static loginModel, so it holds
 * the result of the most recent parse.
 */
package com.zalrira.android.parser;

import android.content.Context;

import com.landevia.zalrira.android.activity.data.model.Login;
import com.zalrira.android.util.URLResponse;
import com.landevia.ssc.db.LoginDBHelper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LoginParser {
	/**
	 * Holds the most recent TEXT event, and the next recognised END_TAG copies it into the model;
	 * for example <email>x</email> leads to setmEmail("x").
	 */
	public static String text;
	public static Login loginModel;

	public static void parse(Context mContext, InputStream inputStream) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, null);
			loginModel = new Login();
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// A Results start tag replaces the model, so any fields set before it are
					// dropped and only the last Results block reaches saveData.
					if (tagname.equalsIgnoreCase("Results")) {
						loginModel = new Login();
					}
					break;
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;

				case XmlPullParser.END_TAG:
					if (tagname.equalsIgnoreCase("userId")) {
						loginModel.setUserID(text);

					} else if (tagname.equalsIgnoreCase("error")) {
						loginModel.setError(text);
					} else if (tagname.equalsIgnoreCase("displayName")) {
						loginModel.setUserName(text);
					} else if (tagname.equalsIgnoreCase("errorMsg")) {
						loginModel.setErrorMsg(text);
					} else if (tagname.equalsIgnoreCase("email")) {
						loginModel.setmEmail(text);
					} else if (tagname.equalsIgnoreCase("successMsg")) {
						loginModel.setSuccessMsg(text);
					}
					break;
				}
				eventType = parser.next();
			}
			// Runs once the whole document has been read, even if no known tag appeared, in which
			// case an empty Login is saved; a parser or IO exception skips it.
			LoginDBHelper.saveData(mContext, loginModel);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads the "response" key. Only "success" loads name, email and phone and saves the model.
	 * Any other value is passed to the callback as it is, and a missing key or bad JSON yields
	 * "Fail".
	 */
	public static void parse(Context mContext, String res, URLResponse callback) {
		try {
			loginModel = new Login();
			JSONObject jo = new JSONObject(res.toString());
			String mRes = jo.getString("response");
			if (mRes.equalsIgnoreCase("success")) {
				String mName = jo.getString("name");
				String mEmail = jo.getString("email");
				String Mobile = jo.getString("phone");
				// On success the user ID is blank, error is "0", and both errorMsg and successMsg
				// receive the response text.
				loginModel.setUserID("");
				loginModel.setError("0");
				loginModel.setUserName(mName);
				loginModel.setErrorMsg(mRes);
				loginModel.setmEmail(mEmail);
				loginModel.setmMobile(Mobile);
				loginModel.setSuccessMsg(mRes);
				
				LoginDBHelper.saveData(mContext, loginModel);
				
				callback.onReceived("OK");
			}else{
				callback.onReceived(mRes);
			}

		} catch (JSONException e) {
			callback.onReceived("Fail");
			e.printStackTrace();
		}catch (Exception e) {
			callback.onReceived("Fail");
			e.printStackTrace();
		}
	}


}
