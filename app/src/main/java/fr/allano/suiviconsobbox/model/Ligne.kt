package fr.allano.suiviconsobbox.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One phone line of the account, read from the "accesspoint" list of the profile and kept in the
 * ligne table. The rang voip is the key: one row per line.
 */
@Entity(tableName = "ligne")
class Ligne {

    /**
     * Primary key, so two lines with the same rangVoip cannot coexist in the table; an unset
     * rangVoip is 0, which is itself a valid key value.
     */
    @PrimaryKey
    @ColumnInfo(name = "rang_voip")
    var rangVoip: Int = 0

    var numero: String? = null

    /**
     * Name chosen by the user for the line; the server does not send it.
     */
    @ColumnInfo(name = "custom_ligne_name")
    var name: String? = null

    /**
     * The line shown at start when no network is available; a line from the server is the
     * current one unless stated otherwise.
     */
    @ColumnInfo(name = "is_current")
    var isCurrent: Boolean = true

    override fun toString(): String {
        return "Ligne{ rangVoip: $rangVoip, numero : $numero, name : $name, isCurrent : $isCurrent }"
    }
}
