/*
 * View contract reporting overall success via onAllResult, or failure with its throwable.
 */
package fr.allano.suiviconsobbox.core

interface AuthView : BaseView {
    fun onAllResult()
    fun onAllError(e: Throwable)
}
