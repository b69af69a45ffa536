/*
 * Enumerates two call option modes, VMS and NUMERO, with no extra data.
 */
package fr.allano.suiviconsobbox.core.enums

enum class CallOptionMode {
    VMS, NUMERO
}
