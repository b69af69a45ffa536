package fr.allano.suiviconsobbox.core.room

import android.content.Context
import androidx.room.Room
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Authentification
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.Message
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class manage the Room database
 */
@Singleton
class AppDatabaseHelper @Inject constructor(
    var context: Context,
    var session: Session,
    var preferencesManager: PreferencesManager
) {
    companion object {
        /** Shared by every helper, so the one that init names the file for all of them. */
        var dbName: String = ""
        /** The open databases, one per application and file, shared by every helper. */
        private val databases = HashMap<Pair<Context, String>, AppDatabase>()
    }


    /**
     * Initialize database for current user and server
     *
     * @param id id of the current user and server
     */
    fun init(id: String){
        LogApi.i("DEBUG","[AppDatabaseHelper] init id : $id - $this")
        // This changes which database file later getDatabase calls open. Streams already built
        // keep the database they captured.
        dbName = id
    }

    /**
     * Get current database with user and server id
     *
     * @return AppDatabase the current Room database
     */
    fun getDatabase(): AppDatabase {
        // The file name is "app" + dbName + ".db", built once and then reused. If init has not
        // run, dbName is empty and the file is "app.db", which all users share.
        val name = "app$dbName.db"
        return synchronized(databases) {
            databases.getOrPut(Pair(context.applicationContext, name)) { Room.databaseBuilder(context, AppDatabase::class.java, name).build() }
        }
    }

    /**
     * Set current authentification into Room database
     *
     * @param user Authentification to save
     * @return Single Authentification
     */
    fun setAuthentification(user: Authentification): Single<Authentification> {
        LogApi.i("DEBUG","[AppDatabaseHelper] setAuthentification")
        return Single.fromCallable {
            // fromCallable defers the insert to subscription time, so the write runs on the
            // subscribing scheduler. The map step then emits the saved object instead of the
            // insert result.
            getDatabase().usersDao().insert(user)
        }
            .map {
                user
            }
    }

    /**
     * Get current authentification from Room database
     *
     * @param srvId current server id
     * @return Single Authentification saved in database
     */
    fun getAuthentification(srvId: String): Single<Authentification> {
        LogApi.i("DEBUG","[AppDatabaseHelper] getAuthentification")
        return getDatabase().usersDao().getById(srvId)
    }

    /**
     * Get all messages from Room database
     *
     * @return Maybe List of Messages saved in database
     */
    fun getAllMessages(): Maybe<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] getAllMessages")
        return getDatabase().messagesDao().getAll()
    }

    fun getReadStatusMessages(readStatus: String): Maybe<List<Message>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getReadStatusMessages")
        return getDatabase().messagesDao().getReadStatus(readStatus)
    }


    /**
     * This is a blocking query with no Rx wrapper, so it runs on the calling thread.
     */
    fun queryReadStatusMessages(readStatus: String): List<Message>{
        LogApi.i("DEBUG","[AppDatabaseHelper] queryReadStatusMessages")
        return getDatabase().messagesDao().queryReadStatus(readStatus)
    }
    /**
     * Get current messages by archived status from Room database
     *
     * @param isArchived archived status to filter messages
     * @return Maybe List of Messages saved in database
     */
    fun getCurrentMessages(isArchived: Boolean): Maybe<List<Message>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getCurrentMessages rangVoip : ${session.currentRangVoip} - isArchived : $isArchived")
        return getDatabase().messagesDao().getCurrentByArchived(session.currentRangVoip, isArchived)
    }

    /**
     * Get unread messages count by read status from Room database
     *
     * @return Maybe Int the unread count of Messages saved in database
     */
    fun getCurrentMessagesUnreadCount(): Maybe<Int>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getCurrentMessagesUnreadCount rangVoip : ${session.currentRangVoip}")
        // The count is scoped to session.currentRangVoip, read when this is called, not when
        // subscribed.
        return getDatabase().messagesDao().getCurrentCountByReadStatus(session.currentRangVoip, ReadStatus.Unread.value)
    }

    fun queryCurrentCountMessagesByReadStatus(): Int{
        LogApi.i("DEBUG","[AppDatabaseHelper] queryCurrentCountMessagesByReadStatus rangVoip : ${session.currentRangVoip}")
        return getDatabase().messagesDao().queryCurrentCountByReadStatus(session.currentRangVoip, ReadStatus.Unread.value)
    }

    /**
     * Save new messages into Room database
     *
     * @param messages list of Messages to save into Room database
     * @return Single List of Messages saved in database
     */
    fun saveMessages(messages: List<Message>): Single<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] saveMessages list : $messages")
        return Single.fromCallable {
            val dao = getDatabase().messagesDao()
            // Spreading an empty list passes no rows to insert.
            dao.insert(*messages.toTypedArray())
        }
            .map {
                messages
            }
    }

    fun deleteAllMessages(): Single<Boolean>{
        LogApi.i("DEBUG","[AppDatabaseHelper] removeMessages")
        return Single.fromCallable {
            getDatabase().messagesDao().deleteAll()
        }.map {
            true
        }
    }

    /**
     * Delete messages from Room database
     *
     * @param messages list of Messages to delete from Room database
     * @return Single List of Messages deleted from database
     */
    fun deleteMessages(messages: List<Message>): Single<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] deleteMessages list : $messages")
        return Single.fromCallable {
            val dao = getDatabase().messagesDao()
            dao.delete(*messages.toTypedArray())
        }.map {
            messages
        }
    }

    fun deleteNotArchivedMessages(messages: List<Message>): Single<List<String>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] deleteNotArchivedMessages list")
        return Single.fromCallable {
            val dao = getDatabase().messagesDao()
            // Only ids are sent to the database. The result is the file names of the deleted rows,
            // which the caller receives.
            val ids = messages.map { it.id }
            dao.getAndDeleteNotArchived(ids.toTypedArray())
        }
        .map {
            it.map { it.messageFileName }
        }
    }

    /**
     * Set archived status for message
     *
     * @param messages list of Messages to set as archived
     * @return Single List of Messages updated in database
     */
    fun setArchivedMessages(messages: List<Message>): Single<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] setArchivedMessages message : $messages")
        return Single.fromCallable {
            val dao = getDatabase().messagesDao()
            val ids = messages.map { it.id }
            dao.updateArchived(ids.toTypedArray())
        }
        .map {
            // The in-memory flags are set only after the update succeeds, so a failed write leaves
            // the objects as they were.
            for(m in messages){
                m.isArchived = true
            }
            messages
        }
    }

    /**
     * Set Read status for message
     *
     * @param message to set as read
     * @return Single Message updated into database
     */
    fun setHasReadMessage(message: Message): Single<Message> {
        LogApi.i("DEBUG","[AppDatabaseHelper] setHasReadMessages list : $message")
        return Single.fromCallable {
            getDatabase().messagesDao().updateReadStatus(message.id)
        }
            .map {
                message.readStatus = ReadStatus.Read.value
                message
            }
    }

    /**
     * Set Read status for messages
     *
     * @param messages list of Messages to set as read
     * @return Single List of Messages updated into database
     */
    fun setHasReadMessages(messages: List<Message>): Single<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] setHasReadMessages list : $messages")
        return Single.fromCallable {
            val dao = getDatabase().messagesDao()
            val ids = messages.map { it.id }
            dao.updateReadStatus(ids.toTypedArray())
            }
            .map {
                for(m in messages){
                    m.readStatus = ReadStatus.Read.value
                }
                messages
            }
    }

    /**
     * Merge messages saved into Room database with new messages
     *
     * @param messages new messages
     * @param messagesDB list of Messages saved into Room database
     * @return ArrayList of saved archived Messages that no new Message matches, followed by all new Messages
     */
    private fun getUpdateMessages(messages: ArrayList<Message>, messagesDB: ArrayList<Message>): ArrayList<Message>{
        val newList: ArrayList<Message> = ArrayList()

        for(message in messagesDB) {
            if (updateDbMessage(message, messages) == false && message.isArchived == true) {
                newList.add(message)
            }
        }
        // All new messages are appended after the kept stored ones. For stored [1 archived, 2] and
        // new [1, 3], 1 is dropped from the stored side and the new 1 is marked archived, and 2
        // gives way to the server's list, giving [1, 3].
        newList.addAll(messages)

        return newList
    }

    /**
     * Copy archived status of a message saved in database to the matching new message
     *
     * @param message Message saved to database
     * @param messages list of new Messages
     * @return Boolean true if the saved Message is archived and matches a new Message
     */
    private fun updateDbMessage(message: Message, messages: ArrayList<Message>): Boolean{
        for(m in messages){
            // Only an archived stored message copies its status onto the new message with the same
            // id and returns true.
            if(m.id == message.id && message.isArchived == true) {
                m.isArchived = true
                return true
            }
        }

        return false
    }

    /**
     * Check if message is already save into Room database
     *
     * @param message New Message
     * @param messagesDB list of Messages saved into Room database
     * @return Boolean true if new Message is already saved in database
     */
    private fun isMessageInDb(message: Message, messagesDB: ArrayList<Message>): Boolean{
        val size = messagesDB.size
        for(i in 0 until size){
            if(message.id == messagesDB[i].id && message.readStatus == messagesDB[i].readStatus) {
                message.isArchived = messagesDB[i].isArchived
                // Removing the match shrinks messagesDB, so one stored message can satisfy at most
                // one new message. The return right after removeAt keeps the loop from indexing
                // past the new size.
                messagesDB.removeAt(i)
                return true
            }
        }

        return false
    }

    /**
     * Update new messages into Room database
     *
     * @param messages new messages list
     * @return Maybe list of Messages into Room database updated
     */
    fun updateMessages(messages: List<Message>): Maybe<List<Message>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] updateMessages messages : $messages")

        return getDatabase().messagesDao().getAll()
            .flatMap { it ->
                val oldList: ArrayList<Message> = ArrayList(it)
                // A copy of messages is passed, but the copy holds the same Message objects.
                // updateDbMessage sets isArchived on the caller's instances, and these are also
                // what the stream emits.
                val newList: ArrayList<Message> = getUpdateMessages(ArrayList(messages), oldList)

                Single.fromCallable {
                    // oldList is every stored message, since getUpdateMessages never removes from
                    // it. deleteAndInsert therefore gets the full previous table as the rows to
                    // delete.
                    getDatabase().messagesDao().deleteAndInsert(newList, oldList)
                }
                    .map {
                        // The stream emits the input list, not what was written to the database.
                        messages
                    }.toMaybe()
            }
    }

    /**
     * Get default line from Room database
     *
     * @return Maybe Ligne default line
     */
    fun getDefaultLigne(): Maybe<Ligne>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getDefaultLigne")
        return getDatabase().lignesDao().getDefault()
    }

    /**
     * Get line from Room database corresponding to the rang voip
     *
     * @param rangVoip rang voip to filter
     * @return Maybe Ligne corresponding to the rang voip
     */
    fun getLigneByRangVoip(rangVoip: Int): Maybe<Ligne>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getLigneByRangVoip rangVoip : $rangVoip")
        return getDatabase().lignesDao().getByRangVoip(rangVoip)
    }

    /**
     * Get all lines corresponding to the authentification
     *
     * @return Maybe list of Lignes corresponding to user authentification
     */
    fun getLignes(): Maybe<List<Ligne>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getLignes")
        return getDatabase().lignesDao().getAll()
    }

    /**
     * Get current line rang voip
     *
     * @return Maybe Ligne corresponding to current rang voip
     */
    fun getCurrentLigne(): Maybe<Ligne>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getCurrentLigne rangVoip : ${session.currentRangVoip}")
        return getDatabase().lignesDao().getByRangVoip(session.currentRangVoip)
    }

    /**
     * Update line name alias
     *
     * @param line Ligne to update
     * @param name new name alias to for the Line
     * @return Single Ligne updated
     */
    fun updateLine(line: Ligne, name: String): Single<Ligne>{
        LogApi.i("DEBUG","[AppDatabaseHelper] updateLine line : $line - name : $name")
        // The map step sets the name again and also saves it to preferences, and that only happens
        // after the update succeeds.
        line.name = name
        return Single.fromCallable {
            getDatabase().lignesDao().update(line.rangVoip, name)
        }
            .map {
                preferencesManager.setLineName(name)
                line.name = name
                line
            }
    }

    /**
     * Build the lines list to save into Room database
     *
     * @param lines new lines
     * @param linesDB list of Lines saved into Room database
     * @return ArrayList of new Lines which are not into Room database, followed by the other new Lines
     */
    private fun getUpdateLines(lines: ArrayList<Ligne>, linesDB: ArrayList<Ligne>): ArrayList<Ligne>{
        val newList: ArrayList<Ligne> = ArrayList()

        for(line in lines){
            if(!isLineInDb(line, linesDB)){
                newList.add(line)
            }
        }
        newList.addAll(lines.filter { it !in newList })

        return newList
    }

    /**
     * Check if line is saved into Room database and copy its name to the saved line
     *
     * @param line Ligne to check in database
     * @param lines list of Lignes saved into Room database
     * @return Boolean true if line is save into database
     */
    private fun isLineInDb(line: Ligne, lines: ArrayList<Ligne>): Boolean{
        for(l in lines){
            // Lines are matched by numero only. The name of the new line is copied onto the stored
            // line in linesDB, so the list later passed to deleteAndInsert as old rows carries the
            // new names.
            if(line.numero == l.numero){
                l.name = line.name
                return true
            }
        }

        return false
    }

    /**
     * Update lines into Room database
     *
     * @param lines list of Lignes to save into Room database
     * @return Maybe Lignes list saved in database
     */
    fun updateLines(lines: List<Ligne>): Maybe<List<Ligne>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] updateLines lines : $lines")

        return getDatabase().lignesDao().getAll()
            .flatMap {
                LogApi.i("DEBUG","[AppDatabaseHelper] updateLines it : $it")
                val oldList: ArrayList<Ligne> = ArrayList(it)
                val newList: ArrayList<Ligne> = getUpdateLines(ArrayList(lines), oldList)
                LogApi.i("DEBUG","[AppDatabaseHelper] updateLines oldList : $oldList")
                LogApi.i("DEBUG","[AppDatabaseHelper] updateLines newList : $newList")

                Single.fromCallable {
                    // Because isLineInDb never removes entries, oldList still holds every stored
                    // line. Matched lines in it carry the new names.
                    getDatabase().lignesDao().deleteAndInsert(newList, oldList)
                }
                    .toMaybe()
                    .map {
                        lines
                    }
            }
    }

    /**
     * Get current calls corresponding to the current rang voip from Room database
     *
     * @param direction filter for the call direction
     * @return Maybe list of current calls from database
     */
    fun getCurrentCalls(direction: Direction): Maybe<List<Call>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getCurrentCalls rangVoip : ${session.currentRangVoip} - direction : $direction")
        // Direction.All skips the direction filter. Any other value filters on direction.value.
        return if(direction == Direction.All){
            getDatabase().callsDao().getByRangVoip(session.currentRangVoip)
        } else {
            getDatabase().callsDao().getByRangVoipAndDirection(session.currentRangVoip, direction.value())
        }
    }

    /**
     * Get all calls corresponding to the current server and user authentification from Room database
     *
     * @return Maybe list of calls from database
     */
    fun getAllCalls(): Maybe<List<Call>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getAllCalls")
        return getDatabase().callsDao().getAll()
    }

    /**
     * Get unread calls count corresponding to the current rang voip from Room database
     *
     * @return Maybe Int the unread count of calls from database
     */
    fun getCurrentCallsUnreadCount(): Maybe<Int>{
        LogApi.i("DEBUG","[AppDatabaseHelper] getCurrentCallsUnreadCount rangVoip : ${session.currentRangVoip}")
        return getDatabase().callsDao().getCurrentCountByReadStatus(session.currentRangVoip, ReadStatus.Unread.value)
    }

    fun updateCurrentCallsRead(calls: List<Call>): Single<List<Call>>{
        LogApi.i("DEBUG","[AppDatabaseHelper] updateCurrentCallsRead calls : $calls - session.currentRangVoip ${session.currentRangVoip}")
        return Single.fromCallable {
            // This marks read every call of the current rangVoip in the database, not only the
            // calls passed in. The passed list is changed in memory only after the update
            // succeeds.
            getDatabase().callsDao().updateReadStatus(session.currentRangVoip)
        }
        .map {
            for(call in calls) {
                call.readStatus = ReadStatus.Read.value
            }
            calls
        }
    }

    /**
     * Get all calls which are not in Room database
     *
     * @param calls new calls
     * @param callsDB list of Calls saved into Room database
     * @return ArrayList of new Calls which are not into Room database
     */
    private fun getUpdateCalls(
        calls: List<Call>,
        callsDB: ArrayList<Call>
    ): ArrayList<Call> {
        val newList: ArrayList<Call> = ArrayList()

        for(call in calls) {
            // A new call that matches a stored one is left out of newList, so updateCalls inserts
            // only unmatched calls. Matched calls first take the stored readStatus in isCallInDb.
            if (isCallInDb(call, callsDB) == false) {
                newList.add(call)
            }
        }

        return newList
    }

    /**
     * Check if the call is already save into Room database
     *
     * @param call new Call
     * @param callsDB list of Calls saved into Room database
     * @return Boolean true if new Call is already saved in database
     */
    private fun isCallInDb(call: Call, callsDB: ArrayList<Call>): Boolean{
        val size = callsDB.size
        for(i in 0 until size){
            // Calls are matched on rangVoip, date, calledNumber and callingNumber together. Two
            // calls equal on all four count as one stored row.
            if(
                call.rangVoip == callsDB[i].rangVoip &&
                call.date == callsDB[i].date &&
                call.calledNumber == callsDB[i].calledNumber &&
                call.callingNumber == callsDB[i].callingNumber) {
                call.readStatus = callsDB[i].readStatus
                // Removing the match shrinks callsDB, so after updateCalls it holds only stored
                // calls with no match in the new list; those rows are what deleteAndInsert
                // receives as the list to delete. The loop returns at once, so indexing past the
                // new size never happens.
                callsDB.removeAt(i)
                return true
            }
        }

        return false
    }

    /**
     * Update calls into Room database
     *
     * @param calls new calls list to check
     * @return Maybe List of calls into Room database updated
     */
    fun updateCalls(calls: List<Call>): Maybe<List<Call>> {
        LogApi.i("DEBUG","[AppDatabaseHelper] updateCalls calls")

        return getDatabase().callsDao().getAll()
            .flatMap { it ->
                val oldList: ArrayList<Call> = ArrayList(it)
                // oldList is changed by getUpdateCalls; only stored calls with no match remain
                // when it reaches deleteAndInsert.
                val newList: ArrayList<Call> = getUpdateCalls(calls, oldList)

                Single.fromCallable {
                    getDatabase().callsDao().deleteAndInsert(newList, oldList)
                }
                .map {
                    calls
                }.toMaybe()
            }
    }

}
