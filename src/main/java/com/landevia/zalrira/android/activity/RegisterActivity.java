/*
 * Collects a name, email, mobile number and course category, checks each field on the UI thread,
 * then posts them as a URL-encoded form from a background task and turns the reply body into a
 * toast. The click handler writes mName, mEmail, mMobileNumber and category, and postData reads
 * them on the worker thread; postData writes registerResponse, and onPostExecute reads it. A
 * stored phone value decides whether the number is typed in or shown read-only. A success or
 * already-registered reply sets the "isregistered" preference and closes the screen, and
 * clearParams runs after every rejected or finished attempt.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.internet.WaitForInternetCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RegisterActivity extends Activity{

	Button mregister;
	TextView mobile;
	EditText mobilenumber,name,email;
	private ProgressDialog progressDialog;
	private Spinner spinner1;
	/**
	 * Shared between the click handler, the background post and onPostExecute; phone holds the raw
	 * stored value, where "#" means no number is saved.
	 */
	String category,mName,mMobileNumber,mEmail,phone,registerResponse;
	HttpResponse response;
	SharedPreferences customSharedPreference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", MODE_PRIVATE);
		// The "#" default marks "no saved number"; initWidgets checks for it to pick which phone
		// widget to show.
		phone=customSharedPreference.getString("phone", "#");
		
		TextView tnc=(TextView)findViewById(R.id.tnc);
		tnc.setText("T & C apply");
		
		mName= "";
		mMobileNumber= "";
		mEmail= "";
		
		initWidgets();
		mregister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The category is read again here rather than relying only on the spinner
				// listener, so the current selection is always what gets posted.
				category = spinner1.getSelectedItem().toString();
				mName =name.getText().toString();
				// When the edit field is hidden, the number comes from preferences with its "#91"
				// prefix removed, so a stored "#919876543210" becomes "9876543210" and passes the
				// 10-digit check.
				if(mobilenumber.getVisibility() == View.VISIBLE)
				mMobileNumber = mobilenumber.getText().toString();
				else
				mMobileNumber = customSharedPreference.getString("phone", "#").trim().replace("#91", "");
				mEmail = email.getText().toString();
				// Checks run in order name, email, phone, category, and each validator shows its
				// own toast, so only the first failing field is reported.
				if(!validateName(mName)){
					clearParams();
				}else if(!(validateEmailAddress(mEmail)))
				{
					clearParams();
				}else if(!(validatePhoneNumber(mMobileNumber))){
					clearParams();
				}else if(category.equals("Select Category")){
					showToast("Please select a category",3000);
					clearParams();
					}else{
					// The network call must not run on the UI thread; Task does it in
					// doInBackground.
					new Task().execute(null,null,null);
				}
						
				
			}
		});
	}


	
	void initWidgets()
	{
		
		spinner1=(Spinner)findViewById(R.id.cat);
		name=(EditText)findViewById(R.id.name);
		mobile=(TextView)findViewById(R.id.tv_phone_number);
				mobilenumber=(EditText)findViewById(R.id.mobile);
		// Stored "#" (the default) means no saved number, so the user must type one; otherwise the
		// saved number is shown as read-only text.
		if(phone.trim().equals("#"))
		{
			mobilenumber.setVisibility(View.VISIBLE);
			mobile.setVisibility(View.GONE);
			
		}
		else
		{
			mobilenumber.setVisibility(View.GONE);
			mobile.setVisibility(View.VISIBLE);
			// stored number carries a "#91" country-code prefix
			mMobileNumber =phone.trim().replace("#91", "");
			mobile.setText("Mobile Number : "+mMobileNumber);
		}
		email=(EditText)findViewById(R.id.email);
		mregister=(Button)findViewById(R.id.regster);
		
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  

	           @Override  
	           public void onItemSelected(AdapterView<?> arg0, View arg1,  
	                   int pos, long arg3) {  

	            category = spinner1.getSelectedItem().toString(); 
	           }  

	           @Override  
	           public void onNothingSelected(AdapterView<?> arg0) {  

	           }  
	});
		
		ImageButton close=(ImageButton)findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	
	
	

	/**
	 * count reports the outcome of doInBackground to onPostExecute: 0 means a request was
	 * attempted, 1 means no connection or a SecurityException, 2 means another exception.
	 */
	private class Task extends AsyncTask<Object, Object, Object> {
		int count = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(RegisterActivity.this,
					"Please wait...", "Please wait...", true);
			progressDialog.setCancelable(true);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// count 0 also covers an IOException inside postData; registerResponse then stays
			// null, becomes "", and falls through to the "Temporary error" toast.
			if (count == 0) {
				progressDialog.cancel();
				if (registerResponse == null) {
					registerResponse = "";
				}
				// The body is matched by substring, and "200" is tested first, so a body
				// containing both "200" and "201" counts as a fresh registration.
				if(registerResponse.trim().contains("200")){
					showToast("You are successfully registered", Toast.LENGTH_SHORT);
					savePreferences();
					finish();
					
				}
				else if(registerResponse.contains("201")){
					showToast("You are already registered", Toast.LENGTH_LONG);
					savePreferences();
					finish();
				}
				else if(registerResponse.contains("400")){
					showToast("Registration Failed try after some time", Toast.LENGTH_LONG);
			
				}
				else if(registerResponse.contains("401")||registerResponse.contains("402")){
					showToast("Registration Failed try after some time", Toast.LENGTH_LONG);
				}
				else{
					showToast("Temporary error occured please register after some time", Toast.LENGTH_LONG);
				}
			  
			} else {
				progressDialog.cancel();
				showToast("No Internet connection , please try later", Toast.LENGTH_LONG);
			}
			
			clearParams();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				boolean isConnected = new WaitForInternetCallback(RegisterActivity.this).checkConnection();

				if (isConnected) {
					postData();
				} else {
					count = 1;
				}
			} catch (SecurityException se) {
				count = 1;
			} catch (Exception e) {
				count = 2;
			}
			return null;
		}

	}
 
	
	/**
	 * Runs on the worker thread and blocks until the reply is read; registerResponse is reset
	 * first so a failed request never leaves an earlier reply for onPostExecute to read.
	 */
	public void postData() {
		// Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://www.edu-portal.example/iw-cc/mmi/Education/register/Register.jsp");
		registerResponse = null;

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("user", "YOUR_API_USER"));
			nameValuePairs.add(new BasicNameValuePair("password", "YOUR_API_PASSWORD"));
			nameValuePairs.add(new BasicNameValuePair("name", mName));
			nameValuePairs.add(new BasicNameValuePair("email", mEmail));
			nameValuePairs.add(new BasicNameValuePair("appName", "YOUR_APP_NAME"));
			nameValuePairs.add(new BasicNameValuePair("gender", ""));
			nameValuePairs.add(new BasicNameValuePair("mobile", mMobileNumber));
			nameValuePairs.add(new BasicNameValuePair("cource", category));
			nameValuePairs.add(new BasicNameValuePair("client", "Mobile"));
			nameValuePairs.add(new BasicNameValuePair("dob", ""));
			nameValuePairs.add(new BasicNameValuePair("ipAddress", ""));
			
			// The pairs are form-encoded in list order; "gender", "dob" and "ipAddress" are always
			// sent empty.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request

			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			registerResponse=convertStreamToString(is);
		
			

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the request failed, releasing the client's connections after
			// each single post.
			httpclient.getConnectionManager().shutdown();
		}

	}
	
	
	
	  /**
	   * Accepts exactly ten digits and nothing else. Only the emptiness check trims, so "
	   * 9876543210" with a leading space is not empty but fails the match.
	   */
	  public boolean validatePhoneNumber(String phonenumber) {
		  
		  boolean isValid =false;
		
	      if(!phonenumber.trim().equals(""))
	      {
	    	  String PHONE_NUM_PATTERN = "\\d{10}";
	    	  Pattern mobNO = Pattern.compile(PHONE_NUM_PATTERN);
	          Matcher matcher = mobNO.matcher(phonenumber);
	    	  if (matcher.matches()) {
	    		  isValid = true;
	    		
	    		
	    	  }else{
	    		  showToast("Phone number is not valid",Toast.LENGTH_SHORT);
	    		 
	    	  }
	      }
	      else
	      {
	    	  showToast("Phone number should not be empty",Toast.LENGTH_SHORT);
	    	 
	       }
		return isValid;
	}
	  
	  
	    public boolean validateName(String name)
		{
	    	boolean isValid =false;
		      if(name.trim().equals("")==false)
		      {
		    	  Pattern pattern;
			      Matcher matcher;
			      // Anchored at both ends, so find succeeds only when the whole name is letters
			      // and whitespace: "Ann Lee" passes, "Ann3" fails.
			      String NAME_PATTERN = "^[a-zA-Z\\s]*$";
			       pattern = Pattern.compile(NAME_PATTERN);
			       matcher = pattern.matcher(name);
			       if (matcher.find()) {
			    	   isValid=true;
			       }
			       else
			       {
			    	  showToast("Name is not valid",Toast.LENGTH_SHORT);
		    	  }
		      }
		      else
		      {
		    	  showToast("Name should not be empty",Toast.LENGTH_SHORT);
		    	 
		       }
			return isValid;
		}
	  
	  public boolean validateEmailAddress(String emailAddress)
		{
		boolean isValid=false;
		
		if (emailAddress == null || emailAddress.equals("")) {
			showToast(getString(R.string.email_address_should_not_empty),Toast.LENGTH_SHORT);
			
		} else if (emailAddress.indexOf("@") < 0) {
			
			showToast(getString(R.string.email_address_should_have_at_symbol),Toast.LENGTH_SHORT);
			
		} else if (emailAddress.indexOf(".") < 0) {
			
			showToast(getString(R.string.email_address_should_have_dot),Toast.LENGTH_SHORT);
		} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {
			showToast(getString(R.string.email_address_not_have_valid_format),Toast.LENGTH_SHORT);
			
		} else {
			// Rejects an address whose first character is a dot or an at sign.
			String DOT_PATTERN = "^\\.|^\\@";
			Pattern pattern = Pattern.compile(DOT_PATTERN);
			Matcher matcher = pattern.matcher(emailAddress);
			if (matcher.find()) {
				showToast(getString(R.string.email_address_dont_start_with_dot),Toast.LENGTH_SHORT);
			} else {
				// CODE FOR VALIDATING WWW. AT BEGINING
				String WWW_PATTERN = "^www\\.";
				Pattern pattern2 = Pattern.compile(WWW_PATTERN);
				Matcher matcher2 = pattern2.matcher(emailAddress);
				if (matcher2.find()) {
					showToast(getString(R.string.email_address_dont_start_with_www),Toast.LENGTH_SHORT);
				} else {
					// CODE FOR ONE @ AND NO , OR ; OR SPACE
					String FULL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
							+ "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
					pattern = Pattern.compile(FULL_PATTERN);
					matcher = pattern.matcher(emailAddress);
					if (matcher.matches()) {
						isValid=true;
					} else {
					
						
						showToast(getString(R.string.email_address_not_have_valid_format),Toast.LENGTH_SHORT);
					}

				}
			}
		}
		
	return isValid;
	}
	
	 void showToast(String ms,int i)
	{
		Toast.makeText(this, ms, i).show();
	}

	

	private boolean lastEmailFieldTwoCharsOrMore(String emailAddress) {
		boolean isValid = false;
		if (emailAddress != null) {
			StringTokenizer st = new StringTokenizer(emailAddress, ".");
			String lastToken = null;
			while (st.hasMoreTokens()) {
				lastToken = st.nextToken();
			}
			if (lastToken.length() >= 2) {
				isValid = true;
			}
		}

		return isValid;
	}

	
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// A newline is appended after every line, so the result ends with "\n";
				// onPostExecute copes with this by using contains rather than equality.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	private void savePreferences() {
		
		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", MODE_PRIVATE);
		 SharedPreferences.Editor editor = customSharedPreference.edit();
				editor.putBoolean("isregistered", true);
   				// commit writes synchronously before finish() is called.
   				editor.commit();
	}
	
	private void clearParams(){
		mName = "";
		mMobileNumber = "";
		mEmail = "";
		category = "";
		phone = "";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Foreground enter and exit calls are paired in onResume and onPause for comScore session
		// tracking.
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

		

}
