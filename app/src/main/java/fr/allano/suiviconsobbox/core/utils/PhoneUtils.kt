package fr.allano.suiviconsobbox.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class PhoneUtils {
    companion object {
        /**
         * French numbers in any form: national ("0612345678") or international ("+33",
         * "0033", "33"), followed by the nine digits kept in group 2.
         */
        private val FRENCH_NUMBER = Regex("^(0|\\+33|0033|33)([1-9]\\d{8})$")

        /**
         * Opens the dialer with the number; the user starts the call, so no call permission is
         * needed. Nothing happens without a context, a number or a dialer.
         */
        fun callNumber(context: Context?, number: String?) {
            if (context == null || number.isNullOrEmpty()) return
            // Uri.fromParts encodes the number, so "+" and "#" reach the dialer intact.
            startActivity(context, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
        }

        /**
         * Opens the messaging app on a new SMS to the number.
         */
        fun sendSMS(context: Context?, number: String?) {
            if (context == null || number.isNullOrEmpty()) return
            startActivity(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)))
        }

        /**
         * True when the device can place calls and send SMS (it has telephony).
         */
        fun isCallFunctionalityEnable(context: Context?): Boolean {
            return context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
        }

        /**
         * A French number in national ("06 12 34 56 78") or international ("+33 6 12 34 56 78")
         * form, with or without the spaces. Any other text, such as an anonymous or foreign
         * number, is given back as it is.
         */
        fun getFormatNumber(number: String?, international: Boolean, withSpace: Boolean): String {
            if (number == null) return ""
            // Dots, dashes and parentheses are stripped too, so "06.12.34.56.78" matches. An
            // unmatched number is returned with its original separators.
            val digits = number.replace(Regex("[\\s.\\-()]"), "")
            val match = FRENCH_NUMBER.find(digits) ?: return number
            val subscriber = match.groupValues[2]
            return if (international) {
                // Example: subscriber "612345678" gives "+33 6 12 34 56 78". The first digit
                // stands alone and the eight others go in pairs.
                if (withSpace) "+33 " + subscriber.substring(0, 1) + " " + subscriber.substring(1).chunked(2).joinToString(" ")
                else "+33$subscriber"
            } else {
                val national = "0$subscriber"
                if (withSpace) national.chunked(2).joinToString(" ") else national
            }
        }

        private fun startActivity(context: Context, intent: Intent) {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogApi.e("DEBUG", "[PhoneUtils] no activity for ${intent.action}")
            }
        }
    }
}
