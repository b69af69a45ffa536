/*
 * Checks and reshapes text typed at login: email addresses, phone numbers with a 0, 33, +33 or
 * 0033 prefix, and usernames. Each phone check removes spaces first and then matches the whole
 * string against a regex. Each isNot or Invalid variant just negates its positive check, so a null
 * receiver yields true. enrichMailDomain and enrichBboxMailDomain add or complete the MAIL_DOMAIN
 * suffix.
 */
package fr.allano.suiviconsobbox.core.utils

import android.util.Patterns

/**
 * A prefix, then 6 or 7, then exactly eight digits; for example "0612345678" matches.
 */
const val PHONE_MOBILE_PATTERN: String = "(0|33|\\+33|0033)[6-7](\\d{8})"

/**
 * Same prefixes as the mobile pattern, but followed by 1 to 5, 8 or 9.
 */
const val PHONE_FIXE_PATTERN: String = "^(0|33|\\+33|0033)([1-5]|[89])(\\d{8})"

const val USER_PATTERN = "^[a-zA-Z]+[a-zA-Z\\d.\\-_+]+$"

const val BBOX_EMAIL_ADDRESS = "^[\\w.-]+@(bbox.fr)$"

const val MAIL_DOMAIN = "@bbox.fr"

const val EMPTY_STRING = ""

const val SPACE_STRING = " "

val String.Companion.empty get() = EMPTY_STRING

val String.Companion.space get() = SPACE_STRING

fun String?.getOrDefault(defaultValue: String? = null): String {
    // A null receiver falls back to defaultValue, and a null default falls back to the empty
    // string.
    return this ?: defaultValue ?: EMPTY_STRING
}

fun String?.ifNullOrEmpty(defaultValue: () -> String): String {
    return if (this.isNullOrEmpty()) defaultValue() else this
}

fun String?.isEmailBbox(): Boolean {
    return this?.matches(Regex(BBOX_EMAIL_ADDRESS, RegexOption.IGNORE_CASE))
        ?: false
}

fun String?.isNotEmailBbox(): Boolean {
    return !this.isEmailBbox()
}

fun String?.isEmail(): Boolean {
    return if (this != null) {
        Patterns.EMAIL_ADDRESS.matcher(this).matches()
    } else {
        false
    }
}

fun String?.isNotEmail(): Boolean {
    return !this.isEmail()
}

fun String?.isPhoneMobileNumber(): Boolean {
    // Removing spaces lets a grouped number like "06 12 34 56 78" match.
    return this?.removeSpace()?.matches(Regex(PHONE_MOBILE_PATTERN)) ?: false
}

fun String?.isNotPhoneMobileNumber(): Boolean {
    return !this.isPhoneMobileNumber()
}

fun String?.isPhoneFixeNumber(): Boolean {
    return this?.removeSpace()?.matches(Regex(PHONE_FIXE_PATTERN)) ?: false
}

fun String?.isNotPhoneFixeNumber(): Boolean {
    return !this.isPhoneFixeNumber()
}

fun String?.isPhoneNumber(): Boolean {
    return this?.removeSpace()?.let {
        it.matches(Regex(PHONE_MOBILE_PATTERN)) || it.matches(Regex(PHONE_FIXE_PATTERN))
    } ?: false
}

fun String?.isNotPhoneNumber(): Boolean {
    return !this.isPhoneNumber()
}

fun String?.usernameValid(): Boolean {
    // Accepts either phone form or any address matching Patterns.EMAIL_ADDRESS, checked after
    // removing spaces.
    return this?.removeSpace()?.let { username ->
        username.matches(Regex(PHONE_MOBILE_PATTERN))
                || username.matches(Regex(PHONE_FIXE_PATTERN))
                || Patterns.EMAIL_ADDRESS.matcher(username).matches()
    } ?: false

}

fun String?.usernameInvalid(): Boolean {
    return !this.usernameValid()
}

fun String.underscoreToSpace(): String {
    return this.replace("_", " ")
}

fun String.removeSpace(): String {
    return this.replace(" ", "")
}

fun String.formatPhoneNumber(): String {
    // "+33612345678" becomes "0612345678" and then "06 12 34 56 78".
    val phone = if (startsWith("33")) {
        this.replaceFirst("33", "0")
    } else if (startsWith("+33")) {
        this.replaceFirst("+33", "0")
    } else if (startsWith("0033")) {
        this.replaceFirst("0033", "0")
    } else {
        this
    }
    return phone.chunked(2).joinToString(" ")
}

fun String.enrichMailDomain(): String {
    var mailBbox = this
    if (length > 1
        && (!contains("@") && (matches(Regex(USER_PATTERN))
                || !this.isPhoneNumber()))
    ) {
        mailBbox = removeSpace() + MAIL_DOMAIN
    } else if (contains("@") && !this.isEmail()) {
        mailBbox = split("@")[0].removeSpace() + MAIL_DOMAIN
    }
    return mailBbox
}

// Completes a partially typed mail domain up to the given position
fun String.enrichBboxMailDomain(position: Int): String {
    // Position 7 in "jean@bb" gives prefix "@bb", which starts MAIL_DOMAIN, so "ox.fr" is
    // appended. A prefix that does not match leaves the cut text unchanged.
    var bboxMail = substring(0, position)
    if (bboxMail.contains("@")) {
        val prefixMail = bboxMail.substring(bboxMail.indexOf("@"))
        if (MAIL_DOMAIN.startsWith(prefixMail)) {
            val subString = MAIL_DOMAIN.substring(prefixMail.length)
            bboxMail += subString
        }
    } else {
        bboxMail = String.empty
    }
    return bboxMail
}
