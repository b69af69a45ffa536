/*
 * Wraps the Ligne list that Gson reads from the JSON key accesspoint; the list stays null when
 * that key is missing.
 */
package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

class Accesspoint {

    @SerializedName("accesspoint")
    @JvmField var lines: ArrayList<Ligne>? = null

    fun getLines():ArrayList<Ligne>? {
        return lines
    }

    fun setLines(lines: ArrayList<Ligne>?) {
        this.lines = lines
    }

    override fun toString(): String {
        return "Accesspoint{ lines: $lines }"
    }
}
