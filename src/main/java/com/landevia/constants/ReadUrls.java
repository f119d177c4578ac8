/*
 * Holds the app's feed endpoints, website page links, account, quiz and payment endpoints, and a
 * few ad settings, all as public static fields with compiled-in defaults. fillData reads a
 * key-to-value map from the menu database and overwrites each field whose key it recognises,
 * including static fields on LoadAds and CommonUtilities, so all readers share one global state.
 * Code that reads a field before fillData runs sees the default, and after it runs sees the stored
 * value. Unknown keys are ignored, and fields with no matching key keep their defaults.
 */
package com.landevia.constants;

import android.content.Context;

import com.zalrira.android.util.LoadAds;
import com.landevia.gcm.CommonUtilities;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.ssc.db.DBAdapterMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and there is no instance state. The fields are not final because fillData
 * reassigns them, so making one final would break compilation of its assignment.
 */
public class ReadUrls {

	public static String EMPTY = "";
	/**
	 * NA is the two-letter text "NA", while the ad-unit checks in fillData look for "N/A", so this
	 * constant plays no part in those checks.
	 */
	public static String NA = "NA";
	public static String APP_NAME = "Study Portal";
	public static String NO_INTERNET_CONNECTION_MSG = "No network connection available. Please try again.";

	public static String APPLICATION_ERROR = "Some temporary issue occurred, Please try later";

	public static String NO_INTERNET = "No Internet Connection.Try Again!";
	/**
	 * Replaced by the ca_ads_url key, which is matched ignoring case and has no null or N/A guard,
	 * so any stored value, null included, lands here.
	 */
	public static String CA_AMD_ADS_URL = "http://appfeeds.studyportal.example/joshmobileapp/feed/AMS/CURRENT-AFR-ANDROID/ca_ad.json";
    /**
     * No key in fillData targets this field, so it keeps this value unless other code assigns it.
     */
    public static String CA_JSON_URL = "https://appfeeds.studyportal.example/joshmobileapp/joshjson/sub_category.json";

/**
 * Replaced by the case-sensitive key ca_moodle.
 */
public static String CA_MOODLE_URL =
           "http://quiz.studyportal.example/api_cf/appData.php";
	/**
	 * Ends with an open articalid= parameter, so it is only a prefix; a request is complete once
	 * an article id is appended. It is replaced by the exact key ca_jason_parse.
	 */
	public static String JSONPARSEURL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/caarticaldetail.jsp?articalid=";

	/**
	 * The quiz feeds differ only in their category parameter. The ENG and HND current-affairs and
	 * GK ones are replaced by ca_eng_data, ca_hnd_data, gk_eng_data and gk_hnd_data.
	 */
	public static String CA_ENG_MOODLE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/quizapp/moodlequiz.jsp?category=en.ca";
	public static String CA_HND_MOODLE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/quizapp/moodlequiz.jsp?category=hn.ca";
	/**
	 * No fillData key targets the Telugu quiz URL, so it keeps this default.
	 */
	public static String CA_TELUGU_MOODLE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/quizapp/moodlequiz.jsp?category=tl.ca.quiz";
	public static String CA_GK_ENG_MOODLE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/quizapp/moodlequiz.jsp?category=en.gk";
	public static String CA_GK_HND_MOODLE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/quizapp/moodlequiz.jsp?category=hn.gk";

	/**
	 * Replaced by ca_videos and ca_studyguides.
	 */
	public static String CA_VIDEOS = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.videos";
	public static String CA_STUDYGUIDE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.studyguides";

	/**
	 * Replaced by ca_telangana and ca_andrapradesh. These keys are distinct from the plain
	 * telangana and andra keys that fill TELANGANA_URL and ANDRA_URL further down.
	 */
	public static String CA_TELANGANA = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.state.telangana";
	public static String CA_ANDRAPRADESH = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.state.andrapradesh";

	/**
	 * Ends with a bare ?, so search parameters must be appended to form a query. It is replaced by
	 * ca_search.
	 */
	public static String CA_SEARCH_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/casearch.jsp?";

    /**
     * The category feeds share one endpoint and vary only by the category parameter. Each has its
     * own case-sensitive ca_ key in fillData, for example ca_discussionanalysis here and ca_world
     * for INTERNATIONAL_URL.
     */
    public static String DISCUSSION_ANALYSIS_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.dicussionanalysis";
	public static String LATEST_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.latest";
	public static String NATIONAL_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.nationalindia";
	public static String ECONOMY_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.economy";
	public static String SCIENCE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.science";
	public static String INTERNATIONAL_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.world";
	public static String SPORTS_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.sports";
	public static String CORPORATE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.corporate";
	public static String ENVIRONMET_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.environment";
	public static String STATES_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.state";
	public static String NEWS_CAPSULE_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.newscapsule";

    public static String INDIA_WORLD_THIS_WEEK_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.indiawordthisweek";
	public static String ONE_LINERS_URL = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.oneliners";

	/**
	 * Both start empty and get a value only when fillData meets the exact keys telangana and
	 * andra.
	 */
	public static String TELANGANA_URL = "";
	public static String ANDRA_URL = "";

	// All Web Urls
	public static String WEB_LATEST_URL = "http://www.studyportal.example/current-affairs";
	/**
	 * These browser-page counterparts of the category feeds are replaced by case-sensitive web_
	 * keys. WEB_ENVIRONMET_URL and WEB_STUDY_MATERIAL have no key, so they keep their defaults.
	 */
	public static String WEB_NATIONAL_URL = "http://www.studyportal.example/current-affairs-national-india-1283851987-1-p2";
	public static String WEB_ECONOMY_URL = "http://www.studyportal.example/current-affairs-economy-1284037727-1-p2";
	public static String WEB_SCIENCE_URL = "http://www.studyportal.example/current-affairs-science-technology-1286444078-1-p2";
	public static String WEB_INTERNATIONAL_URL = "www.studyportal.example/current-affairs-international-world-1283850903-1-p2";
	public static String WEB_SPORTS_URL = "http://www.studyportal.example/current-affairs-sports-1286371683-1-p2";
	public static String WEB_CORPORATE_URL = "http://www.studyportal.example/current-affairs-corporate-1284120896-1";
	public static String WEB_ENVIRONMET_URL = "http://www.studyportal.example/current-affairs-environment-ecology-1286444215-1-p2";
	public static String WEB_STATES_URL = "http://www.studyportal.example/current-affairs-state-1284043982-1";
	public static String WEB_NEWS_CAPSULE_URL = "http://www.studyportal.example/current-affairs-news-capsule-1284026861-1-p2";

    public static String WEB_DISCUSSION_ANALYSIS_URL = "http://www.studyportal.example/current-affairs-discussion-analysis-1421751044-1";
	public static String WEB_INDIA_WORLD_THIS_WEEK_URL = "www.studyportal.example/current-affairs-india-world-this-week-1364638421-1-p2";
	public static String WEB_ONE_LINERS_URL = "http://www.studyportal.example/current-affairs-one-liners-1422440184-1";

	public static String WEB_STUDY_MATERIAL = "http://www.studyportal.example/current-affairs-study-guides-1397474367-1";

	/**
	 * The English GK page links are replaced by gk_*_eng keys matched case-sensitively.
	 */
	public static String GKCOMPONENT_INDIA_URL_ENG = "http://www.studyportal.example/general-knowledge-india-an-overview-1291979784-1";
	public static String GKCOMPONENT_WORLD_URL_ENG = "http://www.studyportal.example/general-knowledge-world-1291982553-1";
	public static String GKCOMPONENT_HISTORY_URL_ENG = "http://www.studyportal.example/general-knowledge-history-1291878388-1";
	public static String GKCOMPONENT_GEO_URL_ENG = "http://www.studyportal.example/general-knowledge-geography-1290667187-1";
	public static String GKCOMPONENT_SCIENCE_URL_ENG = "http://www.studyportal.example/general-knowledge-science-1291875936-1";
	public static String GKCOMPONENT_ART_URL_ENG = "http://www.studyportal.example/general-knowledge-art-culture-1291875434-1";
	public static String GKCOMPONENT_EVENTS_URL_ENG = "http://www.studyportal.example/general-knowledge-events-1310561346-1";
	public static String GKCOMPONENT_FAMOUS_URL_ENG = "http://www.studyportal.example/general-knowledge-famous-personalities-1395740928-1";
	public static String GKCOMPONENT_SPORTS_URL_ENG = "http://www.studyportal.example/general-knowledge-sports-and-games-1395827966-1";
	public static String GKCOMPONENT_MISCEL_URL_ENG = "http://www.studyportal.example/general-knowledge-miscellaneous-1393417045-1";
	public static String GKCOMPONENT_ENVIRONMENT_URL_ENG = "http://www.studyportal.example/general-knowledge-environment-ecology-1439462947-1";
	public static String GKCOMPONENT_POLITY_URL_ENG = "http://www.studyportal.example/general-knowledge-the-polity-1442550210-1";
	public static String READ_GK_LIST_URL_ENG = "http://www.studyportal.example/general-knowledge-general-knowledge-lists-1302944866-1";

	/**
	 * The HND GK links carry percent-encoded path segments and are replaced by gk_*_hnd keys.
	 * There are no HND sports, environment or polity fields.
	 */
	public static String GKCOMPONENT_INDIA_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%AD%E0%A4%BE%E0%A4%B0%E0%A4%A4-%E0%A4%A6%E0%A4%B0%E0%A5%8D%E0%A4%B6%E0%A4%A8-1291979784-2";
	public static String GKCOMPONENT_WORLD_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%B5%E0%A4%BF%E0%A4%B6%E0%A5%8D%E0%A4%B5-1291982553-2";
	public static String GKCOMPONENT_HISTORY_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%87%E0%A4%A4%E0%A4%BF%E0%A4%B9%E0%A4%BE%E0%A4%B8-1291878388-2";
	public static String GKCOMPONENT_GEO_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%AD%E0%A5%82%E0%A4%97%E0%A5%8B%E0%A4%B2-1290667187-2";
	public static String GKCOMPONENT_SCIENCE_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%B5%E0%A4%BF%E0%A4%9C%E0%A5%8D%E0%A4%9E%E0%A4%BE%E0%A4%A8-1291875936-2";
	public static String GKCOMPONENT_ART_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%95%E0%A4%B2%E0%A4%BE-%E0%A4%8F%E0%A4%B5%E0%A4%82-%E0%A4%B8%E0%A4%82%E0%A4%B8%E0%A5%8D%E0%A4%95%E0%A5%83%E0%A4%A4%E0%A4%BF-1291875434-2";
	public static String GKCOMPONENT_EVENTS_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%98%E0%A4%9F%E0%A4%A8%E0%A4%BE%E0%A4%9A%E0%A4%95%E0%A5%8D%E0%A4%B0-1310561346-2";
	public static String GKCOMPONENT_FAMOUS_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%B5%E0%A4%BF%E0%A4%96%E0%A5%8D%E0%A4%AF%E0%A4%BE%E0%A4%A4-%E0%A4%B5%E0%A5%8D%E0%A4%AF%E0%A4%95%E0%A5%8D%E0%A4%A4%E0%A4%BF-1395740928-2";
	public static String GKCOMPONENT_MISCEL_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%B5%E0%A4%BF%E0%A4%B5%E0%A4%BF%E0%A4%A7-1393417045-2";
	public static String READ_GK_LIST_URL_HND = "http://www.studyportal.example/general-knowledge-%E0%A4%B8%E0%A4%BE%E0%A4%AE%E0%A4%BE%E0%A4%A8%E0%A5%8D%E0%A4%AF-%E0%A4%9C%E0%A5%8D%E0%A4%9E%E0%A4%BE%E0%A4%A8-%E0%A4%B8%E0%A5%82%E0%A4%9A%E0%A5%80-1302944866-2";
	
	

	// All exam specific urls

	public static String MUST_READ = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.mustread";
	/**
	 * The exam-specific feeds are replaced by the ca_*_sort_by_exam_type keys, and MUST_READ is
	 * replaced by ca_must_read.
	 */
	public static String ALL_SORT_BY_EXAM_TYPE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.examspecificca"; // all exam
	public static String BANK_SORT_BY_EXAM_TYPE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.examspecificca.bankexam"; // Bank Exam
	public static String CIVILSERVICES_SORT_BY_EXAM_TYPE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.examspecificca.civilserviceexam";
	public static String MBA_SORT_BY_EXAM_TYPE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.examspecificca.mbaexam";
	public static String SSC_SORT_BY_EXAM_TYPE = "https://appfeeds.studyportal.example/joshmobileapp/feed/apps/josh/currentaffairs.jsp?category=en.ca.examspecificca.sscexam";

	/**
	 * No fillData key targets these web exam links, so they always keep their compiled values
	 * unless other code assigns them.
	 */
	public static String WEB_MUST_READ = "http://www.studyportal.example/current-affairs-exam-specific-current-affairs-1448012491-1";
	public static String WEB_ALL_SORT_BY_EXAM_TYPE = "http://www.studyportal.example/current-affairs-exam-specific-current-affairs-1448012491-1";
	public static String WEB_BANK_SORT_BY_EXAM_TYPE = "http://www.studyportal.example/current-affairs-current-affairs-for-bank-exams-1448012603-1";
	public static String WEB_CIVILSERVICES_SORT_BY_EXAM_TYPE = "http://www.studyportal.example/current-affairs-current-affairs-for-civil-services-exam-1448012891-1";
	public static String WEB_MBA_SORT_BY_EXAM_TYPE = "http://www.studyportal.example/current-affairs-current-affairs-for-bank-exams-1448012603-1";
	public static String WEB_SSC_SORT_BY_EXAM_TYPE = "http://www.studyportal.example/current-affairs-current-affairs-for-ssc-exams-1448012758-1";

	/**
	 * Replaced by ca_email_signup and ca_signin, both compared ignoring case.
	 */
	public static String EMAIL_SIGNUP_URL = "http://my.studyportal.example/api/user/signup";
	public static String SIGN_IN_URL = "http://my.studyportal.example/api/user/authenticate";

	/**
	 * Base for the two derived URLs below. Those are computed once from this default when the
	 * class initialises, so assigning PUSH_NOTIFY alone later would not change them.
	 */
	public static String PUSH_NOTIFY = "http://www.push.mediagroup.example/ZalriraNotificationSender/";
/**
 * Built by plain concatenation with no separator added, so the base must already end with the path
 * separator for the result to form a valid path.
 */
public static String PUSH_NOTIFY_ALTER_URL = PUSH_NOTIFY +"saveCurrentAffairNotification?";
public static String PUSH_NOTIFY_REG_URL = PUSH_NOTIFY +"saveCurrentAffairDevice?";

	/**
	 * Starts false and is set from ca_articleGA_check through Boolean.parseBoolean.
	 */
	public static boolean Article_GA_Check = false;
	public static String SIGNUP_URL = "https://account.studyportal.example/signupapp.php";
	public static String LOGIN_URL = "https://account.studyportal.example/loginapp.php";
	public static String FORGOT_URL = "https://account.studyportal.example/forgetapp.php";
	public static String CHANGEPASSWORD_URL = "https://account.studyportal.example/changepassapp.php";
	/**
	 * Ends with wsfunction=, so a function name is appended to form a call. It is replaced by
	 * ca_base_url.
	 */
	public static String BASE_URL = "http://quiz.studyportal.example/webservice/rest/server.php?wsfunction=";
	/**
	 * Prefix ending in testid=. It is replaced by ca_quesApi, which is compared ignoring case, so
	 * a stored key ca_quesapi also hits it.
	 */
	public static String QUESAPI_URL = "http://appfeeds.studyportal.example/joshmobileapp/feed/apps/testchamp/quiz.jsp?testid=";
	/**
	 * HASH_URL, S_URL, F_URL and D2H_URL are replaced by ca_hashurl, ca_surl, ca_furl and
	 * ca_D2Hurl, each compared ignoring case.
	 */
	public static String HASH_URL = "http://tests.studyportal.example/app_joshshop/joshapp-status.php";

	public static String S_URL = "http://tests.studyportal.example/app_joshshop/success.php";
	public static String F_URL = "http://tests.studyportal.example/app_joshshop/fail.php";
	/**
	 * Ends with a bare ?, so parameters are appended to it.
	 */
	public static String D2H_URL = "http://tests.studyportal.example/app_joshshop/getdevicedetail.php?";
	/**
	 * Has a category= tail that needs a value appended. fillData has no key for it.
	 */
	public static String GKSectURL = "http://172.31.241.109:9999/joshmobileapp/feed/gk/gksearch.jsp?category=";
	/**
	 * SWIPE_6TH_ADS_POSTION and FULL_SCREEN_INTER_6th_POS are not touched by fillData. The
	 * full_screen_dfp_6th_pos key writes LoadAds.FULL_SCREEN_DFP_6th_POS instead.
	 */
	public static int SWIPE_6TH_ADS_POSTION = 6;
	public static String FULL_SCREEN_INTER_6th_POS = "/YOUR_NETWORK_CODE/Current_Affairs_Article_320x480_BTF";

	// Overrides the default urls and ad units with the values stored in the menu database
	public static void fillData(Context context) {

		// retrieveAllData supplies the overrides as a map. The for-each below would throw
		// NullPointerException if it returned null, and an empty map leaves every field as it is.
		// A repeat call with unchanged data reassigns the same values, so it changes nothing.
		HashMap<String, String> hashmap = caapplication.db_menu
				.retrieveAllData();
		// HashMap iteration order is unspecified. This matters only when two entries reach the
		// same field: an equalsIgnoreCase branch matches both ca_login and CA_LOGIN, and whichever
		// entry is visited last wins.
		for (Map.Entry<String, String> entry : hashmap.entrySet()) {
			String value = entry.getValue();
			String key = entry.getKey();

			// The chain is tried top to bottom and stops at the first match, so each entry sets at
			// most one field. A null key throws at this first equals call. A null value is stored
			// as-is in any branch without a null check.
			if (key.equals("ca_latest")) {
				LATEST_URL = value;
			} else if (key.equals("ca_videos")) {
				CA_VIDEOS = value;
			} else if (key.equals("ca_studyguides")) {
				CA_STUDYGUIDE = value;
			} else if (key.equals("ca_nationalindia")) {
				NATIONAL_URL = value;
			} else if (key.equals("ca_newscapsule")) {
				NEWS_CAPSULE_URL = value;
			} else if (key.equals("ca_economy")) {
				ECONOMY_URL = value;
			} else if (key.equals("ca_science")) {
				SCIENCE_URL = value;
			} else if (key.equals("ca_world")) {
				INTERNATIONAL_URL = value;
			} else if (key.equals("ca_sports")) {
				SPORTS_URL = value;
			} else if (key.equals("ca_corporate")) {
				CORPORATE_URL = value;
			} else if (key.equals("ca_environment")) {
				ENVIRONMET_URL = value;
			} else if (key.equals("ca_state")) {
				STATES_URL = value;
			} else if (key.equals("ca_indiawordthisweek")) {
				INDIA_WORLD_THIS_WEEK_URL = value;
			} else if (key.equals("ca_oneliners")) {
				ONE_LINERS_URL = value;
			} else if (key.equals("telangana")) {
				TELANGANA_URL = value;
			} else if (key.equals("andra")) {
				ANDRA_URL = value;
			} else if (key.equals("ca_discussionanalysis")) {
				DISCUSSION_ANALYSIS_URL = value;
			} else if (key.equals("ca_must_read")) {
				MUST_READ = value;
			} else if (key.equals("ca_all_sort_by_exam_type")) {
				ALL_SORT_BY_EXAM_TYPE = value; // exam type all
			} else if (key.equals("ca_bank_sort_by_exam_type")) {
				BANK_SORT_BY_EXAM_TYPE = value;// bank exam articles
			} else if (key.equals("ca_civil_service_sort_by_exam_type")) {
				CIVILSERVICES_SORT_BY_EXAM_TYPE = value; // ===Civil
															// Services===
			} else if (key.equals("ca_mba_sort_by_exam_type")) {
				MBA_SORT_BY_EXAM_TYPE = value; // ===MBAEXAM====
			} else if (key.equals("ca_ssc_sort_by_exam_type")) {
				SSC_SORT_BY_EXAM_TYPE = value; // ===SSC===
			}

			else if (key.equals("ca_moodle")) {
				CA_MOODLE_URL = value;
			} else if (key.equals("ca_jason_parse")) {
				// This branch is case-sensitive, so the database key must be spelled exactly
				// ca_jason_parse.
				JSONPARSEURL = value;
			} else if (key.equals("ca_eng_data")) {
				CA_ENG_MOODLE_URL = value;
			} else if (key.equals("ca_hnd_data")) {
				CA_HND_MOODLE_URL = value;
			} else if (key.equals("gk_eng_data")) {
				CA_GK_ENG_MOODLE_URL = value;
			} else if (key.equals("gk_hnd_data")) {
				CA_GK_HND_MOODLE_URL = value;
			} else if (key.equals("ca_andrapradesh")) {
				CA_ANDRAPRADESH = value;
			} else if (key.equals("ca_telangana")) {
				CA_TELANGANA = value;
			} else if (key.equals("ca_search")) {
				CA_SEARCH_URL = value;
			} else if (key.equalsIgnoreCase("ca_notification_url")) {
				// This writes into CommonUtilities rather than this class, so readers of
				// SERVER_URL see the stored value only after fillData has run.
				CommonUtilities.SERVER_URL = value;
			}

			else if (key.equalsIgnoreCase("ca_new_notification_url")) {
				PUSH_NOTIFY = value;
				PUSH_NOTIFY_ALTER_URL = PUSH_NOTIFY + "saveCurrentAffairNotification?";
				PUSH_NOTIFY_REG_URL = PUSH_NOTIFY + "saveCurrentAffairDevice?";
			}

			else if (key.equalsIgnoreCase("ca_signup")) {
				// From here the account, quiz and payment keys are compared with equalsIgnoreCase,
				// unlike the case-sensitive ca_ feed keys above.
				SIGNUP_URL = value;
			} else if (key.equalsIgnoreCase("ca_login")) {
				LOGIN_URL = value;
			} else if (key.equalsIgnoreCase("ca_changepassword")) {
				CHANGEPASSWORD_URL = value;
			} else if (key.equalsIgnoreCase("ca_forget")) {
				FORGOT_URL = value;
			} else if (key.equalsIgnoreCase("ca_base_url")) {
				BASE_URL = value;
			} else if (key.equalsIgnoreCase("ca_quesApi")) {
				QUESAPI_URL = value;
			}

			else if (key.equalsIgnoreCase("ca_hashurl")) {
				HASH_URL = value;
			} else if (key.equalsIgnoreCase("ca_surl")) {
				S_URL = value;
			} else if (key.equalsIgnoreCase("ca_furl")) {
				F_URL = value;
			} else if (key.equalsIgnoreCase("ca_D2Hurl")) {
				D2H_URL = value;
			} else if (key.equalsIgnoreCase("ca_email_signup")) {
				EMAIL_SIGNUP_URL = value;
			} else if (key.equalsIgnoreCase("ca_signin")) {
				SIGN_IN_URL = value;
			} else if (key.equalsIgnoreCase("ca_articleGA_check")) {
				// parseBoolean yields true only for "true" in any letter case. "yes", "1", null or
				// any other text gives false, which also resets a flag an earlier call had set to
				// true.
				Article_GA_Check = Boolean.parseBoolean(value);
			}

			else if (key.equalsIgnoreCase("0_Position_Interstitial") && value != null && !value.contains("N/A")) {
				// Each ad branch puts the key and value tests in one condition, so a null value,
				// or one containing N/A, makes the condition false. The entry then falls through
				// the later comparisons, matches none, and the LoadAds default stays. For example,
				// "N/A" or "x N/A" leaves DFP_0 unchanged, while "NA" is stored.
				LoadAds.DFP_0 = value;
			}
			
			else if (key.equalsIgnoreCase("4_Position_Interstitial") && value != null && !value.contains("N/A")) {
				LoadAds.DFP_4= value;
			}
			else if (key.equalsIgnoreCase("6_Position_Interstitial") && value != null && !value.contains("N/A")) {
				LoadAds.DFP_6= value;
			}
			
			else if (key.equalsIgnoreCase("article_middle") && value != null && !value.contains("N/A")) {
				// Same guard as above: article_middle, article_detail_end and bottom_banner
				// replace the three LoadAds banner units only when their value is non-null and
				// free of N/A.
				LoadAds.AD_UNIT_STANDARD_BANNER300 = value;
			} else if (key.equalsIgnoreCase("article_detail_end") && value != null && !value.contains("N/A")) {
				LoadAds.AD_UNIT_STANDARD_BANNER250 = value;
			} 

			else if (key.equalsIgnoreCase("bottom_banner") && value != null && !value.contains("N/A")) {
				LoadAds.AD_UNIT_STANDARD_BANNER50 = value;
			}

			else if (key.equalsIgnoreCase("full_screen_dfp_6th_pos")
					&& value != null && !value.contains("N/A")) {
				LoadAds.FULL_SCREEN_DFP_6th_POS = value;
			} else if (key.equalsIgnoreCase("ca_ads_url")) {
				CA_AMD_ADS_URL = value;
			} else if (key.equals("web_latest")) {
				// The web_ branches are case-sensitive. The discussion-analysis link uses the
				// short key web_discuss.
				WEB_LATEST_URL = value;
			} else if (key.equals("web_national")) {
				WEB_NATIONAL_URL = value;
			} else if (key.equals("web_economy")) {
				WEB_ECONOMY_URL = value;
			} else if (key.equals("web_science")) {
				WEB_SCIENCE_URL = value;
			} else if (key.equals("web_international")) {
				WEB_INTERNATIONAL_URL = value;
			} else if (key.equals("web_sports")) {
				WEB_SPORTS_URL = value;
			} else if (key.equals("web_corporate")) {
				WEB_CORPORATE_URL = value;
			}

			else if (key.equals("web_states")) {
				WEB_STATES_URL = value;
			} else if (key.equals("web_news_capsule")) {
				WEB_NEWS_CAPSULE_URL = value;
			}

			else if (key.equals("web_discuss")) {
				WEB_DISCUSSION_ANALYSIS_URL = value;
			} else if (key.equals("web_india_world_this_week")) {
				WEB_INDIA_WORLD_THIS_WEEK_URL = value;
			} else if (key.equals("web_one_liners")) {
				WEB_ONE_LINERS_URL = value;
			}

			else if (key.equals("gk_india_eng")) {
				GKCOMPONENT_INDIA_URL_ENG = value;
			} else if (key.equals("gk_world_eng")) {
				GKCOMPONENT_WORLD_URL_ENG = value;
			} else if (key.equals("gk_history_eng")) {
				GKCOMPONENT_HISTORY_URL_ENG = value;
			} else if (key.equals("gk_geo_eng")) {
				GKCOMPONENT_GEO_URL_ENG = value;
			} else if (key.equals("gk_science_eng")) {
				GKCOMPONENT_SCIENCE_URL_ENG = value;
			} else if (key.equals("gk_art_eng")) {
				GKCOMPONENT_ART_URL_ENG = value;
			} else if (key.equals("gk_events_eng")) {
				GKCOMPONENT_EVENTS_URL_ENG = value;
			} else if (key.equals("gk_famous_eng")) {
				GKCOMPONENT_FAMOUS_URL_ENG = value;
			} else if (key.equals("gk_sports_eng")) {
				GKCOMPONENT_SPORTS_URL_ENG = value;
			} else if (key.equals("gk_mis_eng")) {
				GKCOMPONENT_MISCEL_URL_ENG = value;
			} else if (key.equals("gk_eco_eng")) {
				// The environment page is filled by gk_eco_eng and the miscellaneous page by
				// gk_mis_eng, so the database keys must use these short spellings exactly.
				GKCOMPONENT_ENVIRONMENT_URL_ENG = value;
			}

			else if (key.equals("gk_polity_eng")) {
				GKCOMPONENT_POLITY_URL_ENG = value;
			} else if (key.equals("gk_list_eng")) {
				// The list page is the last English GK field. The gk_list_eng key must match
				// exactly, since it is compared case-sensitively like the rest of the GK keys.
				READ_GK_LIST_URL_ENG = value;

			}

			else if (key.equals("gk_india_hnd")) {
				// The HND chain has no sports, environment or polity branch, so a key such as
				// gk_sports_hnd falls through every comparison and is ignored.
				GKCOMPONENT_INDIA_URL_HND = value;
			} else if (key.equals("gk_world_hnd")) {
				GKCOMPONENT_WORLD_URL_HND = value;
			} else if (key.equals("gk_history_hnd")) {
				GKCOMPONENT_HISTORY_URL_HND = value;
			} else if (key.equals("gk_geo_hnd")) {
				GKCOMPONENT_GEO_URL_HND = value;
			} else if (key.equals("gk_science_hnd")) {
				GKCOMPONENT_SCIENCE_URL_HND = value;
			} else if (key.equals("gk_art_hnd")) {
				GKCOMPONENT_ART_URL_HND = value;
			} else if (key.equals("gk_events_hnd")) {
				GKCOMPONENT_EVENTS_URL_HND = value;
			} else if (key.equals("gk_famous_hnd")) {
				GKCOMPONENT_FAMOUS_URL_HND = value;
			} else if (key.equals("gk_mis_hnd")) {
				GKCOMPONENT_MISCEL_URL_HND = value;
			} else if (key.equals("gk_list_hnd")) {
				READ_GK_LIST_URL_HND = value;
			}

		}
	}

}
