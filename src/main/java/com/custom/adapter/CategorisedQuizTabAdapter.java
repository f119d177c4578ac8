/*
 * Builds the inner quiz tabs for one quiz category and supplies a fragment for each tab to a view
 * pager. The constructor stores the activity in a static field and calls setTabs once. setTabs
 * reads the category type from ApplicationUtil and the language from Constants.LANG, and uses them
 * to pick a sub-category entry from the quiz data held by QuizUtils. The tab names found there
 * drive getCount, getPageTitle and getItem, and setItem maps each name to one of three fragment
 * kinds. When no entry matches, the name array stays null and the pager shows no pages.
 */
package com.custom.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dto.QuizSubCategory;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.fragment.FragmentMyQuizes;
import com.landevia.zalrira.android.fragment.FragmentTestType;
import com.landevia.zalrira.android.fragment.InstructionFragment;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.utils.QuizUtils;

public class CategorisedQuizTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab ids read from the same sub-category entry as the names; only setTabs assigns them.
     */
    private int[] innerTabIds;
    /**
     * Null until setTabs finds a matching entry; its length is the page count.
     */
    private String[] innerTabNames;
    /**
     * Sub-category entries of the chosen category; index 0 is used when Constants.LANG is 1 and
     * index 1 otherwise, so the array needs at least two elements in the second case.
     */
    private QuizSubCategory[] arrQuizSubCat;

    /**
     * Static, so every instance shares the activity last passed to a constructor; getCount and
     * setItem read resources through it.
     */
    public static Activity _context;

    public CategorisedQuizTabAdapter(FragmentManager fragmentManager, Activity context) {
        super(fragmentManager);
        this._context = context;
        // Tabs are read only here, so a later change of category type or language needs a new
        // adapter.
        setTabs();
    }

    @Override
    public Fragment getItem(int position) {
        // Same test as getCount, so in the fallback the empty name reaches setItem with a count of
        // 0, which yields a FragmentTestType.
        if (_context != null && arrQuizSubCat != null && innerTabNames != null)
            return setItem(innerTabNames[position], position);
        else
            return setItem("", position);
    }

    @Override
    public int getCount() {
        // All three must be set for any pages; a category type with no case, or a quiz list too
        // short for its index, leaves the count at 0.
        if (_context != null && arrQuizSubCat != null && innerTabNames != null)
            return innerTabNames.length;
        else
            return 0;


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The pager asks only for positions below getCount, which are in range of innerTabNames.
        return innerTabNames[position];
    }

    @Override
    public int getItemPosition(Object object) {

        // Matches by reference against the tab name strings; with no match the method returns
        // POSITION_NONE, which makes FragmentStatePagerAdapter drop and re-create that page on
        // notifyDataSetChanged.
        for (int i = 0; i < getCount(); i++) {
            if (object == innerTabNames[i]) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    private void setTabs() {
        System.out.println("...... category type = " + ApplicationUtil.getCat_Type());
        // Each case maps a category type to a fixed index in quizDetailsList: en.ca and hn.ca to
        // 0, en.gk and hn.gk to 1, then Aptitude 2 through IAS 10 in the order below. For example
        // "SBI PO" with a list of 8 entries passes the check 8 > 7 and reads entry 7; with 7
        // entries nothing is set and getCount returns 0.
        switch (ApplicationUtil.getCat_Type()) {
            case "en.ca":
            case "hn.ca":
                // The size check keeps get(0) in range; each later case guards its own index with
                // the same pattern.
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 0) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(0).getSubcat();
                    // Constants.LANG of 1 takes sub-category 0 and any other value takes
                    // sub-category 1; so "SSC CGL" with LANG 2 gives the names of entry 3,
                    // sub-category 1.
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "en.gk":
            case "hn.gk":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 1) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(1).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "Aptitude":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 2) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(2).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "SSC CGL":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 3) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(3).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "SSC CHSL":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 4) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(4).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "IBPS PO":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 5) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(5).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "IBPS Clerk Exam":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 6) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(6).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "SBI PO":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 7) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(7).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "SBI Clerk":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 8) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(8).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "RBI Grade-B":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 9) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(9).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
            case "IAS":
                if (QuizUtils.getQuizItems().quizcategories.quizDetailsList.size() > 10) {
                    arrQuizSubCat = QuizUtils.getQuizItems().quizcategories.quizDetailsList.get(10).getSubcat();
                    if (Constants.LANG == 1) {
                        innerTabNames = arrQuizSubCat[0].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[0].getInnerTabs();
                    } else {
                        innerTabNames = arrQuizSubCat[1].getInnerTabNames();
                        innerTabIds = arrQuizSubCat[1].getInnerTabs();
                    }
                }
                break;
        }
    }

    private Fragment setItem(String tabName, int position) {

        // With no tabs, any position gets a FragmentTestType.
        if (getCount() > 0) {
            if (Constants.LANG == 1) {
                // The tab name is compared, ignoring case, with the text of two string resources
                // as resolved for the activity's current configuration. The all-quiz text gives
                // FragmentTestType, the random-quiz text gives InstructionFragment, and any other
                // name gives FragmentMyQuizes; each fragment receives the page position.
                if (tabName.equalsIgnoreCase(_context.getResources().getString(R.string.tab_all_quiz)))
                    return FragmentTestType.newInstance(position);
                else if (tabName.equalsIgnoreCase(_context.getResources().getString(R.string.tab_random_quiz)))
                    return InstructionFragment.newInstance(position);
                else
                    return FragmentMyQuizes.newInstance(position);
            } else {
                // Applies the same three-way mapping as the branch for language 1.
                if (tabName.equalsIgnoreCase(_context.getResources().getString(R.string.tab_all_quiz)))
                    return FragmentTestType.newInstance(position);
                else if (tabName.equalsIgnoreCase(_context.getResources().getString(R.string.tab_random_quiz)))
                    return InstructionFragment.newInstance(position);
                else
                    return FragmentMyQuizes.newInstance(position);
            }

        } else {
            return FragmentTestType.newInstance(position);
        }
    }

}
