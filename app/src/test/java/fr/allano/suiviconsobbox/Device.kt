package fr.allano.suiviconsobbox

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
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
                rows.filter { uri.lastPathSegment?.toLongOrNull() in listOf(null, it[0]) }
                    .forEach { row -> addRow((projection ?: columns).map { row[columns.indexOf(it)] }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
