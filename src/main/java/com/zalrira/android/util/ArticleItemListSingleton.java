package com.zalrira.android.util;

import com.dto.NewItemModel;

import java.util.List;

/**
 * Holds one shared article list in static fields; getInstance() returns an object that carries no
 * state of its own.
 */
public class ArticleItemListSingleton {



    private static ArticleItemListSingleton instance;
    private static List<NewItemModel> itemModels;

    public static ArticleItemListSingleton getInstance() {
        if (instance == null) {
            instance = new ArticleItemListSingleton();

        }
        return instance;

    }

    public static void setList(List<NewItemModel> list) {

        // Clearing works in place, so anyone still holding the old list sees it emptied. Passing
        // the same list back in keeps its contents.
        if (itemModels != null && itemModels != list && itemModels.size() > 0) {
            itemModels.clear();
        }
        itemModels = list;

    }

    public static List<NewItemModel> getList() {
        return itemModels;
    }

}
