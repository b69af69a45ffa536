/*
 * Handles the parameters screen: it renames a line through the line repository off the main thread
 * and passes the result to the attached view, and it clears connection state on disconnect.
 * Context, disposable and proxy come through constructor injection; the repositories, preferences
 * and session come through field injection. Those lateinit fields throw if they are used before
 * injection has run.
 */
package fr.allano.suiviconsobbox.parameters.presenter

import android.content.Context

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Ligne

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.leolin.shortcutbadger.ShortcutBadger

class ParametersPresenter
@Inject
constructor(
    var context: Context,
    disposable: CompositeDisposable,
    var pfsProxyfit: PfsProxyfit
) : BasePresenter<ParametersView>(disposable) {

    @Inject
    lateinit var lineRepoImpl: LineRepoImpl
    @Inject
    lateinit var notifRepoImpl: NotifRepoImpl
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var session: Session

    // Resets the proxy token, clears the session, blanks the stored server id and removes the
    // launcher badge count.
    fun disconnect() {
        pfsProxyfit.resetToken()
        session.clear()
        preferencesManager.srvId = ""
        ShortcutBadger.removeCount(context)
    }

    fun updateLine(line: Ligne, name: String) {
        LogApi.i("DEBUG","[ParametersPresenter] updateLine $name")

        // The repository call runs on the io scheduler and its result is observed on the main
        // thread, so the view can update widgets. Failures are only logged and the view gets no
        // callback.
        lineRepoImpl.updateLine(line, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ligne: Ligne ->
                    LogApi.i("DEBUG", "[ParametersPresenter] updateLine onNext $ligne")
                    // view is null when no view is attached, and then the updated line is dropped.
                    view?.onUpdateLine(ligne)
                }
            ) { e: Throwable ->
                LogApi.i("DEBUG", "[ParametersPresenter] updateLine onError $e")
            }
    }
}
