/*
 * Tests the voicemail screen after a real login on the stub server, through listing, refresh,
 * playback, saving, deleting, sharing, edit mode, line choice and banners. Rows are RecyclerView
 * holders matched by their caller text and re-read after every action, because rebinding can hand
 * a caller a different holder. Server state lives in the stub's JSON and is edited or read through
 * serverMessaging() and onServer(). Local state comes from the page presenter's repository. Swipes
 * and pulls are fired by calling the private callbacks reached through reflection. The tall screen
 * qualifier gives the list room to lay out all its rows at once.
 */
package fr.allano.suiviconsobbox.message

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.message.fragment.MessageFragment
import fr.allano.suiviconsobbox.message.fragment.MessageListFragment
import fr.allano.suiviconsobbox.message.holder.MessageHolder
import fr.allano.suiviconsobbox.model.Ligne
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import io.reactivex.schedulers.Schedulers
import java.time.Duration

/** The voicemail jobs, from the app's start on the shipped data; rows are named by their caller. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MessageJobsTest {

    private lateinit var server: StubServer
    private lateinit var driver: Driver
    /**
     * Set by the ShadowMediaPlayer create listener to the most recent player the app created. It
     * stays null until something plays.
     */
    private var player: MediaPlayer? = null

    @Before
    fun openMessages() {
        // The listener is installed before the app starts, so a player created at any later point
        // is captured.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        server = StubServer().start()
        driver = Driver().start().run(
            "tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton", "tap:actionMessages"
        )
    }

    @After
    fun stop() = server.stop()

    private val main get() = driver.current() as MainActivity
    private val messages get() = main.supportFragmentManager.findFragmentById(R.id.content) as MessageFragment
    /**
     * MessageFragment keeps two MessageListFragment children. filterArchived true picks the saved
     * page, and false picks the inbox.
     */
    private fun page(saved: Boolean = false) =
        messages.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().first { it.filterArchived == saved }
    private fun texts(saved: Boolean = false) = driver.texts(page(saved).requireView())
    private fun list(saved: Boolean = false) = page(saved).requireView().findViewById<RecyclerView>(R.id.messageListView)

    /** Lets a frame pass, so the lists lay out their rows. */
    private fun frame() {
        // Advances the main looper by 50 ms so posted layout work runs, then lets the driver
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        driver.settle()
    }

    private fun rows(saved: Boolean = false): List<MessageHolder> {
        frame()
        val list = list(saved)
        // Only attached children are read, so a row outside the laid-out area would be missing.
        // Holders that are not MessageHolder are dropped.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MessageHolder>()
    }

    private fun callers(saved: Boolean = false) = rows(saved).map { it.contactNameText.text.toString() }
    private fun row(caller: String, saved: Boolean = false) = rows(saved).first { it.contactNameText.text.toString() == caller }
    /**
     * Tab index 1 is the saved tab. The !! fails the test if the layout has fewer tabs.
     */
    private fun savedTab() { messages.requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select(); driver.settle() }
    private fun tap(view: View) { view.performClick(); driver.settle() }

    /** Taps the row open and gives it back. */
    private fun open(caller: String): MessageHolder { tap(row(caller).contentLayout); return row(caller) }

    /** Ends a swipe as the list's touch helper does. */
    private fun swipe(caller: String, direction: Int) {
        // ItemTouchHelper attaches itself as an item decoration, which is how it is found among
        // the list's decorations.
        val helper = (0 until list().itemDecorationCount).map { list().getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // mCallback is private in ItemTouchHelper, so it is read by reflection. onSwiped is then
        // called directly, without any touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(row(caller), direction)
        driver.settle()
    }

    /**
     * The first account's first messaging in the live stub data. Tests add, edit or remove its
     * messages to change what the server holds.
     */
    private fun serverMessaging() = server.data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("messageries")[0].asJsonObject
    private fun onServer(id: String): JsonObject? = serverMessaging().getAsJsonArray("messages").map { it.asJsonObject }.firstOrNull { it["idMessage"].asString == id }
    /**
     * Blocks on the repository's result on the io scheduler and returns the sorted ids, so
     * comparisons ignore order. It always asks the inbox page's presenter and passes the flag to
     * the repository.
     */
    private fun stored(saved: Boolean = false) = page().presenter.messageRepoImpl.getCurrentMessages(saved).subscribeOn(Schedulers.io()).blockingGet().map { it.id }.sorted()

    @Test
    fun listShowsUnreadAndReadSectionsAndTheSavedTab() {
        // Keeps the texts naming messages without "supprim", which leaves the unread and read
        // section headers: 3 and 2.
        assertEquals(listOf("3 nouveaux messages à écouter", "2 messages écoutés toujours disponibles"),
            texts().filter { it.contains("messages") && !it.contains("supprim") })
        assertEquals(listOf("0612345678", "0145678912", "0298765432", "0798765432", "Inconnu"), callers())
        savedTab()
        assertTrue(texts(saved = true).contains("Vous n'avez aucun message sauvegardé."))
    }

    @Test
    fun pullToRefreshSyncsPrunesAndKeepsSavedMessages() {
        // Saves Inconnu (M1004) before the server changes. The refresh must then keep it in the
        // saved list while pruning the inbox.
        tap(open("Inconnu").saveButton)
        // M1003 is the 0798765432 row, and M1001 the 0612345678 row. Dropping one and marking the
        // other read should leave M1002 and M1005 before M1001 after the pull.
        serverMessaging().getAsJsonArray("messages").remove(onServer("M1003"))
        onServer("M1001")!!.getAsJsonObject("suivi").addProperty("statutLecture", "LU")
        pull()
        assertFalse(page().requireView().findViewById<SwipeRefreshLayout>(R.id.messageListSwipe).isRefreshing)
        assertEquals(listOf("0145678912", "0298765432", "0612345678"), callers())
        // Local storage follows the server after the prune: M1003 is gone, and M1004 sits only in
        // the saved list.
        assertEquals(listOf("M1001", "M1002", "M1005"), stored())
        assertEquals(listOf("M1004"), stored(saved = true))
    }

    @Test
    fun failedRefreshStopsTheSpinner() {
        // Points the messaging at an id the stub data no longer matches before pulling. The
        // spinner must still be turned off.
        serverMessaging().addProperty("idMessagerie", "gone")
        pull()
        assertFalse(page().requireView().findViewById<SwipeRefreshLayout>(R.id.messageListSwipe).isRefreshing)
    }

    /** Pulls the list down: the layout shows its spinner and tells its listener. */
    private fun pull() {
        val swipe = page().requireView().findViewById<SwipeRefreshLayout>(R.id.messageListSwipe)
        // The refresh flag is set by hand because calling the listener does not show the spinner.
        // The listener is private and read by reflection.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.settle()
    }

    @Test
    fun playDownloadsMarksReadPausesSeeksAndResumes() {
        // The app fetches every audio after the sync; this one is gone from the disk since.
        FileUtils.deleteFile(main, "msg_M1001.wav")
        // The audio was deleted above, so this tap must download it again, start the player and
        // send the read status to the server.
        tap(open("0612345678").playButton)
        assertTrue(FileUtils.isDownloaded(main, "msg_M1001.wav"))
        assertTrue(player!!.isPlaying)
        assertEquals("LU", onServer("M1001")!!.getAsJsonObject("suivi")["statutLecture"].asString)
        // Once read, the caller name changes to the dark colour.
        assertEquals(ContextCompat.getColor(main, R.color.colorDark), row("0612345678").contactNameText.currentTextColor)
        tap(row("0612345678").playButton)
        assertFalse(player!!.isPlaying)
        // Calls the seek listener as a user drag to 50 would, with fromUser true. The frame
        // afterwards lets the seek reach the player before its position is read.
        row("0612345678").let { it.onProgressChanged(it.seekbar, 50, true) }
        frame()
        assertEquals(500, player!!.currentPosition)
        tap(row("0612345678").playButton)
        assertTrue(player!!.isPlaying)
    }

    @Test
    fun failedDownloadToasts() {
        FileUtils.deleteFile(main, "msg_M1002.wav")
        // Points the message's audio at another file name, so the download of the deleted local
        // copy fails and no file is left.
        onServer("M1002")!!.addProperty("audio", "missing.wav")
        tap(open("0145678912").playButton)
        assertEquals("Le téléchargement du message a échoué.", ShadowToast.getTextOfLatestToast())
        assertFalse(FileUtils.isDownloaded(main, "msg_M1002.wav"))
    }

    @Test
    fun speakerChoiceIsAppliedAndRemembered() {
        // One tap on the speaker button stores it as the default, turns the speakerphone on and
        // marks the button selected.
        tap(open("0612345678").hpButton)
        assertTrue(page().preferencesManager.getSpeakerDefaultState())
        assertTrue((main.getSystemService(AudioManager::class.java)).isSpeakerphoneOn)
        assertTrue(row("0612345678").hpButton.isSelected)
    }

    @Test
    fun deleteBySwipeOrEditToolbarAfterConfirming() {
        // A left swipe asks for confirmation first, and the negative answer keeps the row.
        swipe("0145678912", ItemTouchHelper.LEFT)
        driver.run("dialog:negative")
        assertTrue(callers().contains("0145678912"))
        swipe("0145678912", ItemTouchHelper.LEFT)
        driver.run("dialog:positive")
        assertEquals(null, onServer("M1002"))
        assertFalse(callers().contains("0145678912"))

        // Plays 0798765432 (M1003) first. The delete below must then remove both the server
        // message and msg_M1003.wav.
        tap(open("0798765432").playButton)
        // The long press enters edit mode with that row checked, and tapping 0298765432's check
        // adds M1005.
        assertTrue(row("0798765432").contentLayout.performLongClick())
        tap(row("0298765432").check)
        val toasts = ShadowToast.shownToastCount()
        driver.run("tap:toolbarDelete", "dialog:positive")
        // The batch delete shows exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // Both deleted messages, M1003 and M1005, must be gone from the server.
        assertEquals(null, onServer("M1003") ?: onServer("M1005"))
        assertEquals(listOf("0612345678", "Inconnu"), callers())
        assertEquals(listOf("M1001", "M1004"), stored())
        assertFalse(FileUtils.isDownloaded(main, "msg_M1003.wav"))
    }

    @Test
    fun saveByRowButtonSwipeOrEditToolbar() {
        // Saves three rows in three ways: the row button, a right swipe, and the toolbar after a
        // long press. Each saved row leaves the inbox.
        tap(open("0145678912").saveButton)
        swipe("0798765432", ItemTouchHelper.RIGHT)
        assertTrue(row("0298765432").contentLayout.performLongClick())
        driver.run("tap:toolbarSave")
        assertEquals("Message sauvegardé", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("0612345678", "Inconnu"), callers())
        savedTab()
        assertEquals(listOf("0145678912", "0298765432", "0798765432"), callers(saved = true).sorted())
        // The saved ids are M1002, M1003 and M1005, the messages behind those three callers.
        assertEquals(listOf("M1002", "M1003", "M1005"), stored(saved = true))
    }

    @Test
    fun shareSendsTheAudioThroughTheFileProvider() {
        // FileProvider keeps each authority's roots for the process, while each test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        tap(open("0612345678").playButton)
        tap(row("0612345678").shareButton)
        // The share goes through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT.
        val send = driver.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream URI uses the provider authority with the files root, so the shared audio is
        // msg_M1001.wav under messages.
        assertEquals(Uri.parse("content://fr.allano.suiviconsobbox.provider/files/messages/msg_M1001.wav"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun rowActionsCallSmsAndContact() {
        val row = open("0612345678")
        tap(row.callButton)
        // Compared through toUri(0) because Intent does not define value equality.
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0612345678")).toUri(0), driver.started.last().toUri(0))
        tap(row.smsButton)
        assertEquals(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:0612345678")).toUri(0), driver.started.last().toUri(0))
        tap(row.contactInfo)
        assertEquals("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", driver.started.last().action)
        // The SMS button is hidden on this caller's row, unlike the 06 number above.
        assertEquals(View.GONE, open("0145678912").smsButton.visibility)

        // With contacts permission denied, tapping the contact area must request READ_CONTACTS.
        shadowOf(main.application).denyPermissions(Manifest.permission.READ_CONTACTS)
        tap(row("0612345678").contactInfo)
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
    }

    @Test
    fun editModeChecksSelectsAllNoneAndLeaves() {
        assertTrue(row("0612345678").contentLayout.performLongClick())
        driver.settle()
        // Only the long-pressed row starts checked, out of the five rows.
        assertEquals(listOf(true, false, false, false, false), rows().map { it.check.isChecked })
        assertEquals(View.VISIBLE, driver.find("toolbarEdit").visibility)
        driver.run("tap:menuSelectAll")
        assertTrue(rows().all { it.check.isChecked })
        driver.run("tap:menuUnselectAll")
        assertTrue(rows().none { it.check.isChecked })
        driver.run("tap:menuCancel")
        assertTrue(rows().all { it.check.visibility == View.GONE })
        assertTrue(row("0612345678").contentLayout.performLongClick())
        // Back leaves edit mode and hides the checks while staying on the Messages tab.
        driver.run("back")
        assertTrue(rows().all { it.check.visibility == View.GONE })
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is MessageFragment)
    }

    @Test
    fun choosingAnotherLineShowsItsMessages() {
        val spinner = driver.find("spinnerNumber") as Spinner
        // At start the spinner lists one line only.
        assertEquals(listOf("0912345678"), (0 until spinner.count).map { (spinner.getItemAtPosition(it) as Ligne).numero })
        // The session holds the profile's first line only; a second one is put there as if it had more.
        main.session.lines = main.session.lines + Ligne().apply { rangVoip = 2; numero = "0955512345" }
        // Leaving and reopening the Messages tab makes the spinner read the session lines again,
        // now two.
        driver.run("tap:actionCall", "tap:actionMessages")
        (driver.find("spinnerNumber") as Spinner).setSelection(1)
        frame()
        // Position 1 makes rangVoip 2 the current line, and this line has no messages, so the list
        // is empty.
        assertEquals(2, main.session.currentRangVoip)
        assertTrue(texts().contains("Vous n'avez aucun message."))
        assertTrue(callers().isEmpty())
    }

    @Test
    fun soonDeletedAndCallForwardBanners() {
        assertTrue(texts().contains("1 message sera bientôt supprimé. Sauvegardez-le pour le conserver."))
        assertTrue(driver.screen().contains("Désactivé"))
        // The forwarding banner's button opens the call forwarding activity.
        driver.run("tap:callForwardingButton")
        assertTrue(driver.current() is CallforwardingActivity)
    }
}
