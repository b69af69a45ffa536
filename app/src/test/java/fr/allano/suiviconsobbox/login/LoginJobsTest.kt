/*
 * Drives the login screen end to end under Robolectric against a stub server. Each test starts the
 * server, from the shipped JSON data or from an edited copy of it, launches the app through Driver
 * and accepts the terms. It then types credentials and taps connect. Assertions read the resulting
 * activity, the open dialog's texts, stored preferences and started intents. Every test must call
 * login() before the @After hook, which stops the server that login() assigned.
 */
package fr.allano.suiviconsobbox.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.byt.securestorage.SecureStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * Lateinit and assigned only in login(), so a test that never calls login() makes stop()
     * throw.
     */
    private lateinit var server: StubServer

    @After
    fun stop() = server.stop()

    private fun login(data: String? = null): Driver {
        // The server starts before the app is launched. Null data keeps the server's own data,
        // while a string replaces it.
        server = (data?.let { StubServer(it) } ?: StubServer()).start()
        // The terms button is tapped before anything else, so every caller continues from the
        // screen that follows it.
        return Driver().start().run("tap:validCguButton")
    }

    /**
     * Returns the Driver that run gives back, so calls can be chained after logging in.
     */
    private fun Driver.logIn(login: String, password: String) =
        run("type:loginText=$login", "type:pwdText=$password", "tap:connectButton")

    /**
     * Joins every text in the open dialog's view tree into one string. If no dialog is open, the
     * !! throws and the test fails.
     */
    private fun Driver.dialogText() = texts(openDialog()!!.window!!.decorView).joinToString(" ")

    @Test
    fun goodCredentialsAreStoredAndOpenTheMainScreen() {
        // Remember is ticked before connecting, which is why the remember flag and the stored
        // login can be checked afterwards.
        val driver = login().run("tap:checkBoxRemember").logIn("jean.dupont@bbox.fr", "motdepasse1")
        assertTrue(driver.current() is MainActivity)
        val preferences = PreferencesManager(driver.current())
        assertTrue(preferences.getRememberAccepted())
        // Reads the stored user entry back through SecureStorage with a fixed key. Element 1 of
        // the result must equal the typed login.
        assertEquals("jean.dupont@bbox.fr", SecureStorage.GetItem(preferences.getEntryUser(), "MDEyMzQ1Njc4OTAxMjM0NQ==", "login")[1])
    }

    @Test
    fun formCompletesTheDomainAndEnablesConnectFromThreeCharacters() {
        val data = JsonParser.parseString(StubServer::class.java.getResource("/stub-data.json")!!.readText()).asJsonObject
        // Removing url_mdp from the default config is what makes the forgot-password button
        // expected to be GONE.
        data.getAsJsonObject("config").getAsJsonObject("default").remove("url_mdp")
        val driver = login(data.toString())
        assertEquals(View.GONE, driver.find("forgetPassButton").visibility)

        val edit = driver.find("loginText") as EditText
        "jean.dupont@".forEach { edit.text.insert(edit.selectionEnd, it.toString()) }
        assertEquals("jean.dupont@bbox.fr", edit.text.toString())
        // Two password characters leave the loader button disabled, and a third enables it.
        driver.run("type:pwdText=mo")
        assertFalse(driver.find("buttonLoader").isEnabled)
        driver.run("type:pwdText=mot")
        assertTrue(driver.find("buttonLoader").isEnabled)
        // Deleting it all, @ included, empties the field.
        edit.text.delete(0, edit.length())
        assertEquals("", edit.text.toString())

        // A login outside the completed domain is refused with an e-mail error dialog, and the
        // login activity stays current.
        driver.logIn("jean.dupont@example.com", "motdepasse1")
        assertTrue(driver.dialogText().contains("Adresse e-mail incorrecte"))
        assertTrue(driver.current() is LoginActivity)
    }

    @Test
    fun eachRefusalGivesItsDialog() {
        val driver = login()
        // Each attempt logs in, checks the dialog text and the current activity, then taps the
        // positive button so the next attempt starts from the form again.
        fun refused(login: String, password: String, title: String) {
            driver.logIn(login, password)
            // The dialog text is also the failure message, so a mismatch shows what was actually
            // displayed.
            assertTrue(driver.dialogText(), driver.dialogText().contains(title))
            assertTrue(driver.current() is LoginActivity)
            driver.run("dialog:positive")
        }
        refused("jean.dupont@bbox.fr", "mauvais", "Identifiants incorrects")
        refused("suspendu@bbox.fr", "motdepasse1", "Compte suspendu")
        refused("limite@bbox.fr", "motdepasse1", "Trop d'appareils")
        // Edits the live server data while holding the server's monitor, so the edit does not
        // interleave with other code that locks on it.
        synchronized(server) {
            (server.data().getAsJsonArray("accounts")[0] as JsonObject).addProperty("tokenExpired", true)
        }
        refused("jean.dupont@bbox.fr", "motdepasse1", "Session expirée")
        // With the server stopped the request cannot connect, and the generic connection-failure
        // dialog is expected.
        server.stop()
        refused("jean.dupont@bbox.fr", "motdepasse1", "Connexion impossible")
    }

    @Test
    fun anAccountWithoutVoicemailStillOpensTheMainScreen() {
        val data = JsonParser.parseString(StubServer::class.java.getResource("/stub-data.json")!!.readText()).asJsonObject
        (data.getAsJsonArray("accounts")[0] as JsonObject).remove("messageries")
        assertTrue(login(data.toString()).logIn("jean.dupont@bbox.fr", "motdepasse1").current() is MainActivity)
    }

    @Test
    fun forgottenPasswordOpensTheConfigLink() {
        // The link comes from the stub config, and it must open as an ACTION_VIEW intent, the last
        // one started.
        val driver = login().run("tap:forgetPassButton")
        assertEquals(Intent.ACTION_VIEW, driver.started.last().action)
        assertEquals("https://www.customer-area.example/mot-de-passe-oublie", driver.started.last().dataString)
    }
}
