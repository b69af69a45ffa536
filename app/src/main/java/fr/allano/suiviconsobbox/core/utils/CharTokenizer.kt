/*
 * Tokenizer for MultiAutoCompleteTextView that splits entries on one separator character. The view
 * calls findTokenStart and findTokenEnd around the cursor to find the text being completed, then
 * terminateToken to append the separator and a space after the chosen suggestion.
 */
package fr.allano.suiviconsobbox.core.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView

class CharTokenizer @JvmOverloads constructor(private var token: Char = SEMICOLON_TOKEN) :
    MultiAutoCompleteTextView.Tokenizer {
    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor
        // Example: in "a; bo" with the cursor at 5, the scan stops at 2 and the space is skipped,
        // giving 3.
        while (i > 0 && text[i - 1] != token) {
            i--
        }
        while (i < cursor && text[i] == ' ') {
            i++
        }
        return i
    }

    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var i = cursor
        val len = text.length
        while (i < len) {
            if (text[i] == token) {
                return i
            } else {
                i++
            }
        }
        return len
    }

    override fun terminateToken(text: CharSequence): CharSequence {
        var i = text.length
        // Trailing spaces are ignored, so "x; " already counts as terminated and comes back
        // unchanged.
        while (i > 0 && text[i - 1] == ' ') {
            i--
        }
        return if (i > 0 && text[i - 1] == token) {
            text
        } else {
            if (text is Spanned) {
                val sp = SpannableString("$text$token ")
                // Copies the suggestion's spans onto the new text so its styling survives.
                TextUtils.copySpansFrom(
                    text,
                    0,
                    text.length,
                    Any::class.java,
                    sp,
                    0
                )
                sp
            } else {
                "$text$token "
            }
        }
    }

    companion object {
        /**
         * Because this is a var read by the default constructor, reassigning it changes only
         * tokenizers created afterwards.
         */
        var SEMICOLON_TOKEN: Char = ';'
    }
}
