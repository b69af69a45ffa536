package fr.allano.suiviconsobbox.login.presenter

import com.byt.securestorage.SecureStorage

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LoginPresenter @Inject constructor(
    var session: Session,
    disposable: CompositeDisposable
) : BasePresenter<LoginView>(disposable) {
    @Inject
    lateinit var preferenceManager: PreferencesManager

    @Inject
    lateinit var userRepoImpl: UserRepoImpl

    fun getLogin(login: String, password: String) {
        // Work runs on the io scheduler and results arrive on the main thread, so the view
        // callbacks can touch the UI.
        val auth = userRepoImpl.getLogin(login, password).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        auth.subscribe({
            LogApi.i("DEBUG", "[LoginPresenter] getLogin onNext " + it)
            view?.onLoginResult(it)
        }, {
            LogApi.i("DEBUG", "[LoginPresenter] getLogin onError " + it)
            view?.onLoginError(it)
        }, {})
    }

    fun authSave(remember: Boolean, login: String) {
        val values =
            SecureStorage.CreateEntry("MDEyMzQ1Njc4OTAxMjM0NQ==", "mvbboxpass", this.toString())

        var indexValue: Long = 0

        values?.apply {
            // Index 1 of the returned entry holds its id; it is kept in preferences so later reads
            // find the same entry.
            if (this[1] != null) {
                indexValue = this[1].toLong()
                preferenceManager.entryUser = indexValue
            }
        }

        // An id of 0 means no entry was created, so the login is not written.
        if (indexValue != 0L) {
            SecureStorage.SetItem(
                indexValue, "MDEyMzQ1Njc4OTAxMjM0NQ==",
                0, "login", login, 0
            )
        }

        // This reads with the stored entryUser, which comes from an earlier call if no new entry
        // was created here.
        var loginValues = SecureStorage.GetItem(
            preferenceManager.entryUser,
            "MDEyMzQ1Njc4OTAxMjM0NQ==",
            "login"
        )

        if (loginValues != null && loginValues[1] != null && loginValues[1] != "") {
            LogApi.i("DEBUG", "[LoginPresenter] authSave login[1]  " + loginValues[1])
        }

        preferenceManager.rememberAccepted = remember

        session.login = login
    }

}
