package fr.allano.suiviconsobbox.model

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract

/**
 * A phone number of a device contact. The fields are plain fields, read and written as
 * properties, with Java-style getters beside them for the callers that use those.
 * typeLabel is the phone type code (ContactsContract Phone.TYPE).
 */
open class Contact {

    @JvmField
    var id: Long? = null

    @JvmField
    var name: String? = null

    @JvmField
    var phoneNumber: String? = null

    @JvmField
    var phoneNumberNormalized: String? = null

    @JvmField
    var typeLabel: Int? = null

    /**
     * Photo read once from the contacts provider; transient, so it is never serialized.
     */
    @Transient
    private var photo: Bitmap? = null

    /**
     * Set before the lookup, so a failed or empty lookup is never retried; later calls return the
     * cached null without querying again.
     */
    @Transient
    private var photoLoaded: Boolean = false

    fun getId(): Long? {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    fun getPhoneNumberNormalized(): String? {
        return phoneNumberNormalized
    }

    /**
     * The contact's photo, or null when it has none, has no id or the contacts cannot be read.
     */
    fun getPhotoBitmap(context: Context): Bitmap? {
        if (!photoLoaded) {
            photoLoaded = true
            photo = id?.let { contactId ->
                try {
                    val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                    // The stream is null when the contact has no photo; use closes it once
                    // decoding ends.
                    ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, uri)
                        ?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            }
        }
        return photo
    }

    override fun toString(): String {
        return "Contact{ id: $id, name : $name, phoneNumber : $phoneNumber, phoneNumberNormalized : $phoneNumberNormalized, typeLabel : $typeLabel }"
    }
}
