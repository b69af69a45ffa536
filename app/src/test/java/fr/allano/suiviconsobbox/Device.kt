package fr.allano.suiviconsobbox

import android.app.Application
import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The device's part, done for the launcher and the tests: what a phone has before the app runs.
 */
object Device {

    /** What a user would allow when the app asks. */
    private val PERMISSIONS = arrayOf(
        "android.permission.READ_CONTACTS",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.POST_NOTIFICATIONS"
    )

    fun prepare(app: Application) {
        shadowOf(app).grantPermissions(*PERMISSIONS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The platform starts the manifest's providers with the app; Robolectric leaves that to us.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "fr.allano.suiviconsobbox.firebaseinitprovider")
        // The phone's default notification sound, which the ringtone picker offers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo())
    }
}
