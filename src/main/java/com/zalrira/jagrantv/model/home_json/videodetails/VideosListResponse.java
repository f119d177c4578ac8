/*
 * Mirrors the nesting of a video list answer with public fields, so its videos are read as
 * responseData.docList.
 */
package com.zalrira.jagrantv.model.home_json.videodetails;

import java.util.ArrayList;

/**
 * A video list answer: {"responseData":{"docList":[VideoDoc]}}.
 */
public class VideosListResponse {

    public ResponseData responseData;

    public static class ResponseData {

        public ArrayList<VideoDoc> docList;
    }
}
