/*
 * Maps a voicemail XML root to a list of Message entries through Simple XML; strict false skips
 * unknown elements, and the inline list may be absent.
 */
package fr.allano.suiviconsobbox.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "voicemail", strict = false)
data class VoiceMail(
        @get:ElementList(inline = true, required = false)
        @set:ElementList(inline = true, required = false)
        var messages: ArrayList<Message> = arrayListOf()
)
