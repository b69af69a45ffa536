/*
 * Reads device and network state through Android system services: whether a network is up, a
 * coarse network-type label, and a user-agent string built from the app label, version name,
 * device model and OS release. getNetwork and getUserAgent catch every exception and return what
 * they had built so far, so callers get a fallback value instead of a failure.
 */
package fr.allano.pushrating;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Utils {

    // Récupérer le type de réseau
    protected static String getNetwork(Context context) {
        String type = "UNKNOWN";
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active; the
            // NullPointerException this raises is caught below, leaving "UNKNOWN".
            int networkType = conMan.getActiveNetworkInfo().getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                int mobileNetworkType = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkType();
                // Only EDGE/GPRS and UMTS/HSDPA are mapped; any other mobile type, LTE for
                // example, keeps "UNKNOWN".
                switch (mobileNetworkType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        type = "3G";
                        break;
                }
            }
        } catch (Exception e) {
        }
        return type;
    }

    // Récupérer les informations du client
    protected static String getUserAgent(Context context) {
        String userAgent = "BYTEL/";
        PackageInfo pInfo;
        PackageManager manager = context.getPackageManager();
        try {
            pInfo = manager.getPackageInfo(context.getPackageName(), 0);
            // The whole suffix is built before being appended, so a failed lookup returns just the
            // fixed prefix, never a partial suffix.
            userAgent += context.getString(context.getApplicationInfo().labelRes) + "/"
                    + pInfo.versionName + "/" + Build.MODEL + "/"
                    + Build.VERSION.RELEASE + "/";
        } catch (Exception e) {
        }
        return userAgent;
    }

    protected static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // A link that is still connecting counts as connected; a false result makes PushRating
        // defer the popup to the next launch.
        return ni != null && ni.isConnectedOrConnecting();
    }

}
