/*
 * Five long values, all zero until set, describe the voice limits of a mailbox. Messaging holds
 * one in voix, and toString prints every field by its name.
 */
package fr.allano.suiviconsobbox.model

class MessageVoice {
    var dureeMaximaleMessageAccueil: Long = 0
    var dureeMaximaleMessageDepose: Long = 0
    var nombreMaximalMessagesAutorises: Long = 0
    var dureeMaximaleSauvegardeMessagesNonLus: Long = 0
    var dureeMaximaleSauvegardeMessagesLus: Long = 0

    override fun toString(): String {
        return "MessageVoice{ dureeMaximaleMessageAccueil: $dureeMaximaleMessageAccueil, dureeMaximaleMessageDepose : $dureeMaximaleMessageDepose, nombreMaximalMessagesAutorises : $nombreMaximalMessagesAutorises, dureeMaximaleSauvegardeMessagesNonLus : $dureeMaximaleSauvegardeMessagesNonLus, dureeMaximaleSauvegardeMessagesLus : $dureeMaximaleSauvegardeMessagesLus }"
    }
}
