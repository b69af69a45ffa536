package fr.allano.suiviconsobbox.splashscreen

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.cgu.activity.CguActivity
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** Serves the shipped data, with the config's android part changed as given (null removes the field). */
    private fun serve(vararg android: Pair<String, String?>) {
        val data = JsonParser.parseString(StubServer::class.java.getResource("/stub-data.json")!!.readText()).asJsonObject
        val config = data.getAsJsonObject("config").getAsJsonObject("android")
        android.forEach { (key, value) -> if (value == null) config.remove(key) else config.addProperty(key, value) }
        server = StubServer(data.toString()).start()
    }

    private fun networkOff() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    private fun Driver.dialogText() = texts(openDialog()!!.window!!.decorView).joinToString(" ")

    @Test
    fun firstStartShowsTheCguOnceThenTheLogin() {
        serve()
        val first = Driver().start()
        assertTrue(first.current() is CguActivity)
        assertEquals("file:///android_asset/cgu.html", shadowOf(first.find("webViewCgu") as WebView).lastLoadedUrl)
        assertEquals(1, server!!.configRequests())
        first.run("tap:validCguButton")
        assertTrue(first.current() is LoginActivity)
        // The second start gets 304 for the config and goes on with the stored one, past the CGU.
        assertTrue(Driver().start().current() is LoginActivity)
    }

    @Test
    fun validSessionOpensTheMainScreenOnlineThenOffline() {
        serve()
        Driver().start().run("tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton")
        val online = Driver().start().current()
        assertTrue(online is MainActivity)
        assertEquals("-1", online.intent.getStringExtra("mvbbox_notif"))

        server!!.stop()
        networkOff()
        // A new process: no database chosen yet.
        AppDatabaseHelper.dbName = ""
        val offline = Driver().start()
        assertTrue(offline.current() is MainActivity)
        assertTrue(offline.screen().toString(), offline.screen().contains("0912345678"))
    }

    @Test
    fun withNothingStoredTheSplashSaysWhy() {
        // No server: the service fails and no config was ever stored.
        val noService = Driver().start()
        assertTrue(noService.dialogText().contains("momentanément indisponible"))
        noService.run("dialog:positive")
        assertTrue(noService.current().isFinishing)

        networkOff()
        assertTrue(Driver().start().dialogText().contains("Aucune connexion internet"))
    }

    @Test
    fun mustUpdateOffersTheStoreOrQuit() {
        serve("version_major" to "10")
        val store = Driver().start()
        assertTrue(store.dialogText().contains("Mettez-la à jour pour continuer"))
        store.run("dialog:positive")
        assertEquals(Intent.ACTION_VIEW, store.started.single().action)
        assertTrue(store.current().isFinishing)

        val quit = Driver().start().run("dialog:negative")
        assertTrue(quit.started.isEmpty() && quit.current().isFinishing)
    }

    @Test
    fun shouldUpdateCanBePutOff() {
        serve("version_build" to "2")
        val later = Driver().start()
        assertTrue(later.dialogText().contains("Une nouvelle version"))
        later.run("dialog:negative")
        assertTrue(later.current() is CguActivity)
    }

    @Test
    fun olderVersionWithAHigherBuildAsksNothing() {
        serve("version_minor" to "1", "version_build" to "5")
        assertTrue(Driver().start().current() is CguActivity)
    }

    @Test
    fun osMinimumOnlyQuits() {
        serve("version_os_minimum" to "99")
        val driver = Driver().start()
        assertTrue(driver.dialogText().contains("plus prise en charge"))
        driver.run("dialog:positive")
        assertTrue(driver.started.isEmpty() && driver.current().isFinishing)
    }

    @Test
    fun noOsMinimumLetsTheStartGoOn() {
        serve("version_os_minimum" to null)
        assertTrue(Driver().start().current() is CguActivity)
    }

    @Test
    fun infoPopupGoesOnWhenClosed() {
        serve("info" to "1")
        val driver = Driver().start()
        assertTrue(driver.dialogText().contains("maintenance est prévue"))
        driver.run("dialog:positive")
        assertTrue(driver.current() is CguActivity)
    }
}
