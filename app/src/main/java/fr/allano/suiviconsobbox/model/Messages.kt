/*
 * Wraps a result count and a list of Message items; resultCount is set separately, not counted
 * from items.
 */
package fr.allano.suiviconsobbox.model

class Messages {
    var resultCount: Int = 0
    var items: List<Message> = ArrayList()

    override fun toString(): String {
        return "Messages{ resultCount: ${resultCount}, items : ${items} }"
    }
}
