/*
 * Callbacks that a message list row raises to its host: long press, sound toggle, checkbox, play,
 * call, SMS, contact, share, save and seek, each carrying the holder and its position.
 */
package fr.allano.suiviconsobbox.message.listener

import fr.allano.suiviconsobbox.core.listener.RecyclerViewListener
import fr.allano.suiviconsobbox.message.holder.MessageHolder

interface MessageListener : RecyclerViewListener  {

    fun onLongItemClick(viewHolder: MessageHolder, position: Int): Boolean
    fun onSoundClick(viewHolder: MessageHolder, position: Int, isSound: Boolean)
    fun onItemCheckClick(viewHolder: MessageHolder, position: Int, checked: Boolean)
    fun onPlayClick(viewHolder: MessageHolder, position: Int)
    fun onCallClick(viewHolder: MessageHolder, position: Int)
    fun onSmsClick(viewHolder: MessageHolder, position: Int)
    fun onContactClick(viewHolder: MessageHolder, position: Int)
    fun onShareClick(viewHolder: MessageHolder, position: Int)
    fun onSaveClick(viewHolder: MessageHolder, position: Int)
    /**
     * The fromUser flag lets the host tell user-driven progress changes from others.
     */
    fun onSeekClick(viewHolder: MessageHolder, position: Int, progress: Int, fromUser: Boolean)
}
