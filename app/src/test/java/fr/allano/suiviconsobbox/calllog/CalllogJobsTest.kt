/*
 * Checks the call log of the main screen against the stub server. Each test logs in through the
 * driver and lands on MainActivity, whose content fragment is the call log. Helpers reach into the
 * tab layout, into the view pager's pages by the tag the pager gives each one, into each page's
 * recycler and adapter, and into the calls badge. They settle after every step, so data from the
 * server and database is on screen before each assertion.
 */
package fr.allano.suiviconsobbox.calllog

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.calllog.adapter.CalllogRecyclerAdapter
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment
import fr.allano.suiviconsobbox.calllog.fragment.CalllogListFragment
import fr.allano.suiviconsobbox.calllog.holder.CalllogHolder
import fr.allano.suiviconsobbox.calllog.model.CalllogHeader
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.model.Call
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
class CalllogJobsTest {

    private lateinit var server: StubServer
    private lateinit var driver: Driver

    @Before
    fun logIn() {
        server = StubServer().start()
        driver = Driver(contacts = true).start().run(
            "tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton"
        )
    }

    @After
    fun stop() = server.stop()

    private val main get() = driver.current() as MainActivity
    /**
     * A getter, so it finds the fragment again on the current activity each time.
     */
    private val calllog get() = main.supportFragmentManager.findFragmentById(R.id.content) as CalllogFragment

    private fun tab(i: Int): CalllogListFragment {
        // Selecting the tab changes the pager page, and settling lets that page be created and
        // filled.
        calllog.requireView().findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(i)!!.select()
        driver.settle()
        // The tag is the one a fragment pager adapter gives each page: the pager id, then the
        // position, so the third tab is "android:switcher:<id>:2".
        return calllog.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i") as CalllogListFragment
    }

    private fun list(page: CalllogListFragment) = page.requireView().findViewById<RecyclerView>(R.id.calllogListView)!!
    /**
     * The adapter also holds day headers, and filterIsInstance keeps only the calls.
     */
    private fun calls(page: CalllogListFragment) = (list(page).adapter as CalllogRecyclerAdapter).getItems()!!.filterIsInstance<Call>()
    /**
     * A row not laid out has no holder, and the cast then fails, so a row must be on screen first
     * (hence the scroll below).
     */
    private fun row(page: CalllogListFragment, pos: Int) = list(page).findViewHolderForAdapterPosition(pos) as CalllogHolder
    private fun callBadge() = main.findViewById<View>(R.id.callCount)!!.findViewById<TextView>(R.id.countText)!!

    @Test
    fun tabsListTheLinesCallsNewestFirstUnderDayHeaders() {
        // The first line has 8 missed, 8 received and 8 emitted calls; the second line's are not shown.
        val tabs = listOf(Direction.All to "Aucun appel.", Direction.Abscence to "Aucun appel manqué.",
            Direction.Recus to "Aucun appel reçu.", Direction.Emis to "Aucun appel émis.")
        tabs.forEachIndexed { i, (direction, empty) ->
            val page = tab(i)
            val calls = calls(page)
            // All holds the three directions of 8 calls each, so 24.
            assertEquals(if (direction == Direction.All) 24 else 8, calls.size)
            assertTrue(calls.all { it.rangVoip == 1 && (direction == Direction.All || it.direction == direction) })
            // Comparing with a sorted copy checks that the calls come newest first.
            assertEquals(calls.sortedByDescending { DateFormatUtils.getDate(it.date).time }, calls)
            // Position 0 is always a day header, never a call.
            assertTrue((list(page).adapter as CalllogRecyclerAdapter).getItem(0) is CalllogHeader)
            // The empty text is checked as set, whether or not it is visible.
            assertEquals(empty, page.requireView().findViewById<TextView>(R.id.emptyCalllogTxt)!!.text.toString())
        }
        // Rows: a contact's name or the number, the time, mobile or landline; "Inconnu" for an anonymous caller.
        val all = tab(0)
        assertEquals(listOf("Aujourd'hui", "Marie Martin", "Mobile", "Paul Durand", "Fixe"),
            driver.texts(list(all)).filter { it in listOf("Aujourd'hui", "Marie Martin", "Mobile", "Paul Durand", "Fixe") }.take(5))
        // An anonymous call has an empty calling number.
        val anonymous = (list(all).adapter as CalllogRecyclerAdapter).getItems()!!.indexOfFirst { it is Call && it.calling == "" }
        // Scrolled into view so that its holder exists.
        list(all).scrollToPosition(anonymous)
        driver.settle()
        assertEquals("Inconnu", row(all, anonymous).callContactName.text.toString())
    }

    @Test
    fun pullToRefreshFetchesIntoTheDatabaseAndTheSpinnerStopsOnSuccessAndFailure() {
        val page = tab(0)
        val swipe = page.requireView().findViewById<SwipeRefreshLayout>(R.id.calllogListSwipe)!!
        // A pull shows the spinner and calls the layout's refresh listener.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        val pull = { swipe.isRefreshing = true; (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh(); driver.settle() }
        pull()
        // After a successful fetch the spinner stops and the list still has 24 calls.
        assertFalse(swipe.isRefreshing)
        assertEquals(24, calls(page).size)

        server.stop()
        pull()
        // A failed fetch also stops the spinner.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun rowExpandsOneAtATimeToCallBackSendSmsAndShowTheContact() {
        val page = tab(0)
        // Row 1: missed call from a mobile; row 2: emitted call to a landline, no SMS.
        row(page, 1).contentLayout.performClick()
        driver.settle()
        assertEquals(View.VISIBLE, row(page, 1).callTools.visibility)
        row(page, 2).contentLayout.performClick()
        driver.settle()
        // Opening row 2 closes row 1, so only one row is open at a time.
        assertEquals(View.GONE, row(page, 1).callTools.visibility)
        // Row 2's landline number gets no SMS button.
        assertEquals(View.GONE, row(page, 2).callSmsBtn.visibility)

        row(page, 1).contentLayout.performClick()
        driver.settle()
        // The three taps send dial, SMS and show-contact intents for 0612345678. The set ignores
        // the order in which they arrive.
        listOf(row(page, 1).callBtn, row(page, 1).callSmsBtn, row(page, 1).contactInfo).forEach { it.performClick() }
        driver.settle()
        assertEquals(setOf("${Intent.ACTION_DIAL} tel:0612345678", "${Intent.ACTION_SENDTO} smsto:0612345678",
            "com.android.contacts.action.SHOW_OR_CREATE_CONTACT tel:0612345678"),
            driver.started.takeLast(3).map { "${it.action} ${it.data}" }.toSet())

        // Without the contacts permission, the tap asks for it first.
        shadowOf(main.application).denyPermissions(Manifest.permission.READ_CONTACTS)
        row(page, 1).contactInfo.performClick()
        driver.settle()
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun unreadCallsAreMarkedReadWhenLeavingTheTab() {
        val page = tab(0)
        // The badge counts the 3 unread calls, and an unread row's name uses the secondary color.
        assertEquals("3", callBadge().text.toString())
        assertEquals(3, calls(page).count { it.readStatus == "NON_LU" })
        assertEquals(ContextCompat.getColor(main, R.color.colorSecondary), row(page, 1).callContactName.currentTextColor)

        // Leaving the calls tab for messages and coming back marks every call read and hides the
        // badge.
        driver.run("tap:actionMessages", "tap:actionCall")
        assertEquals(0, calls(tab(0)).count { it.readStatus == "NON_LU" })
        assertFalse(callBadge().isShown)
    }

    @Test
    fun selectorShowsTheLineAndTheBannerOpensCallForwarding() {
        val spinner = calllog.requireView().findViewById<Spinner>(R.id.spinnerNumber)!!
        assertEquals(listOf(1), (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as fr.allano.suiviconsobbox.model.Ligne).rangVoip })
        // The banner shows that forwarding is off.
        assertTrue(driver.screen().contains("Désactivé"))
        driver.run("tap:callForwardView")
        assertTrue(driver.current() is CallforwardingActivity)
    }
}
