package fr.allano.suiviconsobbox.core.listener

/**
 * Generic listener with two method
 */
interface OnGetAllListener {

    /**
     * Called when the whole load succeeded.
     */
    fun onGetAllResult()

    /**
     * Called when the load failed.
     */
    fun onGetAllError()
}
