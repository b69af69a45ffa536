/*
 * Gson model that bundles four optional sections of a response, each read from a JSON key that
 * differs from its property name; toString joins all four.
 */
package fr.allano.suiviconsobbox.model.response

import com.google.gson.annotations.SerializedName

import fr.allano.suiviconsobbox.model.Accesspoint
import fr.allano.suiviconsobbox.model.CallOptions
import fr.allano.suiviconsobbox.model.Ident
import fr.allano.suiviconsobbox.model.Messagings

class BboxIdResponse {

    /**
     * Gson leaves a section null when its key is absent, so every section must be null-checked by
     * readers.
     */
    @SerializedName("getIdent")
    var ident: Ident? = null

    @SerializedName("getProfileTel")
    var profileTel: Accesspoint? = null

    @SerializedName("messageries")
    var messageries: Messagings? = null

    /**
     * The key contains a hyphen, which is not a valid Kotlin identifier, so this mapping is
     * required.
     */
    @SerializedName("options-appel")
    var callOptions: CallOptions? = null
    override fun toString(): String {
        return "BboxIdResponse{ " + "ident: " + ident + ", profileTel : " + profileTel + ", messageries : " + messageries + ", callOptions : " + callOptions + " }"
    }
}
