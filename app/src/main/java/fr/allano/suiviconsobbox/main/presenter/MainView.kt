package fr.allano.suiviconsobbox.main.presenter

import fr.allano.suiviconsobbox.core.BaseView

/**
 * Callbacks of the main screen; they all run on the main thread.
 */
interface MainView : BaseView {
    /**
     * The call options were read (or failed to be read): the forward state in the session is up
     * to date either way.
     */
    fun onGetCallOptionsResult()

    fun onGetMessagesUnreadCount(count: Int)

    fun onGetCallsUnreadCount(count: Int)

    /**
     * The device contacts are now in the session.
     */
    fun onLoadContactsResult()
}
