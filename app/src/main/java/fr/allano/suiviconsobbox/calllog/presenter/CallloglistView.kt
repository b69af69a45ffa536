/*
 * Adds callbacks for the read-status update and for the per-direction current calls.
 */
package fr.allano.suiviconsobbox.calllog.presenter

import fr.allano.suiviconsobbox.model.Call

interface CallloglistView : CalllogView {
    fun onUpdateCurrentCallsRead()

    fun onGetCurrentCalls(calls: List<Call>)
}
