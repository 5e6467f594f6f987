package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network utility
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Test if system supports cellular use.
     *
     * @param ctx Application context
     * @return true if cellular is supported, false otherwise.
     */
    public static boolean hasCellular(Context ctx) {
        return ctx.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    /**
     * Test if the current active network is a cellular network.
     *
     * @param ctx Application context
     * @return true if active network is cellular. False otherwise.
     */
    public static boolean isActiveNetworkCellular(Context ctx) {
        // Type checks look only at the active network. They return false when no network is active
        // or the context is null.
        return isNetworkType(ctx, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Test if the current active network is Wifi.
     *
     * @param ctx Application context
     * @return true if active network is wifi. False otherwise.
     */
    public static boolean isActiveNetworkWifi(Context ctx) {
        return isNetworkType(ctx, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isActiveNetworkEthernet(Context ctx) {
        return isNetworkType(ctx, ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * Only Wi-Fi and Ethernet count as free of charges. Cellular and every other type do not.
     */
    public static boolean isNetworkWithoutCharges(Context context) {
        return isActiveNetworkWifi(context) || isActiveNetworkEthernet(context);
    }

    private static boolean isNetworkType(Context ctx, int type) {
        NetworkInfo info = getActiveNetworkInfo(ctx);
        if (info == null) {
            return false;
        }
        return info.getType() == type;
    }


    /**
     * Test if the network is connected.
     *
     * @param ctx Application context
     * @return true if the network is connected, false otherwise.
     */
    public static boolean isConnected(Context ctx) {
        NetworkInfo info = getActiveNetworkInfo(ctx);
        if (info == null) {
            return false;
        }
        return info != null && info.isConnected();
    }

    /**
     * Get Network information of the active network.
     *
     * @param ctx Application context
     * @return Network information. null if context is null.
     */
    private static NetworkInfo getActiveNetworkInfo(Context ctx) {
        if (ctx == null) {
            return null;
        }
        // A null context yields null, which callers treat as not connected or not of the type.
        return ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * Check if a remote url access is possible
     *
     * @return true if url access is OK (200) else false
     */
    public static boolean doesURLExists(String urlStr) {
        HttpURLConnection con = null;
        try {
            // Redirects are not followed for this connection only. A
            // redirect status therefore makes this method return false.
            con =
                    (HttpURLConnection) new URL(urlStr).openConnection();
            con.setInstanceFollowRedirects(false);
            // HEAD asks for the status line without a body. Any exception, including a malformed
            // URL or an I/O error, yields false.
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

}
