/*
 * Feeds Firebase messaging intents straight into MessagingService and checks the app's response.
 * For a push it checks the notification, its sound, the badge broadcast, and the received and
 * opened posts to the stub server. For a new token it checks the device subscription and the list
 * of notification e-mail addresses. A push that arrives before login produces nothing, so each
 * test logs in before the checks that count. Taps on the settings screen change how later intents
 * are handled.
 */
package fr.allano.suiviconsobbox.notif

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import fr.allano.stubserver.StubServer
import fr.allano.suiviconsobbox.Driver
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.message.fragment.MessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * Started in a field initializer, so each test instance gets its own server, which is stopped
     * after the test.
     */
    private val server = StubServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun logIn(driver: Driver): Driver {
        driver.run("tap:validCguButton", "type:loginText=jean.dupont@bbox.fr", "type:pwdText=motdepasse1",
            "tap:checkBoxRemember", "tap:connectButton")
        // Settles up to five more times until MainActivity is current, because login can take more
        // than one round of posted work.
        repeat(5) { if (driver.current() !is MainActivity) driver.settle() }
        return driver
    }

    /** Hands the intent to the service as Firebase does once the platform delivers it. */
    private fun deliver(driver: Driver, intent: Intent) {
        // A new service instance is built and created for each delivery.
        Robolectric.buildService(MessagingService::class.java).create().get().handleIntent(intent)
        driver.settle()
    }

    /**
     * Both callback URLs point at the stub, so posted() can show which of them the app called.
     */
    private fun push(scenario: String = "1") = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("scenario", scenario)
        .putExtra("receivedNotificationUrl", server.url() + "/received").putExtra("openedNotificationUrl", server.url() + "/opened")

    private fun token(token: String) = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)

    private fun shown() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun addresses() = synchronized(server) {
        server.data().getAsJsonArray("accounts")[0].asJsonObject.getAsJsonArray("messageries")[0].asJsonObject
            .getAsJsonObject("notificationsEmail").getAsJsonArray("notificationsEmail").map { it.asJsonObject["adresseEmail"].asString }
    }

    @Test
    fun pushShowsTheUnreadMessagesWithTheChosenSoundAndItsTapOpensTheMessagesTab() {
        val driver = Driver().start()
        deliver(driver, push())
        // Not logged in yet, so there is no notification and no post.
        assertTrue(shown().isEmpty() && server.posted().isEmpty())

        val sound = Uri.parse("content://media/internal/audio/media/12")
        logIn(driver).run("tap:actionParameters", "tap:settingButton", "tap:ly_notif_melody")
        // Answers the ringtone picker that the melody row started, handing back the chosen sound.
        shadowOf(driver.current()).receiveResult(driver.started.last(), Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound))
        deliver(driver, push())
        val notification = shown().single()
        // The title counts the three unread messages and ends with a trailing space.
        assertEquals("3 nouveaux messages Bbox ", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(sound, notification.sound)
        assertEquals(Notification.DEFAULT_ALL, notification.defaults)
        // last() picks the newest badge broadcast, whose count must also be 3.
        val badge = shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        assertEquals(3, badge.getIntExtra("badge_count", 0))
        assertEquals(listOf("/received"), server.posted())

        // Sending the content intent starts an activity. Its extras are replayed into a fresh
        // MainActivity start, which must open on Messages and post the opened call.
        notification.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        val main = Driver().start { it.putExtras(tap) }.current() as MainActivity
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is MessageFragment)
        assertEquals(listOf("/received", "/opened"), server.posted())
        // A later push brings its own scenario to the tap.
        deliver(driver, push("2"))
        assertEquals("2", shadowOf(shown().single().contentIntent).savedIntent.getStringExtra("mvbbox_notif"))
    }

    @Test
    fun newTokenRegistersTheDeviceAndWithNotificationsOffRemovesIt() {
        val driver = logIn(Driver().start())
        deliver(driver, token("tok-1"))
        val subscription = server.subscriptions().single()
        // The subscription body carries the new token and the account's SRV_ID.
        assertTrue(subscription.contains("\"deviceToken\":\"tok-1\"") && subscription.contains("\"SRV_ID\":\"100234567\""))
        // Registering adds a push address built from the SRV_ID next to the account e-mail.
        assertEquals(listOf("jean.dupont@bbox.fr", "100234567@push-service.example"), addresses())
        assertTrue(shown().isEmpty())

        // With notifications switched off, the next token adds no subscription and removes the
        // push address again.
        driver.run("tap:actionParameters", "tap:settingButton", "tap:ly_notif")
        deliver(driver, token("tok-2"))
        assertEquals(1, server.subscriptions().size)
        assertEquals(listOf("jean.dupont@bbox.fr"), addresses())
    }
}
