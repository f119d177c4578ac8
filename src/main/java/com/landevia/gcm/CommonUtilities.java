package com.landevia.gcm;

/**
 * Constants used by the GCM registration.
 */
public final class CommonUtilities {

	/**
	 * Google API project id registered to use GCM.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	// Registration endpoint on the app server
	public static String SERVER_URL = "http://203.0.113.65/gcm/josh/joshcurafrreg.jsp";

}
