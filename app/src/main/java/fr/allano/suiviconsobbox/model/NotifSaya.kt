/*
 * Gathers the fields sent to register a device for push notifications: a device id, app id and
 * version, platform name and SDK level, plus the token and user id given at construction.
 */
package fr.allano.suiviconsobbox.model

import android.content.Context
import android.os.Build

import fr.allano.suiviconsobbox.core.utils.AppUtils

class NotifSaya(var context: Context, var token: String = "", var userId: String = "") {

    /**
     * Computed once, from the context passed in, when the object is built.
     */
    var deviceId: String = AppUtils.getDeviceId(context)
    var appId: String = "APP_ID_PLACEHOLDER"
    var appV: Int = 9200001
    var pfName: String = "android_FCM"
    /**
     * Read from the running device when the object is created.
     */
    var pfV: Int = Build.VERSION.SDK_INT


    override fun toString(): String {
        return "NotifSaya{ deviceId: $deviceId, appId: $appId, appV: $appV, pfName: $pfName, pfV : $pfV, token : $token, userId : $userId }"
    }
}
