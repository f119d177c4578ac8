/*
 * Gson wrapper mapping the key response to a ResponseTrending, preset non-null.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

public class TrendingMainResponse{
	@SerializedName("response")
	public ResponseTrending responseData = new ResponseTrending();
}
