/*
 * Describes one voicemail message both as a Room row of the message table and as a Gson-parsed
 * item, with JSON keys and column names set per field through annotations. The id is the primary
 * key, stored in column msgId, and the message_id column mirrors it through its getter. The audio
 * file name is derived from the same id.
 */
package fr.allano.suiviconsobbox.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.message.model.MessageItem

@Entity(tableName = "message")
open class Message : MessageItem {

    /**
     * Being the primary key, two messages parsed with the same id map to one row.
     */
    @PrimaryKey
    @SerializedName("idMessage")
    @ColumnInfo(name = "msgId")
    var id: String = ""
    /**
     * Second column holding the message id (the getter reads id), which the update of several
     * messages as read matches on.
     */
    @ColumnInfo(name = "message_id")
    var messageId: String = ""
        get() = id
    /**
     * Keeps the unread value of ReadStatus whenever the JSON carries no read status, since Gson
     * leaves the default in place.
     */
    @SerializedName("suivi statutLecture")
    @ColumnInfo(name = "read_status")
    var readStatus: String = ReadStatus.Unread.value
    /**
     * Held as text, not a number, and "0" until the payload provides one.
     */
    @SerializedName("duree")
    var duration: String = "0"
    @SerializedName("expediteur")
    var callerNumber: String = ""
    var callerName: String = ""
    @SerializedName("dateDepot")
    var date: String = ""
    var dateConsult: String = ""
    var contact: Contact? = null
    var suivi: MessageStatus? = null
    var state: DownloadState? = null
    var callType: String? = null
    @ColumnInfo(name = "rang_voip")
    var rangVoip: Int = 0
    var isToDelete: Boolean? = false
    @ColumnInfo(name = "is_archived")
    var isArchived: Boolean? = false
    /**
     * Messages of the signed-in account; the message queries only read these rows.
     */
    @ColumnInfo(name = "is_current")
    var isCurrent: Boolean = true
    @ColumnInfo(name = "is_read")
    var isRead: Boolean = false
    var linkMsg: String? = null

    /**
     * Returns file name
     */
    val messageFileName: String get() {
        // For an id of 42 this gives msg_42.wav, so the file name changes whenever id changes.
        return "msg_$id.wav"
    }

    override fun toString(): String {
        return "Message{ id: ${id}, callerNumber : ${callerNumber}, date : ${date}, readStatus : ${readStatus}, dateConsult : ${dateConsult}, duration : ${duration}, suivi : ${suivi}, rangVoip: ${rangVoip}, isArchived: ${isArchived} }"
    }

    /**
     * Tracks where fetching the audio of a message stands.
     */
    enum class DownloadState {
        Downloaded,
        Pending,
        Failed
    }
}
