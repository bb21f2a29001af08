/*
 * Small helpers for the login code: a null-or-empty string test, a UTF-8 stream over a string for
 * the XML parser, the device's first non-loopback IPv4 address, and the Wi-Fi MAC address.
 */
package com.es.tjl.openapi.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class NetUtils {

    public static boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    public static InputStream toInputStream(String string) throws UnsupportedEncodingException {
        return new ByteArrayInputStream(string.getBytes("UTF-8"));
    }

    /**
     * Walks interfaces and their addresses in the order the platform lists them and returns the
     * first IPv4 address that is not loopback. IPv6 and loopback addresses are always skipped.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("feige", "get local ip fail");
            ex.printStackTrace();
        }
        // An empty string means either that no such address exists or that enumeration threw.
        // Callers can still trim and concatenate it.
        return "";
    }

    public static String getMacAddress(Context context) {
        // The system service is read from the given context, so the context must not be null.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
}
