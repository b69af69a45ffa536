/*
 * Exercises the call-forwarding screen against the stub server. Each test logs in through the
 * driver, opens the screen from the main screen's banner, acts as a user, and reads back the
 * unconditional forward the server stored. onServer flattens that forward into "status mode
 * number", so one string comparison checks all three. flip sends a touch, then a click, then
 * settles, so the server request ends before the next assertion. The server is stopped after each
 * test, and one test stops it earlier to reach the failure state.
 */
package fr.allano.suiviconsobbox.callforwarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import androidx.appcompat.widget.SwitchCompat
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.model.Contact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallforwardingJobsTest {

    private lateinit var server: StubServer
    private lateinit var driver: Driver

    @Before
    fun openFromTheBanner() {
        server = StubServer().start()
        // The steps accept the terms, fill and remember the login, and connect. contacts=true
        // gives the phone the contacts provider that the suggestions and the picker read.
        driver = Driver(contacts = true).start().run(
            "tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton", "tap:callForwardView"
        )
        assertTrue(driver.current() is CallforwardingActivity)
    }

    @After
    fun stop() = server.stop()

    /** The unconditional forward as the server holds it: status, mode, number. */
    private fun onServer() = server.data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("callOptions")[0].asJsonObject
        .let { o -> listOf("statut", "modeRenvoi", "numeroRenvoi").map { o[it]?.asString }.joinToString(" ") }

    /**
     * A getter, so each use looks up the switch again on the current screen.
     */
    private val switch get() = driver.find("switchForward") as SwitchCompat

    /** A user's tap on the switch: a touch, then the click that flips it. */
    private fun flip() {
        // An ACTION_DOWN at (0, 0) comes before the click, in the order a finger's tap delivers
        // them.
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        switch.performClick()
        // Waits for the request the flip sends, so onServer reads the updated state.
        driver.settle()
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so it tells what the user
     * actually sees.
     */
    private fun shown(id: String) = driver.find(id).isShown

    @Test
    fun screenShowsTheServersForwardState() {
        // The server starts with the forward off, mode NUMERO and no number, and the switch and
        // number box match that.
        assertEquals("INACTIF NUMERO null", onServer())
        assertTrue(switch.isShown)
        assertFalse(switch.isChecked)
        assertFalse(shown("forwardNumberBox"))
    }

    @Test
    fun typedNumberIsCleanedCheckedAndSent() {
        flip()
        // 06 12 34 has too few digits, so the error dialog opens and nothing is sent.
        driver.run("type:autoCompleteText=06_12_34", "tap:forwardValidButton")
        assertTrue(driver.screen().contains("Saisissez un numéro à 10 chiffres ou 660 pour la messagerie vocale."))
        assertEquals("INACTIF NUMERO null", onServer())
        // The negative button closes the error. +33 6-11-22-33-44 reaches the server as
        // 0611223344, while the field keeps what was typed.
        driver.run("dialog:negative", "type:autoCompleteText=+33_6-11-22-33-44", "tap:forwardValidButton")
        assertEquals("ACTIF NUMERO 0611223344", onServer())
        assertTrue(switch.isChecked)
        assertTrue(driver.screen().contains("+33 6-11-22-33-44"))

        // Back on the main screen, the banner shows the new forward.
        driver.run("back")
        assertTrue(driver.current() is MainActivity)
        assertTrue(driver.screen().containsAll(listOf("Renvoi d'appel activé vers", "0611223344")))
    }

    @Test
    fun contactFromSuggestionsOrPickerIsForwardedToItsNumber() {
        flip()
        driver.run("type:autoCompleteText=mar")
        val field = driver.find("autoCompleteText") as AutoCompleteTextView
        // Typing mar matches only Marie Martin among the provider's three people.
        assertEquals(listOf("Marie Martin"), (0 until field.adapter.count).map { (field.adapter.getItem(it) as Contact).name })
        // The user taps the suggestion in the drop-down (Robolectric's window has no focus, so it is shown here).
        field.showDropDown()
        // mPopup is private, so reflection reaches the list whose first row the test clicks.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow
        popup.listView!!.performItemClick(null, 0, 0)
        // The chosen row fills the field with name and phone type, but the server gets her number,
        // 06 12 34 56 78 cleaned to 0612345678.
        assertEquals("Marie Martin (Mobile)", field.text.toString())
        driver.run("tap:forwardValidButton")
        assertEquals("ACTIF NUMERO 0612345678", onServer())

        // The picker gives back the chosen phone row.
        driver.run("tap:forwardUpdateButton", "tap:contactButton")
        assertEquals(Intent.ACTION_PICK, driver.started.last().action)
        // Answers the pick as a contacts app would, with phone row 2: Paul Durand, 01-45-67-89-12,
        // sent as 0145678912.
        shadowOf(driver.current()).receiveResult(driver.started.last(), Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.contacts/data/phones/2")))
        driver.settle()
        driver.run("tap:forwardValidButton")
        assertEquals("ACTIF NUMERO 0145678912", onServer())

        // Off and on twice: the contact's number, not its label, is sent again.
        repeat(2) { flip(); flip() }
        assertEquals("ACTIF NUMERO 0145678912", onServer())

        // Without the contacts permission, the button asks for it first.
        shadowOf(driver.current().application).denyPermissions(Manifest.permission.READ_CONTACTS)
        driver.run("tap:forwardUpdateButton", "tap:contactButton")
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(driver.current()).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun voicemailCodeForwardsToVoicemail() {
        flip()
        driver.run("type:autoCompleteText=660", "tap:forwardValidButton")
        // 660 selects the voicemail mode, and no number is stored.
        assertEquals("ACTIF VMS null", onServer())
        assertTrue(switch.isChecked)
    }

    @Test
    fun switchTurnsForwardingOffAndOnAndAServerErrorShowsTheFailedState() {
        flip()
        driver.run("type:autoCompleteText=0611223344", "tap:forwardValidButton")
        flip()
        // Turning the forward off keeps the number on the server, so turning it on again reuses
        // that number without retyping.
        assertEquals("INACTIF NUMERO 0611223344", onServer())
        assertFalse(shown("forwardNumberBox"))
        flip()
        assertEquals("ACTIF NUMERO 0611223344", onServer())

        // With the server down, the flip's request fails, and the failure image and a dialog
        // appear.
        server.stop()
        flip()
        assertTrue(shown("imgForwardFailed"))
        assertTrue(driver.openDialog() != null)
    }
}
