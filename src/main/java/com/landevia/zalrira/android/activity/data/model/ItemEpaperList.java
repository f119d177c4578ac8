/*
 * Data holder with the same edition list shape as EpaperEdition, but its page entries hold only a
 * number and an image and have no explicit constructor. Both lists stay null until set, and every
 * value, totalPages included, is kept as a String with no conversion or checking.
 */
package com.landevia.zalrira.android.activity.data.model;

import java.util.List;

public class ItemEpaperList {
    private List<EditionBean> edition;
    private List<PagesBean> Pages;

    public List<EditionBean> getEdition() {
        return edition;
    }

    public void setEdition(List<EditionBean> edition) {
        this.edition = edition;
    }

    public List<PagesBean> getPages() {
        return Pages;
    }

    public void setPages(List<PagesBean> Pages) {
        this.Pages = Pages;
    }

    /**
     * Matches EpaperEdition.EditionBean field for field but is a separate type, so an instance of
     * one cannot be assigned to the other without copying each value.
     */
    public static class EditionBean {

        private String editionName;
        private String latest_edition;
        private String todaysDate;
        private String otherDates;
        private String totalPages;

        public String getEditionName(){
            return editionName;
        }

        public void setEditionName(String editionName)
        {
            this.editionName = editionName;
        }

        public String getLatest_edition() {
            return latest_edition;
        }

        public void setLatest_edition(String latest_edition) {
            this.latest_edition = latest_edition;
        }

        public String getTodaysDate() {
            return todaysDate;
        }

        public void setTodaysDate(String todaysDate) {
            this.todaysDate = todaysDate;
        }

        public String getOtherDates() {
            return otherDates;
        }

        public void setOtherDates(String otherDates) {
            this.otherDates = otherDates;
        }

        public String getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(String totalPages) {
            this.totalPages = totalPages;
        }
    }

    /**
     * Has no name field and declares no constructor, so instances come from the default
     * no-argument constructor and both fields start null.
     */
    public static class PagesBean {

        private String pageno;

        private String PageImage;

        public String getPageno() {
            return pageno;
        }

        public void setPageno(String pageno) {
            this.pageno = pageno;
        }

        public String getPageImage() {
            return PageImage;
        }

        public void setPageImage(String PageImage) {
            this.PageImage = PageImage;
        }
    }
}
