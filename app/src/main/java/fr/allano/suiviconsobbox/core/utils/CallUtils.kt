/*
 * Pure string helpers for phone numbers using French conventions: pulling a number out of free
 * text with a regex, stripping prefixes or non-digits, converting between the national 0X form and
 * +33, and classifying numbers. No state is shared apart from the pattern string.
 */
package fr.allano.suiviconsobbox.core.utils

import java.util.regex.Pattern

class CallUtils {
    companion object {
        /**
         * Groups: an optional "+" or "*" digit run, an optional parenthesised code, then a
         * required block that starts and ends with a digit, with "-", space or "." between; every
         * match needs at least two digits.
         */
        private val phonePattern: String =
                "([\\+\\*]? ?[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?(\\+?[0-9][0-9\\- \\.]*[0-9])"

        /**
         * Methode qui retourne une chaine de caractères aux formats valide en fonction du pattern :
         * phonePattern contient un pattern le plus générique possible gérant un maximum de cas
         * @param contact
         * @return CharSequence?
         */
        fun validPhoneFromEntry(contact: CharSequence?): CharSequence? {
            if (contact == null) return null
            val pattern = Pattern.compile(phonePattern)
            LogApi.d("CallUtils", "Pattern : " + pattern.pattern())
            val matcher = pattern.matcher(contact)
            var lastCandidate: CharSequence? = null
            // Keeps only the last match, so "01 23 45 67 89 or 06 11 22 33 44" yields the second
            // number; no match gives null.
            while (matcher.find()) {
                LogApi.d("CallUtils", "Pattern found : " + matcher.group())
                lastCandidate = matcher.group()
            }
            return lastCandidate
        }

        fun removeSpecialChars(phoneNumber: String): String {
            return phoneNumber.replace("[^0-9]".toRegex(), "")
        }

        /**
         * Only the first matching rule applies: "0033…" and "+33…" both become "33…", and "06…"
         * becomes "6…".
         */
        fun removeNumberBegin(phoneNumber: String): String {
            return if (phoneNumber.startsWith("00")) {
                phoneNumber.substring(2)
            } else if (phoneNumber.startsWith("+")) {
                phoneNumber.substring(1)
            } else if (phoneNumber.startsWith("0")) {
                phoneNumber.substring(1)
            } else phoneNumber
        }

        fun getPhoneNumberNormalized(number: String): String {
            // Only hyphens and spaces are removed; for example, "06 12 34 56 78" becomes
            // "+33612345678", and "00…" numbers are left as they are.
            var newnumber = number.replace("-| ".toRegex(), "")
            if (newnumber.startsWith("01") ||
                newnumber.startsWith("02") ||
                newnumber.startsWith("03") ||
                newnumber.startsWith("04") ||
                newnumber.startsWith("05") ||
                newnumber.startsWith("06") ||
                newnumber.startsWith("07") ||
                newnumber.startsWith("08") ||
                newnumber.startsWith("09")) {
                newnumber = "+33" + newnumber.substring(1)
            }
            return newnumber
        }
        fun getPhoneNumber(number: String): String {
            // Reverses the normalization, replacing "+33" anywhere in the string: "+33 6 12 34 56
            // 78" gives "0612345678".
            return number.replace("-|\\(|\\)| ".toRegex(), "").replace("\\+33".toRegex(), "0")
        }

        fun isMobilePhone(phoneNumber: String): Boolean {
            // The whole string must match, so separators have to be removed first.
            return phoneNumber.matches("(0|\\+33|0033)[67][0-9]{8}".toRegex())
        }

        fun isValidNumber(number: String): Boolean {
            // True for exactly ten digits, or for the literal "660".
            return (number.matches("^[0-9]*$".toRegex()) && number.length == 10
                    || number == "660")
        }

        fun isAnonym(number: String): Boolean {
            return (number == ""
                    || number == "0000000000"
                    || number == "Anonyme")
        }
    }
}
