/*
 * Forward mode, VMS or NUMERO; Session starts it at NUMERO.
 */
package fr.allano.suiviconsobbox.core.enums

enum class ForwardMode {
    VMS, NUMERO
}
