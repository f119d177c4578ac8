/*
 * Mirrors the nested feed answer so a JSON mapper can fill responseData and its docs list. Both
 * start null and keep that value unless the answer fills them.
 */
package com.landevia.zalrira.android.activity.data.model.feed;

import java.util.ArrayList;

/**
 * A feed answer: {"responseData":{"docs":[Doc]}}.
 */
public class MainResponse {

    public ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {

        public ArrayList<Doc> docs;

        public ArrayList<Doc> getDocs() {
            return docs;
        }
    }
}
