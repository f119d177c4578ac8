package com.landevia.zalrira.android.activity.data.appinterface;

/**
 * Told when a list item or one of its actions is tapped: the position, the item (or its file or
 * url) and what was tapped; the four-argument form adds the download notification id. reporterror
 * is told when an error report has been sent.
 */
public interface clickonitem {
    default void clickItemposition(int position, Object o, String type) {
    }

    default void clickItemposition(int position, Object o, String type, int pos) {
    }

    default void reporterror() {
    }
}
