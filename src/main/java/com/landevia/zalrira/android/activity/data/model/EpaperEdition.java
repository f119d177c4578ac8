/*
 * Plain data holder that pairs a list of edition entries with a list of page entries. The nested
 * beans only store values through getters and setters and do no parsing or checking. Every value,
 * including totalPages and the date fields, is a String, so callers must convert it themselves.
 * Both lists stay null until they are set.
 */
package com.landevia.zalrira.android.activity.data.model;

import java.util.List;

public class EpaperEdition {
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

    public static class EditionBean {

        private String editionName;
        private String latest_edition;
        private String todaysDate;
        private String otherDates;
        /**
         * Held as a String, so arithmetic needs an explicit parse, and that parse fails on text
         * that is not a number.
         */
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
     * The only constructor takes image and name, so this class has no no-argument constructor, and
     * pageno stays null until setPageno is called.
     */
    public static class PagesBean {

        private String pageno;

        private String PageImage;
        private String PageName;

        /**
         * The image comes first and the name second; swapping the two arguments compiles and
         * quietly stores each value in the other field.
         */
        public PagesBean(String pageImage, String pageName){
            this.PageImage = pageImage;
            this.PageName = pageName;
        }
        public String getPageno() {
            return pageno;
        }

        public void setPageno(String pageno) {
            this.pageno = pageno;
        }

        public String getPageImage() {
            return PageImage;
        }

        public void setPageName(String PageName) {
            this.PageName = PageName;
        }

        public  String getPageName(){
            return PageName;
        }

        public void setPageImage(String PageImage) {
            this.PageImage = PageImage;
        }
    }
}
