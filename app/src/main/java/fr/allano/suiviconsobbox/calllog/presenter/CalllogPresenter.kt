/*
 * Loads the call log from the repository on the IO scheduler and delivers the result or failure to
 * the attached CalllogView on the main thread. The fetch runs only when the repository reports it
 * is not yet synced, or when a refresh is forced. While no view is attached, the callbacks are
 * skipped.
 */
package fr.allano.suiviconsobbox.calllog.presenter

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class CalllogPresenter @Inject constructor(
    private val callRepoImpl: CallRepoImpl,
    disposable: CompositeDisposable
) : BasePresenter<CalllogView>(disposable) {

    @Inject
    lateinit var session: Session

    fun getCalllog(forceRefresh: Boolean = false) {
        LogApi.i("DEBUG", "[CalllogPresenter] getCalllog")
        // Example: with isSync() true and the default forceRefresh, the call does nothing and the
        // view receives no callback.
        if (!CallRepoImpl.isSync() || forceRefresh) {
            callRepoImpl.getCalllog().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ calls ->
                    LogApi.i("DEBUG", "[CalllogPresenter] getCalllog onSuccess calls : $calls")
                    view?.onGetCalllogResult(calls)
                }, { error ->
                    LogApi.i("DEBUG", "[CalllogPresenter] getCalllog onError $error")
                    view?.onGetCalllogError()
                }, {
                    LogApi.i("DEBUG", "[CalllogPresenter] getCalllog onComplete")
                })
        }
    }
}
