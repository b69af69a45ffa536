/*
 * Checks the move from the earlier app's preferences. Legacy values are written to the default
 * preferences file. The migration's dependencies come from a created MessagingService. Then
 * checkMigration, setMigration and the stored results are asserted. setMigration's Single runs on
 * the io scheduler, and blockingGet waits for its result, so the assertions see the finished move.
 */
package fr.allano.suiviconsobbox.core.service

import com.byt.securestorage.SecureStorage
import fr.allano.suiviconsobbox.notif.MessagingService
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MigrationServiceTest {

    /** What the earlier app left: its preferences and, in its cache, a message's audio. */
    @Test
    fun legacyLoginMovesIntoSecureStorageAndTheMigrationIsMarkedDone() {
        val app = RuntimeEnvironment.getApplication()
        val legacy = app.getSharedPreferences("fr.allano.suiviconsobbox_preferences", 0)
        val authentication = "<authentification><id_session>S1</id_session><srv_id>100234567</srv_id></authentification>"
        legacy.edit().putString("LOGIN", "jean.dupont@bbox.fr").putString("PASSWORD", "motdepasse1")
            .putString("AUTHENTIFICATION", authentication)
            .putString("MESSAGES", "<voicemail><message/></voicemail>").commit()
        val audio = File(app.cacheDir, "message_M9.mp3").apply { writeBytes(ByteArray(8)) }
        // The app's own singletons, as the service gets them injected.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val prefs = service.preferencesManager
        val migration = MigrationService(service.context, service.session, prefs, service.messageRepoImpl)

        // Reports that a move is needed before it runs, and not after it.
        assertTrue(migration.checkMigration())
        assertTrue(migration.setMigration().subscribeOn(Schedulers.io()).blockingGet())
        // GetItem returns an array whose second element holds the stored value.
        assertEquals("jean.dupont@bbox.fr", SecureStorage.GetItem(prefs.entryUser, "", "login")[1])
        assertEquals("motdepasse1", SecureStorage.GetItem(prefs.entryUser, "", "pass")[1])
        // After the move the terms count as accepted, the done flag is set, the legacy file is
        // emptied and the cached audio is deleted.
        assertTrue(prefs.cguAccepted && prefs.hasMigrated() && legacy.all.isEmpty() && !audio.exists())
        assertFalse(migration.checkMigration())

        // Left with no message list at all, it still moves the login and is done.
        prefs.setMigrated(false)
        // This time the legacy values hold no password and no MESSAGES key.
        legacy.edit().putString("LOGIN", "marie@bbox.fr").putString("AUTHENTIFICATION", authentication).commit()
        assertTrue(migration.checkMigration())
        assertTrue(migration.setMigration().subscribeOn(Schedulers.io()).blockingGet())
        assertTrue(prefs.hasMigrated() && legacy.all.isEmpty())
    }
}
