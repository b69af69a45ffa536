/*
 * Declares the bulk actions on messages (clear, delete, select, unselect, edit, save) that
 * implementers perform.
 */
package fr.allano.suiviconsobbox.message.listener

import fr.allano.suiviconsobbox.model.Message

interface IMessageAction {

    fun clearMessage()
    fun deleteMessage()
    fun unSelectAllMessage()
    fun selectAllMessage()
    fun editMessage()
    fun saveMessage(message: Message?)
}
