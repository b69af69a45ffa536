/*
 * Six call option kinds: four RENVOI variants, APPEL_INCOGNITO and DOUBLE_APPEL.
 */
package fr.allano.suiviconsobbox.core.enums

enum class CallOptionType {
    RENVOI_LIGNE_OCCUPE, RENVOI_NON_REPONSE, RENVOI_LIGNE_INDISPONIBLE, RENVOI_INCONDITIONNEL, APPEL_INCOGNITO, DOUBLE_APPEL
}
