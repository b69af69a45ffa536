/*
 * Companion helpers for a minimum-length check, joining a list with a separator, and cutting a
 * string into fixed-size pieces.
 */
package fr.allano.suiviconsobbox.core.utils

class StringUtils {

    companion object {
        fun isValidateField(value: String): Boolean {
            // Only values of three or more characters pass.
            return value.length > 2
        }

        fun <T> listToString(list: List<T>, separator:String):String {
            val str = StringBuilder("")
            for (index in 0..list.size-1) {
                str.append(list.get(index))
                // No separator follows the last element, and an empty list gives "".
                if (index != list.size-1) {
                    str.append(separator);
                }
            }
            return str.toString();
        }
        fun split(str: String, packetSize: Int): List<String> {
            val arrayList = arrayListOf<String>()
            var i = 0
            while (i < str.length) {
                // The min keeps the last piece short, so "abcde" with size 2 gives "ab", "cd",
                // "e".
                val substring = str.substring(i, kotlin.math.min(str.length, i + packetSize))
                arrayList.add(substring)
                i += packetSize
            }
            return arrayList
        }
    }
}
