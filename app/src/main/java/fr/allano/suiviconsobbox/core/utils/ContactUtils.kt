package fr.allano.suiviconsobbox.core.utils

import android.content.Context

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.Contact

import java.util.Locale

class ContactUtils {
    companion object {
        /**
         * Returns the first contact whose normalized number equals the normalized input exactly.
         */
        fun getContactByPhone(phone: String, list: List<Contact>): Contact? {
            val norm_tmp: String = CallUtils.getPhoneNumberNormalized(phone)
            for (c in list) {
                if (c.getPhoneNumberNormalized() != null && c.getPhoneNumberNormalized() == norm_tmp) return c
            }
            return null
        }
        fun getContactsByPhone(phone: String, list: ArrayList<Contact>): ArrayList<Contact> {
            val matchingContacts = ArrayList<Contact>()
            // The input is lowercased before normalizing. This has no effect on digits, but it
            // does change any letters that are kept.
            val norm_tmp = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            val filteredList = list.filter { it.getPhoneNumberNormalized() == norm_tmp }
            matchingContacts.addAll(filteredList)
            return matchingContacts
        }
        fun getContactById(id: Long, list: List<Contact>): Contact? {
            for (c in list) {
                // Returns the first contact with that id; a null id never matches.
                if (c.getId() != null && c.getId() == id) {
                    return c
                }
            }
            return null
        }
        fun getNumberByName(name: String, list: ArrayList<Contact>): String? {
            for (c in list) {
                // Case-insensitive substring match on the name; returns the number of the first
                // hit.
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
            // The name is also matched against the normalized input. So "0612" is searched in
            // names as "+33612", and an empty input matches the first contact with any number or
            // name.
            val norm_tmp = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            for (c in list) {
                // Within each contact, the number is tested before the name. The first contact
                // matching either one wins.
                if (c.getPhoneNumberNormalized()?.contains(norm_tmp) == true) {
                    return c
                } else if (c.getName()?.lowercase(Locale.getDefault())?.contains(norm_tmp) == true) return c
            }
            return null
        }

        fun getContactsByNameOrPhone(phone: String, list: List<Contact>): ArrayList<Contact> {
            val matchingContacts = ArrayList<Contact>()
            val norm_tmp = CallUtils.getPhoneNumberNormalized(phone.lowercase(Locale.getDefault()))
            // Same rules as getContactByNameOrPhone, but collects every match in list order.
            val filteredList = list.filter { contact ->
                contact.getPhoneNumberNormalized()?.contains(norm_tmp) == true ||
                contact.getName()?.lowercase(Locale.getDefault())?.contains(norm_tmp) == true
            }
            matchingContacts.addAll(filteredList)
            return matchingContacts
        }

        /**
         * Maps phone type codes 1 to 20 to labels. Several codes share type_other, and any other
         * code gives null.
         */
        fun getTypeLabelFromId(numberType: Int, ctx: Context): String? {
            return when (numberType) {
                1 -> ctx.resources.getString(R.string.type_home)
                2 -> ctx.resources.getString(R.string.type_mobile)
                3 -> ctx.resources.getString(R.string.type_work)
                4 -> ctx.resources.getString(R.string.type_fax_work)
                5 -> ctx.resources.getString(R.string.type_fax_home)
                6 -> ctx.resources.getString(R.string.type_pager)
                7 -> ctx.resources.getString(R.string.type_other)
                8 -> ctx.resources.getString(R.string.type_callback)
                9 -> ctx.resources.getString(R.string.type_car)
                10 -> ctx.resources.getString(R.string.type_other)
                11 -> ctx.resources.getString(R.string.type_other)
                12 -> ctx.resources.getString(R.string.type_main)
                13 -> ctx.resources.getString(R.string.type_other_fax)
                14 -> ctx.resources.getString(R.string.type_radio)
                15 -> ctx.resources.getString(R.string.type_telex)
                16 -> ctx.resources.getString(R.string.type_other)
                17 -> ctx.resources.getString(R.string.type_work_mobile)
                18 -> ctx.resources.getString(R.string.type_work_pager)
                19 -> ctx.resources.getString(R.string.type_assistant)
                20 -> ctx.resources.getString(R.string.type_mms)
                else -> null
            }
        }
    }
}
