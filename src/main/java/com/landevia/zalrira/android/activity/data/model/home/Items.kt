/*
 * Holds one JSON object of configuration values as a flat, mutable bean that Gson fills by
 * reflection. Each property takes the value of the JSON key named in its @SerializedName, not the
 * value of the Kotlin property name. Every property starts as null and stays null when its key is
 * absent or its JSON value is null, so each reader must handle null. Apart from the two lists,
 * every value is held as a String, including keys that read like flags, amounts or counts, so any
 * conversion happens in the code that reads them.
 */
package com.landevia.zalrira.android.activity.data.model.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The class declares no constructor parameters and gives every property an initializer, so Kotlin
 * generates a no-argument constructor that Gson can use to create instances before it assigns
 * fields.
 */
class Items {

    @SerializedName("appCategorys")
    @Expose
    var appCategorys: ArrayList<Category>? = null

    /**
     * The Kotlin name differs from the JSON key side_menu_items. Renaming the property does not
     * change parsing, but editing the annotation string changes which key is read.
     */
    @SerializedName("side_menu_items")
    @Expose
    var sidemenuitems: ArrayList<Category>? = null

    @SerializedName("baseUrlCA")
    @Expose
    var baseUrlCA: String? = null

    @SerializedName("baseUrlCA_other")
    @Expose
    var baseUrlCA_other: String? = null

    @SerializedName("jobs_url")
    @Expose
    var jobs_url: String? = null

    @SerializedName("quiz_url")
    @Expose
    var quiz_url: String? = null

    /**
     * This property reads the key livequiz_url, which has no language suffix, into a property
     * ending in _en, while the property below reads livequiz_url_hn. Keep the two annotation
     * strings distinct so each property gets its own value.
     */
    @SerializedName("livequiz_url")
    @Expose
    var livequiz_url_en: String? = null

    @SerializedName("livequiz_url_hn")
    @Expose
    var livequiz_url_hn: String? = null

    @SerializedName("sscurl")
    @Expose
    var sscurl: String? = null

    @SerializedName("bankingurl")
    @Expose
    var bankingurl: String? = null

    @SerializedName("about_us_url")
    @Expose
    var about_us_url: String? = null

    @SerializedName("privacy_policy_url")
    @Expose
    var privacy_policy_url: String? = null

    @SerializedName("url_search_list")
    @Expose
    var url_search_list: String? = null

    @SerializedName("cookie_policy_url")
    @Expose
    var cookie_policy_url: String? = null

    @SerializedName("amslocation")
    @Expose
    var amslocation: String? = null

    @SerializedName("amslocation_hn")
    @Expose
    var amslocation_hn: String? = null

    /**
     * This is stored as text even though the key reads like a yes/no flag. Gson's String handling
     * turns a JSON true into the string "true" and a JSON 1 into "1", so callers compare text, not
     * booleans.
     */
    @SerializedName("is_live_quiz_active")
    @Expose
    var is_live_quiz_active: String? = null

    @SerializedName("questionurl")
    @Expose
    var questionurl: String? = null

    @SerializedName("askedquestionbaseurl")
    @Expose
    var askedquestionbaseurl: String? = null

    @SerializedName("article_quizdetail_url")
    @Expose
    var article_quizdetail_url: String? = null

    @SerializedName("contest_questions_base_url")
    @Expose
    var contest_questions_base_url: String? = null

    @SerializedName("askedquestionsuburl")
    @Expose
    var askedquestionsuburl: String? = null

    @SerializedName("subscriptionsuburl")
    @Expose
    var subscriptionsuburl: String? = null

    @SerializedName("subscriptionbaseurl")
    @Expose
    var subscriptionbaseurl: String? = null

    @SerializedName("baseUrljagrantv")
    @Expose
    var baseUrljagrantv: String? = null

    @SerializedName("epaper_url")
    @Expose
    var epaper_url: String? = null

    @SerializedName("latestVideo")
    @Expose
    var latestVideo: String? = null

    @SerializedName("mocktest_banking_url")
    @Expose
    var mocktest_banking_url: String? = null

    @SerializedName("mocktest_ssc_url")
    @Expose
    var mocktest_ssc_url: String? = null

    @SerializedName("mocktest_ias_url")
    @Expose
    var mocktest_ias_url: String? = null

    @SerializedName("mocktest_base_url")
    @Expose
    var mocktest_base_url: String? = null

    /**
     * Like the other is_ keys, this arrives as a String. A comparison against one spelling, such
     * as "1", fails when the server sends another, such as "true".
     */
    @SerializedName("is_show_mocktest_detail")
    @Expose
    var is_show_mocktest_detail: String? = null

    @SerializedName("special_character")
    @Expose
    var special_character: String? = null

    @SerializedName("mocktest_home_url")
    @Expose
    var mocktest_home_url: String? = null

    @SerializedName("mocktest_sub_url")
    @Expose
    var mocktest_sub_url: String? = null

    @SerializedName("payment_status_url")
    @Expose
    var payment_status_url: String? = null

    @SerializedName("payment_f_url")
    @Expose
    var payment_f_url: String? = null

    @SerializedName("payment_s_url")
    @Expose
    var payment_s_url: String? = null

    @SerializedName("payment_hash_url")
    @Expose
    var payment_hash_url: String? = null

    /**
     * Each _new variant is a separate property filled only from its own key. A response that
     * carries just one of payment_hash_url and payment_hash_url_new leaves the other null.
     */
    @SerializedName("payment_hash_url_new")
    @Expose
    var payment_hash_url_new: String? = null

    @SerializedName("add_bookmark")
    @Expose
    var add_bookmark: String? = null

    @SerializedName("get_bookmark")
    @Expose
    var get_bookmark: String? = null

    @SerializedName("delete_bookmark")
    @Expose
    var delete_bookmark: String? = null

    @SerializedName("add_bookmark_new")
    @Expose
    var add_bookmark_new: String? = null

    @SerializedName("get_bookmark_new")
    @Expose
    var get_bookmark_new: String? = null

    /**
     * The _new bookmark keys parallel the older add/get/delete keys above and add a getall entry
     * that has no older counterpart here.
     */
    @SerializedName("getall_bookmark_new")
    @Expose
    var getall_bookmark_new: String? = null

    @SerializedName("delete_bookmark_new")
    @Expose
    var delete_bookmark_new: String? = null

    @SerializedName("quizcontenturl")
    @Expose
    var quizcontenturl: String? = null

    @SerializedName("baseUrl_pushnotification")
    @Expose
    var baseUrl_pushnotification: String? = null

    @SerializedName("notificationfeedurl")
    @Expose
    var notificationfeedurl: String? = null

    @SerializedName("base_url_testchampion")
    @Expose
    var base_url_testchampion: String? = null

    @SerializedName("base_url_testchampion_new")
    @Expose
    var base_url_testchampion_new: String? = null

    @SerializedName("base_url_quiz")
    @Expose
    var base_url_quiz: String? = null

    @SerializedName("baseUrl_contest")
    @Expose
    var baseUrl_contest: String? = null

    @SerializedName("contest_registration")
    @Expose
    var contest_registration: String? = null

    @SerializedName("contest_leaderboard")
    @Expose
    var contest_leaderboard: String? = null

    @SerializedName("contest_questions")
    @Expose
    var contest_questions: String? = null

    @SerializedName("contest_practice_questions")
    @Expose
    var contest_practice_questions: String? = null

    @SerializedName("contest_quiz_howtoplay_url")
    @Expose
    var contest_quiz_howtoplay_url: String? = null

    @SerializedName("device_detail")
    @Expose
    var device_detail: String? = null

    @SerializedName("notification_devicetype")
    @Expose
    var notification_devicetype: String? = null

    @SerializedName("user_profile_url")
    @Expose
    var user_profile_url: String? = null

    @SerializedName("test_payment_s_url")
    @Expose
    var test_payment_s_url: String? = null

    @SerializedName("test_payment_f_url")
    @Expose
    var test_payment_f_url: String? = null

    @SerializedName("test_hash_url")
    @Expose
    var test_hash_url: String? = null

    @SerializedName("test_hash_url_new")
    @Expose
    var test_hash_url_new: String? = null

    @SerializedName("url_detail_ca")
    @Expose
    var url_detail_ca: String? = null

    @SerializedName("contest_quiz_icon")
    @Expose
    var contest_quiz_icon: String? = null

    @SerializedName("url_detail_gk")
    @Expose
    var url_detail_gk: String? = null

    @SerializedName("url_quiz_subjectwise")
    @Expose
    var url_quiz_subjectwise: String? = null

    @SerializedName("categorywise_mocktest_url")
    @Expose
    var categorywise_mocktest_url: String? = null

    @SerializedName("categorywise_mocktest_base_url")
    @Expose
    var categorywise_mocktest_base_url: String? = null

    @SerializedName("trending_details")
    @Expose
    var trending_details: String? = null

    /**
     * Both disclaimer keys hold text rather than booleans. How they combine is decided entirely by
     * the code that reads them.
     */
    @SerializedName("is_show_disclaimer_home")
    @Expose
    var is_show_disclaimer_home: String? = null

    @SerializedName("is_disclaimer_mandatory_home")
    @Expose
    var is_disclaimer_mandatory_home: String? = null

    @SerializedName("disclaimer_url")
    @Expose
    var disclaimer_url: String? = null


    @SerializedName("disclaimer_text_home")
    @Expose
    var disclaimer_text_home: String? = null

    @SerializedName("ads_free_amount")
    @Expose
    var ads_free_amount: String? = null

    @SerializedName("piano_baseurl")
    @Expose
    var piano_baseurl: String? = null
    @SerializedName("piano_mlids")
    @Expose
    var piano_mlids: String? = null
    @SerializedName("piano_add_contacts")
    @Expose
    var piano_add_contacts: String? = null
    /**
     * English and Hindi values come from separate keys here and below. Code that chooses by
     * language has to pick the property itself, because nothing in this class falls back from one
     * to the other.
     */
    @SerializedName("piano_mlids_hindi")
    @Expose
    var piano_mlids_hindi: String? = null
    @SerializedName("live_quiz_json_baseurl")
    @Expose
    var live_quiz_json_baseurl: String? = null
    @SerializedName("live_quiz_json_suburl")
    @Expose
    var live_quiz_json_suburl: String? = null

    /**
     * These keys follow the same per-language pairing as piano_mlids and piano_mlids_hindi, each
     * filled independently.
     */
    @SerializedName("outbrain_appkey_english")
    @Expose
    var outbrain_appkey_english: String? = null
    @SerializedName("outbrain_appkey_hindi")
    @Expose
    var outbrain_appkey_hindi: String? = null

    /**
     * Page counts are strings too. A JSON number 3 is stored as "3" and must be converted, for
     * example with toIntOrNull(), before it is used as a count.
     */
    @SerializedName("live_quiz_reward_ad_pagecount")
    @Expose
    var live_quiz_reward_ad_pagecount: String? = null
    /**
     * This is the last mapped key. Gson ignores any key in the JSON that no annotation here names,
     * rather than failing, so new server keys have no effect until a property is added for them.
     */
    @SerializedName("reward_ad_pagecount")
    @Expose
    var reward_ad_pagecount: String? = null
}
