/*
 * Holds process-wide settings as public static fields: fixed app text, preference and file key
 * strings, endpoint URLs, and mutable flags and slots that any code can read or overwrite. Many
 * URL fields start as an empty string and stay that way until something assigns them. The one
 * method, fetchAdvertisingID, checks for Google Play services, then looks up the advertising ID on
 * a new thread and stores it in googleAdId as a query fragment ready to append. Only APP_NAME is
 * final, so every reader sees the latest assignment of any other field, with no locking.
 */
package com.utils;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class Constants {
    /**
     * Holds the HTML entity text for an ampersand, not a bare one, so it shows as written unless
     * something decodes it.
     */
    public static final String APP_NAME = "Current Affairs &amp; G.K.";
    /**
     * Not final, and the URL fields below copy its value once when the class loads, so reassigning
     * EMPTY later leaves them unchanged.
     */
    public static String EMPTY = "";

    public static String VERSION_NO = "3.9";
    /**
     * No initializer, so it reads 0 until assigned.
     */
    public static int VERSION_CODE;


    public static String GA_CODE = "UA-XXXXXXXX-X";

    /**
     * Empty until assigned; a URL built by appending to one of these before then is just the
     * appended part.
     */
    public static String BASE_URL_CA = EMPTY;
    public static String BASE_URL_GK = EMPTY;
    public static String BASE_URL_QUIZ = EMPTY;
    public static String BASE_URL_SEARCH = EMPTY;
    public static String BASE_URL_PUSH = EMPTY;
    public static String QUIZ_DETAIL_URL = EMPTY;
    public static String VIDEO_THUMBNIL_URL = EMPTY;
    public static String AMS_URL = EMPTY;
    public static String SIGNUP_URL = EMPTY;
    public static String SIGNIN_URL = EMPTY;
    public static String FORGET_PASSWORD_URL = EMPTY;
    public static String CHANGE_PASSWORD_URL = EMPTY;
    public static String APP_UPDATE = EMPTY;
    public static String SELECTED_SUB_CATEGORY = EMPTY;
    public static String SEARCH_KEY = EMPTY;
    /**
     * Boxed Boolean: setting it to null makes an if test on it throw NullPointerException. These
     * flags are plain shared fields with no locking.
     */
    public static Boolean version_checked = false;
    public static boolean REFRESH_HOME = false;
    public static boolean REFRESH_HOME_ADS = true;
    public static boolean isQuizLoadingFailed = false;

    public static String JsonTabsFileName = "homejson_ver6.txt";
    public static String JsonAmsFileName = "amsfile.txt";
    public static String JsonQuizFileName = "caquizjson_ver2.txt";
    public static String QUIZJsonFileName = "ca_quiz_tabs.json";
    public static String LAST_TIME_UPDATE_FILE = "last_time_updated_json_file";
    public static String LAST_TIME_QUIZ_UPDATE_FILE = "last_time_quiz_updated_json_file";
    public static String LAST_TIME_UPDATE_AMS_FILE = "last_time_updated_ams_file";
    public static String LAST_TIME_UPDATE_DATA="last_time_updated_data";
    public static String LAST_TIME_TO_OPEN_APP = "last_time_to_open_app";
    public static String LAUNCH_COUNT = "launch_count_for_zapr";
    public static String LAST_TIME_CHECK_AD_FREE = "last_time_check_ad_free";

    public static int scrollPosition = 0;

    public static String SUBSCRIBE_CGL = "subscribe_cgl";
    public static String SUBSCRIBE_CHSL = "subscribe_chsl";
    public static String SUBSCRIBE_IBPS_PO = "subscribe_ibps_po";
    public static String SUBSCRIBE_SBI_PO = "subscribe_sbi_po";
    public static String SUBSCRIBE_RBI = "subscribe_rbi";
    public static String SUBSCRIBE_SBI_CLERK = "subscribe_sbi_clerk";
    public static String SUBSCRIBE_IBPS_CLERK = "subscribe_sibps_clerk";
    public static String SUBSCRIBE_CAT = "subscribe_cat";
    public static String SUBSCRIBE_MAT = "subscribe_mat";
    public static String SUBSCRIBE_NEWS = "subscribe_news";

    public static String UpdateJSON = "updatejson";

    public static String SELECTED_TAB_POSITION = "tab_pos";
    public static String PREFERRED_LANGUAGE = "language";
    public static String EXAM_CHOOSED = "exam_choosed_ver1";
    public static String FONT_SIZE = "font_size";
    public static String NIGHT_MODE = "night_mode";

    public static String QUES_ID = "question";
    public static String NOTIFICATIONFEEDURL = EMPTY;

    public static String TUTORIAL_SHOWN = "tutorial_shown";
    public static String EXAM_SELECTED = "exam_selected";
    /**
     * LANG and LANG_VALUE are set separately; nothing here keeps the number and the name in step.
     */
    public static int LANG = 1;
    public static String LANG_VALUE = "english";
    public static String APP_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity";
    public static String GK_NotificationDetail_URL = EMPTY;
    public static String CA_NotificationDetail_URL = EMPTY;
    public static String JOBS_URL = EMPTY;
    public static String TRENDING_DETAILS_URL = EMPTY;
    public static String PAY_U_MERCHANT_KEY = "YOUR_PAYU_MERCHANT_KEY";
    /**
     * A string, so it must be parsed before any arithmetic.
     */
    public static String ADS_FREE_AMOUNT = "50";

    /**
     * The two detail URLs end in "?", so query parameters go straight after them.
     */
    public static String DETAIL_URL_CA = "https://appfeeds.example/mobileapp/feed/apps/main/v2/caarticledetail.jsp?";
    public static String DETAIL_URL_GK = "https://appfeeds.example/mobileapp/feed/apps/main/v2/gk/gkdetail.jsp?";
    public static String QUIZ_DATA_URL = "";
    public static String SOUND_MODE = "notification_sound";
    /**
     * Ends in "category=", so the category value follows directly.
     */
    public static String OFFLINE_QUIZ_URL = "https://appfeeds.example/mobileapp/feed/apps/quizapp/offlinemoodlequiz.jsp?category=";
    public static String EBOOK_ENG_URL = "https://tests.example/productsbycategoryxml_app.php?cid=1991";
    public static String SSC_DETAIL_URL = "https://appfeeds.example/mobileapp/feed/apps/ssc/sscarticaldetail.jsp?articalid=";
    public static String BANKING_DETAIL_URL = "https://appfeeds.example/mobileapp/feed/apps/banking/bankingdetail.jsp?id=";
    public static String EBOOK_HINDI_URL = "https://tests.example/productsbycategoryxml_app.php?cid=1993";
    public static String GCM_URL_VALUE = "gcmurlvalue";
    public static String GCM_STATUS = "gcmStatus";

    public static String PUSH_URL_REGISTER = "http://push.example/NotificationSender/";

    public static String AD_FREE = "adfree";
    /**
     * Status labels with spaces and mixed case; any code matching them has to use the exact same
     * text.
     */
    public static String AD_FREE_STATUS_NEW = "New User";
    public static String AD_FREE_STATUS_EXISTING = "Existing user";
    public static String AD_FREE_STATUS_VALIDITY_EXPIRED = "Validity Expired";
    public static String APP_LAUNCH_COUNT = "app_launch_count";
    public static String ASK_ADS_FREE_TIME = "ask_ads_free_time";

    public static String TRANSACTION_ID = EMPTY;

    public static String QUESTIONS_FEED_URL = EMPTY;

    /**
     * Ends in "wsfunction=", so a function name is appended directly.
     */
    public static String TEST_BASE_URL = "https://quiz.example/webservice/rest/server.php?wsfunction=";
    public static String PAYMENT_SUCCESS_URL = "https://tests.example/app_shop/success.php";
    public static String PAYMENT_FAILURE_URL = "https://tests.example/app_shop/fail.php";
    public static String TEST_HASH_URL = "https://tests.example/app_shop/app-status.php";
    public static String QUESTION_API = "https://appfeeds.example/mobileapp/feed/apps/tests/quiz.jsp?testid=";

    public static String D2HURL = "https://tests.example/app_shop/getdevicedetail.php?";
    public static String NOTIFICATIONFEEDURL_SYSTEM ="https://push.example/NotificationSender/currentAffairCentreFeed?";
    /**
     * Written by the thread that fetchAdvertisingID starts and read elsewhere; volatile makes the
     * new value visible to other threads. Holds "" or an "&o_andadvid=" fragment followed by the
     * ID.
     */
    public static volatile String googleAdId="";
    public static boolean isQuizFromArtile=false;
    public  static String articleQuizId="";

    public static String IS_SHOW_DISCLAIMER = EMPTY;
    public static String NOTIFICATION_DEVICETYPE = EMPTY;
    public static String DISCLAIMER_REGION = EMPTY;
    public static String DISCLAIMER_TEXT = EMPTY;
    public static String DISCLAIMER_ACTION = EMPTY;
    public static String DISCLAIMER_SHOWN = "dislaimer_shown";
    public static String CONSENT_GIVEN = "consent_given";
    public static String IS_LOGGED_IN = "is_logged_in";


    public static boolean isActive=false;

    /**
     * Returns at once: if Google Play services reports anything but SUCCESS, googleAdId is left as
     * it was; otherwise a thread is started and googleAdId changes only when that thread finishes,
     * so readers may still see the old value for a while.
     */
    public static void fetchAdvertisingID(final Activity activity) {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            return;
        }

        // The advertising ID lookup blocks and must not run on the main thread, so it gets its own
        // thread.
        new Thread(new Runnable() {
            public void run() {

                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);

                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.

                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                } catch (GooglePlayServicesRepairableException e) {
                }

                // Any of the three caught exceptions leaves adInfo null, and the old googleAdId
                // stays.
                if (adInfo == null) return;

                if (adInfo.isLimitAdTrackingEnabled()) {
                    // With limited ad tracking the stored fragment is cleared instead of set.
                    googleAdId = "";
                    return;
                }
                final String id = adInfo.getId();
                // Example: an ID of 1234 gives "&o_andadvid=1234", a fragment ready to append to a
                // query string.
                googleAdId="&o_andadvid="+id;
            }
        }).start();
    }


    public static boolean isDisclamerShowed = false;
    public static String criticalUpdate = "";
    public static String msgUrl = "";
    public static String actionUrl = "";

    /**
     * KEY_MYQUIZ and KEY_MYQUIZS are two distinct strings, so a value equal to one never equals
     * the other.
     */
    public static String KEY_FREE = "Free";
    public static String KEY_PAID = "Paid";
    public static String KEY_ALL = "All";
    public static String KEY_RANDOM = "Random";
    public static String KEY_MYQUIZ = "My Quizes";
    public static String KEY_MYQUIZS = "My Quizzes";

}
