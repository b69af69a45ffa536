package fr.allano.suiviconsobbox.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import javax.inject.Inject

/**
 * Runtime permission checks for the permissions the app asks for.
 */
class PermissionsUtils @Inject constructor(var context: Context) {

    /**
     * Below Android 6 this permission is granted at install, so the check passes there.
     */
    fun hasReadContactPermission(): Boolean {
        return isGranted(Manifest.permission.READ_CONTACTS)
    }

    /**
     * From Android 10 the app only writes to its own storage, which needs no permission, so this
     * is true there; before, WRITE_EXTERNAL_STORAGE must be granted.
     */
    fun hasWriteStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Notifications need a runtime permission from Android 13 only.
     */
    fun shouldAskNotificationPermission(): Boolean {
        // This says only whether the permission exists on this version; hasNotificationPermission
        // tells whether it is granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * True before Android 13, where posting notifications needs no runtime permission.
     */
    fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    private fun isGranted(permission: String): Boolean {
        // context is a var, so a replaced context is used from the next check on.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
