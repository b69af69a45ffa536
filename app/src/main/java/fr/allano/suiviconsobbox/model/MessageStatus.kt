/*
 * Holds a read status and its read date, both null when absent; Message keeps one in suivi.
 */
package fr.allano.suiviconsobbox.model

class MessageStatus {
    var statutLecture: String? = null
    var dateLecture: String? = null

    override fun toString(): String {
        return "MessageStatus{ statutLecture: ${statutLecture}, dateLecture : ${dateLecture} }"
    }
}
