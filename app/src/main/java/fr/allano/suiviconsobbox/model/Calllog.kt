package fr.allano.suiviconsobbox.model

/**
 * Answer of the call log request. resultCount is read separately and is not checked against
 * items.size.
 */
class Calllog {
    var resultCount: Int = 0
    /**
     * Defaults to empty, so a missing items key gives no calls rather than null.
     */
    var items: List<Call> = ArrayList()

    override fun toString(): String {
        return "Calllog{ resultCount: ${resultCount}, items : ${items} }"
    }
}
