/*
 * Checks the main screen after a remembered login made in @Before. It covers the first tab, the
 * unread badges, the forwarding state, tab switching, back navigation from a sub-screen, and a
 * start carrying the notification extra. Helpers look up the fragment in R.id.content and the
 * countText view inside each badge layout, both re-read from the current activity on every call.
 */
package fr.allano.suiviconsobbox.main

import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.message.fragment.MessageFragment
import fr.allano.suiviconsobbox.parameters.fragment.LineRenameFragment
import fr.allano.suiviconsobbox.parameters.fragment.ParametersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: StubServer
    private lateinit var driver: Driver

    @Before
    fun logIn() {
        // The stub server has to be running before the driver launches the app and logs in.
        server = StubServer().start()
        driver = Driver().start().run(
            "tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton"
        )
    }

    @After
    fun stop() = server.stop()

    /**
     * A getter rather than a stored value, because the current activity can change between steps.
     */
    private val main get() = driver.current() as MainActivity

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content)

    /**
     * Each badge is a layout whose countText child holds the number as text.
     */
    private fun badge(id: Int) = main.findViewById<android.view.View>(id).findViewById<TextView>(R.id.countText).text.toString()

    @Test
    fun tabsOpenTheirScreensAndBadgesShowUnreadCounts() {
        assertTrue(shown() is CalllogFragment)
        // The data holds three unread missed calls and three unread messages on the first line.
        assertEquals("3", badge(R.id.callCount))
        assertEquals("3", badge(R.id.messagesCount))
        // Forwarding starts deactivated on this data, and its label is on screen.
        assertEquals(ForwardState.Desactivate, main.session.forwardState)
        assertTrue(driver.screen().contains("Désactivé"))

        driver.run("tap:actionMessages")
        assertTrue(shown() is MessageFragment)
        driver.run("tap:actionParameters")
        assertTrue(shown() is ParametersFragment)
    }

    @Test
    fun subScreenOpensOnTopAndBackReturns() {
        driver.run("tap:actionParameters", "tap:renameLineButton")
        assertTrue(shown() is LineRenameFragment)
        // Back returns to Parameters, which shows the rename screen was added on top of it rather
        // than replacing it.
        driver.run("back")
        assertTrue(shown() is ParametersFragment)
    }

    @Test
    fun notificationStartOpensTheMessagesTab() {
        // Starts a second activity whose intent carries the mvbbox_notif extra. It must open
        // MainActivity with the Messages tab in place of the call log.
        val again = Driver().start { it.putExtra("mvbbox_notif", "1") }
        assertTrue((again.current() as MainActivity).supportFragmentManager.findFragmentById(R.id.content) is MessageFragment)
    }
}
