/*
 * Describes one mailbox: an id, type and activation fields, an unread count, the dates of the last
 * read and deposit, and optional voice limits in a MessageVoice. Only idMessagerie and the count
 * have non-null defaults.
 */
package fr.allano.suiviconsobbox.model

class Messaging {
    var idMessagerie: String = ""
    var typePFS: String? = null
    var typeMessagerie: String? = null
    var nombreMessagesNonLus: Int = 0
    var dateDerniereLectureMessage: String? = null
    var dateDernierDepotMessage: String? = null
    var statutActivation: String? = null
    var voix: MessageVoice? = null

    override fun toString(): String {
        return "Messaging{ idMessagerie: $idMessagerie, typePFS : $typePFS, typeMessagerie : $typeMessagerie, nombreMessagesNonLus : $nombreMessagesNonLus, dateDerniereLectureMessage : $dateDerniereLectureMessage, dateDernierDepotMessage : $dateDernierDepotMessage, statutActivation : $statutActivation, voix : $voix }"
    }
}
