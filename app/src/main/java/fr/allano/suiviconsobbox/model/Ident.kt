package fr.allano.suiviconsobbox.model

/**
 * Identity of the account; srvid names the service and the local database.
 */
class Ident {
    /**
     * Stays null when the answer carries no srvid.
     */
    var srvid: String? = null

    override fun toString(): String {
        return "Ident{ srvid: $srvid }"
    }
}
