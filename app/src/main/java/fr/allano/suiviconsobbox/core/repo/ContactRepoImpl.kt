package fr.allano.suiviconsobbox.core.repo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import fr.allano.suiviconsobbox.core.utils.CallUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.ContactPfs

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Reads the device contacts: one ContactPfs per phone number, so a contact with two numbers gives
 * two entries.
 */
class ContactRepoImpl @Inject constructor(var context: Context) {

    /**
     * Emits the device phone numbers once, then completes. Without the contacts permission, or if
     * the provider cannot be read, the list is empty: the start-up chains that wait on it go on.
     */
    fun getContact(): Observable<List<ContactPfs>> {
        // fromCallable runs the query on the subscribing thread, and runs it again for each
        // subscriber.
        return Observable.fromCallable {
            LogApi.i("DEBUG", "[ContactRepoImpl] getContact")
            val contacts = ArrayList<ContactPfs>()
            // Checked on every call, so a permission granted later applies from the next
            // subscription.
            if (hasReadContactPermission()) {
                try {
                    context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        PROJECTION,
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            readContact(cursor)?.let { contacts.add(it) }
                        }
                    }
                } catch (e: Exception) {
                    // After a failure partway through, the rows read so far are still emitted.
                    LogApi.i("DEBUG", "[ContactRepoImpl] getContact error : $e")
                }
            }
            // A read-only copy is emitted.
            contacts.toList()
        }
    }

    /**
     * Reads the phone entry [contactData] returned by the phone picker. Errors when the entry
     * cannot be read.
     */
    fun getContactByUri(contactData: Uri): Observable<ContactPfs> {
        return Observable.fromCallable {
            LogApi.i("DEBUG", "[ContactRepoImpl] getContactByUri : $contactData")
            val cursor = context.contentResolver.query(contactData, PROJECTION, null, null, null)
                ?: throw IllegalStateException("No contact for $contactData")
            // use closes the cursor on every path, including the throws below; those reach the
            // subscriber as onError.
            cursor.use {
                if (!it.moveToFirst()) {
                    throw IllegalStateException("No contact for $contactData")
                }
                readContact(it) ?: throw IllegalStateException("No number for $contactData")
            }
        }
    }

    /**
     * Builds a contact from the current row; null when the row has no number.
     */
    private fun readContact(cursor: Cursor): ContactPfs? {
        // getColumnIndexOrThrow throws if a column is missing from PROJECTION, so this needs all
        // four columns.
        val number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            ?: return null
        val contact = ContactPfs()
        contact.id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
        // DISPLAY_NAME can be null for a contact without a name.
        contact.name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
        contact.phoneNumber = number
        contact.phoneNumberNormalized = CallUtils.getPhoneNumberNormalized(number)
        // TYPE holds the Phone type constant, for example TYPE_MOBILE, not a text label.
        contact.typeLabel = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE))
        return contact
    }

    private fun hasReadContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * The columns readContact reads; removing one makes getColumnIndexOrThrow throw.
         */
        private val PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE
        )
    }
}
