/*
 * Static helpers built around the device and the remote configuration. They build a user-agent
 * string and a hashed device id from the Android secure ID, and compare the hard-coded app version
 * and the running SDK level against values read from ConfigManager's Android resources. They also
 * report whether the process is in the foreground and whether notifications are allowed, and turn
 * a NotifSaya into a JSON request body. The methods hold no state between calls; each one reads
 * the system or the config again when it is called.
 */
package fr.allano.suiviconsobbox.core.utils

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.model.NotifSaya

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.json.JSONObject

class AppUtils {

    /**
     * Result of checkAppVersion, telling the caller which update popup, if any, to show.
     */
    enum class ModePopup {
        USER_SHOULD_UPDATE,
        USER_MUST_UPDATE,
        USER_IS_UP_TO_DATE
    }

    companion object {
        const val RETRY_COUNT = 5

        /**
         * Joins a fixed prefix, the raw Android ID, the OS release and a fixed app tag into one
         * string; on a device whose release is "14" the middle part reads "(Android/14)".
         */
        fun getUserAgent(context: Context): String {
            return "MVBBOX#SMP#AND (UUID/" + getAndroidId(context) + ") (" +
                    "Android/" + Build.VERSION.RELEASE + ") " +
                    "(Mvbbox/9.2.1)"
        }
        private fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Check if current sdk >= min sdk
         */
        fun isSdkMinimumVersion(config: ConfigManager): Boolean {
            // When no remote minimum is configured, every version passes.
            val minVersion: String = config.getAndroidResources()?.version_os_minimum ?: "0"
            LogApi.i("DEBUG", "[AppUtils] isSdkMinimumVersion version_os_minimum : $minVersion / ${Build.VERSION.SDK_INT}")
            // Example: a remote minimum of "26" on an SDK 25 device gives false, and on SDK 26
            // gives true.
            return Build.VERSION.SDK_INT >= Integer.parseInt(minVersion)
        }

        /**
         * Compare the application version (major minor build) with the remote configuration
         * @param config
         * @return
         * mode ENUM de la popup à afficher
         */
        fun checkAppVersion(config: ConfigManager): ModePopup {
            // The same version literal is repeated in getUserAgent and getRequestSayaBody, so all
            // three must change together.
            val current = "9.2.1"
            val up: List<String> = current.split(".")
            val androidResources = config.getAndroidResources()

            if (up.size != 3) {
                return ModePopup.USER_IS_UP_TO_DATE
            }
            var mj1: Int
            var mn1: Int
            var bu1: Int
            try {
                mj1 = Integer.parseInt(up[0])
                mn1 = Integer.parseInt(up[1])
                bu1 = Integer.parseInt(up[2])
                // A missing remote field counts as 0, while a non-numeric one throws
                // NumberFormatException, which the catch below turns into USER_IS_UP_TO_DATE.
                val mj2 = androidResources?.version_major?.let { Integer.parseInt(it) } ?: 0
                val mn2 = androidResources?.version_minor?.let { Integer.parseInt(it) } ?: 0
                val bu2 = androidResources?.version_build?.let { Integer.parseInt(it) } ?: 0

                // Worked cases against 9.2.1: remote 10.0.0 gives MUST, 9.3.0 or 9.2.5 gives
                // SHOULD, and 8.9.9 gives up to date, because a lower major ends the comparison
                // even when its minor is higher.
                if (mj2 > mj1) {
                    // Remote mandatory version above the current one: mandatory update
                    return ModePopup.USER_MUST_UPDATE
                }
                // Within the same major, a higher minor, or the same minor with a higher build,
                // suggests an update.
                if (mj2 == mj1 && (mn2 > mn1 || mn2 == mn1 && bu2 > bu1)) {
                    // Remote minor or build above the current one: optional update
                    return ModePopup.USER_SHOULD_UPDATE
                }
                return ModePopup.USER_IS_UP_TO_DATE
            } catch (e: Exception) { // Wrong format
                return ModePopup.USER_IS_UP_TO_DATE
            }
        }

        /**
         * Unlike getUserAgent, this never sends the raw Android ID; it returns the SHA-256 of a
         * fixed prefix plus that ID as 64 uppercase hex characters.
         */
        fun getDeviceId(context: Context): String {
            val deviceId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            LogApi.i("DEBUG", "[AppUtils] getDeviceId deviceId : $deviceId")
            // An empty string comes back only when SHA-256 is unavailable.
            val hash = getHash("fr.allano.agent.pushappsV2" + deviceId) ?: return ""
            return bin2hex(hash)
        }

        /**
         * True when this app's process runs in the foreground; no process list gives false.
         */
        fun isForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses can return null, which this treats as not in the foreground.
            val processes: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses ?: return false
            return processes.any { it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
        }

        /**
         * Returns null only when NoSuchAlgorithmException is thrown; Kotlin's toByteArray encodes
         * the text as UTF-8.
         */
        private fun getHash(text: String): ByteArray? {
            var digest: MessageDigest? = null
            try {
                digest = MessageDigest.getInstance("SHA-256")
                digest.reset()
                return digest.digest(text.toByteArray())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return null
        }

        private fun bin2hex(data: ByteArray): String {
            // BigInteger(1, …) reads the bytes as a positive number, and the width of size*2 keeps
            // leading zero bytes: for example, bytes 00 0A format as "000A", not "A".
            return String.format("%0" + data.size * 2 + "X", BigInteger(1, data))
        }

        /**
         * Fixed fields (os, versions, type) come from the device and constants, "P150D" is an
         * ISO-8601 duration of 150 days, and the user id is nested as tags.SRV_ID.
         */
        fun getRequestSayaBody(notif: NotifSaya): String {
            LogApi.i("DEBUG", "[AppUtils] getRequestSayaBody notif : $notif" )
            val json = JSONObject()
            json.put("appId", notif.appId)
            json.put("deviceId", notif.deviceId)
            json.put("deviceToken", notif.token)
            json.put("os", "ANDROID")
            json.put("osVersion", Build.VERSION.RELEASE)
            json.put("appVersion", "9.2.1")
            json.put("expiration", "P150D")
            json.put("type", "PUSH")
            val tags = JSONObject()
            tags.put("SRV_ID", notif.userId)
            json.put("tags", tags)
            LogApi.i("DEBUG", "[AppUtils] getRequestSayaBody json : $json" )
            return json.toString()
        }

        /**
         * Retourne vrai si les notifications sont autorisées sinon false
         * @return Boolean
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            // From API 33 only the POST_NOTIFICATIONS runtime permission is checked; API 26–32
            // asks NotificationManager and gives false if the service is missing; older versions
            // go through the compat helper.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.areNotificationsEnabled() ?: false
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
    }
}
