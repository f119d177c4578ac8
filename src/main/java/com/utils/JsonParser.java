/*
 * Turns the app's configuration response into category lists and global settings, and also fetches
 * a single article by code. ParseCategoryTabs copies the non-empty endpoint and flag fields from
 * the top level into static Constants fields, hands the side-menu and tab blocks to parseCategory,
 * then splits the side-menu result into tab, all and exam lists by language preference and
 * per-exam subscription preferences. The all and exam lists are stored in ExamCategorySingleton,
 * whose exam list examCategoryCreate can later rebuild from a given list without reparsing.
 * parseCategory refreshes Constants.LANG from preferences, so the language filtering in
 * ParseCategoryTabs depends on it running first. JsonTags holds the JSON key names both parsers
 * read.
 */
package com.utils;

import com.landevia.zalrira.android.activity.utility.Helper;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dto.Amd;
import com.dto.Category;
import com.dto.FilterCategory;
import com.dto.NewItemModel;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.ServerConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own; results go to return values, static Constants fields, the Amd
 * singleton, shared preferences, ExamCategorySingleton and a MainActivity host.
 */
public class JsonParser {
	
	/**
	 * Returns the side-menu categories to show as tabs: subscribed exam categories plus other
	 * categories whose lang matches the preferred language or is empty. Any exception while
	 * parsing is printed and swallowed, so a malformed response yields an empty tab list, yet the
	 * finally block and the singleton updates still run.
	 */
	public ArrayList<Category> ParseCategoryTabs(String response,Context context) {
		// arCategoryTabList is the return value; arCategoryListAll holds every exam category
		// regardless of subscription plus the language-matched others; arCategoryListExams holds
		// only subscribed exam categories.
		ArrayList<Category> arCategoryTabList = new ArrayList<Category>();
		ArrayList<Category> arCategoryList = new ArrayList<Category>();
		ArrayList<Category> arCategoryListAll = new ArrayList<Category>();
		ArrayList<Category> arCategoryListExams = new ArrayList<Category>();

		try{
			JSONObject jsonStart = new JSONObject(response);
			// getJSONObject throws when either block is missing, which skips every setting below
			// and leaves all three lists empty.
			JSONObject jsonStartLeft = jsonStart.getJSONObject(JsonTags.ITEMS);

			JSONObject jsonStartTab = jsonStart.getJSONObject(JsonTags.TAB_ITEMS);
			
			// optString gives an empty string for an absent key, so these four setters run on
			// every successful parse and overwrite earlier values with empty strings when the keys
			// are missing.
			Amd.getInstance().setPaymentHashUrl(jsonStart.optString("payment_hash_url"));
			Amd.getInstance().setPaymentStatusUrl(jsonStart.optString("payment_status_url"));
			Amd.getInstance().setPaymentSUrl(jsonStart.optString("payment_s_url"));
			Amd.getInstance().setPaymentFUrl(jsonStart.optString("payment_f_url"));

			// Each setting below is copied, trimmed, only when its key holds a non-empty string;
			// otherwise the static value from an earlier parse, or the field's initial value,
			// stays in effect.
			if(jsonStart.optString(JsonTags.PUSH_URL).length() > 0){
				Constants.BASE_URL_PUSH = jsonStart.optString(JsonTags.PUSH_URL).trim();
				System.out.println("Portal BASE_URL_PUSH  "+jsonStart.optString(JsonTags.PUSH_URL));
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_CA).length() > 0){
				Constants.BASE_URL_CA = jsonStart.optString(JsonTags.BASE_URL_CA).trim();
				System.out.println("****** base url is ca "+Constants.BASE_URL_CA);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_GK).length() > 0){
				Constants.BASE_URL_GK = jsonStart.optString(JsonTags.BASE_URL_GK).trim();
				System.out.println("****** base url is gk "+Constants.BASE_URL_GK);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_QUIZ).length() > 0){
				Constants.BASE_URL_QUIZ = jsonStart.optString(JsonTags.BASE_URL_QUIZ).trim();
				System.out.println("****** base url is quiz "+Constants.BASE_URL_QUIZ);
			}
			
			if(jsonStart.optString("quizDetailUrl").length() > 0){
				Constants.QUIZ_DETAIL_URL = jsonStart.optString("quizDetailUrl").trim();
				System.out.println("****** detail url is quiz "+Constants.QUIZ_DETAIL_URL);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_SEARCH).length() > 0){
				Constants.BASE_URL_SEARCH = jsonStart.optString(JsonTags.BASE_URL_SEARCH).trim();
				System.out.println("****** base url is search "+Constants.BASE_URL_SEARCH);
			}
			if(jsonStart.optString(JsonTags.GA_CODE).length() > 0){
				Constants.GA_CODE = jsonStart.optString(JsonTags.GA_CODE).trim();
				System.out.println("portal GA_CODE  "+ Constants.GA_CODE);
			}
			if(jsonStart.optString(JsonTags.AMS_LOC).length() > 0){
				Constants.AMS_URL = jsonStart.optString(JsonTags.AMS_LOC).trim();
				System.out.println("LOC AMS_CODE  "+ Constants.AMS_URL);
			}
			// Presence is checked on the string form but the value is read with optInt, so a
			// numeric string such as "45" becomes 45 while a non-numeric one stores 0, which turns
			// off the update check in the finally block.
			if(jsonStart.optString(JsonTags.APP_VERSION).length() > 0){
				Constants.VERSION_CODE = jsonStart.optInt(JsonTags.APP_VERSION);
				System.out.println("VERSION_CODE AMS_CODE  "+ Constants.VERSION_CODE);
			}
			if(jsonStart.optString(JsonTags.APP_UPDATE).length() > 0){
				Constants.APP_UPDATE = jsonStart.optString(JsonTags.APP_UPDATE).trim();
				System.out.println("APP_UPDATE AMS_CODE  "+ Constants.APP_UPDATE);
			}
			if(jsonStart.optString(JsonTags.SIGNUP).length() > 0){
				Constants.SIGNUP_URL = jsonStart.optString(JsonTags.SIGNUP).trim();
				System.out.println("SIGNUP AMS_CODE  "+ Constants.SIGNUP_URL);
			}
			if(jsonStart.optString(JsonTags.SIGNIN).length() > 0){
				Constants.SIGNIN_URL = jsonStart.optString(JsonTags.SIGNIN).trim();
				System.out.println("SIGNIN AMS_CODE  "+ Constants.SIGNIN_URL);
			}
			if(jsonStart.optString(JsonTags.FORGET_PASSWORD).length() > 0){
				Constants.FORGET_PASSWORD_URL = jsonStart.optString(JsonTags.FORGET_PASSWORD).trim();
				System.out.println("FORGET_PASSWORD AMS_CODE  "+ Constants.FORGET_PASSWORD_URL);
			}
			if(jsonStart.optString(JsonTags.CHANGE_PASSWORD).length() > 0){
				Constants.CHANGE_PASSWORD_URL = jsonStart.optString(JsonTags.CHANGE_PASSWORD).trim();
				System.out.println("CHANGE_PASSWORD AMS_CODE  "+ Constants.CHANGE_PASSWORD_URL);
			}
			
			if(jsonStart.optString(JsonTags.GK_NOTIFICATION).length() > 0){
				Constants.GK_NotificationDetail_URL = jsonStart.optString(JsonTags.GK_NOTIFICATION).trim();
				System.out.println("GK_NotificationDetail_URL AMS_CODE  "+ Constants.GK_NotificationDetail_URL);
			}
			
			if(jsonStart.optString(JsonTags.CA_NOTIFICATION).length() > 0){
				Constants.CA_NotificationDetail_URL = jsonStart.optString(JsonTags.CA_NOTIFICATION).trim();
				System.out.println("CA_NotificationDetail_URL AMS_CODE  "+ Constants.CA_NotificationDetail_URL);
			}
			
			if(jsonStart.optString(JsonTags.JOBS).length() > 0){
				Constants.JOBS_URL = jsonStart.optString(JsonTags.JOBS).trim();
				System.out.println("JOBS_URL AMS_CODE  "+ Constants.JOBS_URL);
			}
			
			if(jsonStart.optString(JsonTags.TRENDING_DETAILS).length() > 0){
				Constants.TRENDING_DETAILS_URL = jsonStart.optString(JsonTags.TRENDING_DETAILS).trim();
				System.out.println("TRENDING_DETAILS_URL AMS_CODE  "+ Constants.TRENDING_DETAILS_URL);
			}
			
			// Kept as text; no numeric parsing happens here.
			if(jsonStart.optString(JsonTags.ADS_FREE_VERSION_AMOUNT).length() > 0){
				Constants.ADS_FREE_AMOUNT = jsonStart.optString(JsonTags.ADS_FREE_VERSION_AMOUNT).trim();
				System.out.println("ADS_FREE_AMOUNT "+ Constants.ADS_FREE_AMOUNT);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_DETAIL_CA).length() > 0){
				Constants.DETAIL_URL_CA = jsonStart.optString(JsonTags.BASE_URL_DETAIL_CA).trim();
				System.out.println("DETAIL_URL_CA "+ Constants.DETAIL_URL_CA);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_DETAIL_GK).length() > 0){
				Constants.DETAIL_URL_GK = jsonStart.optString(JsonTags.BASE_URL_DETAIL_GK).trim();
				System.out.println("DETAIL_URL_GK "+ Constants.DETAIL_URL_GK);
			}
			
			if(jsonStart.optString(JsonTags.OFFLINE_URL).length() > 0){
				Constants.OFFLINE_QUIZ_URL = jsonStart.optString(JsonTags.OFFLINE_URL).trim();
				System.out.println("offlineQuizBaseUrls AMS_CODE  "+ Constants.OFFLINE_QUIZ_URL);
			}
			
			if(jsonStart.optString(JsonTags.QUIZ_BASE_URL).length()>0)
			{
				Constants.TEST_BASE_URL = jsonStart.optString(JsonTags.QUIZ_BASE_URL).trim();
				System.out.println("TEST_BASE_URL "+ Constants.TEST_BASE_URL);
			}
			
			if(jsonStart.optString(JsonTags.QUESTION_BASE_URL).length()>0)
			{
				Constants.QUESTION_API = jsonStart.optString(JsonTags.QUESTION_BASE_URL).trim();
				System.out.println("QUESTION_API URL "+ Constants.QUESTION_API);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_DETAIL_SSC).length()>0)
			{
				Constants.SSC_DETAIL_URL = jsonStart.optString(JsonTags.BASE_URL_DETAIL_SSC).trim();
				System.out.println("BASE_URL_DETAIL_SSC "+ Constants.SSC_DETAIL_URL);
			}
			
			if(jsonStart.optString(JsonTags.BASE_URL_DETAIL_BANKING).length()>0)
			{
				Constants.BANKING_DETAIL_URL = jsonStart.optString(JsonTags.BASE_URL_DETAIL_BANKING).trim();
				System.out.println("BASE_URL_DETAIL_BANKING "+ Constants.BANKING_DETAIL_URL);
			}
			
			// Stored as a string, not converted to a boolean.
			if(jsonStart.optString(JsonTags.IS_SHOW_DISCLAIMER).length()>0)
			{
				Constants.IS_SHOW_DISCLAIMER = jsonStart.optString(JsonTags.IS_SHOW_DISCLAIMER).trim();
				System.out.println("IS_SHOW_DISCLAIMER "+ Constants.IS_SHOW_DISCLAIMER);
			}
			
			if(jsonStart.optString(JsonTags.NOTIFICATION_DEVICETYPE).length()>0)
			{
				Constants.NOTIFICATION_DEVICETYPE = jsonStart.optString(JsonTags.NOTIFICATION_DEVICETYPE).trim();
				System.out.println("NOTIFICATION_DEVICETYPE "+ Constants.NOTIFICATION_DEVICETYPE);
			}
			
			if(jsonStart.optString(JsonTags.DISCLAIMER_REGION).length()>0)
			{
				Constants.DISCLAIMER_REGION = jsonStart.optString(JsonTags.DISCLAIMER_REGION).trim();
				System.out.println("DISCLAIMER_REGION "+ Constants.DISCLAIMER_REGION);
			}
			if(jsonStart.optString(JsonTags.DISCLAIMER_TEXT).length()>0)
			{
				Constants.DISCLAIMER_TEXT = jsonStart.optString(JsonTags.DISCLAIMER_TEXT).trim();
				System.out.println("DISCLAIMER_TEXT "+ Constants.DISCLAIMER_TEXT);
			}
			if(jsonStart.optString(JsonTags.DISCLAIMER_ACTION).length()>0)
			{
				Constants.DISCLAIMER_ACTION = jsonStart.optString(JsonTags.DISCLAIMER_ACTION).trim();
				System.out.println("DISCLAIMER_ACTION "+ Constants.DISCLAIMER_ACTION);
			}
			

			if(jsonStart.optString(JsonTags.VIDEO_THUMBNIL_URL).length()>0)
			{
				Constants.VIDEO_THUMBNIL_URL = jsonStart.optString(JsonTags.VIDEO_THUMBNIL_URL).trim();
				System.out.println("VIDEO THUMBNIL URL  "+ Constants.VIDEO_THUMBNIL_URL);
			}
			
			if(jsonStart.optString(JsonTags.QUIZ_BASE_URL).length()>0)
			{
				Constants.TEST_BASE_URL = jsonStart.optString(JsonTags.QUIZ_BASE_URL).trim();
				System.out.println("TEST_BASE_URL "+ Constants.TEST_BASE_URL);
			}
			if(jsonStart.optString(JsonTags.NOTIFICATIONFEEDURL).length() > 0){
				Constants.NOTIFICATIONFEEDURL = jsonStart.optString(JsonTags.NOTIFICATIONFEEDURL).trim();
				System.out.println("****** notification feed url is quiz "+Constants.NOTIFICATIONFEEDURL);

			}


			// Unlike the guarded settings above, these three are assigned unconditionally, so an
			// absent key resets each to an empty string.
			Constants.criticalUpdate = jsonStart.optString("critical_update");
			Constants.msgUrl = jsonStart.optString("message_url");
			Constants.actionUrl = jsonStart.optString("action_url");
			// Besides parsing, this call reloads Constants.LANG from preferences, and the language
			// checks in the loop below read that value.
			arCategoryList = parseCategory(jsonStartLeft,context);
			// The tab block is parsed into its own list and handed only to a MainActivity host;
			// any other context skips that parse entirely.
			if (context instanceof MainActivity)
			{
				((MainActivity)context).setmCategoryListTab(parseCategory(jsonStartTab,context));
			}

			

			if(arCategoryList.size()>0)
			{
				// Ten exam ids, matched ignoring case, bypass the language filter through
				// continue: each always lands in the all list and reaches the tab and exam lists
				// only when its subscription preference is true.
				for (int iCat = 0; iCat < arCategoryList.size(); iCat++) {
					Category category = arCategoryList.get(iCat);
					String lang = category.lang;
					if(category.id.equalsIgnoreCase("mbamat"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_MAT))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("mbacat"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CAT))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}

					if(category.id.equalsIgnoreCase("bankingibpsclerk"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_IBPS_CLERK))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("bankingsbiclerk"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_SBI_CLERK))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("ias"))
					{
						// This exam's preference key comes from a string resource instead of a
						// Constants field.
						if(Helper.getBooleanValueFromPrefs(context, context.getResources().getString(R.string.ias)))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);
						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("bankingrbi"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_RBI))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("bankingsbipo"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_SBI_PO))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("bankingibpspo"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_IBPS_PO))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("sscchsl"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CHSL))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}
					if(category.id.equalsIgnoreCase("ssccgl"))
					{
						if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CGL))
						{
							arCategoryTabList.add(category);
							arCategoryListExams.add(category);

						}
						arCategoryListAll.add(category);
						continue;
					}

					// Other categories need lang to contain "hindi" when LANG is 2 or "english"
					// when LANG is 1, or lang to be empty; for example "english,hindi" passes
					// under either setting, while "tamil" is left out of both lists. None of these
					// reach the exam list.
					if(Constants.LANG == 2 && lang.contains("hindi"))
					{
						Helper.log("......lang = 2");
						arCategoryTabList.add(category);
						arCategoryListAll.add(category);
					}
					else if(Constants.LANG == 1 && lang.contains("english"))
					{
						Helper.log("......lang = 3");
						arCategoryTabList.add(category);
						arCategoryListAll.add(category);
					}
					else if(lang.equals(""))
					{
						arCategoryTabList.add(category);
						arCategoryListAll.add(category);
					}

				}
			}
		} catch (Exception e) {
			// Because execution continues, lists filled up to the failing point are still
			// published below.
			e.printStackTrace();
		}finally{


			// Runs even after a parse failure; it acts only when a version code and an update mode
			// are known, and since both are static they may come from an earlier response.
			if(Constants.VERSION_CODE !=0 && Constants.APP_UPDATE.length()!=0){

				int appVersion = 0;
				try {
					// If the package lookup fails, appVersion stays 0, so any positive server
					// version counts as newer.
					PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					appVersion = pInfo.versionCode;
					System.out.println("version code "+appVersion);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// Example: server version 45, installed 42 and forcefully_update "yes" store
				// optional "yes"; with "no" they store "no"; any other mode, or a server version
				// not above the installed one, stores "default". version_code is stored in every
				// branch.
				if(Constants.VERSION_CODE > appVersion && Constants.APP_UPDATE.equals("no"))
				{
					// Each key is written through its own edit and commit, so the two values are
					// saved as two separate synchronous writes.
					Helper.getSharedPref(context).edit().putString("optional", "no").commit();
					Helper.getSharedPref(context).edit().putInt("version_code", Constants.VERSION_CODE).commit();

				}else if(Constants.VERSION_CODE > appVersion && Constants.APP_UPDATE.equals("yes")){
					Helper.getSharedPref(context).edit().putString("optional", "yes").commit();

					Helper.getSharedPref(context).edit().putInt("version_code", Constants.VERSION_CODE).commit();
				}else{
					Helper.getSharedPref(context).edit().putString("optional", "default").commit();
					Helper.getSharedPref(context).edit().putInt("version_code", Constants.VERSION_CODE).commit();
				}


			}
		}

		// Placed after the finally block, so a failed parse replaces the singleton's earlier lists
		// with whatever was collected, possibly nothing.
		ExamCategorySingleton.getInstance().setAllCategories(arCategoryListAll);
		ExamCategorySingleton.getInstance().setCategories(arCategoryListExams);
		return arCategoryTabList;
	}



	/**
	 * Builds Category objects from the category array of one block. A missing or non-array
	 * category key is caught and yields an empty list; absent fields become empty strings through
	 * optString.
	 */
	public ArrayList<Category> parseCategory(JSONObject jsonStart,Context context)
	{
		ArrayList<Category> arCategories = new ArrayList<Category>();
		JSONArray arJsonCategory;
		try
		{
			arJsonCategory = jsonStart.getJSONArray(JsonTags.CATEGORY);
			// Loaded before any filtering, making this the point where Constants.LANG is refreshed
			// for both this method and ParseCategoryTabs.
			Constants.LANG = Helper.getIntValueFromPrefs(context, Constants.PREFERRED_LANGUAGE);
			if(arJsonCategory.length()>0)
			{
				for (int i = 0; i < arJsonCategory.length(); i++) {
					// Sits outside the per-category try, so a non-object element jumps to the
					// outer catch, ending the loop and returning only the categories parsed before
					// it.
					JSONObject jsoncategory = arJsonCategory.getJSONObject(i);
					Category category = new Category();

					// a category whose sub items fail to parse is skipped
					try
					{
						category.label = jsoncategory.optString(JsonTags.LABEL);
						category.label_en = jsoncategory.optString(JsonTags.LABEL_EN);
						category.url = jsoncategory.optString(JsonTags.URL);
						category.type = jsoncategory.optString(JsonTags.TYPE);
						category.pos = jsoncategory.optString(JsonTags.POS);
						category.id = jsoncategory.optString(JsonTags.ID);
						category.contentType = jsoncategory.optString(JsonTags.CONTENT_TYPE);
						category.lang = jsoncategory.optString(JsonTags.LANG);
						category.show_home_url = jsoncategory.optString(JsonTags.SHOW_HOME_URL);
						category.clickurl = jsoncategory.optString(JsonTags.CLICKURL);
						category.show_home_label = jsoncategory.optString(JsonTags.SHOW_HOME_LABEL);
						category.show_home_label_en = jsoncategory.optString(JsonTags.SHOW_HOME_LABEL_EN);
						category.data_label = jsoncategory.optString(JsonTags.DATA_LABEL);
						category.data_label_en = jsoncategory.optString(JsonTags.DATA_LABEL_EN);
						category.data_url_key = jsoncategory.optString(JsonTags.DATA_URL_KEY);
						category.clickurl_en = jsoncategory.optString(JsonTags.CLICKURL_EN);

						// Categories without a sub key still receive this empty list rather than
						// keeping Category's default.
						ArrayList<SubCategory> arSubCategory = new ArrayList<SubCategory>();
						if(jsoncategory.has(JsonTags.SUB))
						{
							JSONArray arJsonSubCategory = jsoncategory.getJSONArray(JsonTags.SUB);
							if(arJsonSubCategory.length()>0)
							{
								for (int j = 0; j < arJsonSubCategory.length(); j++) {

									SubCategory subCategory = new SubCategory();
									JSONObject jsocsubcategory = arJsonSubCategory.getJSONObject(j);
									subCategory.categoryName = jsocsubcategory.optString(JsonTags.SUB_LABEL);
									subCategory.categoryNameEn = jsocsubcategory.optString(JsonTags.SUB_LABEL_EN);
									subCategory.key = jsocsubcategory.optString(JsonTags.SUB_KEY);
									subCategory.keyHn = jsocsubcategory.optString(JsonTags.SUB_KEY_HN);
									subCategory.type = jsocsubcategory.optString(JsonTags.TYPE);
									subCategory.contentType = jsocsubcategory.optString(JsonTags.CONTENT_TYPE);
									String sublang = jsocsubcategory.optString(JsonTags.LANG);
									System.out.println("...... category name = "+ subCategory.categoryName);
									// filterCategories is assigned only when sub_categories is
									// present; otherwise the SubCategory keeps the default its
									// class gives it.
									if(jsocsubcategory.has(JsonTags.SUB_CATEGORY))
									{
										ArrayList<FilterCategory> filterCategory = new ArrayList<FilterCategory>();
										JSONArray arfilterCategory = jsocsubcategory.getJSONArray(JsonTags.SUB_CATEGORY);

										// An empty filter array needs no guard: the loop is
										// skipped and the empty list is still assigned.
										for (int k = 0; k < arfilterCategory.length(); k++) {
											FilterCategory category2 = new FilterCategory();
											JSONObject jsonObject2 = arfilterCategory.getJSONObject(k);

											category2.key = jsonObject2.optString(JsonTags.KEY);
											category2.name = jsonObject2.optString(JsonTags.NAME);
											category2.name_hindi = jsonObject2.optString(JsonTags.NAME_HINDI);

											filterCategory.add(category2);
											System.out.println("......  filter category name = "	+ category2.name);

										}
										subCategory.filterCategories = filterCategory;
									}

									Helper.log("......lang = "+ sublang);
									// Same language rule as ParseCategoryTabs: an empty lang is
									// always kept, otherwise it must contain the name tied to
									// Constants.LANG; a sub item with lang "hindi" is dropped when
									// LANG is 1, and with any LANG other than 1 or 2 only
									// empty-lang items survive.
									if(sublang.equals(""))
									{
										Helper.log("......lang = 1");
										arSubCategory.add(subCategory);
									}
									else if(Constants.LANG == 2 && sublang.contains("hindi"))
									{
										Helper.log("......lang = 2");

										arSubCategory.add(subCategory);
									}else if(Constants.LANG == 1 && sublang.contains("english"))
									{
										Helper.log("......lang = 3");
										arSubCategory.add(subCategory);
									}
								}
							}
						}
						// Assigned even when language filtering left the sub list empty.
						category.subCategories = arSubCategory;
						arCategories.add(category);
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return arCategories;
	}



	/**
	 * Rebuilds only the singleton's exam list from the given categories, using the same ten ids
	 * and subscription preferences as ParseCategoryTabs, while the all list and any tab list stay
	 * untouched. There is no language check here, ids outside the ten are dropped, and an empty
	 * input stores an empty exam list.
	 */
	public void examCategoryCreate(ArrayList<Category> categories,Context context)
	{
		ArrayList<Category>arCategories = new ArrayList<Category>();
		for (int iCat = 0; iCat < categories.size(); iCat++) {
			Category category = categories.get(iCat);
			if(category.id.equalsIgnoreCase("mbamat"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_MAT))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("mbacat"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CAT))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("bankingibpsclerk"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_IBPS_CLERK))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("bankingsbiclerk"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_SBI_CLERK))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("ias"))
			{
				if(Helper.getBooleanValueFromPrefs(context, context.getResources().getString(R.string.ias)))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("bankingrbi"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_RBI))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("bankingsbipo"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_SBI_PO))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("bankingibpspo"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_IBPS_PO))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("sscchsl"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CHSL))
				{
					arCategories.add(category);
				}
			}
			else 	if(category.id.equalsIgnoreCase("ssccgl"))
			{
				if(Helper.getBooleanValueFromPrefs(context, Constants.SUBSCRIBE_CGL))
				{
					arCategories.add(category);
				}
			}
		}

		// Replaces the singleton's exam list in one call once the loop has finished.
		ExamCategorySingleton.getInstance().setCategories(arCategories);

	}






	/**
	 * Key names shared by the parsers; the class is abstract and never instantiated here, and
	 * since every member is a compile-time constant, outer code reads them as JsonTags.X without
	 * an instance.
	 */
	public abstract class JsonTags{

		/**
		 * Top-level object keys that ParseCategoryTabs requires; a missing one aborts its parsing.
		 */
		public static final String ITEMS = "side_menu_items";
		public static final String TAB_ITEMS = "tab_items";

		public static final String CATEGORY = "category";
		public static final String LABEL = "label";
		public static final String LABEL_EN = "label_en";
		public static final String URL = "url";
		public static final String DETAIL_URL = "detailUrl";
		public static final String IS_LOAD_MORE = "isLoadMore";
		public static final String SwipeAdsPostion = "swipeAdsPostion";
		public static final String TYPE = "type";
		public static final String POS = "pos";
		public static final String ID = "id";
		public static final String CONTENT_TYPE = "content_type";
		public static final String LANG = "lang";
		public static final String SHOW_HOME_URL = "show_home_url";
		public static final String SHOW_HOME_LABEL = "show_home_label";
		public static final String SHOW_HOME_LABEL_EN = "show_home_label_en";
		public static final String CLICKURL = "clickurl";
		public static final String DATA_LABEL = "data_label";
		public static final String DATA_LABEL_EN = "data_label_en";
		public static final String DATA_URL_KEY = "data_url_key";
		public static final String CLICKURL_EN = "clickurl_en";
		public static final String THUMBNAIL = "thumbnail";
		public static final String ICON = "icon";

		/**
		 * Key of the filter entries nested inside each sub item, distinct from SUB, which holds
		 * the sub items themselves.
		 */
		public static final String SUB_CATEGORY = "sub_categories";

		public static final String SUB = "sub";
		public static final String SUB_LABEL = "sub_label";
		public static final String SUB_LABEL_EN = "sub_label_en";
		public static final String SUB_KEY_HN = "sub_key_hn";
		public static final String SUB_KEY = "sub_key";
		public static final String KEY = "key";

		public static final String NAME_HINDI = "name_hindi";
		public static final String NAME = "name";

		public static final String LIST = "list";
		public static final String SESSION = "session";

		public static final String PRIORITY = "priority";

		public static final String TABOLA = "tabola";
		public static final String PHOTO = "imageurl";

		public static final String WOT_BODY_URL = "feedWTOUrl";
		public static final String WITH_BODY_URL = "feedbodyUrl";

		/**
		 * Top-level configuration keys whose non-empty values ParseCategoryTabs copies into
		 * Constants.
		 */
		public static final String PUSH_URL = "notificationRegister";
		public static final String BASE_URL_CA = "baseUrlCA";
		public static final String BASE_URL_GK = "baseUrlGK";
		public static final String BASE_URL_QUIZ = "baseUrlQuiz";
		public static final String BASE_URL_SEARCH = "baseUrlSearch";
		public static final String GA_CODE = "gaCode";
		public static final String AMS_LOC = "amsLocation";
		/**
		 * Read as an integer and compared with the installed versionCode.
		 */
		public static final String APP_VERSION = "version_code";
		/**
		 * The update check tests for "yes" and "no"; any other value leads to the "default" mode.
		 */
		public static final String APP_UPDATE = "forcefully_update";
		public static final String SIGNUP = "ca_signup";
		public static final String SIGNIN = "ca_login";
		public static final String FORGET_PASSWORD = "ca_forget";
		public static final String CHANGE_PASSWORD = "ca_changepassword";
		public static final String GK_NOTIFICATION = "gk_notification_url";
		public static final String CA_NOTIFICATION = "ca_notification_url";
		public static final String JOBS = "jobs_url";
		public static final String TRENDING_DETAILS = "trending_details";
		public static final String ADS_FREE_VERSION_AMOUNT = "ads_free_version_amount";

		//FOR CA AND GK BASE URL FOR  DETAIL AND DATA
		public static final String BASE_URL_DETAIL_CA = "base_url_detail_ca";
		public static final String BASE_URL_DETAIL_GK = "base_url_detail_gk";
		public static final String OFFLINE_URL = "offlineQuizBaseUrl";
		public static final String QUIZ_BASE_URL = "quizbaseurl";
		public static final String QUESTION_BASE_URL = "questionbaseurl";
		public static final String BASE_URL_DETAIL_SSC = "sscbaseurl";
		public static final String BASE_URL_DETAIL_BANKING = "bankingbaseurl";

		public static final String IS_SHOW_DISCLAIMER = "is_show_disclaimer";
		public static final String NOTIFICATION_DEVICETYPE = "notification_devicetype";

		public static final String DISCLAIMER_REGION = "disclaimer_regions";
		public static final String DISCLAIMER_TEXT = "disclaimer_text";
		public static final String DISCLAIMER_ACTION = "disclaimer_action";

		public static final String VIDEO_THUMBNIL_URL = "video_thumbnil_url";
		public static final String NOTIFICATIONFEEDURL = "notificationfeedurl";




	}



	/**
	 * Fetches one article by code from the GK or CA detail endpoint and maps the first document
	 * into a NewItemModel. Returns null when the connection gives null or the response lacks the
	 * response or docs keys, a model whose desc is "empty" when docs is empty, and a blank model
	 * when the first doc is not an object or lacks a field read below.
	 */
	public static NewItemModel parseJSONArticle(String flag,String code, Context context) throws Exception {
		NewItemModel mNewsItemData = null;
		try{
			String lang =  Constants.EMPTY;
			String response;
			// flag is null-checked and compared ignoring case; anything other than GK, including
			// null, uses the CA endpoint, and only that URL gets spaces encoded as %20.
			if(null!=flag && flag.equalsIgnoreCase("GK")){
				response = ServerConnection.openHttpConnection(Constants.GK_NotificationDetail_URL+code, "GET");
			}
			else {
				response = ServerConnection.openHttpConnection((Constants.CA_NotificationDetail_URL+code).replaceAll(" ", "%20"), "GET");
			}
			if(response != null)
			{
				JSONObject jso = new JSONObject(response);
				// The cast is not guarded, so a response value that is not an object throws
				// ClassCastException out of the method, since only JSONException is caught below.
				JSONObject jso1= (JSONObject) jso.get("response");
				JSONArray docs = jso1.getJSONArray("docs");
				// getJSONArray throws rather than returning null, so in practice the length test
				// alone picks between a filled model and the "empty" marker.
				if(docs!=null&&docs.length()>0)
				{
					// Created before the fields are read, so a JSONException from a missing field
					// leaves this blank model as the return value.
					mNewsItemData = new NewItemModel();
					JSONObject obj = docs.optJSONObject(0);
					if(obj!=null)
					{

						// getString throws on any absent field, so all six fields must exist for
						// the setters below to run.
						lang = obj.getString("LANGUAGE_ID");
						String title = obj.getString("TITLE");

						String date = obj.getString("PUBLISH_DATE");
						String body =   obj.getString("BODY");
						String shortDesc = obj.getString("SUMMARY");
						String code1 = obj.getString("ID");

						mNewsItemData.setTitle(title);
						mNewsItemData.setPublishDate(date);
						mNewsItemData.setDesc(body);
						mNewsItemData.setId(code1);

						mNewsItemData.setSummary(shortDesc);
						// The link is a fixed base address followed by the trimmed title with
						// spaces turned into hyphens, then the id and the language; for example
						// title "Budget Highlights ", id 123 and language 2 end the link with
						// Budget-Highlights-123-2.
						String link = "http://www.newsportal.example/current-affairs/"+title.trim().replaceAll(" ", "-")+"-"+code1+"-"+lang;
						mNewsItemData.setLink(link);
						mNewsItemData.setLang(lang);
					}
				}else{
					mNewsItemData = new NewItemModel();
					mNewsItemData.setDesc("empty");
				}
			}else{
				// A null response is logged and reported to the caller as a null model.
				Log.e("ServiceHandler", "Couldn't get any data from the url");
				mNewsItemData = null;

			}

		}catch (JSONException e) {
			// Only JSONException is handled; other exceptions reach the caller, as the throws
			// clause allows.
			e.printStackTrace();
		}
		return mNewsItemData;
	}
}
