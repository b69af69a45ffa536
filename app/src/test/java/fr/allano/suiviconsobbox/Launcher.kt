package fr.allano.suiviconsobbox

import fr.allano.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in Robolectric as a device would, against the stand-in server, and prints each
 * screen. Kept out of the normal test run; the README's start command runs it. The actions, space
 * separated in the system property "actions", are replayed one by one (see [Driver]).
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val server = StubServer().start()
        // Actions are split on spaces and blanks are dropped, so "tap:a  back" gives two actions.
        // This is why typed text uses underscores for spaces.
        Driver(log = true, contacts = true).start().run(*System.getProperty("actions", "").split(" ").filter { it.isNotBlank() }.toTypedArray())
        server.stop()
    }
}
