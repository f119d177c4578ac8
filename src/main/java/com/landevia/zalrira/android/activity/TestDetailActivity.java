/*
 * Shows the details of one quiz test and runs its purchase through the PayU SDK. initialize fills
 * the screen from the TestItem passed in the intent. buyNow leads through callPayU,
 * setTestChampDetail and generateHashFromJoshServer, which build the payment parameters and post
 * them to a server. GetHashesFromServerTask stores the returned hashes in the static payuHashes,
 * and launchSdkUI then opens the payment activity. onActivityResult handles that activity's
 * result, and on success GetVerifiedFromServer confirms the purchase before the test is saved
 * locally and the success screen opens. The tasks share the msg field for outcome text, and the
 * QuizUtils free flag decides whether the progress bar and payment screen appear.
 */
package com.landevia.zalrira.android.activity;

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
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.custom.view.MyToast;
import com.db.LoginDBHelper;
import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.TestItem;
import com.network.GetTask;
import com.landevia.zalrira.android.activity.payu.ErrorTransactionActivity;
import com.landevia.zalrira.android.activity.payu.SuccessTransactionActivity;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the test being shown, the payment objects rebuilt for each purchase attempt, and the
 * shared msg text that the background tasks write and the verification result handler reads.
 */
public class TestDetailActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    TextView tvTestTitle, tvdetail, tvPreice, tvSPrice, tvOffer, tvBuyNow, tvCancel, tvTestCount, tvnote, tvTitle;
    private TestItem mTestItem;
    public static int RECODE = 9087;
    public static int RETRY = 9081;
    private ProgressBar mProgress;
    private static int mCount;
    private static boolean isClicked = false;
    private GetTask mGetTask;
    /**
     * Outcome text shared by both background tasks. GetVerifiedFromServer sets it to the server's
     * response or to one of the strings below, and its onPostExecute compares it with them by
     * equality, so those strings must stay distinct from each other and from "success".
     */
    String msg = "";
    String networkError = "Network error, please try again later";
    String networkSlow = "Please check your network connection and try again";
    String verifYError = "verification failed";
    Boolean smsPermission = true;
    String userType = "";

    private PayuConfig payuConfig;
    private PaymentParams mPaymentParams;
    private Intent intent;
    /**
     * Static, so it outlives this activity. GetHashesFromServerTask only sets the hash keys
     * present in a response, so a value from an earlier purchase stays until the same key is
     * returned again.
     */
    public static PayuHashes payuHashes = new PayuHashes();
    private String tempValue;
    private String cardBin;
    private int storeOneClickHash;
    /**
     * Set once at creation and replaced with a fresh millisecond timestamp in callPayU. The hash
     * request reads this field rather than the params' TxnId; both hold the same value after
     * callPayU runs.
     */
    String txid = "" + System.currentTimeMillis();
    private static String email = "";
    private static String firstName = "";

    private String key = Constants.PAY_U_MERCHANT_KEY;
    private String salt = "YOUR_PAYU_SALT";

    double megAvailable;

    /**
     * Computes available bytes as available blocks times block size, for example 1000 × 4096 =
     * 4,096,000. The product is kept in a double, so large volumes do not overflow an int.
     */
    public static double getFreeSpaceExternal() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        double sdAvailSize = 0;
        // Below API 18 only the int-returning getters exist; the long variants are used from API
        // 18 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Pre 18 and Pre Jelly_bean_MR2
            double availableBlocks = (double) stat.getAvailableBlocks();
            double blockSize = (double) stat.getBlockSize();
            sdAvailSize = availableBlocks * blockSize;

        } else {
            double availableBlocks = (double) stat.getAvailableBlocksLong();
            double blockSize = (double) stat.getBlockSizeLong();

            sdAvailSize = availableBlocks * blockSize;
        }
        return sdAvailSize;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_test_detail);
        initialize();

    }

    private void initialize() {
        tvPreice = (TextView) findViewById(R.id.tvPreice);
        tvSPrice = (TextView) findViewById(R.id.tvSPrice);
        tvOffer = (TextView) findViewById(R.id.tvOffer);
        tvTestTitle = (TextView) findViewById(R.id.tvTestTitle);
        tvdetail = (TextView) findViewById(R.id.tvdetail);
        mProgress = (ProgressBar) findViewById(R.id.pBar);
        tvBuyNow = (TextView) findViewById(R.id.tvBuyNow);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTestCount = (TextView) findViewById(R.id.tvTestCount);
        tvTitle = (TextView) findViewById(R.id.headerText);

        findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The new object is replaced at once by the intent extra. If "itemModel" is missing the
        // extra is null, and the next line throws.
        mTestItem = new TestItem();
        mTestItem = (TestItem) getIntent().getSerializableExtra("itemModel");
        tvTitle.setText(Html.fromHtml(mTestItem.getTitle()));

        // These static fields are refreshed again in callPayU right before a purchase, so the
        // values stored here only matter if nothing else changes them first.
        firstName = LoginDBHelper.getUserData(this).getUserName();
        email = LoginDBHelper.getUserData(this).getmEmail();

        Helper.sendScreenNameToGAWithContentType(this, mTestItem.getTitle(), "Quiz Test");

        tvPreice.setText(Html.fromHtml("Rs. " + mTestItem.getPrice()));
        // Strikes through the original price so it reads as the pre-discount amount.
        tvPreice.setPaintFlags(tvPreice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A sale price of "0" sets the shared free flag. That flag later decides whether progress
        // is shown, whether hash results are read, and whether the payment screen opens.
        if (mTestItem.getSprice().equals("0")) {
            QuizUtils.setFree(true);
            tvSPrice.setText("Free");
            tvSPrice.setTextColor(ContextCompat.getColor(this, R.color.rightAns));
        } else {
            QuizUtils.setFree(false);
            tvSPrice.setText("Rs. " + mTestItem.getSprice());
            tvSPrice.setTextColor(Color.parseColor("#5f6062"));
        }

        tvTestTitle.setText(mTestItem.getTitle());
        tvTestCount.setText(mTestItem.getQuesCount() + " Questions ");
        tvdetail.setText(Html.fromHtml(mTestItem.getDescription()));
        int first, second;
        // parseInt throws NumberFormatException for any non-integer text, so both price fields
        // must hold whole numbers.
        first = Integer.parseInt(mTestItem.getPrice());
        second = Integer.parseInt(mTestItem.getSprice());

        // Equal prices mean no discount, so the struck-through original is hidden.
        if (first == second) {
            tvPreice.setVisibility(View.GONE);
        } else {
            tvPreice.setVisibility(View.VISIBLE);
        }
        // The guard avoids division by zero. Example: price 500 and sale 400 give (100 × 100) /
        // 500 = 20, shown as "20% Discount". With price 300 and sale 299, integer division gives
        // 0, so the offer label stays hidden. A sale price above the price gives a negative value
        // and is hidden the same way.
        if (first > 0) {
            int p = ((first - second) * 100) / first;
            if (p > 0) {
                tvOffer.setVisibility(View.VISIBLE);
                tvOffer.setText(p + "% Discount");
                tvPreice.setVisibility(View.VISIBLE);
                tvPreice.setTextColor(ContextCompat.getColor(this, R.color.ansWrong));

                tvOffer.setTextColor(ContextCompat.getColor(this, R.color.ansWrong));
            } else {
                tvOffer.setVisibility(View.GONE);

            }
        } else {
            tvOffer.setVisibility(View.GONE);

        }

        // A status of "Y" or "D" hides Buy Now. A successful verification later writes "D" for
        // this test, so reopening it hides the button.
        if (mTestItem.getStatus().equals("Y") || mTestItem.getStatus().equals("D")) {
            tvBuyNow.setVisibility(View.GONE);
        } else {
            tvBuyNow.setBackgroundColor(Color.parseColor("#ff8831"));
        }

    }


    /**
     * Takes a View so it can act as a click handler. It starts the purchase only when
     * ApplicationUtil reports a connection; otherwise it shows the no-internet toast.
     */
    public void buyNow(View v) {

        if (ApplicationUtil.isConnected(this)) {
            callPayU();
        } else {
            MyToast.getToast(getApplicationContext(), getResources().getString(R.string.noInternet));
        }
    }

    private void callPayU() {
        // Free tests never show the progress bar during the purchase flow.
        if (!QuizUtils.isFree()) {
            showDialog("Initiating transaction...");
        }
        Login mLogin = LoginDBHelper.getUserData(this);
        String mobile = mLogin.getMobile();
        firstName = mLogin.getUserName();
        email = mLogin.getmEmail();
        Helper.sendScreenNameToGAWithContentType(this, mTestItem.getTitle(), "Quiz Test purchase");

        // Each attempt gets a new timestamp, so repeated taps do not reuse a transaction id.
        txid = "" + System.currentTimeMillis();

        // Spaces become %20 here because productinfo is not Uri-encoded later. No other characters
        // are changed.
        String productInfo = mTestItem.getDescription().replaceAll(" ", "%20");
        // The amount is the sale price, or the full price when the sale price is 0. For example,
        // price 500 with sale 0 sends 500.
        int finalPrice = Integer.parseInt(mTestItem.getSprice());
        if (finalPrice == 0) {
            finalPrice = Integer.parseInt(mTestItem.getPrice());
        }
        Helper.sendEventNameToGA(this, "TestDetail", mTestItem.getTitle(),
                "Buy Now Price is : " + finalPrice, "quiz");

        // daysValid and testSet are passed as "0" and end up as days_valid and testset in the hash
        // request body.
        setTestChampDetail(key, finalPrice + "", productInfo, firstName, email, txid, mobile,
                mTestItem.getCategory().replaceAll(" ", "%20"), mTestItem.getSubcategory().replaceAll(" ", "%20"), mTestItem.getQuesCount(), getDeviceUniqueID(), "0",
                mTestItem.getId(), mTestItem.getTitle(), "0");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here stops a stale spinner from showing when the user comes back from another
        // screen.
        isClicked = false;
        closeDialog();
    }

    /**
     * On API 23 and above this returns Settings.Secure.ANDROID_ID; below that it returns the
     * telephony device id. The result is sent as deviceid in both server requests.
     */
    public String getDeviceUniqueID() {
        String android_id = "";
        if (Build.VERSION.SDK_INT >= 23) {
            android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            android_id = telephonyManager.getDeviceId();
        }

        return android_id;
    }

    /**
     * Replaces mPaymentParams and payuConfig with new objects on every call.
     * generateHashFromJoshServer and launchSdkUI read these fields, so this method must run before
     * them.
     */
    private void setTestChampDetail(String key, String amount, String productInfo, String first, String email, String txId, String mobileNo,
                                    String category, String subCategory, String totalQues, String deviceId, String daysValid,
                                    String testId, String title, String testSet) {

        // Registers this activity with the PayU SDK before the payment objects are built.
        Payu.setInstance(this);
        mPaymentParams = new PaymentParams();
        payuConfig = new PayuConfig();

        mPaymentParams.setKey(key);
        mPaymentParams.setAmount(amount);
        mPaymentParams.setProductInfo(productInfo);
        mPaymentParams.setFirstName(first);
        mPaymentParams.setEmail(email);
        mPaymentParams.setTxnId(txId);
        mPaymentParams.setSurl(Constants.PAYMENT_SUCCESS_URL);
        mPaymentParams.setFurl(Constants.PAYMENT_FAILURE_URL);
        // The same udf strings are copied into the hash request body, so the payment params and
        // the request carry identical values.
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");
        mPaymentParams.setUserCredentials("default");


        payuConfig.setEnvironment(0);

        smsPermission = Boolean.parseBoolean("true");
        // Hides the progress bar just before generateHashFromJoshServer and the task's
        // onPreExecute show it again.
        closeDialog();
        generateHashFromJoshServer(mPaymentParams, mobileNo, category, subCategory, totalQues, deviceId, daysValid,
                testId, title, testSet);

    }

    /**
     * Formats one form field with a trailing separator. For example, ("amount", "400") gives
     * "amount=400&".
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }

    /**
     * Shows a modal message whose ok button only dismisses it.
     */
    public void open(String msg) {

        final android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(this);
        builder1.setMessage(msg);
        builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        android.app.AlertDialog dialog = builder1.create();
        dialog.show();
    }

    /**
     * Builds an application/x-www-form-urlencoded body from the payment params and the test
     * details, then hands it to GetHashesFromServerTask. The request uses the txid field, which
     * callPayU has just refreshed.
     */
    public void generateHashFromJoshServer(PaymentParams mPaymentParams, String mobileNo, String category,
                                           String subCategory, String totalQues, String deviceId, String daysValid,
                                           String testId, String title, String testSet) {

        if (!QuizUtils.isFree()) {
            showDialog("Initiating transaction...");
        }

        // Build the POST body sent to the server that generates the hashes
        StringBuffer postParamsBuffer = new StringBuffer();

        postParamsBuffer.append(concatParams("key", mPaymentParams.getKey()));
        postParamsBuffer.append(concatParams("amount", mPaymentParams.getAmount()));
        postParamsBuffer.append(concatParams("txnid", txid));
        // Only email, firstname and title are Uri-encoded. Every other value is sent as given, so
        // it must not contain & or = or it would split into extra fields.
        postParamsBuffer.append(concatParams("email", Uri.encode(mPaymentParams.getEmail())));
        postParamsBuffer.append(concatParams("productinfo", mPaymentParams.getProductInfo()));
        postParamsBuffer.append(concatParams("firstname", mPaymentParams.getFirstName() == null ? "" : Uri.encode(mPaymentParams.getFirstName())));
        postParamsBuffer.append(concatParams("udf1", mPaymentParams.getUdf1() == null ? "" : mPaymentParams.getUdf1()));
        postParamsBuffer.append(concatParams("udf2", mPaymentParams.getUdf2() == null ? "" : mPaymentParams.getUdf2()));
        postParamsBuffer.append(concatParams("udf3", mPaymentParams.getUdf3() == null ? "" : mPaymentParams.getUdf3()));
        postParamsBuffer.append(concatParams("udf4", mPaymentParams.getUdf4() == null ? "" : mPaymentParams.getUdf4()));
        postParamsBuffer.append(concatParams("udf5", mPaymentParams.getUdf5() == null ? "" : mPaymentParams.getUdf5()));

        postParamsBuffer.append(concatParams("category", category));
        postParamsBuffer.append(concatParams("subCategory", subCategory));
        postParamsBuffer.append(concatParams("totalQuestion", totalQues));
        postParamsBuffer.append(concatParams("deviceid", deviceId));
        postParamsBuffer.append(concatParams("days_valid", daysValid));
        postParamsBuffer.append(concatParams("testid", testId));
        postParamsBuffer.append(concatParams("title", Uri.encode(title)));
        postParamsBuffer.append(concatParams("testset", testSet));
        // A null mobile number is replaced with a fixed value so the mobileno field is always
        // present.
        if (mobileNo == null) {
            postParamsBuffer.append(concatParams("mobileno", "11111"));
        } else {
            postParamsBuffer.append(concatParams("mobileno", mobileNo));
        }
        postParamsBuffer.append(concatParams("appname", getResources().getString(R.string.app_name) + "_" + "Android "));

        String user = mPaymentParams.getUserCredentials();
        // A null credentials value falls back to "default", matching what setTestChampDetail sets.
        postParamsBuffer.append(concatParams("user_credentials", (user == null) ? "default" : user));
        // Hides progress here; the task's onPreExecute shows it again for paid tests.
        closeDialog();
        // card_bin is added only when both an offer key and cardBin are set.
        if (mPaymentParams.getOfferKey() != null) {
            if (cardBin != null)
                postParamsBuffer.append(concatParams("card_bin", cardBin));
        }
        // Removes the trailing separator left by concatParams. For example, "a=1&b=2&" becomes
        // "a=1&b=2".
        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();

        // lets make an api call
        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        // The serial executor runs AsyncTasks one at a time in submission order, so repeated
        // requests queue rather than run in parallel.
        getHashesFromServerTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, postParams);
    }

    /**
     * Passes the config, params, hashes and salt to the SDK's payment activity.
     */
    public void launchSdkUI(PayuHashes payuHashes) {

        intent = new Intent(TestDetailActivity.this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("salt", salt);
        // Request code 100 is the one onActivityResult matches to handle the payment result.
        startActivityForResult(intent, 100);
        isClicked = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns right away, without the toast shown further down.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {

            String payuResponse = null;

            if (data != null) {

                // A merchant_hash extra takes precedence; otherwise the payu_response extra is
                // parsed.
                if (data.getStringExtra("merchant_hash") != null) {
                    payuResponse = data.getStringExtra("merchant_hash");
                } else {
                    payuResponse = data.getStringExtra("payu_response");
                }

                try {
                    JSONObject jObj = new JSONObject(payuResponse);

                    // Only an exact "success" status starts verification. Any other status opens
                    // the error screen.
                    if (jObj.getString("status").equals("success")) { //SUCCESS
                        showDialog("Initiating transaction...");

                        // Verify the purchase with the server after a short delay
                        Handler handler = new Handler();
                        // Verification runs 3000 ms later on the main thread. It reads the static
                        // email and mTestItem when it runs, not when it is scheduled.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                StringBuffer postParamsBuffer = new StringBuffer();
                                postParamsBuffer.append(concatParams("email", email));
                                postParamsBuffer.append(concatParams("deviceid", getDeviceUniqueID()));
                                postParamsBuffer.append(concatParams("testid", mTestItem.getId()));

                                postParamsBuffer.append(concatParams("appname", getResources().getString(R.string.app_name) + "_" + "Android".replaceAll(" ", "%20")));

                                String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();
                                GetVerifiedFromServer getVerifiedFromServer = new GetVerifiedFromServer();
                                getVerifiedFromServer.execute(postParams);
                            }
                        }, 3000);
                    } else { //FAILED

                        // Here this refers to the activity, since the line is not inside the
                        // Runnable. The failed test is passed on to the error screen.
                        Helper.sendScreenNameToGAWithContentType(this, "ErrorTransaction  ", "Quiz Test");
                        Intent mIntent = new Intent(this, ErrorTransactionActivity.class);
                        mIntent.putExtra("TEST", mTestItem);
                        startActivity(mIntent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (storeOneClickHash == 1) {
                    try {
                        JSONObject oneClickObject = new JSONObject(payuResponse);
                        if (oneClickObject.has("card_token") || oneClickObject.has("merchant_hash")) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A result of OK with no data is treated as a cancellation and only shows a toast.
                super.onActivityResult(requestCode, resultCode, data);
                Toast.makeText(this, "Transaction cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish first so the pending task is cancelled before the default back handling
        // runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Cancels mGetTask only if it is set and not already cancelled, then closes the activity.
        if (mGetTask != null && !mGetTask.isCancelled())
            mGetTask.cancel(true);
        super.finish();
    }

    // Verification api
    class GetVerifiedFromServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the form body, reads the whole response and stores its "response" value in msg. It
         * always returns "", so the outcome reaches onPostExecute only through msg.
         */
        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection urlConnection = null;

            InputStream in = null;
            try {

                URL url = new URL(Constants.D2HURL);
                // The body is sent as UTF-8 bytes, and Content-Length below is that byte count,
                // not the string length.
                byte[] postData = params[0].getBytes("UTF-8");
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postData.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postData);

                //read the results
                in = urlConnection.getInputStream();
                StringBuffer inpstr = new StringBuffer();
                byte[] buffer = new byte[1024];
                int bytes_read;
                // Reads 1024-byte chunks until read returns -1 at the end of the stream.
                while ((bytes_read = in.read(buffer)) != -1) {
                    inpstr.append(new String(buffer, 0, bytes_read));
                }

                // A body that is not JSON, or lacks "response", falls to the JSONException branch,
                // which sets verifYError.
                JSONObject obj = new JSONObject(inpstr.toString());
                msg = obj.getString("response");
                return "";
            } catch (MalformedURLException e) {
                try {
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (ProtocolException e) {
                try {
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (JSONException e) {
                try {
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    try {
                        if (in != null)
                            in.close();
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
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkSlow;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    msg = networkError;
                }
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            closeDialog();
            super.onPostExecute(s);
            // The server's reply is compared with "success" ignoring case.
            if (!msg.equalsIgnoreCase("success")) {
                // The two network messages are shown as they are. Any other text, including an
                // unexpected server reply or verifYError, is replaced by "Verification failed".
                if (msg.equals(networkError) || msg.equals(networkSlow)) {

                } else {
                    msg = "Verification failed";
                }
                open(msg);
                // Clearing msg means the next attempt starts with no leftover outcome.
                msg = "";
                Helper.sendEventNameToGA(TestDetailActivity.this, "Quiz Payment", "Failed", "", "Quiz Payment");

            } else {

                // Marks the bought test as free so later checks on the flag skip the payment
                // steps.
                QuizUtils.setFree(true);

                Helper.sendScreenNameToGAWithContentType(TestDetailActivity.this, "Quiz payment success", "Quiz test ");

                // Records the bought id in preferences, saves the test with "N", and sets its
                // stored status to "D", which initialize treats as already owned.
                Helper.setStringPref(TestDetailActivity.this, "NewBuyId", mTestItem.getId());
                SavedTestDBHandler.saveData(TestDetailActivity.this, mTestItem, "N");
                TestDBHandler.updateArticalInfo(TestDetailActivity.this, "D", mTestItem.getId());

                Intent intent = new Intent(TestDetailActivity.this, SuccessTransactionActivity.class);
                intent.putExtra("TEST", mTestItem);
                startActivity(intent);

                // Closes this screen after starting the success screen, so back does not return
                // here.
                finish();
            }
        }
    }

    // Hash generation
    class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {

        @Override
        protected void onPreExecute() {
            // Shows progress only for paid tests, matching the checks in callPayU.
            if (!QuizUtils.isFree()) {
                showDialog("Initiating transaction...");
            }
            super.onPreExecute();
        }

        @Override
        protected PayuHashes doInBackground(String... postParams) {
            URL url = null;
            InputStream stream = null;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(Constants.TEST_HASH_URL);
                byte[] postData = postParams[0].getBytes("UTF-8");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(1000 * 20);
                urlConnection.setReadTimeout(1000 * 20);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postData.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postData);
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // read the response
                    stream = urlConnection.getInputStream();
                    StringBuffer inpstr = new StringBuffer();
                    byte[] buffer = new byte[1024];
                    int bytes_read;
                    while ((bytes_read = stream.read(buffer)) != -1) {
                        inpstr.append(new String(buffer, 0, bytes_read));
                    }
                    JSONObject response1 = new JSONObject(inpstr.toString());
                    userType = response1.getString("response");
                    // Free tests skip the "result" object entirely, so payuHashes is left
                    // untouched.
                    if (!QuizUtils.isFree()) {
                        JSONObject result = response1.getJSONObject("result");
                        JSONObject payuResult = result;
                        Iterator keys = payuResult.keys();
                        while (keys.hasNext()) {
                            tempValue = (String) keys.next();
                            // Keys other than the three listed are ignored.
                            switch (tempValue) {
                                case "payment_hash":
                                    payuHashes.setPaymentHash(payuResult.getString(tempValue));
                                    break;
                                case "vas_for_mobile_sdk_hash":
                                    payuHashes.setVasForMobileSdkHash(payuResult.getString(tempValue));
                                    break;
                                case "payment_related_details_for_mobile_sdk_hash":
                                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(payuResult.getString(tempValue));
                                    break;

                            }

                        }
                    }
                } else {
                    msg = networkError;
                }

            } catch (MalformedURLException e) {
                msg = networkError;
                e.printStackTrace();
            } catch (ProtocolException e) {
                msg = networkError;
                e.printStackTrace();
            } catch (JSONException e) {
                msg = networkError;
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                msg = networkSlow;
            } catch (Exception e) {
                e.printStackTrace();
                msg = networkError;
            } finally {
                try {
                    if (stream != null)
                        stream.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return payuHashes;
        }

        /**
         * Paid tests go on to the payment screen with the returned hashes; free tests stop here
         * after the progress bar is hidden.
         */
        protected void onPostExecute(PayuHashes payuHashes) {
            super.onPostExecute(payuHashes);
            if (!QuizUtils.isFree()) {
                launchSdkUI(payuHashes);
            }
            closeDialog();
        }
    }

    /**
     * The message argument is not displayed; only the progress bar becomes visible.
     */
    private void showDialog(String msg) {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar. Several steps call this before showing it again.
     */
    private void closeDialog() {
        mProgress.setVisibility(View.GONE);
    }
}
