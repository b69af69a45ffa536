package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

import fr.allano.suiviconsobbox.core.enums.CallOptionStatus

/**
 * One call option of the line (a kind of forwarding, incognito call, double call), as read from
 * the call options list. typeOptionAppel holds a CallOptionType name, statut a CallOptionStatus
 * name and modeRenvoi a CallOptionMode name.
 */
class CallOption {
    /**
     * All four come from JSON as plain strings, so unknown names are kept as they are rather than
     * rejected.
     */
    var idOptionAppel: String? = null
    var typeOptionAppel: String? = null
    var statut: String? = null
    var modeRenvoi: String? = null

    /**
     * Kept private so callers only read numeroRenvoi, which is never null.
     */
    @SerializedName("numeroRenvoi")
    private var numero: String? = null

    /**
     * Forward number; empty when the server gives none (forwarding to the voicemail).
     */
    val numeroRenvoi: String
        get() = numero ?: ""

    /**
     * True only when the option's status is ACTIF.
     */
    val isActivate: Boolean
        get() = statut == CallOptionStatus.ACTIF.name

    override fun toString(): String {
        return "CallOption{ idOptionAppel: $idOptionAppel, typeOptionAppel : $typeOptionAppel, statut : $statut, modeRenvoi : $modeRenvoi, numeroRenvoi : $numero }"
    }
}
