/*
 * Wraps statutLecture and renders it as a one-field JSON object string.
 */
package fr.allano.suiviconsobbox.model.request

class SetAsReadMessageBody(
        var statutLecture: String) {

    override fun toString(): String {
        return "{ \"statutLecture\": \"" + statutLecture + "\" }"
    }
}
