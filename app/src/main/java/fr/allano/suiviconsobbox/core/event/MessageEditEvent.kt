/*
 * Carries two mutable Boolean flags, hasMsgChecked and isMsgArchived, given at construction.
 */
package fr.allano.suiviconsobbox.core.event

class MessageEditEvent(
    var hasMsgChecked: Boolean,
    var isMsgArchived: Boolean
)
