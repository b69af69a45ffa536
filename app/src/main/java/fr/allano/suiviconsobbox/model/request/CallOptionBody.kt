/*
 * Holds request fields and renders them as a JSON object string, built by hand in toString.
 */
package fr.allano.suiviconsobbox.model.request

class CallOptionBody(
        var statut: String,
        var numeroRenvoi: String?,
        var modeRenvoi: String,
        var nombreSonneries: Int = 5 ) {

    override fun toString(): String {
        // The comparison is case-sensitive, so only exactly INACTIF gives the statut-only object;
        // any other value, such as ACTIF, also adds numeroRenvoi and modeRenvoi.
        if (statut.equals("INACTIF"))
            return "{ \"statut\": \"" + statut + "\" }"
        else
            return "{ \"statut\": \"" + statut + "\", \"numeroRenvoi\" : \"" + numeroRenvoi + "\", \"modeRenvoi\": \"" + modeRenvoi + "\" }"
    }
}
