/*
 * Checks the parameters area after a remembered login that ends on the Parameters tab. It covers
 * renaming a line, the notification switches and sound picker, legal information, disconnecting,
 * and the links to other apps. Results are read from toasts, the session, the settings fragment's
 * preferences, started intents and on-screen texts. Some checks launch fresh Driver instances to
 * see what a new start restores from the preferences or, offline, from the database.
 */
package fr.allano.suiviconsobbox.parameters

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.parameters.fragment.SettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParametersJobsTest {

    private lateinit var server: StubServer
    private lateinit var driver: Driver
    /**
     * The Robolectric application, used for strings, system services and the package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun openParameters() {
        server = StubServer().start()
        driver = Driver().start().run(
            "tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton", "tap:actionParameters"
        )
    }

    @After
    fun stop() = server.stop()

    private val main get() = driver.current() as MainActivity

    /** The name the messages or call-log line selector lists for the first line. */
    private fun selectorName(d: Driver = driver): String {
        // Reads the dropdown row for position 0, because the name shown there is what the selector
        // offers for the first line.
        val spinner = d.find("spinnerNumber") as Spinner
        return spinner.adapter.getDropDownView(0, null, spinner).findViewById<TextView>(R.id.lineRangItem).text.toString()
    }

    @Test
    fun renameLine() {
        // An empty name is refused with the error toast, and the line name stays empty.
        driver.run("tap:renameLineButton", "tap:updateLineButton", "type:editLineTxt=", "tap:editValidButton")
        assertEquals(app.getString(R.string.edit_line_error), ShadowToast.getTextOfLatestToast())
        assertEquals("", main.session.lines[0].name)

        driver.run("type:editLineTxt=Bureau", "tap:editValidButton")
        assertEquals(app.getString(R.string.edit_line_valid), ShadowToast.getTextOfLatestToast())
        // The rename shows at once on the line row, next to the number and the edit label.
        assertTrue(driver.screen().containsAll(listOf("Bureau", "0912345678", "Modifier")))
        driver.run("tap:actionMessages")
        assertEquals("Bureau", selectorName())
        driver.run("tap:actionCall")
        assertEquals("Bureau", selectorName())

        // The next start, online (name from the preferences) and offline (lines from the database).
        assertEquals("Bureau", selectorName(Driver().start()))
        // Without an active network, the next start loads its lines offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("Bureau", selectorName(Driver().start()))
    }

    @Test
    fun notificationSwitchesAndSound() {
        driver.run("tap:settingButton")
        val prefs = (main.supportFragmentManager.findFragmentById(R.id.content) as SettingFragment).preferenceManager
        // Off turns the alert off too; the rows follow the flags at once and when the screen opens again.
        driver.run("tap:ly_notif")
        assertEquals(false to false, driver.find("ly_notif_alert").isEnabled to driver.find("ly_notif_melody").isEnabled)
        // Tapping the alert row while notifications are off leaves both flags off, even after
        // reopening the screen.
        driver.run("back", "tap:settingButton", "tap:ly_notif_alert")
        assertEquals(false to false, prefs.isNotifActivate() to prefs.isNotifAlertActivate())
        assertEquals(false to false, driver.find("ly_notif_alert").isEnabled to driver.find("ly_notif_melody").isEnabled)
        // Turning notifications back on and the alert off gives notifications on, alert off, with
        // the melody row following the alert flag.
        driver.run("tap:ly_notif", "back", "tap:settingButton", "tap:ly_notif_alert", "back", "tap:settingButton")
        assertEquals(true to false, prefs.isNotifActivate() to prefs.isNotifAlertActivate())
        assertEquals(true to false, driver.find("ly_notif_alert").isEnabled to driver.find("ly_notif_melody").isEnabled)

        // The alert is turned on again so the melody row is enabled before it opens the picker.
        driver.run("tap:ly_notif_alert", "back", "tap:settingButton", "tap:ly_notif_melody")
        val picker = driver.started.last()
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)
        assertEquals("Choisir une sonnerie", picker.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE))
        val sound = Settings.System.DEFAULT_NOTIFICATION_URI
        // Delivers the picker result to the activity, as the platform would when the picker
        // closes.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound))
        driver.settle()
        // The picked URI is stored as a string, and its title appears on screen.
        assertEquals(sound.toString(), prefs.getNotifSound())
        assertTrue(driver.screen().contains("Default (None)"))
    }

    @Test
    fun legalInformation() {
        driver.run("tap:legalInfoButton")
        // The legal screen loads the bundled terms page from the assets.
        assertEquals("file:///android_asset/cgu.html", shadowOf(driver.find("webViewCgu") as WebView).lastLoadedUrl)
        assertTrue(driver.screen().contains("Version 9.2.1"))
    }

    @Test
    fun disconnect() {
        driver.run("tap:disconnectButton")
        // The confirmation names the account being disconnected, and the negative answer keeps the
        // session login.
        assertTrue(driver.screen().contains("Voulez-vous vraiment déconnecter le compte jean.dupont@bbox.fr ?"))
        driver.run("dialog:negative")
        assertEquals("jean.dupont@bbox.fr", main.session.login)

        // Keeps the old session object so it can be checked after the activity changes.
        val session = main.session
        driver.run("tap:disconnectButton", "dialog:positive")
        assertTrue(driver.current() is LoginActivity)
        // Disconnecting clears the session's current line to null and the stored srvId to an empty
        // string.
        assertEquals(null to "", session.currentLine to session.preferencesManager.srvId)
        assertTrue(driver.screen().contains("(Adresse e-mail)"))
    }

    @Test
    fun moreAppsAndConso() {
        driver.run("tap:moreAppsButton")
        // Neither app is installed here, so both buttons open store pages.
        assertEquals("market://search?q=pub:Bouygues%20Telecom", driver.started.last().dataString)
        driver.run("tap:consoButton")
        assertEquals("market://details?id=fr.allano.ecm.android", driver.started.last().dataString)

        // Installed, the other app itself opens.
        val other = ComponentName("fr.allano.ecm.android", "fr.allano.ecm.android.Start")
        val pm = shadowOf(app.packageManager)
        // Installs the package and a launcher activity so the package manager can resolve a launch
        // intent for it.
        pm.installPackage(PackageInfo().apply { packageName = other.packageName })
        pm.addActivityIfNotPresent(other)
        pm.addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        driver.run("tap:consoButton")
        // Once installed, the conso button starts that activity directly instead of the store.
        assertEquals(other, driver.started.last().component)
    }
}
