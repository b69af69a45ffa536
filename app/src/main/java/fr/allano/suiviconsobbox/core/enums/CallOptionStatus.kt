/*
 * Two-value status for a call option, either ACTIF or INACTIF.
 */
package fr.allano.suiviconsobbox.core.enums

enum class CallOptionStatus {
    ACTIF, INACTIF
}
