/*
 * Wraps a result count and a list of Messaging entries; the count is not computed from the list.
 */
package fr.allano.suiviconsobbox.model

class Messagings {

    var resultCount: Int = 0
    var items: List<Messaging> = ArrayList()

    override fun toString(): String {
        return "Messagings{ resultCount: ${resultCount}, items : ${items} }"
    }
}
