/*
 * Extends FragmentListener with one callback signalling that messages should be edited.
 */
package fr.allano.suiviconsobbox.message.listener

import fr.allano.suiviconsobbox.core.FragmentListener

interface MessageListListener : FragmentListener {

    fun onEditMessages()
}
