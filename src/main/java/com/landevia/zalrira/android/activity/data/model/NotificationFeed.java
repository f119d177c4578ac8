package com.landevia.zalrira.android.activity.data.model;

/**
 * The notification feed is a JSON array of NotificationData.
 */
public class NotificationFeed {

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
