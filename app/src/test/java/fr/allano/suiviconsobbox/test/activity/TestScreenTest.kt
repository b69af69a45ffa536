package fr.allano.suiviconsobbox.test.activity

import android.content.Intent
import android.view.ViewGroup
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TestScreenTest {

    /** The debug screen, opened by an explicit intent after a log-in: each wired button logs its call's outcome. */
    @Test
    fun eachButtonRunsItsCallAgainstTheServer() {
        val server = StubServer().start()
        val driver = Driver().start().run("tap:validCguButton", "type:loginText=jean.dupont@bbox.fr",
            "type:pwdText=motdepasse1", "tap:checkBoxRemember", "tap:connectButton")
        repeat(5) { if (driver.current() !is MainActivity) driver.settle() }
        val screen = Robolectric.buildActivity(TestActivity::class.java, Intent(driver.current(), TestActivity::class.java)).setup().get()
        val buttons = screen.findViewById<android.view.View>(R.id.btnToken).parent as ViewGroup
        val outcome = Regex("result|error|onSuccess|onNext|isDownloaded|count :")
        for (i in 0 until buttons.childCount) {
            ShadowLog.clear()
            val button = buttons.getChildAt(i)
            button.performClick()
            driver.settle()
            val logged = ShadowLog.getLogsForTag("DEBUG").any { it.msg.contains("Presenter]") && outcome.containsMatchIn(it.msg) }
            // btnRegisterAtos is in the layout but the screen wires nothing to it.
            assertEquals(screen.resources.getResourceEntryName(button.id), button.id != R.id.btnRegisterAtos, logged)
        }
        val forward = synchronized(server) { server.data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("callOptions")[0].toString() }
        assertTrue(forward.contains("\"statut\":\"ACTIF\"") && forward.contains("\"numeroRenvoi\":\"0312345678\""))
        assertTrue(server.subscriptions().single().contains("YOUR_FCM_REGISTRATION_TOKEN"))
        server.stop()
    }
}
