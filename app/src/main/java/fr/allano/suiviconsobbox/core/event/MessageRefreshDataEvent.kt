/*
 * Pairs a MessageListFragment with a list of Message objects; both references are reassignable var
 * properties.
 */
package fr.allano.suiviconsobbox.core.event

import fr.allano.suiviconsobbox.message.fragment.MessageListFragment
import fr.allano.suiviconsobbox.model.Message

class MessageRefreshDataEvent(
    var fragment: MessageListFragment,
    var messages: List<Message>
)
