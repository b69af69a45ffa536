/*
 * Two possible call outcomes, REPONDU or SANS_REPONSE, with no extra data.
 */
package fr.allano.suiviconsobbox.core.enums

enum class CallOutcome {
    REPONDU, SANS_REPONSE
}
