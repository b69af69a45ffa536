/*
 * Opens the app: it inflates the layout, keeps the notification scenario from the launch intent,
 * counts launches and initialises the session through the injected presenter. It then asks that
 * presenter for the config file, either at once if permissions are already held or once the
 * permission request returns. The presenter answers through the SplashscreenView callbacks, and
 * those callbacks lead to MainActivity, LoginActivity or CguActivity, or to an error dialog whose
 * OK button finishes the activity. The loader animation restarts on every onResume and is stopped
 * in onDestroy.
 */
package fr.allano.suiviconsobbox.splashscreen.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.annotation.NonNull
import androidx.core.app.ActivityCompat
import fr.allano.pushrating.PushRating
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.cgu.activity.CguActivity
import fr.allano.suiviconsobbox.core.BaseActivity
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.exception.AccessTokenException
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils
import fr.allano.suiviconsobbox.databinding.ActivitySplashscreenBinding
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.notif.MessagingService
import fr.allano.suiviconsobbox.notif.NotificationHelper
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenPresenter
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenView
import javax.inject.Inject

/**
 * Splashscreen activity
 */
class SplashscreenActivity : BaseActivity(), SplashscreenView {
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var permissionsUtils: PermissionsUtils

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var presenter: SplashscreenPresenter
    /**
     * Holds the animation most recently started by animateLoader, so that onDestroy can stop it;
     * it stays null until the first onResume.
     */
    private var frameAnimation: AnimationDrawable? = null
    private var notifScenario = MessagingService.NOTIF_SCENARIO_DEFAULT
    private var _binding: ActivitySplashscreenBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivitySplashscreenBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplashscreenBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        if (intent != null) {
            // The default scenario marks a launch without the notification extra; the value is
            // passed unchanged to MainActivity in onAllResult.
            notifScenario = intent.getStringExtra(COME_FROM_MVBBOX_NOTIF) ?: MessagingService.NOTIF_SCENARIO_DEFAULT
            LogApi.d(
                "DEBUG",
                "[SplashscreenActivity] onCreate notif open notifScenario : $notifScenario"
            )
            NotificationHelper(this, PreferencesManager(this))
                .getOnUrl("openedNotificationUrl")
        }
        supportActionBar?.hide() // hide the title bar
        // The count is read before incLaunchCount runs, so only a launch that finds 0 turns
        // PushRating off.
        if (preferencesManager.launchCount == 0) {
            PushRating.setActive(this, false)
        }
        preferencesManager.incLaunchCount()
        presenter.initSession()
        // Contacts and storage permissions are always needed. Notification permission counts only
        // when shouldAskNotificationPermission says it must be asked. If any of these is missing,
        // all three are requested together.
        if (permissionsUtils.hasReadContactPermission() && permissionsUtils.hasWriteStoragePermission()
            && (!permissionsUtils.shouldAskNotificationPermission() || permissionsUtils.hasNotificationPermission())
        ) {
            presenter.getConfigFile()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.POST_NOTIFICATIONS,
                ),
                PERMISSION_REQUEST
            )
        }
    }

    override fun onResume() {
        super.onResume()
        animateLoader()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        @NonNull permissions: Array<String>,
        @NonNull grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer to this request code leads to the config fetch; grantResults are not read.
        if (requestCode == PERMISSION_REQUEST) {
            LogApi.i("DEBUG", "[SplashscreenActivity] permission OK")
            presenter.getConfigFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers an activity destroyed before its first onResume, when no animation
        // has been created yet.
        if (frameAnimation != null) {
            frameAnimation!!.stop()
        }
    }

    override fun injectDependencies() {
        MvBboxApplication.getApp(this)
            .appComponent
            .inject(this)
        // The presenter exists only after inject has filled the field, so attaching the view must
        // follow injection.
        presenter.attachView(this)
    }

    private fun animateLoader() {
        // Setting the background on each resume builds a fresh AnimationDrawable, and
        // frameAnimation is replaced to point at it.
        binding.loaderView.setBackgroundResource(R.drawable.loader_animation)
        frameAnimation = binding.loaderView.background as AnimationDrawable
        frameAnimation!!.start()
    }

    private fun errorDialog(message: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(
            R.string.ok
        ) { dialog, id -> finish() }
        builder.create()
        // Showing a dialog on an activity that is finishing can fail because its window token is
        // gone, so the dialog is skipped in that case.
        if (!isFinishing) {
            builder.show()
        }
    }

    override fun onConfigResult() {
        LogApi.i("DEBUG", "[SplashscreenActivity] onConfigResult")
        // All three checks run before the branch, so each dialog can be shown. When any of them
        // reports true, the redirect waits for onCloseDialog instead.
        val isVersionDialog = presenter.showDialogOsVersion()
        val isUpgradeDialog = presenter.showDialogUpgrade(this)
        val isInfoDialog = presenter.showDialogInfo()
        if (!(isUpgradeDialog || isInfoDialog || isVersionDialog)) {
            presenter.redirect()
        }
    }

    override fun onConfigError(msg: String) {
        LogApi.i("DEBUG", "[SplashscreenActivity] onConfigError")
        // The msg argument is not shown. The config wording is used when resources are loaded,
        // otherwise the bundled string.
        errorDialog(
            configManager.resources?.wording_no_service_no_cache ?: getString(
                R.string.wording_no_service_no_cache
            )
        )
    }

    override fun onAllResult() {
        LogApi.i("DEBUG", "[SplashscreenActivity] onAllResult")
        // The splash screen is finished first so it is not left on the back stack. The saved
        // scenario is passed on to MainActivity unchanged.
        finish()
        val intent: Intent = Intent(this, MainActivity::class.java)
        intent.putExtra(COME_FROM_MVBBOX_NOTIF, notifScenario)
        startActivity(intent)
    }

    override fun onAllError(e: Throwable) {
        e.printStackTrace()
        LogApi.i(
            "DEBUG",
            "[SplashscreenActivity] onAllError e: " + e.stackTrace
        )
        // An AccessTokenException opens the login screen without finishing this activity; every
        // other error shows the no-service dialog.
        if (e is AccessTokenException) {
            this.startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        } else {
            errorDialog(
                configManager.resources?.wording_no_service_no_cache ?: getString(
                    R.string.wording_no_service_no_cache
                )
            )
        }
    }

    override fun onCloseDialog() {
        // Resumes the flow that onConfigResult held back while a dialog was open.
        presenter.redirect()
    }

    override fun onQuit() {
        finish()
    }

    override fun onStartLogin() {
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onStartCgu() {
        finish()
        startActivity(Intent(this, CguActivity::class.java))
    }

    override fun onNoNetwork() {
        errorDialog(
            configManager.resources?.wording_no_network_no_cache ?: getString(
                R.string.wording_no_network_no_cache
            )
        )
    }

    companion object {
        /**
         * The request code that onRequestPermissionsResult compares against to continue to the
         * config fetch.
         */
        const val PERMISSION_REQUEST = 22
        private const val COME_FROM_MVBBOX_NOTIF = "mvbbox_notif"
    }
}
