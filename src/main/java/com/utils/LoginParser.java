/*
 * Parses a login reply in JSON; when its response field says success in any letter case, it fills
 * a Login from the name, email and phone fields, saves it through LoginDBHelper and reports "OK".
 * Any other response value goes to the callback as it is, and bad or incomplete JSON, or a null
 * reply, reports "Fail".
 */
package com.utils;

import android.content.Context;

import com.db.LoginDBHelper;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.URLResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser {

    public static String text;
    public static com.landevia.zalrira.android.activity.data.model.Login loginModel;


    public static void parse(Context context, String result, URLResponse urlResponse) {
        try {
            loginModel = new Login();
            String status;

            JSONObject jObject = new JSONObject(result.toString());
            status = jObject.getString("response");
            if (status.equalsIgnoreCase("success")) {
                // A missing name, email or phone throws JSONException before saving, so nothing is
                // stored and the callback gets "Fail".
                String name = jObject.getString("name");
                String email = jObject.getString("email");
                loginModel.setUserID("");
                loginModel.setError("0");
                loginModel.setUserName(name);
                // Both message fields get the raw response text, so "SUCCESS" stays upper case
                // here.
                loginModel.setErrorMsg(status);
                loginModel.setMobile(jObject.getString("phone"));
                loginModel.setmEmail(email);
                loginModel.setSuccessMsg(status);
                LoginDBHelper.saveData(context, loginModel);
                urlResponse.onReceived("OK");
            } else {
                urlResponse.onReceived(status);
            }

        } catch (JSONException e) {
            urlResponse.onReceived("Fail");
            e.printStackTrace();
        } catch (Exception ex) {
            urlResponse.onReceived("Fail");
            ex.printStackTrace();

        }
    }


}
