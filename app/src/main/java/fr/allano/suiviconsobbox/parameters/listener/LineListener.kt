/*
 * Callbacks from a LineHolder: a row asking to be edited, and a non-empty edited value.
 */
package fr.allano.suiviconsobbox.parameters.listener

import fr.allano.suiviconsobbox.parameters.holder.LineHolder

interface LineListener {
    fun onUpdateLine(viewHolder: LineHolder, position: Int)
    fun onValidUpdateLine(viewHolder: LineHolder, position: Int, value: String)
}
