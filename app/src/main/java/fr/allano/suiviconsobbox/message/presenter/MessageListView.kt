/*
 * Callbacks a presenter uses to report the outcome of marking messages read, archiving, deleting,
 * listing current messages and downloading a message; the delete error message may be null.
 */
package fr.allano.suiviconsobbox.message.presenter

import fr.allano.suiviconsobbox.model.Message

interface MessageListView: MessageView {

    fun onSetAsReadMessagesResult()

    fun onSetAsReadMessagesError(msg:String)

    fun onSetArchivedMessages(list: List<Message>)

    fun onDeleteMessageResult(items: List<Message>)

    fun onDeleteMessageError(msg: String?)

    fun onGetCurrentMessages(messages: List<Message>)

    fun onDownloadMessageResult( status: Boolean, message: Message)

    fun onDownloadMessageError(msg: String)
}
