/*
 * Reports whether the device's active network is connected, using the system ConnectivityManager
 * and its deprecated network info.
 */
package fr.allano.suiviconsobbox.core.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils {
    companion object {
        /**
         * True when the active network is connected. Needs ACCESS_NETWORK_STATE.
         */
        @Suppress("DEPRECATION")
        fun isNetworkConnectionAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // False when the service is missing, no network is active, or it is not connected;
            // comparing with true turns the nullable chain into a Boolean.
            return connectivityManager?.activeNetworkInfo?.isConnected == true
        }
    }
}
