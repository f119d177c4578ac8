/*
 * Lists the user's saved tests from SavedTestDBHandler, or shows a login or store prompt when
 * there are none, and routes row taps to a question download, the Instruction screen or
 * QuizListView. After a sign-in returns to onActivityResult, a device-verification request runs,
 * and its JSON "response" picks a showExit dialog that may sync, wipe local data or restart this
 * activity with the "load" extra set to "Yes". setListValue rebuilds the list on create and on
 * every resume. When "load" is "Yes", it also downloads a pending test whose id sits in the
 * "NewBuyId" preference. Network calls use GetTask on AsyncTask.SERIAL_EXECUTOR, so they run one
 * at a time in the order queued.
 */
package com.pay.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrira.android.adapter.SavedTestAdapter;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.zalrira.android.model.QuizItem;
import com.dto.TestItem;
import com.zalrira.android.parser.Question;
import com.zalrira.android.parser.SavedParser;
import com.zalrira.android.parser.TestParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.zalrira.fragment.ExitFromQuiz;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.LoginDBHelper;
import com.landevia.ssc.db.QuesDBHandler;
import com.landevia.ssc.db.SavedTestDBHandler;
import com.landevia.ssc.db.TestDBHandler;
import com.login.Signin;
import com.weldazo.zalrira.josh.gkquiz.NewsWelcomeActivity;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBank extends FragmentActivity implements View.OnClickListener{

	private ImageView footer_quiz,footer_bookmark,footer_settings,footer_current_affairs;
	private ListView mList;
	private GetTask mGetTask;	
	private static View view;
	private static ProgressDialog mProgress;
	private SavedTestAdapter mSavedTestAdapter;
	/**
	 * Static and replaced on every setListValue call; the row click handler indexes it by
	 * position, so it must hold the same list the current adapter shows.
	 */
	private static List<TestItem> mItems;
	private TextView tvTitle,noQuestion,tv_ask_login,layoutTv;
	private String strTitle = "SavedTes";
    /**
     * Built in onActivityResult and reused by the "Device updated" branch of
     * serverTaskForVarification, which appends "&sync=1" to it.
     */
    private String syncURl ="";
	MyClickListener listener;
	Login mLogin;
	  /**
	   * Request code passed to startActivityForResult for Signin and matched in onActivityResult.
	   */
	  private int GetLogin =3245;
	  private LinearLayout llLogin;
	  /**
	   * Captured once at creation; serverTask1 stores its time under "HomeCategory", so the saved
	   * value is when this activity was created, not when parsing finished.
	   */
	  private Calendar c = Calendar.getInstance();
	  String intentFrom="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question_bank);
				
		mList=(ListView)findViewById(R.id.listSavedItem);
		tv_ask_login=(TextView)findViewById(R.id.tv_ask_login);
		layoutTv=(TextView)findViewById(R.id.layoutTv);
		listener = new MyClickListener();		
		llLogin=(LinearLayout)findViewById(R.id.llLogin);
		noQuestion=(TextView)findViewById(R.id.noQuestion);
		noQuestion.setVisibility(View.GONE);
		tvTitle =(TextView)findViewById(R.id.tvTitle);
		
		footer_current_affairs=(ImageView)findViewById(R.id.footer_current_affairs); 
		footer_current_affairs.setOnClickListener(this);    
        footer_quiz=(ImageView)findViewById(R.id.footer_quiz); 
		footer_quiz.setOnClickListener(this);    
        footer_bookmark=(ImageView)findViewById(R.id.footer_bookmark); 
        footer_bookmark.setOnClickListener(this);   
        footer_settings=(ImageView)findViewById(R.id.footer_settings); 
        footer_settings.setOnClickListener(this);
        
        
        tvTitle.setText(getResources().getString(R.string.questionBank));
		// Loaded here only to decide whether rows get a click listener; setListValue reloads the
		// same data on the next line.
		mItems=SavedTestDBHandler.getAllData(QuestionBank.this);
		mLogin= LoginDBHelper.getUserData(QuestionBank.this);
        setListValue();
        layoutTv.setOnClickListener(listener);
		// The row listener is attached only if saved tests exist at creation, so rows that appear
		// later in this instance have no tap handling until the activity is recreated.
		if(mItems.size()>0){
			llLogin.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			LoadAds.setScreenTracking(this, "My Question Bank");
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position,
					long id) {
				TextView tvData = (TextView)v.findViewById(R.id.tvData);
				String strtmp =tvData.getText().toString();
				Log.d("tvData:",""+strtmp);	
							
				// The row's label decides the action: text containing "Re-Download" fetches
				// questions from the server; otherwise the view's tag is read, and a tag
				// containing "QuizView" opens Instruction while any other tag opens QuizListView.
				// The tag is converted with toString, so it must be non-null.
				if (tvData.getText().toString().trim().contains("Re-Download")) {
					if (CommonUtils.checkConnection(QuestionBank.this)) {
						// serverTask always answers "ok", so the list is rebuilt and any progress
						// dialog closed whether the download succeeded or not.
						serverTask(mItems.get(position).getId(), new URLResponse() {
							@Override
							public void onReceived(String str) {
								setListValue();
								closeDialog();

							}
						});
					} else {
						MyToast.getToast(QuestionBank.this, getResources().getString(R.string.noInternet));
					}

				}else if (tvData.getTag().toString().trim().contains("QuizView")) {					
					// FatchData loads the stored questions on a worker thread into CommonUtils;
					// this callback then reads them again on the main thread and sets the same
					// list before starting Instruction.
					new FatchData(mItems.get(position).getId(), new URLResponse() {
						@Override
						public void onReceived(String str) {
							// Clears the "NewTest" and "NewId" preferences before a saved test is
							// started.
							CommonUtils.getInstance();
							CommonUtils.removePref(QuestionBank.this, "NewTest");
							CommonUtils.getInstance();
							CommonUtils.removePref(QuestionBank.this, "NewId");
							List<QuizItem> mQuizItems = QuesDBHandler.getAllData(QuestionBank.this, mItems.get(position).getId());
							CommonUtils.getInstance().setmQuizItems(mQuizItems);
							CommonUtils.getInstance().setRetry(false);
							Intent mIntent = new Intent(QuestionBank.this, Instruction.class);
							mIntent.putExtra("testID", mItems.get(position).getId());
							mIntent.putExtra("start",0);
							mIntent.putExtra("title", mItems.get(position).getTitle());
							mIntent.putExtra("stage", 1);
							startActivity(mIntent);

							LoadAds.setEventTracking(QuestionBank.this, new String[]{"My saved test","My saved test","My saved test", "Click on " + mItems.get(position).getTitle() });


						}
					}).execute();


				} else {

					new FatchData(mItems.get(position).getId(), new URLResponse() {
						@Override
						public void onReceived(String str) {
							CommonUtils.getInstance();
							CommonUtils.removePref(QuestionBank.this, "NewId");
							CommonUtils.getInstance();
							CommonUtils.removePref(QuestionBank.this, "NewTest");
							Intent mIntent = new Intent(QuestionBank.this,QuizListView.class);
							mIntent.putExtra("testID", mItems.get(position).getId());
							mIntent.putExtra("title", mItems.get(position).getTitle());
							startActivity(mIntent);
						}
					}).execute();
				}
			}
		});
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode== GetLogin){
			if(resultCode==RESULT_OK){
				// The user row is read 500 ms after the result arrives. The URL takes the form
				// D2H_URL + "email=<email>&appname=<app_name_sync>_Android&deviceid=<id>", and num
				// 0 selects the purchase branch of serverTaskForVarification.
				Handler handler = new Handler(); 
				handler.postDelayed(new Runnable() { 
					public void run() { 
                    Login mLogin= LoginDBHelper.getUserData(QuestionBank.this);
                    syncURl = ReadUrls.D2H_URL+"email="+mLogin.getmEmail()+"&appname="+getResources().getString(R.string.app_name_sync)+"_Android&deviceid="+getDeviceUniqueID();
                    serverTaskForVarification(syncURl,0);
					} 
				}, 500);
			}else if(resultCode==RESULT_CANCELED){
				// A cancelled sign-in only shows a toast; the panel is left as it was.
				MyToast.getToast(QuestionBank.this, "RESULT_CANCELED");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Dismisses only a dialog that is showing and clears the static reference, so a second call
	 * does nothing; every exception is swallowed.
	 */
	private void closeDialog() {
		try {
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * From API 23 on, returns Settings.Secure.ANDROID_ID; below that, it reads the telephony
	 * device id, which needs the phone-state permission.
	 */
	public String getDeviceUniqueID() {
		String device_unique_id;
		if(Build.VERSION.SDK_INT  >= 23) {
			device_unique_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		} else {
			TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
			device_unique_id = telephonyManager.getDeviceId();
		}
		return device_unique_id;
	}

	/**
	 * GetTask reports failure with the literal "Fail"; any other string is parsed as JSON with a
	 * "response" key. With num 1, it first starts the category download and answers "new device"
	 * with non-cancellable dialog 3, which wipes local data. Otherwise: "new user" does nothing,
	 * "new device" opens cancellable dialog 1, "Existing user" with NoOfQuestion above 0 offers
	 * sync in dialog 2, and "Device updated" with a positive count syncs at once. A missing key
	 * throws JSONException, which is only printed.
	 */
	private void serverTaskForVarification(String str,final int num ){
		final String url=str;
		new GetTask(this, true,url, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String str) {
				if(str.equals("Fail")){
					MyToast.getToast(QuestionBank.this, "There is some error .Please try again ");
				}else{
					try {	
						JSONObject json = new JSONObject(str);							
						String resp = json.getString("response");
						Log.d("Num N resp:", num+""+resp);
						if(num==1) {
							serverTask1("local_wstemplate_testchampion_question_category");
							if (resp.equals("new device")) {
								String msg = "<p><font color=#808080>\"You have already logged in to a different device with this email id and synced your tests .All tests will " +
										"be deleted from this device.</font></p>"
										+ " <font color=#000000> NOTE:</font><font color=#808080> if you are seeing this as error please contact us at support@quizhelp.example.</font>";
								showExit(3, false, url, msg);

							}
						}else {

							if (resp.equals("new user")) {} else if (resp.equals("new device")) {
								String msg = "<p><font color=#808080>Seems you have login into a new device. Do you want to continue to purchase?</font></p>"
										+ " <font color=#000000> NOTE:</font><font color=#808080> If you login into this device," +
										" your all data will be deleted from your previous device?</font>";
								Log.d("New Device::", "NewDEVICEDEVICE");
								showExit(1, true, url, msg);


							} else if (resp.equals("Existing user")) {
								int sync = json.getInt("NoOfQuestion");
								if (sync > 0) {
									showExit(2, true, url, " Do you want to sync your purchased or played test?");
								}
							} else if (resp.equals("Device updated")) {
								Log.d("Device updated::", "Device updatedUPDATED");
								int sync = json.getInt("NoOfQuestion");
								if (sync > 0) {
									// Uses the field syncURl, not this call's url. So after dialog
									// 1 re-verifies with "&status=1", a "Device updated" reply
									// syncs at syncURl + "&sync=1", without the status parameter.
									serverTaskSysnc(syncURl + "&sync=1");
								}
							} 
						}
					} catch (JSONException jex) {
						jex.printStackTrace();
					}

				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}
	/**
	 * On a network failure it shows a toast and restarts this screen by relaunching its own intent
	 * and finishing. On success SavedParser stores the data, and only an "OK" result restarts; a
	 * parser "Fail" leaves the screen unchanged.
	 */
	private void serverTaskSysnc(String str){
		final String url=str;
		new GetTask(this, true,url, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String str) {
				if(str.equals("Fail")){
					MyToast.getToast(QuestionBank.this, "There is some error with Sync.Please try again from Setting  ");
					Intent mIntent = getIntent();

					startActivity(mIntent);
					QuestionBank.this.finish();
				}else{
					SavedParser.Parser(QuestionBank.this, str, new URLResponse() {
						@Override
						public void onReceived(String str) {
							if(str.equals("Fail")){

							} else if (str.equals("OK")) {

								Intent mIntent = getIntent();

								startActivity(mIntent);
								QuestionBank.this.finish();
							}
						}
					});		

				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}
	/**
	 * num picks what the dialog's "finish" or "cancel" answer does: 1 re-verifies with
	 * "&status=1", 2 syncs with "&sync=1", 3 wipes local data, and 0 does nothing on finish.
	 * getIntent returns this activity's own intent, so extras put on it persist into the restarted
	 * instance.
	 */
	public void showExit(final int num,final boolean isCancel,final String url,String txt) {


		ExitFromQuiz quiz = ExitFromQuiz.newInstance(QuestionBank.this, isCancel,new URLResponse() {   
			@Override
			public void onReceived(String str) {
				if (str.equals("finish")) {
					if(num==1){
						String mUrl= url+"&status=1";
						serverTaskForVarification(mUrl,0);
					}else if(num==0){

					}else if(num==2){

						final String mUrl= url+"&sync=1";
						serverTaskSysnc(mUrl);
					}
					if(num==3){
						// For mode 3, it clears the app database, resets the shared preferences to
						// a guest state and empties the user, saved-test and question tables. It
						// then restarts with "load" set to "Yes". commit writes synchronously, so
						// the new instance sees the reset values.
						caapplication.db.deleteData();
						SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", MODE_PRIVATE);
						SharedPreferences.Editor editor = customSharedPreference.edit();
						editor.putBoolean("login_status", false);
						editor.putString("display_name", "Guest");
						editor.putString("login_type", "none");	
						editor.commit();
						LoginDBHelper.deleteUserTable(QuestionBank.this);
						SavedTestDBHandler.deleteRows(QuestionBank.this);
						QuesDBHandler.deleteRows(QuestionBank.this);
						Intent mIntent = getIntent();						
						// finish only marks this activity for closing and does not stop the
						// method, so the intent is still started afterward.
						QuestionBank.this.finish();	
						mIntent.putExtra("load", "Yes");
						startActivity(mIntent);
					}
				}else if(str.equals("cancel")){

					if(num==2){
						Intent mIntent = getIntent();						
						QuestionBank.this.finish();	
						mIntent.putExtra("load", "Yes");
						startActivity(mIntent);
					}else if(num==1){
						LoginDBHelper.deleteUserTable(QuestionBank.this);
						Intent mIntent = getIntent();						
						QuestionBank.this.finish();	
						mIntent.putExtra("load", "Yes");
						startActivity(mIntent);
					}else{
						LoginDBHelper.deleteUserTable(QuestionBank.this);
						Intent mIntent = getIntent();						
						QuestionBank.this.finish();	
						startActivity(mIntent);
					}

				}

			}
		},txt);
		quiz.show(getSupportFragmentManager(), "Exit");
	}
	/**
	 * Fetches a category listing from BASE_URL plus the given path; a network failure closes this
	 * activity. A successful parse then fetches the question sets and records the "HomeCategory"
	 * time.
	 */
	private void serverTask1(String str){
		final String url = ReadUrls.BASE_URL + str;
		new GetTask(this, true,url, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String str) {
				if(str.equals("Fail")){
					QuestionBank.this.finish();
				}else{
					SavedParser.Parser(QuestionBank.this, str, new URLResponse() {
						@Override
						public void onReceived(String str) {
							if(str.equals("Fail")){

							} else if (str.equals("OK")) {
								serverTask();
								CommonUtils.setLongPref(QuestionBank.this, "HomeCategory", c.getTimeInMillis());

							}
						}
					});		

				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

	}


	@Override
	public void onResume() {
		super.onResume();
		setListValue();
	}
	@Override
	public void onPause() {
		super.onPause();

	}


	/**
	 * Keeps the task in mGetTask. Existing "TOP QUESTIONS SETS" rows are deleted before TestParser
	 * runs, so a parse that then fails leaves that category empty.
	 */
	private void serverTask() {
		mGetTask = new GetTask(QuestionBank.this, true, ReadUrls.BASE_URL + "local_wstemplate_testchampion_question_set", "GET", null, new URLResponse() {
			@Override
			public void onReceived(String str) {
				if(str.equals("Fail")){
					MyToast.getToast(QuestionBank.this, getResources().getString(R.string.slowNetwork));
				}else{
					TestDBHandler.deleteRows(QuestionBank.this, "TOP QUESTIONS SETS");
					TestParser.Parser(QuestionBank.this, "TOP QUESTIONS SETS", str,new URLResponse() {					
						@Override
						public void onReceived(String str) {
							if(str.equals("Fail")){
								MyToast.getToast(QuestionBank.this, getResources().getString(R.string.slowNetwork));
							}else if(str.equals("OK")){

							}
						}
					});

				}
			}
		});
		mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Requests QUESAPI_URL + id + "&rows=1000"; for id "57" the URL ends in "57&rows=1000". The
	 * caller's callback gets "ok" on every path, including failure, so callers cannot tell the
	 * outcome from it.
	 */
	private void serverTask(final String id,final URLResponse responce ) {
		new GetTask(QuestionBank.this, true, ReadUrls.QUESAPI_URL +id+"&rows=1000", "GET", null, new URLResponse() {
			@Override
			public void onReceived(String str1) {
				if(str1.equals("Fail")){
					MyToast.getToast(QuestionBank.this, "There is some error .Please try again ");
					responce.onReceived("ok");
				} else {
					Question.Parser(QuestionBank.this, str1,0, id,true,new URLResponse() {
						@Override
						public void onReceived(String str) {
							// The list is refreshed before the result is checked, so it updates
							// even when the parse fails or finds zero questions.
							setListValue();
							if (str.equals("Fail")) {
								MyToast.getToast(QuestionBank.this, "There is some error .Please try again ");

							} else if (str.equals("Zero")) {
								MyToast.getToast(QuestionBank.this, "Sorry, No questions are available in this test ");
							} else {
								// On success the test is marked "Y" in both the saved-test and
								// test tables, and the preference keyed by the test id is removed.
								SavedTestDBHandler.updateArticalInfo(QuestionBank.this, "Y", id);
								TestDBHandler.updateArticalInfo(QuestionBank.this, "Y", id);
								CommonUtils.getInstance();
								CommonUtils.removePref(QuestionBank.this, id);

							}
							responce.onReceived("ok"); 
						}
					});
				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * A new adapter is built on every call. With no saved tests, the panel text depends on the
	 * stored user name: an empty name asks for login and sync, any other name offers the store.
	 */
	private void setListValue() {
		mItems=SavedTestDBHandler.getAllData(QuestionBank.this);
		if(mItems.size()>0){
			llLogin.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			mSavedTestAdapter=new SavedTestAdapter(QuestionBank.this, mItems);
			mList.setAdapter(mSavedTestAdapter);					
		}else{
			llLogin.setVisibility(View.VISIBLE);
			mList.setVisibility(View.GONE);

			Login mLogin= LoginDBHelper.getUserData(QuestionBank.this);
			if(mLogin.getUserName().equals("")){
			       tv_ask_login.setText(getResources().getString(R.string.ask_for_login));
			       layoutTv.setText(getResources().getString(R.string.login_and_sync));
			}else{
				tv_ask_login.setText(getResources().getString(R.string.ask_for_play));
				layoutTv.setText(getResources().getString(R.string.go_to_store));
			}
		}
		// The "load" extra stays on the intent, so every onResume schedules this check again while
		// it is "Yes". It does nothing once "NewBuyId" has been removed, because the stored id
		// then has length 0.
		String load = getIntent().getStringExtra("load");
		if(load!=null && load.equals("Yes")) {
		Handler handler = new Handler(); 
		handler.postDelayed(new Runnable() { 
			public void run() { 

                CommonUtils.getInstance();
                String tId = CommonUtils.getStringPref(QuestionBank.this, "NewBuyId");
                int length = tId.length();
                try {
                    if (length == 0) {

                    } else {
                        WaitForInternetCallback internet = new WaitForInternetCallback(QuestionBank.this);
                        if (internet.checkConnection()) {
                            // Runs only with a connection. Its callback fires whatever the
                            // download result, then marks "NewTest" as "Yes" and removes
                            // "NewBuyId", so the pending id is dropped even after a failed
                            // download.
                            serverTask(tId, new URLResponse() {
                                @Override
                                public void onReceived(String str) {
                                    CommonUtils.getInstance();
                                    CommonUtils.setStringPref(QuestionBank.this, "NewTest", "Yes");
                                    CommonUtils.getInstance();
                                    CommonUtils.removePref(QuestionBank.this, "NewBuyId");
                                    CommonUtils.getInstance();
                                    CommonUtils.removePref(QuestionBank.this, "NewBuyId");
                                }
                            });
                        } else {
                            MyToast.getToast(QuestionBank.this, getResources().getString(R.string.noInternet));
                        }

                    }
                } catch (Exception e) {

                }
			}
		}, 500);
		}




	}

	@Override
	public void onClick(View v) {
				// Each footer button opens its screen and finishes this one, so these screens
				// replace each other instead of stacking.
				switch (v.getId()) {
				case R.id.imgBack:
					finish();
					break;
				case R.id.footer_current_affairs:
					Intent intent = new Intent(QuestionBank.this,MainActivity.class);
					startActivity(intent);
					finish();
					
					break;
				case R.id.footer_quiz: 
					Intent intent1  =new Intent(QuestionBank.this,NewsWelcomeActivity.class);
					int offline;
					SharedPreferences.Editor editor = CommonUtils.getSharedPref(QuestionBank.this).edit();
					// The offline flag is 0 with a connection and 1 without. It is saved with
					// quiz_ca_mode true and quizcategory 0, and also passed as an extra.
					if(CommonUtils.checkConnection(QuestionBank.this)){
						offline = 0;
					}else{
						offline = 1;
					}
					editor.putBoolean("quiz_ca_mode", true); 
					editor.putInt("offline", offline);
					editor.putInt("quizcategory", 0);
					editor.commit();
					intent1.putExtra("offline", offline);
					startActivity(intent1);
					finish();
					break;
				case R.id.footer_bookmark:
					Intent intent3  =new Intent(QuestionBank.this,BookMark.class);
					startActivity(intent3);
					finish();
					break;
				case R.id.footer_settings:
					Intent intent4  =new Intent(QuestionBank.this,com.weldazo.zalrira.josh.gkquiz.Settings.class);
					startActivity(intent4);
					finish();
					break;
				default:
					break;
				}

	}
	@Override
	public void onBackPressed() {
	    // Finishes before super.onBackPressed, so the default handling runs on an activity already
	    // marked as finishing.
	    finish();
		super.onBackPressed();
	}
	
	/**
	 * Decides from layoutTv's text and from mLogin, which is read once in onCreate and not
	 * refreshed after a sign-in.
	 */
	public class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			String buttonText = layoutTv.getText().toString();
			// A guest, shown by an empty user name, with the login-and-sync label goes to Signin
			// for a result handled in onActivityResult.
			if(mLogin.getUserName().equals("") && buttonText.equalsIgnoreCase(getResources().getString(R.string.login_and_sync))){
				 llLogin.setVisibility(View.VISIBLE);
				 tv_ask_login.setText(getResources().getString(R.string.ask_for_login));
			     mList.setVisibility(View.GONE);
				 Intent mIntent = new Intent(QuestionBank.this, Signin.class);
				 startActivityForResult(mIntent, GetLogin);
				
			}else if (mLogin.getUserName().length()!=0 && mItems.size()==0 || buttonText.equalsIgnoreCase(getResources().getString(R.string.go_to_store))){
				 llLogin.setVisibility(View.VISIBLE);
			     mList.setVisibility(View.GONE);
			     startActivity(new Intent(QuestionBank.this, TestType.class));
				 QuestionBank.this.finish();	
			}else{
				llLogin.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);

			LoadAds.setScreenTracking(QuestionBank.this, "My Question Bank");
		}
  }
	}
	
	/**
	 * Loads a test's stored questions into the CommonUtils singleton on a worker thread.
	 * onPostExecute then calls the callback with "ok" on the main thread, so the callback can rely
	 * on setmQuizItems having run.
	 */
	private class FatchData extends AsyncTask<Void, Void, Void> {
		URLResponse mUrlResponse;
		String mID;
		
		public FatchData(String id,URLResponse urlResponse) {
			mUrlResponse=urlResponse;
			mID=id;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected Void doInBackground(Void... params) {			
			
			List<QuizItem> quizItems = QuesDBHandler.getAllData(QuestionBank.this, mID);

			CommonUtils.getInstance().setmQuizItems(quizItems);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mUrlResponse.onReceived("ok");
					
		}
	}
}
