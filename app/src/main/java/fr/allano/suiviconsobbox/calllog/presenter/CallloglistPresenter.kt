/*
 * Serves the call log list screen by marking calls as read and loading the current calls for one
 * direction. Like CalllogPresenter, it also loads the whole call log when not yet synced or when
 * forced. Each repository stream is subscribed on the IO scheduler and observed on the main
 * thread, so every CallloglistView callback runs on the UI thread. The callbacks are skipped while
 * no view is attached.
 */
package fr.allano.suiviconsobbox.calllog.presenter

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Call

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CallloglistPresenter @Inject constructor(
    private val callRepoImpl: CallRepoImpl,
    disposable: CompositeDisposable
) : BasePresenter<CallloglistView>(disposable) {

    @Inject
    lateinit var session: Session

    /**
     * Only success reaches the view, through onUpdateCurrentCallsRead. The error handler is empty,
     * so a failed update produces no callback.
     */
    fun setReadStatus(calls: List<Call?>) {
        LogApi.i("DEBUG", "[CallloglistPresenter] setReadStatus")
        callRepoImpl.updateCurrentCallsRead(calls).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.onUpdateCurrentCallsRead() },
                { })
    }

    fun getCurrentCalls(direction: Direction) {
        LogApi.i("DEBUG", "[CallloglistPresenter] getCurrentCalls")
        // Each emitted list is passed to onGetCurrentCalls. Errors are only logged and never reach
        // the view.
        callRepoImpl.getCurrentCalls(direction).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ calls ->
                LogApi.i("DEBUG", "[CallloglistPresenter] getCurrentCalls onNext $calls - $view")
                view?.onGetCurrentCalls(calls)
            }, { e -> LogApi.i("DEBUG", "[CallloglistPresenter] getCurrentCalls onErros $e") }, {
                LogApi.i("DEBUG", "[CallloglistPresenter] getCurrentCalls onComplete")
            })
    }

    fun getCalllog(forceRefresh: Boolean = false) {
        LogApi.i("DEBUG", "[CallloglistPresenter] getCalllog")
        if (!CallRepoImpl.isSync() || forceRefresh) {
            callRepoImpl.getCalllog().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ calls ->
                    LogApi.i("DEBUG", "[CallloglistPresenter] getCalllog onSuccess calls : $calls")
                    view?.onGetCalllogResult(calls)
                }, { error ->
                    LogApi.i("DEBUG", "[CallloglistPresenter] getCalllog onError $error")
                    view?.onGetCalllogError()
                }, {
                    LogApi.i("DEBUG", "[CallloglistPresenter] getCalllog onComplete")
                })
        }
    }

    /**
     * Reads the repository's static sync flag on every access, the same flag getCalllog checks
     * before fetching.
     */
    val isSync: Boolean
        get() = CallRepoImpl.isSync()
}
