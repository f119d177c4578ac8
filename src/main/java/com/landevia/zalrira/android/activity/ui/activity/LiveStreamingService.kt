package com.landevia.zalrira.android.activity.ui.activity

import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.DataConstant

import io.reactivex.Observable

/**
 * The home-feed source MainActivity.initData reads when its in-memory cache (CacheUtil) is empty:
 * not an Android service, just the feed call on the fixed feed host DataConstant.baseUrl.
 */
object LiveStreamingService {

    /**
     * The home JSON at the given path under DataConstant.baseUrl, e.g. DataConstant.homeFeedString.
     */
    fun getHomeJson(url: String): Observable<RootJsonCategory?> =
        RestHttpApiClient.getClient(DataConstant.baseUrl).create(NetworkService::class.java)
            .getHomeFeed(url).map<RootJsonCategory?> { it }
}
