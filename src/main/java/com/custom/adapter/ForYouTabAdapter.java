/*
 * Pager with exactly one page, a ForYouFragment built from a category's subcategory list.
 */
package com.custom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dto.Category;
import com.dto.SubCategory;
import com.landevia.zalrira.android.fragment.ForYouFragment;

import java.util.ArrayList;

public class ForYouTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held per instance, so each adapter keeps its own category and list.
     */
    private Category category;
    private ArrayList<SubCategory> dataList;


    public ForYouTabAdapter(FragmentManager fm, Category category) {
        super(fm);
        // The category must not be null, since its subCategories list is read here.
        this.dataList = category.subCategories;
        this.category = category;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same fragment with index 0, and getCount reports only one page.
        return ForYouFragment.newInstance(dataList, 0, category);


    }

    @Override
    public int getCount() {
        return 1;
    }
}
