/*
 * Wraps one Ligne in a mutable property that receivers may reassign.
 */
package fr.allano.suiviconsobbox.core.event

import fr.allano.suiviconsobbox.model.Ligne

class ChangeLigneEvent(var ligne: Ligne)
