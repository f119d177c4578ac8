package com.zalrira.android.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The device's own network addresses, which the GK quiz's Result screen sends with a score: the
 * first non-loopback IPv4 or IPv6 address, and the hardware address of a named interface.
 */
public class UtilsIPAddress {

	/**
	 * The first non-loopback address of any interface, IPv4 when useIPv4 is true, else IPv6
	 * (without its zone suffix), or "" when there is none.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (addr.isLoopbackAddress()) {
						continue;
					}
					String sAddr = addr.getHostAddress();
					boolean isIPv4 = sAddr.indexOf(':') < 0;
					if (useIPv4 && isIPv4) {
						return sAddr;
					}
					if (!useIPv4 && !isIPv4) {
						int zone = sAddr.indexOf('%');
						return zone < 0 ? sAddr.toUpperCase() : sAddr.substring(0, zone).toUpperCase();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	/**
	 * The hardware address of the interface named interfaceName (e.g. "wlan0", "eth0") as
	 * "AA:BB:CC:DD:EE:FF", or "" when the interface is missing or does not tell it.
	 */
	public static String getMACAddress(String interfaceName) {
		try {
			NetworkInterface intf = NetworkInterface.getByName(interfaceName);
			if (intf == null) {
				return "";
			}
			byte[] mac = intf.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder buf = new StringBuilder();
			for (byte b : mac) {
				if (buf.length() > 0) {
					buf.append(':');
				}
				buf.append(String.format("%02X", b));
			}
			return buf.toString();
		} catch (Exception ex) {
		}
		return "";
	}
}
