/*
 * Moves data from an older install into the current app: the login and password, the archived
 * voicemail messages stored as XML in shared preferences, and their audio files. checkMigration
 * decides whether there is anything to move and, when there is, points `pref` at the legacy
 * preference file, so it has to run before setMigration reads from `pref`. setMigration copies the
 * credentials into SecureStorage and the session, and reads the server id and the archived
 * messages from the stored XML. It then replaces the repository's messages, copies the audio files
 * into app storage, deletes the old directories, and marks the migration done, which also clears
 * `pref`. The fields `pref` and `login` carry state from one of these steps to the next.
 */
package fr.allano.suiviconsobbox.core.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment

import com.byt.securestorage.SecureStorage

import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Authentification
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.model.VoiceMail

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import org.simpleframework.xml.core.Persister

class MigrationService @Inject constructor(
        var context: Context,
        var session: Session,
        var preferencesManager: PreferencesManager,
        var messageRepoImpl: MessageRepoImpl) {

    /**
     * Stays on the "preferences" file unless checkMigration switches it, and cleanPreferences
     * clears whichever file it refers to at that moment.
     */
    private var pref: SharedPreferences = getPreferences()
    /**
     * Filled by setLogin; getFile builds the legacy directory path from it, so setLogin has to run
     * before moveMessagesFile.
     */
    private var login: String? = null

    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getSuiviconsoPreferences(): SharedPreferences {
        return context.getSharedPreferences(SUIVICONSO_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun checkMigration(): Boolean {
        LogApi.i("DEBUG", "[MigrationService] checkMigration preferencesManager.getMigrated() : ${preferencesManager.hasMigrated()}")
        // Example: if the migrated flag is false and the legacy file holds LOGIN, this returns
        // true and `pref` now reads the legacy file; in any other case `pref` stays unchanged.
        return if (!preferencesManager.hasMigrated() && getSuiviconsoPreferences().contains(LOGIN)) {
            pref = getSuiviconsoPreferences()
            true
        } else false
    }

    fun setMigration(): Single<Boolean> {
        LogApi.i("DEBUG", "[MigrationService] setMigration")
        setLogin()
        // There are three outcomes. With no login, the migration is marked done at once. With a
        // login but no server id, it emits true without marking or clearing anything. Otherwise
        // the full copy runs.
        return if (login != null) {
            val srvId = getSrvId()
            if (srvId != null) {
                getArchivedMessages(srvId)
                    .flatMap { msgArchived ->
                        Observable.concatArrayDelayError(
                            messageRepoImpl.deleteAllMessages().toObservable(),
                            messageRepoImpl.saveMessages(msgArchived).toObservable(),
                            moveMessagesFile(msgArchived).toObservable()
                        ).toList().map {
                            markMigrated()
                            true
                        }
                    }
            } else {
                Single.fromCallable { true }
            }
        } else {
            markMigrated()
            Single.fromCallable { true }
        }
    }

    /**
     * Sets the flag before clearing `pref`, so a later checkMigration returns false even though
     * the legacy LOGIN key is then gone.
     */
    internal fun markMigrated() {
        preferencesManager.setMigrated(true)
        cleanPreferences()
    }

    private fun setLogin(){
        login = pref.getString(LOGIN, null)
        val pass = pref.getString(PASSWORD, null)

        // The second element of the result is parsed as the entry id; a null result or a null
        // element leaves it null.
        val item = SecureStorage.CreateEntry("MDEyMzQ1Njc4OTAxMjM0NQ==", "mvbboxpass", this.toString())
        val entreeUser = item?.get(1)?.toLong()
        // The id is stored even when it is 0.
        entreeUser?.let { preferencesManager.setEntryUser(it) }
        // Only a nonzero entry id writes the credentials to SecureStorage and the session and
        // marks the terms as accepted.
        if (entreeUser != null && entreeUser != 0L) {
            login?.let { SecureStorage.SetItem(entreeUser, "MDEyMzQ1Njc4OTAxMjM0NQ==", 0, "login", it, 0)
                session.login = login }

            if (pass != null) { SecureStorage.SetItem(entreeUser, "MDEyMzQ1Njc4OTAxMjM0NQ==", 0, "pass", pass, 0)
                session.pass = pass }

            preferencesManager.setCguAccepted(true)
        }
    }

    private fun getSrvId(): String? {
        val authentXml = pref.getString(AUTHENTIFICATION, null)
        LogApi.i("DEBUG", "[MigrationService] isAuthent authentXml : $authentXml")
        return if (authentXml != null) {
            try {
                // Parsed with the Simple XML Persister; any exception gives null, the same result
                // as a missing entry.
                val authentification = Persister().read(Authentification::class.java, authentXml)
                LogApi.i("DEBUG", "[MigrationService] isAuthent authentification : $authentification")
                authentification.srvId
            } catch (e: Exception) {
                LogApi.i("DEBUG", "[MigrationService] isAuthent authentification e : $e")
                null
            }
        } else null
    }

    private fun getArchivedMessages(srvId: String): Single<List<Message>> {
        LogApi.i("DEBUG", "[MigrationService] getArchivedMessages")
        return Single.create {
            val messagesXml = pref.getString(MESSAGES, null)
            LogApi.i("DEBUG", "[MigrationService] getArchivedMessages messagesXml : $messagesXml")
            if (messagesXml != null) {
                try {
                    val voiceMail = Persister().read(VoiceMail::class.java, messagesXml)
                    LogApi.i("DEBUG", "[MigrationService] getArchivedMessages voiceMail : $voiceMail")
                    val messagesArchived = mutableListOf<Message>()
                    // Only messages whose isArchived is exactly true are kept, so a null value
                    // counts as not archived.
                    messagesArchived.addAll(voiceMail.messages.filter { it.isArchived == true })
                    LogApi.i("DEBUG", "[MigrationService] getArchivedMessages messagesArchived : $messagesArchived")
                    it.onSuccess(messagesArchived)
                } catch (e: Exception) {
                    LogApi.i("DEBUG", "[MigrationService] getArchivedMessages list e : $e")
                    // An unparsable MESSAGES entry fails the Single, so the flatMap never runs and
                    // the migration is not marked done.
                    it.onError(Throwable())
                }
            }
            // No stored message list: there is no archived message to carry over.
            else it.onSuccess(emptyList())
        }
    }

    private fun moveMessagesFile(messages: List<Message>): Single<Boolean> {
        LogApi.i("DEBUG", "[MigrationService] moveMessagesFile")

        return Single.fromCallable {
            messages.forEach {
                // A message whose audio file is found nowhere is carried over without it.
                getFile(it)?.takeIf { file -> file.exists() }?.let { file ->
                    LogApi.i("DEBUG", "[MigrationService] getFile file : ${file.absolutePath}")
                    // Copied into app storage under the message's messageFileName, reading the
                    // whole file into memory first.
                    FileUtils.saveFile(context, it.messageFileName, file.readBytes()) }
            }
            // Runs after every copy and deletes both source locations, including files that were
            // never found or copied.
            deleteMessagesFile()
        }.map {
            true
        }
    }

    private fun deleteMessagesFile() {
        // When external storage is not mounted, this deletes the contents of context.cacheDir as
        // well as the directory itself.
        getNormalizedCacheDirectory(context).deleteRecursively()
        val mvBboxDir = File(MVBBOX_DIR)
        if (mvBboxDir.exists()) mvBboxDir.deleteRecursively()
    }

    // Falls back to the legacy per-login directory when the cached file is missing or marked "old"
    private fun getFile(message: Message): File? {
        val rep = getNormalizedCacheDirectory(context)
        val toReturn = File(rep, String.format(MESSAGE_S_MP3, message.id))
        LogApi.i("DEBUG", "[MigrationService] getFile rep : ${rep.absolutePath}")
        LogApi.i("DEBUG", "[MigrationService] getFile toReturn : ${toReturn.absolutePath}")
        // Example: with id "42" and login "abc", the cache path is message_42.mp3; the fallback is
        // "sdcard/espace client bbox/abc/42.mp3", which has no "message_" prefix.
        return if (!toReturn.exists() || message.linkMsg?.compareTo("old") == 0) File(MVBBOX_DIR + login, message.id + MESSAGE_S_MP3_SUFFIX)
        else toReturn
    }

    private fun getNormalizedCacheDirectory(context: Context): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // Example: with package "p", this gives <external storage>/Android/data/p/cache.
            File(Environment.getExternalStorageDirectory(), String.format("%s%s/%s", EXTERNAL_STORAGE_CACHE_BASE_DIR, context.packageName, FIRST_LEVEL_SUB_DIR_NAME))
        }
        else {
            context.cacheDir
        }
    }

    private fun cleanPreferences() {
        // Removes every key from the file `pref` points to at this time, which after
        // checkMigration returned true is the legacy file.
        pref.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES = "preferences"
        private const val EXTERNAL_STORAGE_CACHE_BASE_DIR = "/Android/data/"
        private const val FIRST_LEVEL_SUB_DIR_NAME = "cache"
        private const val AUTHENTIFICATION = "AUTHENTIFICATION"
        private const val MESSAGES = "MESSAGES"
        private const val MESSAGE_S_MP3_PREFIX = "message_"
        private const val MESSAGE_S_MP3_SUFFIX = ".mp3"
        private const val MESSAGE_S_MP3 = "message_%s.mp3"
        private const val MVBBOX_DIR = "sdcard/espace client bbox/"
        private const val LOGIN = "LOGIN"
        private const val PASSWORD = "PASSWORD"
        private const val SUIVICONSO_PREFERENCES = "fr.allano.suiviconsobbox_preferences"
    }
}
