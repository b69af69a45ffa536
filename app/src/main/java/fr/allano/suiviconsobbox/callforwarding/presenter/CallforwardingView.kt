package fr.allano.suiviconsobbox.callforwarding.presenter

import fr.allano.suiviconsobbox.core.BaseView
import fr.allano.suiviconsobbox.model.Contact

interface CallforwardingView : BaseView {
    /** Appelé lorsque l'appel à l'API call option est un succès */
    fun onSetForwardResult()

    /** Appelé lorsque l'appel à l'API call option est une erreur */
    fun onSetForwardError(error : Throwable)

    /** Appelé lorsque l'appel à l'API getContact est un succès */
    fun onContactByUriResult(contact: Contact)

    /**
     * Called when resolving the picked contact fails.
     */
    fun onContactByUriError(error : Throwable)
}
