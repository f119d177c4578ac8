/*
 * Gson wrapper mapping the JSON key response to a Response, preset non-null.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

public class MainResponse{
	@SerializedName("response")
	public Response responseData = new Response();
}
