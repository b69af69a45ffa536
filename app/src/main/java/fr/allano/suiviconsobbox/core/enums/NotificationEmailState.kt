/*
 * Email notification state with two values, ACTIF or INACTIF.
 */
package fr.allano.suiviconsobbox.core.enums

enum class NotificationEmailState {
    ACTIF, INACTIF
}
