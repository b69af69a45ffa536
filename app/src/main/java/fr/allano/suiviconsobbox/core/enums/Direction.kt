/*
 * Call direction filters, where each constant pairs a text value from value() with a mipmap icon
 * id from ico().
 */
package fr.allano.suiviconsobbox.core.enums

import fr.allano.suiviconsobbox.R

enum class Direction {
    /**
     * All returns an empty value and reuses the Recus icon.
     */
    All {
        override fun value() = ""
        override fun ico() = R.mipmap.appel_recus_secondary
    },
    Emis {
        override fun value() = "SORTANT"
        override fun ico() = R.mipmap.appel_emis_tertiary
    },
    Recus {
        override fun value() = "ENTRANT"
        override fun ico() = R.mipmap.appel_recus_secondary
    },
    Abscence {
        override fun value() = "EN_ABSENCE"
        override fun ico() = R.mipmap.appel_manque
    };

    /**
     * Both methods are abstract, so every constant must override each of them.
     */
    abstract fun value(): String
    abstract fun ico(): Int
}
