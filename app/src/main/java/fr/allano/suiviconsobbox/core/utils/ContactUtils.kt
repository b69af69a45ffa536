/*
 * Linear lookups over in-memory Contact lists: exact match on the phone number normalized by
 * CallUtils, match by id, name substring, and a combined name-or-phone substring search, plus
 * mapping of ContactsContract phone type codes to localized labels. Single-result methods return
 * the first match in list order; plural ones return a new ArrayList in the same order and leave
 * the input untouched.
 */
package fr.allano.suiviconsobbox.core.utils

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.Contact

import java.util.Locale

class ContactUtils {
    companion object {
        fun getContactByPhone(phone: String, list: List<Contact>): Contact? {
            // The query is normalized first, so "06 12 34 56 78" is compared as "+33612345678"
            // against each contact's normalized number with exact equality.
            val normalized: String = CallUtils.getPhoneNumberNormalized(phone)
            for (c in list) {
                if (c.getPhoneNumberNormalized() != null && c.getPhoneNumberNormalized() == normalized) return c
            }
            return null
        }
        fun getContactsByPhone(phone: String, list: ArrayList<Contact>): ArrayList<Contact> {
            val matchingContacts = ArrayList<Contact>()
            // Lowercasing leaves digits unchanged, and contacts whose normalized number is null
            // never equal the non-null query.
            val normalized = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            val filteredList = list.filter { it.getPhoneNumberNormalized() == normalized }
            matchingContacts.addAll(filteredList)
            return matchingContacts
        }
        fun getContactById(id: Long, list: List<Contact>): Contact? {
            for (c in list) {
                // Contacts with a null id are skipped.
                if (c.getId() != null && c.getId() == id) {
                    return c
                }
            }
            return null
        }
        fun getNumberByName(name: String, list: ArrayList<Contact>): String? {
            for (c in list) {
                // Case-insensitive substring match that returns the phone number of the first
                // contact whose name contains the query; an empty query matches the first contact
                // that has a name.
                if (c.getName() != null && c.getName()?.lowercase(Locale.getDefault())?.contains(name.lowercase(Locale.getDefault())) == true) return c.getPhoneNumber()
            }
            return null
        }

        /**
         * Recherche un contact par le numero de telephone normalisé ou par le nom
         * @param phone
         * @return contact
         */
        fun getContactByNameOrPhone(phone: String, list: ArrayList<Contact>): Contact? {
            // The phone-normalized query is reused for the name test: "06 12" becomes "+33612",
            // while "marie" does not start with 0X and stays as is; the phone test runs before the
            // name test for each contact.
            val normalized = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            for (c in list) {
                if (c.getPhoneNumberNormalized()?.contains(normalized) == true) {
                    return c
                } else if (c.getName()?.lowercase(Locale.getDefault())?.contains(normalized) == true) return c
            }
            return null
        }

        fun getContactsByNameOrPhone(phone: String, list: List<Contact>): ArrayList<Contact> {
            val matchingContacts = ArrayList<Contact>()
            val normalized = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            // Same test as getContactByNameOrPhone, but every matching contact is kept.
            val filteredList = list.filter { contact ->
                contact.getPhoneNumberNormalized()?.contains(normalized) == true ||
                contact.getName()?.lowercase(Locale.getDefault())?.contains(normalized) == true
            }
            matchingContacts.addAll(filteredList)
            return matchingContacts
        }

        fun getTypeLabelFromId(numberType: Int, ctx: Context): String? {
            // COMPANY_MAIN, ISDN and TTY_TDD share the "other" label; any unlisted code, such as
            // TYPE_CUSTOM, gives null.
            return when (numberType) {
                Phone.TYPE_HOME -> ctx.resources.getString(R.string.type_home)
                Phone.TYPE_MOBILE -> ctx.resources.getString(R.string.type_mobile)
                Phone.TYPE_WORK -> ctx.resources.getString(R.string.type_work)
                Phone.TYPE_FAX_WORK -> ctx.resources.getString(R.string.type_fax_work)
                Phone.TYPE_FAX_HOME -> ctx.resources.getString(R.string.type_fax_home)
                Phone.TYPE_PAGER -> ctx.resources.getString(R.string.type_pager)
                Phone.TYPE_OTHER -> ctx.resources.getString(R.string.type_other)
                Phone.TYPE_CALLBACK -> ctx.resources.getString(R.string.type_callback)
                Phone.TYPE_CAR -> ctx.resources.getString(R.string.type_car)
                Phone.TYPE_COMPANY_MAIN -> ctx.resources.getString(R.string.type_other)
                Phone.TYPE_ISDN -> ctx.resources.getString(R.string.type_other)
                Phone.TYPE_MAIN -> ctx.resources.getString(R.string.type_main)
                Phone.TYPE_OTHER_FAX -> ctx.resources.getString(R.string.type_other_fax)
                Phone.TYPE_RADIO -> ctx.resources.getString(R.string.type_radio)
                Phone.TYPE_TELEX -> ctx.resources.getString(R.string.type_telex)
                Phone.TYPE_TTY_TDD -> ctx.resources.getString(R.string.type_other)
                Phone.TYPE_WORK_MOBILE -> ctx.resources.getString(R.string.type_work_mobile)
                Phone.TYPE_WORK_PAGER -> ctx.resources.getString(R.string.type_work_pager)
                Phone.TYPE_ASSISTANT -> ctx.resources.getString(R.string.type_assistant)
                Phone.TYPE_MMS -> ctx.resources.getString(R.string.type_mms)
                else -> null
            }
        }
    }
}
