package fr.allano.suiviconsobbox

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import javax.sound.sampled.AudioSystem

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

    /** With [contacts], the phone also has the small contacts provider below. */
    fun prepare(app: Application, contacts: Boolean) {
        // Permissions are granted up front so screens never stop on a request. Tests that need a
        // refusal deny one afterwards.
        shadowOf(app).grantPermissions(*PERMISSIONS)
        // A fixed ANDROID_ID gives every run the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The platform starts the manifest's providers with the app; Robolectric leaves that to us.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "fr.allano.suiviconsobbox.firebaseinitprovider")
        // A phone: it can call and send SMS.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // The media player plays any audio file of the app, for the length the file holds, and the
        // phone's default notification sound, which the ringtone picker offers.
        val defaultSound = DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI)
        // Duration in milliseconds is frames × 1000 / frame rate, so 44,100 frames at 44,100 Hz
        // give 1000 ms. A source that is neither the default sound nor a file under filesDir
        // yields no media info.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            if (source == defaultSound) ShadowMediaPlayer.MediaInfo() else app.filesDir.walk().firstOrNull { it.isFile && DataSource.toDataSource(it.absolutePath) == source }?.let { file ->
                AudioSystem.getAudioInputStream(file).use { ShadowMediaPlayer.MediaInfo((it.frameLength * 1000 / it.format.frameRate).toInt(), 0) }
            }
        }
        // A home screen that shows app badges; the badge counts it is sent are in the broadcast intents.
        val home = ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")
        // The home activity answers MAIN with the HOME and DEFAULT categories, so lookups for the
        // home app find it. The badge intent resolves into the same package.
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(home)
        pm.addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) })
        pm.addResolveInfoForIntent(Intent("android.intent.action.BADGE_COUNT_UPDATE"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = home.packageName; name = "BadgeReceiver" } })
        // Registered only on request, under the contacts authority, so contact queries reach the
        // provider below.
        if (contacts) Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
    }

    /** The phone's contacts provider with a few people: its phone rows, all of them or one by id. */
    class Contacts : ContentProvider() {
        private val columns = arrayOf("_id", "contact_id", "display_name", "data1", "data2")
        private val rows = listOf(
            arrayOf(1L, 1L, "Marie Martin", "06 12 34 56 78", 2),
            arrayOf(2L, 2L, "Paul Durand", "01-45-67-89-12", 1),
            arrayOf(3L, 3L, "Sophie Bernard", "+33 7 98 76 54 32", 2)
        )

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection ?: columns).apply {
                // A numeric last path segment keeps only the row with that _id, so .../phones/2
                // returns one row. A missing or non-numeric segment becomes null, which keeps
                // every row. Cells follow the projection's order, and only the five columns above
                // may be requested.
                rows.filter { uri.lastPathSegment?.toLongOrNull() in listOf(null, it[0]) }
                    .forEach { row -> addRow((projection ?: columns).map { row[columns.indexOf(it)] }) }
            }
        /**
         * The provider is read-only: insert returns null, and update and delete change 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
