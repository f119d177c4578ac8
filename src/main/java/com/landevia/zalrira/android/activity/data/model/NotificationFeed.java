package com.landevia.zalrira.android.activity.data.model;

import java.util.ArrayList;

/**
 * The notification feed is a JSON array of NotificationData.
 */
public class NotificationFeed {

    private ArrayList<NotificationData> notifcationFeeds;

    public ArrayList<NotificationData> getNotifcationFeeds() {
        return notifcationFeeds;
    }

    public void setNotifcationFeeds(ArrayList<NotificationData> notifcationFeeds) {
        this.notifcationFeeds = notifcationFeeds;
    }

    /**
     * One sent notification: the article it opens and what the list shows for it.
     */
    public static class NotificationData {

        public String articleid;
        public String category;
        public String createdDate;
        public String newstitle;
        public String type;

        public String getArticleid() {
            return articleid;
        }

        public String getCategory() {
            return category;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public String getType() {
            return type;
        }
    }
}
