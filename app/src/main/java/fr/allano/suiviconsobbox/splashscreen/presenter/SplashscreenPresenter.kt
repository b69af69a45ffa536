/*
 * Drives the splash screen's startup. It restores a stored login into the session and fetches the
 * remote config, falling back to a cached copy. It then sends the user to terms acceptance, login,
 * an offline start or a full online start. Results reach the screen only through callbacks on the
 * view, which is reached through a nullable reference. Network work is subscribed on the IO
 * scheduler and observed on the main thread. The three dialog helpers read the config manager's
 * Android resources, which getConfigFile sets on a successful fetch, and each returns whether it
 * handled the popup.
 */
package fr.allano.suiviconsobbox.splashscreen.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView

import com.byt.securestorage.SecureStorage

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl
import fr.allano.suiviconsobbox.core.repo.ConfigRepoImpl
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl
import fr.allano.suiviconsobbox.core.utils.AppUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The injected context is used for network checks and config reads, while the disposable is handed
 * to the base presenter.
 */
class SplashscreenPresenter @Inject constructor(var context: Context, disposable: CompositeDisposable) : BasePresenter<SplashscreenView>(disposable) {

    /**
     * The collaborators are field-injected and lateinit, so calling any method before injection
     * has finished throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var callRepoImpl: CallRepoImpl
    @Inject
    lateinit var configManager: ConfigManager
    @Inject
    lateinit var configRepoImpl: ConfigRepoImpl
    @Inject
    lateinit var contactRepoImpl: ContactRepoImpl
    @Inject
    lateinit var forwardRepoImpl: ForwardRepoImpl
    @Inject
    lateinit var lineRepoImpl: LineRepoImpl
    @Inject
    lateinit var messageRepoImpl: MessageRepoImpl
    @Inject
    lateinit var notifRepoImpl: NotifRepoImpl
    @Inject
    lateinit var pfsProxyfit: PfsProxyfit
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userRepoImpl: UserRepoImpl

    /**
     * Copies the stored login into the session only when the cache is valid and secure storage
     * returned values. The login is taken from index 1 of the returned array. A null or empty
     * login leaves session.login unchanged, and isPasswordSave is only logged.
     */
    fun initSession() {
        LogApi.i("DEBUG", "[SplashscreenPresenter] initSession")

        val isPasswordSave = preferencesManager.isPasswordSave()
        val isCacheValid = preferencesManager.isCacheValid()

        val values = SecureStorage.GetItem(preferencesManager.getEntryUser(), "MDEyMzQ1Njc4OTAxMjM0NQ==", "login")

        LogApi.i("DEBUG", "[SplashscreenPresenter] initSession isCacheValid : $isCacheValid - isPasswordSave : $isPasswordSave")

        if (isCacheValid && values != null) {
            val login = values[1]
            if (login != null && login != "") {
                session.login = values[1]
            }
        }
    }

    /**
     * Each path ends in exactly one view callback. Offline, cached config gives onConfigResult and
     * no cached config gives onNoNetwork. Online, a response or a cached fallback gives
     * onConfigResult, and otherwise onConfigError is called with an empty message.
     */
    fun getConfigFile() {
        LogApi.i("DEBUG", "[SplashscreenPresenter] getConfigFile")

        if (!NetworkUtils.isNetworkConnectionAvailable(context)) {
            if (configManager.getConfigData(context) != null) {
                view?.onConfigResult()
            } else {
                view?.onNoNetwork()
            }
        } else {
            val header = HashMap<String, String>()
            // Only download the config again if it changed since the last fetch
            if (configManager.getLastDateConfig(context).isNotEmpty()) {
                header["If-Modified-Since"] = configManager.getLastDateConfig(context)
            }
            val observable = configRepoImpl.getConfig(header)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // A null response keeps the resources already held but still reports success, so the
            // screen continues with whatever the config manager has.
            observable.subscribe({response ->
                if (response != null) {
                    configManager.resources = response.default
                    configManager.androidResources = response.android
                }
                view?.onConfigResult()
            }, { error ->
                LogApi.i("DEBUG", "[SplashscreenPresenter] getConfigFile error : $error")

                // After a failed fetch, previously stored config data is enough to let startup
                // continue.
                if (configManager.getConfigData(context) != null) {
                    view?.onConfigResult()
                } else {
                    view?.onConfigError("")
                }
            })
        }
    }

    /**
     * Without network, startup is possible only from a valid remembered session and a non-empty
     * stored service id, and local data is loaded through initOffline. Any other offline case ends
     * on onNoNetwork. With network, routing continues through the terms check.
     */
    fun redirect() {
        LogApi.i("DEBUG", "[SplashscreenPresenter] redirect isNetworkConnectionAvailable : ${NetworkUtils.isNetworkConnectionAvailable(context)}")

        if (!NetworkUtils.isNetworkConnectionAvailable(context)) {
            val srvId = preferencesManager.getSrvId()

            LogApi.i("DEBUG", "[SplashscreenPresenter] redirect isValidSession() : ${isValidSession()} - $srvId")

            if (isValidSession() && srvId.isNotEmpty()) {
                initOffline(srvId)
            } else {
                view?.onNoNetwork()
            }
        } else {
            checkCgu()
        }
    }

    /**
     * Terms come first and the session second. An accepted-terms user without a valid session gets
     * the proxy token reset before the login screen opens. A user who never accepted the terms
     * goes to the terms screen whatever the session state.
     */
    private fun checkCgu() {
        LogApi.i("DEBUG", "[SplashscreenPresenter] checkCgu")

        if (preferencesManager.getCguAccepted()) {
            LogApi.i("DEBUG", "[SplashscreenPresenter] checkCgu isValidSession() : ${isValidSession()}")

            if (isValidSession()) {
                getBboxId()
            } else {
                this.pfsProxyfit.resetToken()
                view?.onStartLogin()
            }
        } else {
            view?.onStartCgu()
        }
    }

    private fun initOffline(srvId: String) {
        LogApi.i("DEBUG", "[SplashscreenPresenter] initOffline")

        val observable = userRepoImpl.getAllData(srvId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({b ->
            LogApi.i("DEBUG", "[SplashscreenPresenter] initOffline result $b")
        }, {error ->
            LogApi.i("DEBUG", "[SplashscreenPresenter] initOffline error : $error")
            view?.onNoNetwork()
        }, {
            // The splash only moves on from onComplete, so offline start opens the main screen
            // once the cached data stream ends, while an error tells that nothing can be shown
            // without network.
            LogApi.i("DEBUG", "[SplashscreenPresenter] initOffline onComplete")
            view?.onAllResult()
        })
    }

    /**
     * Emitted values are ignored and only completion matters. On completion the messaging service
     * is started and messages are downloaded before onAllResult. These calls run on the main
     * thread because of observeOn. Errors are passed unchanged to onAllError.
     */
    private fun getBboxId() {
        LogApi.i("DEBUG", "[SplashscreenPresenter] getBboxId")

        val observable = lineRepoImpl.getBboxId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({response ->
        }, {error ->
            view?.onAllError(error)
        }, {
            notifRepoImpl.startingMessagingService()
            messageRepoImpl.downloadMessages()
            view?.onAllResult()
        })
    }

    /**
     * Both conditions must hold. For example, a user who is authenticated but did not accept to be
     * remembered gets false, which sends them to login online and to onNoNetwork offline.
     */
    private fun isValidSession(): Boolean {
        return userRepoImpl.isAuthent() && preferencesManager.getRememberAccepted()
    }

    /**
     * Fires when the device is below the minimum system version that the config manager supplies.
     * The dialog cannot be dismissed, and its only button quits the app. A missing popup text
     * shows an empty message.
     */
    fun showDialogOsVersion(): Boolean {
        LogApi.i("DEBUG", "[SplashscreenPresenter] showDialogOsVersion")

        val androidResources = configManager.androidResources
        // No dialog is shown on a finishing activity, and the method then returns false.
        if (!AppUtils.isSdkMinimumVersion(configManager) && !(view?.getContext() as Activity).isFinishing) {
            val builder = AlertDialog.Builder(view?.getContext())
            val versionOsPopup = androidResources?.version_os_popup ?: ""
            builder.setMessage(versionOsPopup)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                view?.onQuit()
            }
            val alertDialog = builder.create()
            alertDialog.show()
            return true
        }
        return false
    }

    fun showDialogInfo(): Boolean {
        LogApi.i("DEBUG", "[SplashscreenPresenter] showDialogInfo")

        val androidResources = configManager.androidResources
        // Shown only when the config's info flag is exactly the string "1". Any other value, or
        // missing Android resources, returns false. The single button hands control back through
        // onCloseDialog.
        if (androidResources != null && androidResources.info == "1" && !(view?.getContext() as Activity).isFinishing) {
            val builder = AlertDialog.Builder(view?.getContext())
            builder.setMessage(androidResources.info_popup)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { _, _ -> view?.onCloseDialog() }
            val alertDialog = builder.create()
            alertDialog.show()
            return true
        }
        return false
    }

    /**
     * Returns false only when the user is up to date. Every other mode returns true, even when the
     * activity is finishing and nothing is shown. The builder uses the passed context, while the
     * inflater uses the view's context.
     */
    fun showDialogUpgrade(context: Context): Boolean {
        val appVersion = AppUtils.checkAppVersion(configManager)
        val androidResources = configManager.androidResources

        LogApi.d("DEBUG", "[SplashscreenPresenter] checkAppVersion appVersion : $appVersion")

        if (appVersion == AppUtils.ModePopup.USER_IS_UP_TO_DATE) {
            return false
        }

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.update_title)
        builder.setCancelable(false)

        val inflater = view?.getContext()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_update, null)
        builder.setView(dialogLayout)

        val textview = dialogLayout.findViewById<TextView>(R.id.update_textview)

        // Every mode except up to date gets this button. It opens the config's update URL in a new
        // task and then quits the app.
        builder.setPositiveButton(R.string.android_market) { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(androidResources!!.url_update))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            view?.onQuit()
        }

        // Any mode other than the two below keeps the layout's default text and offers only the
        // store button.
        when (appVersion) {
            // A mandatory update leaves only two ways out, updating or quitting, so the app cannot
            // continue on this version.
            AppUtils.ModePopup.USER_MUST_UPDATE -> {
                textview.text = androidResources?.major_popup
                builder.setNegativeButton(R.string.quit) {_,_ -> view?.onQuit()}
                builder.setOnCancelListener {view?.onQuit()}
            }
            // An optional update lets the user postpone, which returns control through
            // onCloseDialog so startup can go on.
            AppUtils.ModePopup.USER_SHOULD_UPDATE -> {
                textview.text = androidResources?.minor_popup
                builder.setNegativeButton(R.string.delay_upgrade) { _, _ -> view?.onCloseDialog() }
            }
            else -> {
            }
        }

        if (!(view?.getContext() as Activity).isFinishing) {
            val alertDialog = builder.create()
            alertDialog.show()
        }

        return true
    }
}
