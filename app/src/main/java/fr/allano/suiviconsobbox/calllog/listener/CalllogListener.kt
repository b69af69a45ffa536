/*
 * Adds per-row callbacks for the call, SMS and contact buttons, each receiving the tapped holder
 * and its layout position.
 */
package fr.allano.suiviconsobbox.calllog.listener

import fr.allano.suiviconsobbox.calllog.holder.CalllogHolder
import fr.allano.suiviconsobbox.core.listener.RecyclerViewListener

interface CalllogListener : RecyclerViewListener {
    fun onCallClick(viewHolder: CalllogHolder, position: Int)
    fun onSmsClick(viewHolder: CalllogHolder, position: Int)
    fun onContactClick(viewHolder: CalllogHolder, position: Int)
}
