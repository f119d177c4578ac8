package com.zalrira.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location and network type, which the GK quiz's Result screen sends
 * with a score. The location is read once, when the tracker is made, from the network or GPS
 * provider, and only if the app holds a location permission; otherwise it stays 0, 0 and the
 * address is empty.
 */
public class GPSTracker {

	private final Context mContext;
	private Location location;

	public GPSTracker(Context context) {
		this.mContext = context;
		location = lastKnownLocation();
	}

	private Location lastKnownLocation() {
		boolean fine = ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		boolean coarse = ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (!fine && !coarse) {
			return null;
		}
		try {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) {
				return null;
			}
			Location found = null;
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				found = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (found == null && fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				found = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			return found;
		} catch (SecurityException e) {
			return null;
		}
	}

	public double getLatitude() {
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	/** The first address line of the location, or "" when there is no location or no geocoder answer. */
	public String getAddress() {
		if (location == null || !Geocoder.isPresent()) {
			return "";
		}
		try {
			List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
		}
		return "";
	}

	/** The type of the active network ("WIFI", "MOBILE", ...), or "" when there is none. */
	public String networktype() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
		return info != null ? info.getTypeName() : "";
	}
}
