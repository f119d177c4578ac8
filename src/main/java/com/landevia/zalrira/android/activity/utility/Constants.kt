/*
 * A single Kotlin singleton holds process-wide constants and mutable settings: key names, bundled
 * file names, endpoint paths and full addresses, analytics event and property labels, and runtime
 * flags. The `const val` entries are compile-time strings or ints that are inlined at each use
 * site. The `var` entries are ordinary static fields that any code can reassign, and they keep
 * their values only while the process lives. There are no methods, so no call order is imposed,
 * except that `homeData` must be assigned before it is read.
 */
package com.landevia.zalrira.android.activity.utility

import java.util.ArrayList

/**
 * Being a Kotlin `object`, it has exactly one instance, created on first access to any member. Its
 * property initializers run once, top to bottom, which is why `EMPTY` sits above every field that
 * copies it.
 */
object Constants {
    var KEY_LANG_Hindi = 2
    var KEY_LANG_ENGLISH = 1
    /**
     * These are exam identifier strings. `ID_NEWS` holds the same text as `SUBSCRIBE_NEWS` further
     * down, so the two compare equal as strings.
     */
    var ID_CGL = "ssccgl"
    var ID_CHSL = "sscchsl"
    var ID_IBPS_PO = "bankingibpspo"
    var ID_SBI_PO = "bankingsbipo"
    var ID_RBI = "bankingrbi"
    var ID_SBI_CLERK = "bankingsbiclerk"
    var ID_IBPS_CLERK = "bankingibpsclerk"
    var ID_IAS = "ias"
    var ID_NEWS = "subscribe_news"

    /**
     * The text of each label equals its name. As `const val` they are copied into calling code at
     * compile time, so editing one only takes effect in callers that are rebuilt.
     */
    const val Top = "Top"
    const val Middle = "Middle"
    const val Bottom = "Bottom"
    const val Sticky50 = "Sticky50"

    val KEY_APPFREFRENCE = "currentaffairsenglish"

    /**
     * This is an in-memory flag with no persistence: it starts false again on every process start,
     * whatever was assigned before.
     */
    var isFromSideMenu = false

    /**
     * The `const val` entries here are fixed at build time. The neighbouring `var` key strings can
     * be reassigned at runtime, after which every later read sees the new text.
     */
    const val EPAPER_EDITION_NUMBER = "epaper_edition_number"
    const val EPAPER_EDITION_DATE = "epaper_edition_date"
    var privacy_policy_url = "https://www.publisher.example/privacy-policy"
    var disclaimer_url = "https://www.publisher.example/terms-of-use"
    var cookie_policy_url = "https://www.publisher.example/cookies-policy"
    var about_us_url = "https://www.publisher.example/about-us"
    var LAST_TIME_RATE_APP = "last_time_rate_app"
    var lastTimePermissionDialogueShow = "LastTimePermissionDialogueShow"
    var RATE_THE_APP_STATUS = "rate_app_status"
    const val IS_PERMISSION_DIALOG_CLOSED = "is_permission_dialog_closed"
    const val PREFERRED_LANGUAGE = "preferred_language"
    const val RECENT_VIDEO = "recent_video"
    const val AD_FREE = "adfree"
    /**
     * These flags start false, false and true. A read of `isInterNetAvailable` before any
     * assignment therefore sees true.
     */
    var isActive = false

    var isDisclamerShowed = false
    var isInterNetAvailable = true

    /**
     * The two refresh flags start in opposite states: `REFRESH_HOME_ADS` true and `REFRESH_HOME`
     * false.
     */
    var REFRESH_HOME_ADS = true

    var REFRESH_HOME = false

    const val VERSION_NO = "5.30"

    var EMPTY = ""
    var LAUNCH_COUNT = "launch_count_check"
    /**
     * This is `lateinit`, so reading it before the first assignment throws
     * `UninitializedPropertyAccessException`. The list is a `java.util.ArrayList` of `Any`, so
     * callers must cast the elements they take out.
     */
    lateinit var homeData: ArrayList<Any>
    var isQuizFromArtile = false

    var QUES_ID = "question"
    var isQuizLoadingFailed = false

    /**
     * The two quiz file names are `var` and can be swapped at runtime. The other file names below
     * are `const val` and fixed at build time.
     */
    var QUIZJsonFileName = "ca_quiz_tabs.json"
    const val JsonAmsFileName = "amsfilenew_ver1.txt"
    const val JsonTabsFileName = "homejsonnew_ver1.txt"
    var JsonQuizFileName = "caquizjson_ver2.txt"
    const val BookmarkData = "cabookmarks.txt"
    const val QuizBookmarkData = "caquizbookmarks.txt"
    const val ReadUnreadFile = "readunreadfile.txt"
    var LAST_TIME_UPDATE_FILE = "last_time_updated_json_file"
    var LAST_TIME_QUIZ_UPDATE_FILE = "last_time_quiz_updated_json_file"
    var LAST_TIME_TO_OPEN_APP = "last_time_to_open_app"
    var BASE_URL_CA = ""

    var BASE_URL_GK = ""
    var BASE_URL_QUIZ = ""

    var BASE_URL_SEARCH = ""
    var BASE_URL_PUSH = ""
    var QUIZ_DETAIL_URL = ""

    var GA_CODE = "UA-00000000-0"

    var VIDEO_THUMBNIL_URL = ""
    var AMS_URL = ""
    var SIGNUP_URL = ""
    var SIGNIN_URL = ""
    var FORGET_PASSWORD_URL = ""

    var CHANGE_PASSWORD_URL = ""
    var APP_UPDATE = ""
    var SELECTED_SUB_CATEGORY = ""
    var SEARCH_KEY = ""
    var NIGHT_MODE = "night_mode"
    var PURCHASEDQUIZID = "PurchasedQuizId"
    var FONT_SIZE = "font_size"
    var VERSION_CODE = 0


    var LAST_TIME_UPDATE_AMS_FILE = "last_time_updated_ams_file"

    var LAST_TIME_CHECK_AD_FREE = "last_time_check_ad_free"


    var LAST_TIME_UPDATE_DATA = "last_time_updated_data"
    var SELECTED_FONT_SIZE = "selected_font_size"
    var SELECTED_LANGUAGE = "selected_language"
    var SUBSCRIBE_CGL = "subscribe_cgl"
    var SUBSCRIBE_CHSL = "subscribe_chsl"
    var SUBSCRIBE_IBPS_PO = "subscribe_ibps_po"
    var SUBSCRIBE_SBI_PO = "subscribe_sbi_po"
    var SUBSCRIBE_RBI = "subscribe_rbi"
    var SUBSCRIBE_SBI_CLERK = "subscribe_sbi_clerk"
    var SUBSCRIBE_IBPS_CLERK = "subscribe_sibps_clerk"
    var SUBSCRIBE_CAT = "subscribe_cat"
    var SUBSCRIBE_MAT = "subscribe_mat"
    var SUBSCRIBE_NEWS = "subscribe_news"
    var UpdateJSON = "updatejson"
    var SELECTED_TAB_POSITION = "tab_pos"
    var EXAM_CHOOSED = "exam_choosed_ver1"

    var scrollPosition = 0

    var NOTIFICATIONFEEDURL = ""

    var EPAPERURL = ""

    var WEBPAGEURL = ""

    var WEBICONURL = ""
    /**
     * Each field declared as `= EMPTY` copies the string `EMPTY` refers to when the object is
     * initialized. Because strings are immutable, later reassigning `EMPTY` does not change these
     * fields.
     */
    var WEBPAGELABEL:String = EMPTY
    var WEBPAGELABELEN:String = EMPTY

    var version_checked = false
    var TUTORIAL_SHOWN = "tutorial_shown"
    var EXAM_SELECTED = "exam_selected"
    /**
     * `LANG` starts at 1, the same value as `KEY_LANG_ENGLISH`, and `LANG_VALUE` starts as
     * "english" to match. They are separate fields, so updating one leaves the other unchanged.
     */
    var LANG = 1
    var LANG_VALUE = "english"
    var APP_GOOGLE_PLAY_URL = "https://applink.publisher.example/app"
    var GK_NotificationDetail_URL:String = EMPTY
    var CA_NotificationDetail_URL:String = EMPTY
    /**
     * This is a relative path with no scheme or host. It ends in "id=", so it needs a base address
     * in front and an id value after it before it forms a full request.
     */
    var JOBS_URL = "sarkarinaukri/detail.jsp?id="
    var TRENDING_DETAILS_URL:String = EMPTY
    var PAY_U_MERCHANT_KEY = "YOUR_PAYU_MERCHANT_KEY"
    /**
     * The amount is kept as text, so numeric use needs a parse such as `toInt()`, which throws on
     * non-numeric text if the field is reassigned to such a value.
     */
    var ADS_FREE_AMOUNT = "50"
    /**
     * These detail paths end in "?", so query parameters are appended straight after them. The
     * search path instead ends in "param=", expecting a value.
     */
    var DETAIL_URL_CA = "josh/v2/caarticledetail.jsp?"
    var DETAIL_URL_GK = "josh/v2/gk/gkdetail.jsp?"
    var SEARCH_LIST_URL = "josh/v2/casearch.jsp?param="
    var QUIZ_DATA_URL = ""
    var SOUND_MODE = "notification_sound"
    var OFFLINE_QUIZ_URL = "quizapp/offlinemoodlequiz.jsp?category="
    var EBOOK_ENG_URL = "https://tests.publisher.example/productsbycategoryxml_app.php?cid=1991"
    var SSC_DETAIL_URL = "ssc/sscarticaldetail.jsp?articalid="
    var BANKING_DETAIL_URL = "banking/bankingdetail.jsp?id="
    var EBOOK_HINDI_URL = "https://tests.publisher.example/productsbycategoryxml_app.php?cid=1993"
    var GCM_URL_VALUE = "gcmurlvalue"
    var GCM_STATUS = "gcmStatus"
    var PUSH_URL_REGISTER = ""
    /**
     * These status labels are compared as exact text. String equality is case-sensitive, so "New
     * User" and "Existing user" must be matched with their capitals exactly as written.
     */
    var AD_FREE_STATUS_NEW = "New User"
    var AD_FREE_STATUS_EXISTING = "Existing user"
    var AD_FREE_STATUS_VALIDITY_EXPIRED = "Validity Expired"
    var APP_LAUNCH_COUNT = "app_launch_count"
    var ASK_ADS_FREE_TIME = "ask_ads_free_time"
    var IS_OLD_BOOKMARKADDED = "is_old_bookmarkadded"
    var TRANSACTION_ID:String = EMPTY
    var QUESTIONS_FEED_URL:String = EMPTY
    /**
     * These are full addresses with scheme and host. The paths such as `PAYMENT_HASH_URL` just
     * below them are relative and need a base address before use.
     */
    var TEST_BASE_URL = "https://quiz.publisher.example/webservice/rest/server.php?wsfunction="
    var TEST_PAYMENT_SUCCESS_URL = "https://tests.publisher.example/app_joshshop/success.php"
    var TEST_PAYMENT_FAILURE_URL = "https://tests.publisher.example/app_joshshop/fail.php"
    var PAYMENT_SUCCESS_URL = "https://tests.publisher.example/app_joshshop/successadfree.php"
    var PAYMENT_FAILURE_URL = "https://tests.publisher.example/app_joshshop/failadfree.php"
    var PAYMENT_HASH_URL = "app_joshshop/adfree.php"
    var PAYMENT_HASH_URL_NEW = "app_joshshop/adfreenew.php"
    var TEST_HASH_URL = "app_joshshop/joshapp-status.php"
    var TEST_HASH_URL_NEW = "app_joshshop/joshapp-status-test.php"
    var LATEST_QUIZ_URL = "server.php?wsfunction=local_wstemplate_testchampion_question_bank_list&search[0][latest]=1"
    var QUESTION_API = "testchamp/quiz.jsp?testid="
    var DEVICE_DETAIL = "app_joshshop/getdevicedetail.php?"
    var NOTIFICATIONFEEDURL_SYSTEM = ""
    var EPAPER_URL_SYSTEM = "https://feeds.publisher.example/joshmobileapp/joshjson/ca_epaper.json"
    var NetCoreBaseUrl = "https://api.netcoresmartech.com/apiv2?"
    var googleAdId = ""
    var articleQuizId = ""
    var IS_SHOW_DISCLAIMER: String = EMPTY
    var NOTIFICATION_DEVICETYPE: String = EMPTY
    var DISCLAIMER_REGION: String = EMPTY
    var DISCLAIMER_TEXT: String = EMPTY
    var DISCLAIMER_ACTION: String = EMPTY
    var DISCLAIMER_SHOWN = "dislaimer_shown"
    var CONSENT_GIVEN = "consent_given"
    var IS_LOGGED_IN = "is_logged_in"
    var criticalUpdate = ""

    var msgUrl = ""
    var actionUrl = ""

    /**
     * These three `Int` constants hold the distinct values 1288, 1289 and 1290, so a `when` or
     * equality check on one cannot match another.
     */
    const val DownloadJob = 1290
    var KEY_FREE = "Free"
    var KEY_PAID = "Paid"
    var KEY_ALL = "All"
    var KEY_RANDOM = "Random"

    var KEY_MYQUIZ = "My Quizes"
    var KEY_MYQUIZS = "My Quizzes"

    /**
     * This is a `String` copied from `EMPTY`, not a number, so any counting use needs a parse.
     */
    var REWARDADPAGECOUNT = EMPTY
    var QUIZ_ID = "quiz_id"

    /**
     * The Hindi variant has its own text, so anything stored under it stays apart from what is
     * stored under `QUIZ_ID_LAST_PLAYED`.
     */
    var QUIZ_ID_LAST_PLAYED = "quiz_id_lastplayed"

    var QUIZ_ID_LAST_PLAYED_HINDI = "quiz_id_lastplayed_hindi"
    var NAME = "QUIZ_USER_NAME"

    var FCM_TOKEN = "fcm_token"
    var CONTEST_USERID = "contest_userid"
    var FIREBASEID = "firebaseid"
    var IS_FROM_NOTIFICATION = "is_from_notification"
    var LOGIN_USER_DATA = "login_user_data"
    var IS_QUIZ_NATIVE: String = EMPTY

    var CONTEST_QUIZ_ICON: String = EMPTY

    const val ProfileLogin = 1288

    const val SavedJobs = 1289
    /**
     * The text of this entry is a lower-case, underscore form of its name and can be reassigned at
     * runtime.
     */
    var COMEFROM_PRACTICE_QUESTIONS = "practice_questions"

    var GMAILTOKEN = "gmailtoken"
    /**
     * The text holds the HTML entity "&amp;", which reads as "&" only where it is parsed as HTML.
     */
    const val APP_NAME = "Current Affairs &amp; G.K."
    /**
     * `siteName` uses hyphens instead of spaces. The four e-book and e-paper strings below it hold
     * text identical to their own names.
     */
    var siteName = "Current-Affairs-App"
    var PDFEbookHindi = "PDFEbookHindi"
    var PDFEbookEnglish = "PDFEbookEnglish"
    var EPaperEnglish = "EPaperEnglish"
    var EPaperHindi = "EPaperHindi"

    /**
     * These are human-readable labels that contain spaces. Some texts repeat across entries, for
     * example `CleverTapLanguage` and `CleverTapLanguageEvent` both hold "Language", so an event
     * label and a property label can be equal strings.
     */
    const val CleverTapCurrentAffairsEvent = "Current Affairs"
    const val CleverTapGeneralKnowledgeEvent = "General Knowledge"
    const val CleverTapListingEvent = "Listing"
    const val CleverTapArticleViewedEvent = "Article Viewed"
    const val CleverTapVideoEvent = "Video"
    const val CleverTapQuizEvent = "Quiz"
    const val CleverTapResultEvent = "Result"
    const val CleverTapRetakeQuizEvent = "Retake Quiz"
    const val CleverTapReviewQuizEvent = "Review Quiz"
    const val CleverTapBookmarksListingEvent = "Bookmarks Listing"
    const val CleverTapBookmarkActionEvent = "Bookmark Action"
    const val CleverTapSubscribeEvent = "Subscribe"
    const val CleverTapProfileEvent = "Profile"
    const val CleverTapLanguageEvent = "Language"
    const val CleverTapSharedEvent = "Shared"
    const val CleverTapSearchedEvent = "Searched"
    const val CleverTapTestCentreEvent = "Test Centre"
    const val CleverTapExamEvent = "Exam"
    const val CleverTapEPaperEvent = "E-Paper"
    const val CleverTapHomeEvent = "Home"
    const val CleverTapHamburgerMenuEvent = "Hamburger Menu"
    const val CleverTapExamTabEvent = "Exam Tab"
    const val CleverTapVideoListingEvent = "Video Listing"
    const val CleverTapVideoDetailEvent = "Video Detail"
    const val CleverTapSettingsEvent = "Settings"
    /**
     * These property labels pair with the event labels above. Being `const val`, their text is
     * inlined at each call site.
     */
    const val CleverTapUserName = "Name"
    const val CleverTapUserEmailID = "Email ID"
    const val CleverTapAuthorName = "Author Name"
    const val CleverTapContentURL = "Content URL"
    const val CleverTapCategory = "Category"
    const val CleverTapScreenType = "Screen Type"
    const val CleverTapArticleURL = "Article URL"
    const val CleverTapMethodUsed = "Method Used"
    const val CleverTapQuizID = "Quiz ID"
    const val CleverTapStatus = "Status"
    const val CleverTapScreenName = "Screen Name"
    const val CleverTapEditionName = "Edition Name"
    const val CleverTapKeyword = "Keyword"
    const val CleverTapSubCategory = "Sub Category"
    const val CleverTapType = "Type"
    const val CleverTapAction = "Action"
    const val CleverTapClickactionname = "Click Action Name"
    const val CleverTapSubscriptionType = "Subscription Type"
    const val CleverTapLanguage = "Language"
    const val CleverTapExamSelection = "Exam Selection"
    const val CleverTapVideoid = "Video id"
    const val CleverTapTypeofContentShared = "Type of Content Shared"
    const val CleverTapContentdeeplinksharedurl = "Content deeplink shared url"
    const val CleverTapConsumption = "Consumption"
    const val CleverTapQuestionattempted = "Question Attempted"
    const val CleverTapResultStatus = "Result Status"
    const val CleverTapRetry = "Retry"
    const val CleverTapSubmit = "Submit"
    const val CleverTapLanguageSelected = "Language selected"
    const val CleverTapExamSelected = "Exam Selected"

    const val CleverTapLoginUserFlowEvent = "LoginUserFlow"

    /**
     * These are mutable in-memory strings that are reset to their initial text whenever the
     * process starts again. Assignments replace the stored value rather than adding to it.
     */
    var lastevent = ""

    var lastscreenview = ""

    /**
     * This is a `var` whose text equals its own name. Reassigning it at runtime changes the string
     * every later reader sees.
     */
    var updateDataonChangeLanguage = "updateDataonChangeLanguage"

    /**
     * Title of the dialog shown when the time of a quiz has run out.
     */
    const val KEY_TIME_OUT = "Time Out"

    /**
     * The store page of the app, shared from the side menu when no other share link is set.
     */
    const val LINK_For_APP = "https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"

    /**
     * What the e-paper list opened from the side-menu footer shows: the regional online
     * editions, as a list.
     */
    const val VALUE_EPAPER_TYPE_ONLINE_REGIONAL = "online_regional"
    const val VALUE_EPAPER_DISPLAY_LIST = "list"
}
