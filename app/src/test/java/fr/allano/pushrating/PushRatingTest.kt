/*
 * Checks the rating pop-up end to end in Robolectric. A Driver starts the app while the stub
 * server runs, and repeated launch calls count towards the pop-up. The dialog's buttons are
 * pressed through the driver, and a reset clears the state before the rate-now path is tried.
 */
package fr.allano.pushrating

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushRatingTest {

    /** A caller asking every second launch (algorithm 1, launches and days): later, never, then rate now. */
    @Test
    fun popUpShowsOnceTheCountsAreMetAndItsButtonsDecide() {
        val server = StubServer().start()
        val driver = Driver().start()
        val context = driver.current()
        fun launch() = PushRating.launch(context, 2, 0, 1, "Votre avis", "", 0, "", "", "")
        // The app's first start turns the library off.
        assertFalse(PushRating.isActive(context))
        // Inactive, so launch shows no pop-up even though the counts would allow one.
        assertFalse(launch())
        PushRating.setActive(context, true)
        assertTrue(launch())
        assertTrue(driver.screen().containsAll(listOf("Votre avis", "Souhaitez vous noter l'application Ma messagerie ?", "Plus tard")))
        driver.run("dialog:neutral")
        // After Plus tard, the first following launch shows nothing and the second shows the
        // pop-up again.
        assertEquals(listOf(false, true), listOf(launch(), launch()))
        driver.run("dialog:negative")
        // After the negative button, no later launch shows the pop-up.
        assertEquals(listOf(false, false), listOf(launch(), launch()))

        PushRating.reset(context)
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // Registers a store activity for the market link, so the view intent sent by the positive
        // button resolves.
        shadowOf(context.packageManager).addResolveInfoForIntent(store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } })
        assertTrue(PushRating.rateNow(context, "Votre avis", "", 0, "", "", ""))
        driver.run("dialog:positive")
        assertEquals(store.data, driver.started.last().data)
        // Once the user has rated, rate-now no longer shows the dialog.
        assertFalse(PushRating.rateNow(context, "Votre avis", "", 0, "", "", ""))
        server.stop()
    }
}
