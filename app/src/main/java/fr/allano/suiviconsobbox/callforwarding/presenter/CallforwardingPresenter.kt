/*
 * Sends call-forwarding changes and contact lookups off the main thread and reports each outcome
 * to the attached CallforwardingView. Each request comes from an injected repository, runs on the
 * RxJava IO scheduler, is observed on the Android main thread, and its subscription joins the
 * CompositeDisposable passed to BasePresenter. setCallOption marks the session's forward state
 * Pending before sending, and disabledForward goes through that same path. Results reach the view
 * through safe calls, so nothing is delivered while no view is attached.
 */
package fr.allano.suiviconsobbox.callforwarding.presenter

import android.content.Context
import android.net.Uri

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.request.CallOptionBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CallforwardingPresenter @Inject constructor(
        var context: Context,
        disposable: CompositeDisposable)
    : BasePresenter<CallforwardingView>(disposable) {

    /**
     * These lateinit fields are filled by injection after construction, so calling any method
     * before injection completes throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var forwardRepoImpl: ForwardRepoImpl
    @Inject lateinit var contactRepoImpl: ContactRepoImpl
    @Inject lateinit var session: Session
    @Inject lateinit var preferencesManager: PreferencesManager

    /**
     * Fonction asynchrone pour définir un callOption
     */
    fun setCallOption(body: CallOptionBody) {
        LogApi.i("DEBUG", "[CallforwardingPresenter] setCallOption body : $body")

        // Update forwardState session status
        session.forwardState = ForwardState.Pending

        // Do request
        val observable = forwardRepoImpl.setCallOption(body, session.forwardId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Adding the subscription to the shared disposable lets the presenter cancel it, so a
        // cleared presenter gets no late callbacks. When session.forwardId is null, an empty id is
        // sent.
        disposable.add(observable.subscribe({
            LogApi.i("DEBUG", "[CallforwardingPresenter] setCallOption result : $it")

            view?.onSetForwardResult()
        }, {
            LogApi.i("DEBUG", "[CallforwardingPresenter] setCallOption error : $it")
            // An error leaves session.forwardState at Pending, because only the view is notified.
            view?.onSetForwardError(it)
        }))
    }

    /**
     * Fonction pour désactiver le renvoi d'appel.
     */
    fun disabledForward() {
        // This builds an "INACTIF" body and sends it through setCallOption, so it also sets
        // Pending and reports back through onSetForwardResult or onSetForwardError.
        LogApi.i("DEBUG", "[CallforwardingPresenter] disabledForward")

        // Cancel forward by set forward state Inactive
        setCallOption(CallOptionBody("INACTIF", null, ""))
    }

    /**
     * This resolves a contact Uri on the IO thread and hands the Contact or the error to the view
     * on the main thread.
     */
    fun getContactByUri(contactData : Uri) {
        LogApi.i("DEBUG", "[CallforwardingPresenter] getContactByUri")

        val observable = contactRepoImpl.getContactByUri(contactData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable.subscribe({
            LogApi.i("DEBUG", "[CallforwardingPresenter] getContactByUri result ${it}")
            view?.onContactByUriResult(it)
        },
        {
            LogApi.i("DEBUG", "[CallforwardingPresenter] getContactByUri error : $it")
            view?.onContactByUriError(it)
        }))
    }

}
