/*
 * Callbacks a view receives with loaded messages or a bare load failure.
 */
package fr.allano.suiviconsobbox.message.presenter

import fr.allano.suiviconsobbox.core.BaseView
import fr.allano.suiviconsobbox.model.Message

interface MessageView: BaseView {
    fun onGetMessagesResult(messages: List<Message>)
    fun onGetMessagesError()
}
