/*
 * Callbacks a view implements to receive the loaded call log or a failure.
 */
package fr.allano.suiviconsobbox.calllog.presenter

import fr.allano.suiviconsobbox.core.BaseView
import fr.allano.suiviconsobbox.model.Call

interface CalllogView : BaseView {
    fun onGetCalllogResult(calls: List<Call>)

    fun onGetCalllogError()
}
