/*
 * Room queries for messages, nearly all restricted to rows with is_current = 1. They cover listing
 * by line and archive flag, counting unread messages, marking read, archiving and deleting. Each
 * count and read-status query comes in a blocking form and a Maybe form.
 */
package fr.allano.suiviconsobbox.core.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import fr.allano.suiviconsobbox.model.Message
import io.reactivex.Maybe

@Dao
interface MessageDao {
    @Query("SELECT * FROM message")
    fun getAll(): Maybe<List<Message>>

    @Query("SELECT * FROM message where rang_voip = :rangVoip AND is_archived = :isArchived AND is_current = 1")
    fun getCurrentByArchived(rangVoip: Int, isArchived: Boolean): Maybe<List<Message>>

    /**
     * Blocking twin of getCurrentCountByReadStatus, for callers already off the main thread.
     * Archived messages are never counted.
     */
    @Query("select COUNT(message.msgId) from message where message.rang_voip = :rangVoip and message.is_current = 1 and message.is_archived = 0 AND message.read_status = :readStatus")
    fun queryCurrentCountByReadStatus(rangVoip: Int, readStatus: String): Int

    @Query("select COUNT(message.msgId) from message where message.rang_voip = :rangVoip and message.is_current = 1 and message.is_archived = 0 AND message.read_status = :readStatus")
    fun getCurrentCountByReadStatus(rangVoip: Int, readStatus: String): Maybe<Int>

    /**
     * Matches across all lines, since rang_voip is not filtered.
     */
    @Query("SELECT * FROM message where read_status = :readStatus AND is_current = 1")
    fun getReadStatus(readStatus: String): Maybe<List<Message>>

    @Query("SELECT * FROM message where read_status = :readStatus AND is_current = 1")
    fun queryReadStatus(readStatus: String): List<Message>

    /**
     * Rows with is_current = 0 survive this delete.
     */
    @Query("DELETE FROM message where is_current = 1")
    fun deleteAll()

    /**
     * isArchived defaults to false, so a plain call returns the current, non-archived messages
     * among the given ids.
     */
    @Query("SELECT * FROM message where msgId in (:msgIds) AND is_archived = :isArchived AND is_current = 1")
    fun getNotArchived(msgIds: Array<String>, isArchived: Boolean = false): List<Message>

    @Query("DELETE FROM message where msgId in (:msgIds) AND is_archived = :isArchived AND is_current = 1")
    fun deleteNotArchived(msgIds: Array<String>, isArchived: Boolean = false)

    @Insert
    fun insert(vararg message: Message)

    /**
     * This overload matches on message_id, while the single-id overload matches on msgId.
     */
    @Query("update message set is_read = 1, read_status = \"7\" where message_id in (:msgIds)")
    fun updateReadStatus(msgIds: Array<String>)

    @Query("update message set is_read = 1, read_status = \"7\" where msgId == :id")
    fun updateReadStatus(id: String)

    /**
     * isArchived defaults to true, so a plain call archives and passing false restores.
     */
    @Query("update message set is_archived = :isArchived where msgId in (:msgIds)")
    fun updateArchived(msgIds: Array<String>, isArchived: Boolean = true)

    @Delete
    fun delete(vararg message: Message)

    /**
     * Reads the matching current, non-archived rows, then deletes exactly that set. It returns the
     * rows read before the delete, e.g. ids [a, b] with only a non-archived gives [a] and removes
     * a.
     */
    fun getAndDeleteNotArchived(msgIds: Array<String>): List<Message> {
        getNotArchived(msgIds).let {
            deleteNotArchived(msgIds)
            return it
        }
    }

    /**
     * Old rows are removed before the new ones go in, so reused ids insert without clashing.
     */
    fun deleteAndInsert(newList: List<Message>, oldList: List<Message>) {
        delete(*oldList.toTypedArray())
        insert(*newList.toTypedArray())
    }

}
