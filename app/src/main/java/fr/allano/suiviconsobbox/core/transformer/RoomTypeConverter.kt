package fr.allano.suiviconsobbox.core.transformer

import androidx.room.TypeConverter

import com.google.gson.Gson

import fr.allano.suiviconsobbox.model.Contact
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.model.MessageStatus

/**
 * Room converters for the entity fields that are not plain columns: objects are stored as their
 * JSON text, enums by name. A null value is stored as NULL, and a text that cannot be read back
 * gives null.
 */
class RoomTypeConverter {

    /**
     * One Gson per converter instance, shared by the JSON converters.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromContact(contact: Contact?): String? {
        return contact?.let { gson.toJson(it, Contact::class.java) }
    }

    @TypeConverter
    fun toContact(value: String?): Contact? {
        return value?.let {
            try {
                gson.fromJson(it, Contact::class.java)
            } catch (e: Exception) {
                // A corrupt or incompatible stored value reads back as null instead of failing the
                // whole query.
                null
            }
        }
    }

    @TypeConverter
    fun fromMessageStatus(status: MessageStatus?): String? {
        // Stored as Gson JSON, unlike DownloadState, which is stored as its bare name. The two
        // columns are not read the same way.
        return status?.let { gson.toJson(it, MessageStatus::class.java) }
    }

    @TypeConverter
    fun toMessageStatus(value: String?): MessageStatus? {
        return value?.let {
            try {
                gson.fromJson(it, MessageStatus::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    @TypeConverter
    fun fromDownloadState(state: Message.DownloadState?): String? {
        return state?.name
    }

    @TypeConverter
    fun toDownloadState(value: String?): Message.DownloadState? {
        // An unknown or null name gives null instead of the exception valueOf would throw, so a
        // renamed constant reads back as null.
        return Message.DownloadState.values().firstOrNull { it.name == value }
    }
}
