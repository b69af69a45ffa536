package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.message.model.MessageItem

/**
 * Message holds one voicemail entry, and getMessageFileName derives its local file name from id
 * alone.
 */
open class Message : MessageItem {

    @SerializedName("idMessage")
    var id: String = ""
    /**
     * The JSON key is mapped exactly as written, space included, so changing it stops readStatus
     * from being filled.
     */
    @SerializedName("suivi statutLecture")
    var readStatus: String = ReadStatus.Unread.value
    /**
     * Duration is kept as a string, with a default of "0" rather than empty.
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
    var rangVoip: Int = 0
    var isToDelete: Boolean? = false
    var isArchived: Boolean? = false
    var linkMsg: String? = null

    /**
     * Returns file name
     */
    fun getMessageFileName(): String {
        // For id "42" this gives "msg_42.wav", and an empty id still gives "msg_.wav".
        return "msg_$id.wav"
    }

    override fun toString(): String {
        return "Message{ id: ${id}, callerNumber : ${callerNumber}, date : ${date}, readStatus : ${readStatus}, dateConsult : ${dateConsult}, duration : ${duration}, suivi : ${suivi}, rangVoip: ${rangVoip}, isArchived: ${isArchived} }"
    }

    /**
     * The state field stays null until one of these values is set.
     */
    enum class DownloadState {
        Downloaded,
        Pending,
        Failed
    }
}
