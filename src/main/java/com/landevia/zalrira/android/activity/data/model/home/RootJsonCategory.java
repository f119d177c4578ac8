package com.landevia.zalrira.android.activity.data.model.home;

import java.util.ArrayList;

/**
 * The home JSON: the tab list of the older feed shape under "category" and the settings and menus
 * under "items".
 */
public class RootJsonCategory {

    public ArrayList<Category> category;
    public Items items;

    public ArrayList<Category> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Category> category) {
        this.category = category;
    }

    public Items getItems() {
        return items;
    }

    public void setItems(Items items) {
        this.items = items;
    }

}
