/*
 * Receives the renamed line after ParametersPresenter's update succeeds.
 */
package fr.allano.suiviconsobbox.parameters.presenter

import fr.allano.suiviconsobbox.core.BaseView
import fr.allano.suiviconsobbox.model.Ligne

interface ParametersView : BaseView {
    fun onUpdateLine(line: Ligne)
}
