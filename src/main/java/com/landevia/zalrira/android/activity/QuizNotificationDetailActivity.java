/*
 * Shows the detail screen for one quiz test, which arrives as the serialized "itemModel" extra. It
 * fills the price, discount, question-count and description views, and the item's status decides
 * whether the screen offers start, download, preview or buy. Preview and purchase both go through
 * reCheckCount, which checks free storage and login, fetches a few question rows, and then either
 * opens Quizzes or starts payment through callPayU. callPayU and callHome build PayU
 * PaymentParams, and generateHashFromJoshServer posts them with GetHashesFromServerTask. A payment
 * result on request code 100 is confirmed by GetVerifiedFromServer before the test is marked as
 * bought. Steps pass data through instance fields such as mTestItem, mPaymentParams, payuConfig,
 * intent, msg and txid, and through the statics isClicked, email, firstName and payuHashes.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.custom.parser.Test_Question;
import com.custom.view.MyToast;
import com.db.LoginDBHelper;
import com.db.QuesDBHandler;
import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.TestItem;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.fragment.ExitFromQuiz;
import com.landevia.zalrira.android.fragment.TestQuestionCount;
import com.network.GetTask;
import com.landevia.zalrira.android.activity.payu.ErrorTransactionActivity;
import com.landevia.zalrira.android.activity.payu.SuccessTransactionActivity;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizNotificationDetailActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Views bound in initialize. tvPreice shows the list price struck through, tvSPrice the
     * selling price, and tvStartNow serves as the start, download or preview button depending on
     * the item's status.
     */
    TextView tvSPrice,tvTestTitle,tvOffer,tvdetail,tvBuyNow,tvCancel,tvTestCount,tvStartNow,tvTitle,tvPreice,tvnote;
    /**
     * Static guard that keeps a second check or payment from starting while one is in flight. It
     * is set true after reCheckCount's callbacks open a quiz or begin payment. It is cleared in
     * onPause, sendDetailToserver, launchSdkUI, after a hash error and on exit-dialog cancel.
     * Because it is static, every instance of this activity shares it.
     */
    private static boolean isClicked=false;
    /**
     * Holds the request started by reCheckCount so that finish() can cancel it if it is still
     * running.
     */
    private GetTask mGetTask;
    /**
     * Static copies of the user's email and name, refreshed from LoginDBHelper by initialize,
     * callPayU, callHome and reCheckCount. onActivityResult posts the email when it verifies a
     * payment.
     */
    private static String email = "";
    private static String firstName = "";
    /**
     * The question count the item advertises, parsed in reCheckCount and compared with the count
     * QuizUtils reports after parsing. An empty count string becomes 0.
     */
    private static int mCount=0;
     /**
      * Free external storage in megabytes, computed by reCheckCount before any questions are
      * fetched.
      */
     double megAvailable;
    /**
     * Request code for the login that precedes a purchase. When a logged-in result comes back with
     * this code, onActivityResult resumes with callHome or reCheckCount(1, RECODE).
     */
    public static int RECODE = 9087 ;
    /**
     * Request code for the login that precedes a preview. When it comes back with RESULT_OK,
     * onActivityResult reruns the 10-row check.
     */
    public static int RETRY = 9081 ;
    /**
     * msg is the error text that background tasks leave for their onPostExecute, and empty means
     * no error. GetVerifiedFromServer compares msg with the two network strings by equality to
     * decide whether to show it unchanged or replace it with verifYError.
     */
    String msg = "",networkError="Network error, please try again later",networkSlow="Please check your network connection and try again",verifYError="verification failed";
    Boolean smsPermission=true;
    private ProgressBar mProgress;
    private TestItem mTestItem;
    String userType="";
    /**
     * Transaction id made from the current time in milliseconds. callPayU and callHome regenerate
     * it before each payment request, and generateHashFromJoshServer posts this field as "txnid".
     */
    String txid = System.currentTimeMillis() + "";
    private PaymentParams mPaymentParams;
    private PayuConfig payuConfig;
    private String cardBin;
    /**
     * Merchant key placed in PaymentParams and in the token lookup and store request bodies.
     */
    private String key="YOUR_MERCHANT_KEY";
    /**
     * The PayUBaseActivity intent. setTestChampDetail or sendDetailToserver creates it, and
     * launchSdkUI later adds extras to it; it is null until one of those runs.
     */
    private Intent intent;
    private String userCredentials;
    /**
     * salt is never assigned in this class, so it stays null. The payment setup methods therefore
     * always take the server-hash branch, and launchSdkUI puts a null "salt" extra.
     */
    private String salt;
    /**
     * Set to 1 by both payment setup methods. When it is 1, launchSdkUI fetches stored card tokens
     * before opening the payment screen, and onActivityResult inspects the response for
     * "card_token".
     */
    private int storeOneClickHash;
    /**
     * Shared hash holder that GetHashesFromServerTask fills, and only for paid tests. Being
     * static, it keeps hashes from an earlier purchase until new ones overwrite them.
     */
    public static PayuHashes payuHashes=new PayuHashes();

    /**
     * Returns the free bytes on external storage as a double by multiplying available blocks by
     * block size. Below API 18 the int-returning StatFs getters are used, from API 18 on the long
     * ones. The double cast makes the multiplication floating point, so large cards do not
     * overflow int. Example: 10,000 blocks of 4,096 bytes gives 40,960,000.
     */
    public static double getFreeSpaceExternal() {
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 )
            return(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBlocks() * (double)new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSize());
        else
            return(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBlocksLong() * (double)new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSizeLong());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initialize looks up its views by id.
        setContentView(R.layout.activity_test_detail);
      initialize();
    }
    /**
     * Binds the views, reads the TestItem extra, and sets up the prices, discount and action
     * buttons. The listeners registered here read mTestItem later, so it must stay set for the
     * life of the activity.
     */
    private void initialize(){
        tvPreice = (TextView) findViewById(R.id.tvPreice);
        tvSPrice = (TextView) findViewById(R.id.tvSPrice);
        tvOffer = (TextView) findViewById(R.id.tvOffer);
        tvTestTitle = (TextView) findViewById(R.id.tvTestTitle);
        tvdetail= (TextView) findViewById(R.id.tvdetail);
        mProgress=(ProgressBar)findViewById(R.id.pBar);
        tvBuyNow = (TextView) findViewById(R.id.tvBuyNow);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTestCount = (TextView) findViewById(R.id.tvTestCount);
        tvStartNow = (TextView) findViewById(R.id.tvStartNow);
        tvTitle = (TextView) findViewById(R.id.headerText);

        // Header back restarts MainActivity with NEW_TASK and CLEAR_TASK, so leaving this screen
        // always lands on a fresh home screen instead of whatever was below it.
        findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuizNotificationDetailActivity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Cancel only closes the screen. The overridden finish() also cancels any pending
        // mGetTask.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent must carry a TestItem under "itemModel". The fresh instance is replaced at
        // once by the cast extra, and every later line dereferences it.
        mTestItem=new TestItem();
        mTestItem= (TestItem) getIntent().getSerializableExtra("itemModel");
        tvTitle.setText(Html.fromHtml(mTestItem.getTitle()));
        // Caches the stored user's name and email in the static fields so later payment and
        // verification requests can use them.
        firstName= LoginDBHelper.getUserData(this).getUserName();
        email= LoginDBHelper.getUserData(this).getmEmail();
         Helper.sendScreenNameToGAWithContentType(QuizNotificationDetailActivity.this,mTestItem.getTitle() ,"notification");
        // The list price is drawn with STRIKE_THRU_TEXT_FLAG added to the existing paint flags, so
        // other flags are kept.
        tvPreice.setText(Html.fromHtml("Rs. " + mTestItem.getPrice()));
        tvPreice.setPaintFlags(tvPreice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A selling price of "0" marks the test free. The flag is stored in QuizUtils, and
        // callPayU, generateHashFromJoshServer, GetHashesFromServerTask and
        // serverTaskForVarification read it later to skip progress or payment hashes and to go
        // straight to download.
        if(mTestItem.getSprice().equals("0")) {
            QuizUtils.setFree(true);
            tvSPrice.setText("Free");
            tvSPrice.setTextColor(ContextCompat.getColor(this, R.color.rightAns));
        }
        else{QuizUtils.setFree(false);tvSPrice.setText("Rs. " + mTestItem.getSprice());
            tvSPrice.setTextColor(Color.parseColor("#5f6062"));
        }
        tvTestTitle.setText(mTestItem.getTitle());
        tvTestCount.setText(mTestItem.getQuesCount()+" Questions ");
        tvdetail.setText(Html.fromHtml(mTestItem.getDescription()));
        // Both prices must be integer strings, because Integer.parseInt throws
        // NumberFormatException on anything else, including an empty string.
        int offerPrice = Integer.parseInt(mTestItem.getPrice());
        int sPrice = Integer.parseInt(mTestItem.getSprice());
        // Status "D" means bought but not yet downloaded, so the start button gets an orange
        // download style.
        if(mTestItem.getStatus().equals("D")){
            tvStartNow.setBackgroundColor(Color.parseColor("#ff8831"));
            tvStartNow.setTextColor(Color.parseColor("#ffffff"));
            tvStartNow.setText("Download Now");
        }
        else{
            tvStartNow.setText("Start Quiz");

        }
        // When the list and selling prices match, there is nothing to strike through, so the list
        // price is hidden.
        if (offerPrice == sPrice) {
            tvPreice.setVisibility(View.GONE);
        } else {
            tvPreice.setVisibility(View.VISIBLE);
        }
        // The discount percent uses integer math. For example, offerPrice 500 and sPrice 350 give
        // (150*100)/500 = 30, shown as "30% Discount". Checking offerPrice > 0 first avoids
        // dividing by zero. A selling price at or above the list price gives 0 or less, which
        // hides the label.
        if (offerPrice > 0) {
            int offer = ((offerPrice - sPrice) * 100) / offerPrice;
            if (offer > 0) {
                tvOffer.setVisibility(View.VISIBLE);
                tvOffer.setText(offer + "% Discount");
                tvPreice.setVisibility(View.VISIBLE);
                tvPreice.setTextColor(ContextCompat.getColor(this, R.color.ansWrong));
                tvOffer.setTextColor(ContextCompat.getColor(this, R.color.ansWrong));
            } else {
                tvOffer.setVisibility(View.GONE);
            }
        } else {
            tvOffer.setVisibility(View.GONE);
        }

        // Status "Y" (downloaded) or "D" (bought) means the user owns the test, so the buy button
        // is hidden and the start button opens or downloads it.
        if(mTestItem.getStatus().equals("Y")||mTestItem.getStatus().equals("D")){
            tvStartNow.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.GONE);
            tvStartNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                   // Without a stored user name, this sends the user to log in with RECODE.
                   // onActivityResult then continues with the purchase flow rather than starting
                   // the quiz.
                   if(LoginDBHelper.getUserData(QuizNotificationDetailActivity.this).getUserName().equals(Constants.EMPTY)){
                        Intent intent = new Intent(QuizNotificationDetailActivity.this, LoginActivity.class);
                        startActivityForResult(intent,RECODE);
                    }else {
                       if(mTestItem.getStatus().equals("D")){
                           QuizUtils.setFree(true);
                           toDownload();
                       }else {
                           Helper.getStringPref(QuizNotificationDetailActivity.this,"HScore"+mTestItem.getId());
                           QuizUtils.setRetry(false);
                           // The stored questions are loaded into QuizUtils before Quizzes starts,
                           // so that screen has the question list when it opens. Retry is turned
                           // off because this is a full run.
                           QuizUtils.setmQuizItems(QuesDBHandler.getAllData(QuizNotificationDetailActivity.this, mTestItem.getId()));
                           Intent intent = new Intent(QuizNotificationDetailActivity.this, Quizzes.class);
                           intent.putExtra("testID", mTestItem.getId());
                           intent.putExtra("title", mTestItem.getTitle());
                           intent.putExtra("start", 0);
                           intent.putExtra("stage", 2);
                           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                           startActivity(intent);
                           finish();
                       }

                   }

                }
            });
        }
        else{
            // For a test not yet owned, preview is offered only when it has at least 20 questions.
            // Below 20, the start button keeps the visibility the layout gives it.
            if (Integer.parseInt(mTestItem.getQuesCount())>=20){
                tvStartNow.setVisibility(View.VISIBLE);
                tvStartNow.setText("Preview ");
            }
            // The buy button gets the orange purchase style when the test is not owned.
            tvBuyNow.setBackgroundColor(Color.parseColor("#ff8831"));
            tvStartNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Preview needs a connection. It then asks reCheckCount for 10 rows with
                    // RETRY, and isClicked skips the request while an earlier check or payment is
                    // still active.
                    if (ApplicationUtil.isConnected(QuizNotificationDetailActivity.this)) {

                        Helper.sendScreenNameToGAWithContentType(QuizNotificationDetailActivity.this,"Preview-" + mTestItem.getTitle(),"notification");

                        if(!isClicked) {
                            reCheckCount(10,RETRY);
                        }

                    } else {
                        MyToast.getToast(getApplicationContext(), getResources().getString(R.string.noInternet));
                    }
                }
            });
        }

    }

    /**
     * Takes a View so it can act as a click handler. When connected and no check is in flight, it
     * asks reCheckCount for one question row with RECODE, which leads to callPayU if the test has
     * questions.
     */
    public void buyNow(View v) {
        if (ApplicationUtil.isConnected(this)) {

            if(!isClicked) {

                reCheckCount(1,RECODE);
            }

        } else {
            MyToast.getToast(getApplicationContext(), getResources().getString(R.string.noInternet));
        }


    }


    /**
     * Starts the paid flow. It refreshes the user fields from the login DB, makes a new txid,
     * picks the amount, and hands everything to setTestChampDetail. Spaces in the description,
     * category and subcategory become %20, because generateHashFromJoshServer joins these values
     * into the form body without encoding them.
     */
    private void callPayU() {

        if(!QuizUtils.isFree()){
            showDialog("Initiating transaction...");
        }
        Login login = LoginDBHelper.getUserData(this);
        final String mobile = login.getMobile();
        firstName = login.getUserName();
        email = login.getmEmail();

        Helper.sendScreenNameToGAWithContentType(QuizNotificationDetailActivity.this,mTestItem.getTitle() ,"notification");

        txid = System.currentTimeMillis() + "";

        // The amount is the selling price, falling back to the list price when the selling price
        // is 0. For example, sprice "149" charges 149, while sprice "0" with price "199" charges
        // 199.
        int offerPrice = Integer.parseInt(mTestItem.getSprice());
        if (offerPrice == 0) {
            offerPrice = Integer.parseInt(mTestItem.getPrice());
        }

        Helper.sendEventNameToGA(this,"TestDetail",mTestItem.getTitle(),"Buy Now Price is : "+offerPrice,"quiz");

        // days is passed as "0" and testSet as "0", and both are posted as days_valid and testset
        // in the hash request.
        setTestChampDetail(key, offerPrice+"", mTestItem.getDescription().replaceAll(" ", "%20"), firstName, email, txid, mobile,
                mTestItem.getCategory().replaceAll(" ", "%20"),mTestItem.getSubcategory().replaceAll(" ", "%20"),mTestItem.getQuesCount(),
                getDeviceUniqueID(), "0" ,mTestItem.getId(),mTestItem.getTitle(),"0");
    }

     @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Clearing isClicked and hiding the progress bar here means that coming back to the screen
     * always allows a new tap.
     */
    @Override
    public void onPause() {
        super.onPause();
        isClicked=false;
        closeDialog();
    }


    /**
     * From API 23 on this returns Settings.Secure.ANDROID_ID. Below that it uses
     * TelephonyManager.getDeviceId, which needs the READ_PHONE_STATE permission. The id is posted
     * to the hash, verification and device-update requests.
     */
    public String getDeviceUniqueID() {
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= 23) {

            deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = mTelephony.getDeviceId();
        }
        return deviceId;
    }


    /**
     * Same preparation as callPayU, but it shows no progress and ends in sendDetailToserver.
     * onActivityResult uses it after a purchase-login for a free test.
     */
    private void callHome() {
        Login login = LoginDBHelper.getUserData(this);
        final String mobile = login.getMobile();
        firstName = login.getUserName();
        email = login.getmEmail();

        Helper.sendScreenNameToGAWithContentType(QuizNotificationDetailActivity.this,mTestItem.getTitle() ,"notification");

        txid = System.currentTimeMillis() + "";

        int offerPrice = Integer.parseInt(mTestItem.getSprice());
        if (offerPrice == 0) {
            offerPrice = Integer.parseInt(mTestItem.getPrice());
        }

        Helper.sendEventNameToGA(this,"TestDetail",mTestItem.getTitle(),"Buy Now Price is : "+offerPrice,"quiz");

        sendDetailToserver(key, offerPrice+"", mTestItem.getDescription().replaceAll(" ", "%20"), firstName, email, txid, mobile,
                mTestItem.getCategory().replaceAll(" ", "%20"),mTestItem.getSubcategory().replaceAll(" ", "%20"),mTestItem.getQuesCount(),
                getDeviceUniqueID(), "0" ,mTestItem.getId(),mTestItem.getTitle(),"0");
    }






    /**
     * Records the purchase locally before fetching: the NewBuyId preference, a saved-test row with
     * "N", and test status "D". These writes stay even when the download fails. If the stored paid
     * status is not "Y", it fetches up to 1000 question rows and parses them. If the status is
     * already "Y", it loads the stored questions and opens Quizzes directly.
     */
    private void toDownload(){

        Helper.setStringPref(QuizNotificationDetailActivity.this, "NewBuyId", mTestItem.getId());
        SavedTestDBHandler.saveData(QuizNotificationDetailActivity.this, mTestItem, "N");
        TestDBHandler.updateArticalInfo(QuizNotificationDetailActivity.this, "D", mTestItem.getId());//Data status to D
        if (!TestDBHandler.getPaidStatus(QuizNotificationDetailActivity.this, mTestItem.getId()).equalsIgnoreCase("Y")) {
            if (Helper.isConnected(QuizNotificationDetailActivity.this)) {
                mProgress.setVisibility(View.VISIBLE);
                // The row limit is part of the query string. This full download asks for 1000
                // rows, while reCheckCount asks for 1 or 10.
                String url = Constants.QUESTION_API + mTestItem.getId() + "&rows=1000";
                GetTask getTask = new GetTask(QuizNotificationDetailActivity.this, mProgress, "Please wait...", url, "GET", null, new
                        URLResponse() {
                    @Override
                    public void onReceived(String result) {
                        mProgress.setVisibility(View.VISIBLE);
                        // "Fail" is the failure result this code expects from the request; any
                        // other string is handed to the parser as the response body.
                        if (result.equals("Fail")) {
                            mProgress.setVisibility(View.GONE);
                            MyToast.getToast(getApplicationContext(), getResources().getString(R.string.slowNetwork));
                        }else{
                            // Parses with count 0 and the auto-download flag set. The parser's
                            // callback reports "Fail", "Zero" or something else, and anything else
                            // is treated as success.
                            Test_Question.Parser(QuizNotificationDetailActivity.this, result, 0, mTestItem.getId(),true, new URLResponse() {
                                @Override
                                public void onReceived(String result) {
                                    if (result.equals("Fail")) {
                                        mProgress.setVisibility(View.GONE);
                                        MyToast.getToast(getApplicationContext(), "There is some error .Please try again ");
                                    } else if (result.equals("Zero")) {
                                        mProgress.setVisibility(View.GONE);
                                        MyToast.getToast(getApplicationContext(), "Sorry, No questions are available in this test ");
                                    } else {
                                        mProgress.setVisibility(View.GONE);
                                        Log.d("Testid:--", mTestItem.getId() + "");
                                        // On success, both the saved-test and test tables move to
                                        // "Y", and the in-memory item and button follow, so a
                                        // second tap takes the already-downloaded branch.
                                        SavedTestDBHandler.updateArticalInfo(QuizNotificationDetailActivity.this, "Y", mTestItem.getId());
                                        TestDBHandler.updateArticalInfo(QuizNotificationDetailActivity.this, "Y", mTestItem.getId()); //Data status to Y
                                        tvStartNow.setText("Start Quiz");
                                        mTestItem.setStatus("Y");
                                        tvStartNow.setBackgroundColor(ContextCompat.getColor(QuizNotificationDetailActivity.this,R.color.rightAns));
                                        MyToast.getToast(getApplicationContext(),"Download Completed Successfully!");
                                    }
                                }
                            });

                        }
                    }

                });
                // SERIAL_EXECUTOR runs this app's AsyncTasks one at a time, in the order they were
                // submitted.
                getTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            } else {
                MyToast.getToast(getApplicationContext(), getResources().getString(R.string.noInternet));
            }
        } else {
            // The questions are already stored, so they are loaded from QuesDBHandler and Quizzes
            // opens without a network request. The title comes from QuizUtils' category name
            // instead of the item.
            QuizUtils.setRetry(false);
            QuizUtils.setmQuizItems(QuesDBHandler.getAllData(QuizNotificationDetailActivity.this,mTestItem.getId()));
            Helper.getStringPref(QuizNotificationDetailActivity.this,"HScore"+mTestItem.getId());
            Intent intent = new Intent(QuizNotificationDetailActivity.this, Quizzes.class);
            intent.putExtra("testID", mTestItem.getId());
            intent.putExtra("start", 0);
            intent.putExtra("title", QuizUtils.getInstance().getCatname());
            intent.putExtra("stage", 2);
            startActivity(intent);

        }

    }



    /**
     * Creates a fresh PayUBaseActivity intent, PaymentParams and PayuConfig for this purchase. It
     * fills in the key, amount, product info, payer, txn id, success and failure URLs, and fixed
     * udf1 to udf5 values. Environment 0 and storeOneClickHash 1 come from parsing constant
     * strings, so the catch branches set the same values. With salt null, it moves on to
     * generateHashFromJoshServer.
     */
    private void setTestChampDetail(String key, String amount, String productInfo, String firstName, String email, String txnId, String mobile,
                                    String category, String subcategory, String totalQuestion, String deviceId, String days, String testId,
                                    String title, String testSet) {
        intent = new Intent(this, PayUBaseActivity.class);
        mPaymentParams = new PaymentParams();
        payuConfig = new PayuConfig();

        mPaymentParams.setKey(key);
        mPaymentParams.setAmount(amount);
        mPaymentParams.setProductInfo(productInfo);
        mPaymentParams.setFirstName(firstName);
        mPaymentParams.setEmail(email);
        mPaymentParams.setTxnId(txnId);
        mPaymentParams.setSurl(Constants.PAYMENT_SUCCESS_URL);
        mPaymentParams.setFurl(Constants.PAYMENT_FAILURE_URL);
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");

        // The credentials in PaymentParams are "default", while the userCredentials field is
        // empty. The token lookup and store requests use the field, not the params value.
        mPaymentParams.setUserCredentials("default");
        userCredentials = "";

        intent.putExtra("salt", (String) "");
        try {
            payuConfig.setEnvironment(Integer.parseInt("0"));
        } catch (Exception e) {
            payuConfig.setEnvironment(0);
        }
        cardBin = "";
        try {
            storeOneClickHash = Integer.parseInt("1");
        } catch (Exception e) {
            storeOneClickHash = 1;
        }
        smsPermission = Boolean.parseBoolean("true");
        // Hides the progress bar. generateHashFromJoshServer and GetHashesFromServerTask show it
        // again for paid tests.
        closeDialog();
        //API call for HASH generation
        if (salt == null) {

            generateHashFromJoshServer(mPaymentParams, mobile, category, subcategory, totalQuestion, deviceId, days, testId, title, testSet);
        } else {
            Toast.makeText(this, "Salt-CallHashFromSDK--" + salt, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same setup as setTestChampDetail. It is reached from callHome for free tests and clears
     * isClicked first.
     */
    private void sendDetailToserver(String key, String amount, String productInfo, String firstName, String email, String txnId,
                                   String mobile, String category, String subcategory, String totalQuestion, String deviceId, String days,
                                   String testId, String title, String testSet) {
        isClicked = false;
        intent = new Intent(this, PayUBaseActivity.class);
        mPaymentParams = new PaymentParams();
        payuConfig = new PayuConfig();

        mPaymentParams.setKey(key);
        mPaymentParams.setAmount(amount);
        mPaymentParams.setProductInfo(productInfo);
        mPaymentParams.setFirstName(firstName);
        mPaymentParams.setEmail(email);
        mPaymentParams.setTxnId(txnId);
        mPaymentParams.setSurl(Constants.PAYMENT_SUCCESS_URL);
        mPaymentParams.setFurl(Constants.PAYMENT_FAILURE_URL);
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");

        mPaymentParams.setUserCredentials("default");
        userCredentials = "";

        intent.putExtra("salt", (String) "");
        try {
            payuConfig.setEnvironment(Integer.parseInt("0"));
        } catch (Exception e) {
            payuConfig.setEnvironment(0);
        }
        cardBin = "";
        try {
            storeOneClickHash = Integer.parseInt("1");
        } catch (Exception e) {
            storeOneClickHash = 1;
        }
        smsPermission = Boolean.parseBoolean("true");
        closeDialog();
        //API call for HASH generation
        if (salt == null) {

            generateHashFromJoshServer(mPaymentParams, mobile, category, subcategory, totalQuestion, deviceId, days, testId, title, testSet);
        } else {
            Toast.makeText(this, "Salt-CallHashFromSDK--" + salt, Toast.LENGTH_SHORT).show();

        }
    }


    /*Transaction Details to generate hash from Server*/
    protected String concatParams(String key, String value) {
        // Formats one form field with a trailing '&'. For example, ("amount", "149") gives
        // "amount=149&". Nothing is encoded here, so callers encode values or replace spaces
        // beforehand.
        return key + "=" + value + "&";
    }

    /**
     * Shows message in an alert with an "ok" button whose handler is empty, so pressing it just
     * dismisses the dialog.
     */
    public void open( String message){
        AlertDialog.Builder adb=new AlertDialog.Builder(QuizNotificationDetailActivity.this);
        adb.setMessage(message);
        adb.setPositiveButton("ok",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
// show alert dialog
        adb.create().show();
    }

    /**
     * Builds the url-encoded body for the hash request and starts GetHashesFromServerTask with it.
     * Only email, firstname and title go through Uri.encode, and the other values are sent as
     * given. A null first name or udf becomes an empty value, and null user credentials become
     * "default".
     */
    public void generateHashFromJoshServer(PaymentParams mPaymentParams, String mobile, String category, String subcategory, String totalQuestion,
                                           String deviceid, String days, String testid, String title, String testset) {
        if(!QuizUtils.isFree()){
            showDialog("Initiating transaction...");
        }
        StringBuffer postParamsBuffer = new StringBuffer();

        postParamsBuffer.append(concatParams("key", mPaymentParams.getKey()));
        postParamsBuffer.append(concatParams("amount", mPaymentParams.getAmount()));
        // Uses the txid field. It matches the txn id already in mPaymentParams, because callPayU
        // and callHome pass that same field as txnId.
        postParamsBuffer.append(concatParams("txnid", txid));
        postParamsBuffer.append(concatParams("email", Uri.encode(mPaymentParams.getEmail())));
        postParamsBuffer.append(concatParams("productinfo", mPaymentParams.getProductInfo()));
        postParamsBuffer.append(concatParams("firstname", mPaymentParams.getFirstName() == null ? "" : Uri.encode(mPaymentParams.getFirstName())));
        postParamsBuffer.append(concatParams("udf1", mPaymentParams.getUdf1() == null ? "" : mPaymentParams.getUdf1()));
        postParamsBuffer.append(concatParams("udf2", mPaymentParams.getUdf2() == null ? "" : mPaymentParams.getUdf2()));
        postParamsBuffer.append(concatParams("udf3", mPaymentParams.getUdf3() == null ? "" : mPaymentParams.getUdf3()));
        postParamsBuffer.append(concatParams("udf4", mPaymentParams.getUdf4() == null ? "" : mPaymentParams.getUdf4()));
        postParamsBuffer.append(concatParams("udf5", mPaymentParams.getUdf5() == null ? "" : mPaymentParams.getUdf5()));
        postParamsBuffer.append(concatParams("category", category));
        postParamsBuffer.append(concatParams("subCategory", subcategory));
        postParamsBuffer.append(concatParams("totalQuestion", totalQuestion));
        postParamsBuffer.append(concatParams("deviceid", deviceid));
        postParamsBuffer.append(concatParams("days_valid", days));
        postParamsBuffer.append(concatParams("testid", testid));
        postParamsBuffer.append(concatParams("title", Uri.encode(title)));
        postParamsBuffer.append(concatParams("testset", testset));
        // A null mobile number is sent as "11111", so the mobileno field is always present.
        if (mobile == null) {
            postParamsBuffer.append(concatParams("mobileno", "11111"));
        } else {
            postParamsBuffer.append(concatParams("mobileno", mobile));

        }
        // The app name from resources gets "_Android " appended, including the trailing space, and
        // is not encoded.
        postParamsBuffer.append(concatParams("appname", getResources().getString(R.string.app_name) + "_Android "));
        postParamsBuffer.append(concatParams("user_credentials", mPaymentParams.getUserCredentials() == null ? "default" : mPaymentParams.getUserCredentials()));

        closeDialog();
        // card bin is only sent when an offer key is set
        if (null != mPaymentParams.getOfferKey())
            if (null != cardBin)
                postParamsBuffer.append(concatParams("card_bin", cardBin));

        // Drops the final '&'. For example, "key=k&amount=149&" becomes "key=k&amount=149". The
        // buffer cannot be empty here, because several fields were always appended.
        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0,
                postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();

        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        getHashesFromServerTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, postParams);
    }

   /**
    * Adds the config, params, hashes, salt and one-click flag to the prepared intent. The intent
    * must already exist from setTestChampDetail or sendDetailToserver. With storeOneClickHash 1,
    * the payment screen opens only after fetchMerchantHashes completes; otherwise it opens at
    * once. Either way, request code 100 returns the result to onActivityResult.
    */
   public void launchSdkUI(PayuHashes payuHashes) {
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("salt", salt);
        intent.putExtra("store_one_click_hash", storeOneClickHash);
        if (storeOneClickHash == 1) {
            fetchMerchantHashes(intent);
        } else {
            startActivityForResult(intent, 100); // Code flow goes to onActivityResult
        }
        isClicked=false;

    }

    /**
     * Sends the merchant key and user credentials in the background and parses the reply's "data"
     * array into a token-to-hash map. onPostExecute then starts the payment screen with that map.
     * The map is null when the status is not 200, the array is empty, or any listed exception
     * occurs.
     */
    private void fetchMerchantHashes(final Intent baseActivityIntent) {
        final String postParams = "merchant_key=" + key + "&user_credentials=" + userCredentials;
        new AsyncTask<Void, Void, HashMap<String, String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if(!QuizUtils.isFree()){
                    showDialog("Initiating transaction...");
                }
            }

            @Override
            protected HashMap<String, String> doInBackground(Void... params) {
                HttpURLConnection conn = null;
                InputStream responseInputStream = null;
                try {
                    URL url = new URL("https://payu.herokuapp.com/get_merchant_hashes");
                    String postParam = postParams;

                    // The body is encoded as UTF-8 bytes, so the Content-Length header counts
                    // bytes, not characters.
                    byte[] postParamsByte = postParam.getBytes("UTF-8");

                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));

                    conn.setDoOutput(true);
                    conn.getOutputStream().write(postParamsByte);

                    int responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        responseInputStream = conn.getInputStream();
                        StringBuffer responseStringBuffer = new StringBuffer();
                        byte[] byteContainer = new byte[1024];
                        // Reads the response in 1024-byte chunks and decodes each chunk on its own
                        // with the platform charset until read returns -1.
                        for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                            responseStringBuffer.append(new String(byteContainer, 0, i));
                        }

                        JSONObject response = new JSONObject(responseStringBuffer.toString());
                        HashMap<String, String> oneClickCardsHashMap = new HashMap<String, String>();

                        JSONArray oneClickCardsArray = response.getJSONArray("data");
                        int arrayLength = oneClickCardsArray.length();
                        if (arrayLength >= 1) {
                            for (int i = 0; i < arrayLength; i++) {
                                // Each element of "data" is a two-item array of card token then
                                // hash. For example, ["t1","h1"] maps t1 to h1, and a repeated
                                // token keeps the last hash.
                                oneClickCardsHashMap.put(oneClickCardsArray.getJSONArray(i).getString(0),
                                        oneClickCardsArray.getJSONArray(i).getString(1));
                            }
                            return oneClickCardsHashMap;
                        } else {
                            return null;
                        }
                    }else{
                        MyToast.getToast(getApplicationContext(), getResources().getString(R.string.noInternet));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (responseInputStream != null)
                            responseInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null)
                        conn.disconnect();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HashMap<String, String> oneClickTokens) {
                super.onPostExecute(oneClickTokens);
                // The progress bar is hidden before the payment screen starts, whether or not any
                // tokens were found.
                closeDialog();
                baseActivityIntent.putExtra("one_click_card_tokens", oneClickTokens);
                startActivityForResult(baseActivityIntent, 100);
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code 0 means the started screen was cancelled
        if(resultCode==0){
            return;
        }if (requestCode == RETRY && resultCode == -1) {
            reCheckCount(10,RETRY);
            QuizUtils.setRetry(true);
        }
        // After a login made for a purchase, the flow continues only if the login stored an email.
        // Free tests go through callHome, and paid tests are rechecked with one question row.
        if (requestCode == RECODE && resultCode == -1) {

            if (LoginDBHelper.getUserData(QuizNotificationDetailActivity.this).getmEmail().length() > 0) {
                if(mTestItem.getSprice().equals("0")){
                    QuizUtils.setFree(true);
                    callHome();
                }else
                reCheckCount(1,RECODE);
            }
        }
        // Request code 100 is the payment screen started by launchSdkUI or fetchMerchantHashes. A
        // null data intent is reported as a cancelled transaction.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String merchantResponse;

                // The response JSON is read from "merchant_hash" when that extra is present,
                // otherwise from "payu_response".
                if (data.getStringExtra("merchant_hash") != null)
                    merchantResponse = data.getStringExtra("merchant_hash");
                else
                    merchantResponse = data.getStringExtra("payu_response");

                try {
                    JSONObject jsonObject = new JSONObject(merchantResponse);
                    // A "success" status starts server verification of the purchase. Any other
                    // status opens ErrorTransactionActivity with the test item. A missing "status"
                    // key throws JSONException, which is only logged.
                    if (jsonObject.getString("status").equals("success")) {
                        //Verify payment
                        StringBuffer postParamsBuffer = new StringBuffer();
                        // The verification body carries email, device id, test id and app name,
                        // built with the same trailing-'&' trimming as the hash request.
                        postParamsBuffer.append(concatParams("email", email));
                        postParamsBuffer.append(concatParams("deviceid", getDeviceUniqueID()));
                        postParamsBuffer.append(concatParams("testid", mTestItem.getId()));
                        postParamsBuffer.append(concatParams("appname", getResources().getString(R.string.app_name)+"_Android".replaceAll(" ", "%20")));
                        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0,
                                postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();

                        GetVerifiedFromServer getVerifiedFromServer = new GetVerifiedFromServer();
                        getVerifiedFromServer.execute(postParams);

                    } else {//failure
                       Helper.sendScreenNameToGAWithContentType(QuizNotificationDetailActivity.this,"ErrorTransaction  ","notification");
                         Intent intent = new Intent(QuizNotificationDetailActivity.this, ErrorTransactionActivity.class);
                         intent.putExtra("TEST",mTestItem);
                         startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (storeOneClickHash == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(merchantResponse);

                        // card token and merchant hash are only checked, not stored
                        if (jsonObject.has("card_token")) {
                            jsonObject.has("merchant_hash");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                Toast.makeText(this, "Transaction cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts the card token and merchant hash, with the merchant key and credentials, in the
     * background. The response is read into a buffer and discarded. Network errors are only
     * logged, and onPostExecute calls cancel(true) on the finished task.
     */
    private void storeMerchantHash(final String cardToken, final String merchantHash) {
        final String postParams = "merchant_key=" + key + "&user_credentials=" + userCredentials + "&card_token=" + cardToken + "&merchant_hash=" + merchantHash;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL("https://payu.herokuapp.com/store_merchant_hash");
                    String postParam = postParams;
                    byte[] postParamsByte = postParam.getBytes("UTF-8");

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(postParamsByte);

                    InputStream responseInputStream = conn.getInputStream();
                    StringBuffer responseStringBuffer = new StringBuffer();
                    byte[] byteContainer = new byte[1024];
                    for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                        responseStringBuffer.append(new String(byteContainer, 0, i));
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                cancel(true);
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Synchronous token lookup. It does its network I/O on the calling thread, so it must not run
     * on the main thread, where Android throws NetworkOnMainThreadException. It always returns a
     * map, which is empty after any listed exception or an empty "data" array.
     */
    public HashMap<String, String> getAllOneClickHashHelper(String merchantKey, String userCredentials) {
        String postParams = "merchant_key=" + merchantKey + "&user_credentials=" + userCredentials;
        final Intent baseActivityIntent = intent;
        final HashMap<String, String> oneClickCardsHashMap = new HashMap<String, String>();
        try {
            URL url = new URL("https://payu.herokuapp.com/get_merchant_hashes");
            String postParam = postParams;

            byte[] postParamsByte = postParam.getBytes("UTF-8");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));

            conn.setDoOutput(true);
            conn.getOutputStream().write(postParamsByte);

            InputStream responseInputStream = conn.getInputStream();
            StringBuffer responseStringBuffer = new StringBuffer();
            byte[] byteContainer = new byte[1024];
            for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                responseStringBuffer.append(new String(byteContainer, 0, i));
            }

            JSONObject response = new JSONObject(responseStringBuffer.toString());

            JSONArray oneClickCardsArray = response.getJSONArray("data");
            int arrayLength = oneClickCardsArray.length();
            if (arrayLength >= 1) {
                for (int i = 0; i < arrayLength; i++) {
                    oneClickCardsHashMap.put(oneClickCardsArray.getJSONArray(i).getString(0), oneClickCardsArray.getJSONArray(i).getString(1));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return oneClickCardsHashMap;
    }

    /**
     * Writes the card token as a form body in the background, without reading a response. Errors
     * are only logged.
     */
    private void deleteMerchantHash(final String cardToken) {
        final String postParams = "card_token=" + cardToken;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL("https://payu.herokuapp.com/delete_merchant_hash");
                    String postParam = postParams;

                    byte[] postParamsByte = postParam.getBytes("UTF-8");

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(postParamsByte);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                cancel(true);
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Shared gate for preview (num 10 with RETRY) and purchase (num 1 with RECODE). It needs at
     * least 50 MB free, then a logged-in user, then fetches num question rows and parses them. The
     * parser's auto-download flag is on only for num 10.
     */
    private void reCheckCount(final int num, final int requestCode) {
        try {
            // Converts bytes to megabytes by dividing by 1,048,576. For example, 40,960,000 free
            // bytes gives about 39.06, which is under 50, so the check stops with a toast.
            megAvailable=getFreeSpaceExternal() / (1024 * 1024);
            if (megAvailable < 50) {
                MyToast.getToast(getApplicationContext(), "Not enough memory to download questions. Delete some items." + megAvailable);
            } else {
                // With no user name, this opens LoginActivity with the caller's request code, so
                // onActivityResult can resume the right flow after login.
                if (LoginDBHelper.getUserData(QuizNotificationDetailActivity.this).getUserName().equals("")) {
                    Intent intent = new Intent(QuizNotificationDetailActivity.this, LoginActivity.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    firstName = LoginDBHelper.getUserData(QuizNotificationDetailActivity.this).getUserName();
                    email = LoginDBHelper.getUserData(QuizNotificationDetailActivity.this).getmEmail();
                    // The rows parameter limits the fetch: 10 rows give a preview sample, and 1
                    // row is enough to learn whether the test has questions before payment.
                    String url = Constants.QUESTION_API + mTestItem.getId() + "&rows="+num;
                    mGetTask = new GetTask(QuizNotificationDetailActivity.this, true, "Please Wait...", url, "GET", null, new URLResponse() {
                        @Override
                        public void onReceived(String result) {
                            if (result.equals("Fail")) {
                                // nothing to do when the request fails
                            } else {
                                // autoDownload is true only for the 10-row preview fetch, and it
                                // is passed to the parser with the row count.
                                final boolean autoDownload ;
                                if(num==10)
                                    autoDownload = true ;
                                else
                                    autoDownload =false ;

                                Test_Question.Parser(QuizNotificationDetailActivity.this, result, num, mTestItem.getId(),autoDownload, new URLResponse() {
                                    @Override
                                    public void onReceived(String result) {
                                        if (result.equals("Fail")) {
                                            MyToast.getToast(getApplicationContext(), "There is some error .Please try again ");
                                        } else if (result.equals("Zero")) {
                                            MyToast.getToast(getApplicationContext(), "No question found in this Test ");

                                        } else {
                                            // An empty advertised count becomes 0; any other value
                                            // must parse as an integer.
                                            if (mTestItem.getQuesCount().equals(""))
                                                mCount = 0;
                                            else
                                                mCount = Integer.parseInt(mTestItem.getQuesCount());
                                            // For a preview, Quizzes opens with the sample just
                                            // parsed. isClicked stays true until onPause, so
                                            // repeated taps start nothing new.
                                            if(num==10){
                                                Intent intent = new Intent(getApplicationContext(), Quizzes.class);
                                                intent.putExtra("testID", mTestItem.getId());
                                                intent.putExtra("start", 0);
                                                intent.putExtra("title", mTestItem.getTitle());
                                                intent.putExtra("stage", 2);
                                                startActivity(intent);
                                                isClicked = true;
                                                QuizUtils.setRetry(true);
                                            }else if (mCount == QuizUtils.getInstance().getQuestionCount()) {
                                                callPayU();
                                                isClicked = true;

                                            } else {
                                                TestQuestionCount oldFragment = TestQuestionCount.newInstance(QuizNotificationDetailActivity.this, "Only " + QuizUtils.getInstance().getQuestionCount() + " Questions are available in this test.Continue to purchase this test .", new URLResponse() {
                                                    @Override
                                                    public void onReceived(String result) {
                                                        if (result.equals("yes")) {
                                                            mTestItem.setQuesCount(String.valueOf(QuizUtils.getInstance().getQuestionCount()));
                                                            callPayU();
                                                            isClicked = true;
                                                        }
                                                    }
                                                });
                                                // DialogFragment creates its dialog only when it is
                                                // shown, so this guard keeps
                                                // setCanceledOnTouchOutside from being called on
                                                // null.
                                                if(oldFragment.getDialog()!=null){
                                                    oldFragment.getDialog().setCanceledOnTouchOutside(true);
                                                }
                                                oldFragment.show(getSupportFragmentManager(), "Count");
                                            }

                                        }

                                    }
                                });
                            }
                        }


                    });
                    mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                }
            }
        }catch (NullPointerException e){
            // A NullPointerException anywhere in the block, from StatFs through the user record
            // and request setup, is reported as no free space.
            Toast.makeText(getApplicationContext(), "Sorry no Free space available", Toast.LENGTH_LONG).show();
        }
    }


    class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {
        @Override
        protected void onPreExecute() {
            if(!QuizUtils.isFree()){
                showDialog("Initiating transaction...");
            }
            super.onPreExecute();
        }

        @Override
        protected PayuHashes doInBackground(String... postParams) {
            URL url = null;
            InputStream is = null;
            HttpURLConnection urlConnection = null;

            try {
                // The body is sent as bytes with an explicit Content-Length after doOutput is
                // enabled, so the request is a form POST.
                url = new URL(Constants.TEST_HASH_URL);
                byte[] postParamsByte = postParams[0].getBytes("UTF-8");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postParamsByte);

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    is = urlConnection.getInputStream();

                    // Convert the InputStream into a string
                    StringBuffer buffer = new StringBuffer();
                    byte[] byteContainer = new byte[1024];

                    for (int i; (i = is.read(byteContainer)) != -1; ) {
                        buffer.append(new String(byteContainer, 0, i));
                    }
                    JSONObject response = new JSONObject(buffer.toString());
                    // The "response" field must be present; if it is missing, JSONException sets
                    // msg to the network error.
                    userType =response.getString("response");
                    // Free tests need no payment hashes, so the "result" object is read only for
                    // paid ones.
                    if (!QuizUtils.isFree()) {
                        JSONObject result = response.getJSONObject("result");
                        Iterator<String> payuHashIterator = result.keys();
                        String key;
                        // Only payment_hash, vas_for_mobile_sdk_hash and
                        // payment_related_details_for_mobile_sdk_hash are copied. Any other key in
                        // "result" is ignored.
                        while (payuHashIterator.hasNext()) {
                            key = payuHashIterator.next();
                            switch (key) {
                                case "payment_hash":
                                    payuHashes.setPaymentHash(result.getString(key));
                                    break;
                                case "vas_for_mobile_sdk_hash":
                                    payuHashes.setVasForMobileSdkHash(result.getString(key));
                                    break;
                                case "payment_related_details_for_mobile_sdk_hash":
                                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(result.getString(key));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                } else {
                    msg=networkError;
                }
            } catch (MalformedURLException e) {
                msg=networkError;
                e.printStackTrace();
            } catch (ProtocolException e) {
                msg=networkError;
                e.printStackTrace();
            } catch (JSONException e) {
                msg = networkError;
                e.printStackTrace();

            } catch (SocketTimeoutException e) {
                // Timeouts from the 20-second limits get the slow-network message. Every other
                // failure listed here gets the generic network error.
                e.printStackTrace();
                msg=networkSlow;

            } catch (Exception e) {
                msg = networkError;
                e.printStackTrace();
            }
            finally {
                try {
                    if (is != null)
                        is.close();
                    if(urlConnection != null)
                        urlConnection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            // Always returns the shared static payuHashes. After a failure it still holds whatever
            // an earlier run stored.
            return payuHashes;

        }

        @Override
        protected void onPostExecute(PayuHashes payuHashes) {
            super.onPostExecute(payuHashes);
            closeDialog();

            // A non-empty msg means the request failed. The dialog is shown, isClicked is cleared
            // so the user can try again, and msg is reset so the next task starts clean.
            if (msg.length() > 0){
                open(msg);
                isClicked = false;
                msg="";
            }else if(QuizUtils.isFree()){
                toDownload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the header back button: it clears the task and reopens MainActivity.
        Intent intent = new Intent(QuizNotificationDetailActivity.this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
    @Override
    public void finish() {
        // Cancels the pending question request whenever the screen closes through finish. Both the
        // cancel button and the back paths end here.
        if(mGetTask!=null){
            if(!mGetTask.isCancelled()){
                mGetTask.cancel(true);
            }
        }
            super.finish();
    }
    /**
     * Shows an ExitFromQuiz dialog carrying d2hMsg. "finish" triggers the device update request,
     * and "cancel" deletes the stored user and clears isClicked.
     */
    public void showExit(String d2hMsg) {
        ExitFromQuiz oldFragment = ExitFromQuiz.newInstance(QuizNotificationDetailActivity.this, true, new URLResponse() {
            @Override
            public void onReceived(String result) {
                // The dialog reports the user's choice as the string "finish" or "cancel". Any
                // other result does nothing.
                if (result.equals("finish")) {
                    serverTaskForVarification();
                } else if (result.equals("cancel")) {
                    LoginDBHelper.deleteUserTable(QuizNotificationDetailActivity.this);
                    isClicked = false;
                }
            }
        },d2hMsg);
        oldFragment.show(getSupportFragmentManager(), "Exit");

    }

    /**
     * Sends a GET to Constants.D2HURL with email, device id, app name and status=1. When the
     * reply's "response" is "Device updated" and the test is free, the download starts.
     * Unparseable replies show the error toast.
     */
    private void serverTaskForVarification(){
        Login login=LoginDBHelper.getUserData(QuizNotificationDetailActivity.this);
        // Values are appended to the query string without encoding, so email and app name go in as
        // stored.
        String url = Constants.D2HURL + "email=" +login.getmEmail()+ "&deviceid=" +getDeviceUniqueID()+ "&appname=" + getResources().getString(R.string.app_name)+"_Android&status=1";
        GetTask getTask = new GetTask(QuizNotificationDetailActivity.this, true, "Please Wait...", url, "GET", null, new URLResponse() {
            @Override
            public void onReceived(String result) {
                if (result.equals("Fail")) {
                    MyToast.getToast(getApplicationContext(), "There is some error .Please try again ");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                       // Only the exact text "Device updated" continues, and then only for free
                       // tests.
                       if( json.getString("response").equals("Device updated")){
                           if(QuizUtils.isFree()) {
                               toDownload();
                           }
                       }
                    } catch (JSONException e) {
                        MyToast.getToast(getApplicationContext(), "There is some error .Please try again ");
                    }
                }
            }


        });
        getTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Posts the purchase details to Constants.D2HURL and stores the reply's "response" text, or an
     * error string, in msg. onPostExecute treats "success" in any letter case as a confirmed
     * purchase: it records the test locally and opens SuccessTransactionActivity. Any other text
     * shows a dialog.
     */
    class GetVerifiedFromServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            InputStream is = null;
            HttpURLConnection urlConnection = null;
            // result stays empty and is what doInBackground returns. onPostExecute decides from
            // msg instead.
            String result = "";
            try {

                url = new URL(Constants.D2HURL);
                byte[] postParamsByte = params[0].getBytes("UTF-8");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postParamsByte);
                is = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                byte[] byteContainer = new byte[1024];

                for (int i; (i = is.read(byteContainer)) != -1; ) {
                    buffer.append(new String(byteContainer, 0, i));

                }
                JSONObject response = new JSONObject(buffer.toString());
                // msg holds the server's own text, for example "success", which onPostExecute
                // compares without regard to case.
                msg = response.getString("response");

            } catch (MalformedURLException e) {
                try {
                    if (is != null)
                        is.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();

            } catch (ProtocolException e) {
                try {
                    if (is != null)
                        is.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();

            } catch (JSONException e) {
                try {
                    if (is != null)
                        is.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    try {
                        if (is != null)
                            is.close();
                        if (urlConnection != null)
                            urlConnection.disconnect();
                        msg = verifYError;
                    } catch (IOException e1) {
                        e.printStackTrace();
                    }
                } catch (IOException e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                try {
                    if (is != null)
                        is.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkSlow;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (is != null)
                        is.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    msg = networkError;
                }
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            // The finally block has already closed the stream and disconnected by the time this
            // returns, whatever branch ran.
            return result;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Network messages are shown unchanged, and any other non-success text is replaced
            // with verifYError. For example, "failed" is shown as "verification failed".
            if (!msg.equalsIgnoreCase("success")) {
                if (msg.equals(networkError)||msg.equals(networkSlow)) {
                    // network messages are shown as they are
                } else {
                    msg = verifYError;
                }
                open(msg);
                msg="";
            } else {
                Helper.setStringPref(QuizNotificationDetailActivity.this, "NewBuyId", mTestItem.getId());
                SavedTestDBHandler.saveData(QuizNotificationDetailActivity.this, mTestItem, "N");
                TestDBHandler.updateArticalInfo(QuizNotificationDetailActivity.this, "D", mTestItem.getId());//Data status to D
                Intent intent = new Intent(QuizNotificationDetailActivity.this, SuccessTransactionActivity.class);
                intent.putExtra("TEST",mTestItem);
                startActivity(intent);
            }
        }
    }
    /**
     * Only shows the pBar progress bar; the text argument is not displayed.
     */
    private void showDialog(String s) {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the pBar progress bar shown by showDialog or by the download request.
     */
    private void closeDialog() {
        mProgress.setVisibility(View.GONE);
    }

}
