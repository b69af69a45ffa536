/*
 * Receives push messages from Firebase, either as raw receive intents in handleIntent or through
 * onMessageReceived, and sends both into getAll. getAll goes on only for an authenticated user,
 * and fetches the bbox id first when the session has no current messaging. sendNotification then
 * posts a refresh event and sets the launcher badge from the unread count. When notifications are
 * enabled, it loads messages and builds a single-message, multi-message or generic notification.
 * onNewToken registers the token only when the session already has a messaging id. All
 * dependencies are field-injected in onCreate, so they must be set before any callback runs.
 */
package fr.allano.suiviconsobbox.notif

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.event.RefreshDataEvent
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.service.DownloadService
import fr.allano.suiviconsobbox.core.utils.DateFormatUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.PhoneUtils
import fr.allano.suiviconsobbox.model.Message

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.leolin.shortcutbadger.ShortcutBadger

import org.greenrobot.eventbus.EventBus

/**
 * The system creates the service itself, so the fields below are filled by the application
 * component in onCreate, not through this constructor.
 */
class MessagingService @Inject constructor() : FirebaseMessagingService() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var lineRepoImpl: LineRepoImpl

    @Inject
    lateinit var userRepoImpl: UserRepoImpl

    @Inject
    lateinit var messageRepoImpl: MessageRepoImpl

    @Inject
    lateinit var notifRepoImpl: NotifRepoImpl

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var downloadService: DownloadService

    @Inject
    lateinit var appDatabase: AppDatabaseHelper

    @Inject
    lateinit var preferencesManager: PreferencesManager

    companion object {
        /**
         * Value put under COME_FROM_MVBBOX_NOTIF on the intent of the generic notification built
         * in sendDefaultNotification.
         */
        const val NOTIF_SCENARIO_DEFAULT = "-1"
        const val COME_FROM_MVBBOX_NOTIF = "mvbbox_notif"
        const val NOTIF_SCENARIO_MESSAGE = "1"
    }

    override fun onCreate() {
        LogApi.i("DEBUG", "[MessagingService] register onCreate")
        try {
            // Injection runs before super.onCreate. If it throws, the error is only logged and the
            // lateinit fields stay unset, so a later callback that reads them throws
            // UninitializedPropertyAccessException.
            MvBboxApplication.getApp(this).appComponent.inject(this)
        } catch (e: Exception) {
            LogApi.e("DEBUG", "[MessagingService] catch error : $e")
        }
        super.onCreate()
    }

    override fun handleIntent(intent: Intent) {
        LogApi.i("DEBUG", "[MessagingService] handleIntent $intent")

        val extras: Bundle? = intent.extras
        // For a receive intent with extras, only these three keys are copied, and a missing key
        // becomes an empty string. The superclass is not called on this path, so onMessageReceived
        // does not run for such intents.
        if (extras != null && intent.action == "com.google.android.c2dm.intent.RECEIVE") {
            val inputData: MutableMap<String, String> = LinkedHashMap()
            inputData["receivedNotificationUrl"] = extras.getString("receivedNotificationUrl", "")
            inputData["openedNotificationUrl"] = extras.getString("openedNotificationUrl", "")
            inputData["scenario"] = extras.getString("scenario", "")
            getAll(inputData)
        } else {
            super.handleIntent(intent)
        }
    }

    /**
     * Appelé par Firebase lorsque une notification est recue
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogApi.d("DEBUG", "[MessagingService] onMessageReceived")

        LogApi.d("DEBUG", "[MessagingService] onMessageReceived Message data payload: " + remoteMessage.data)

        // Same path as handleIntent, but here the whole data payload is passed on.
        getAll(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        Log.d("DEBUG", "[MessagingService] onNewToken Refreshed token: $token")

        // enregistrement du device sur le SAYA VMS
        registerNotifVMS(token)

    }

    /**
     * enregistrement du device sur le SAYA VMS
     */
    private fun registerNotifVMS(token: String) {
        LogApi.i("DEBUG", "[MessagingService][registerNotifVMS] $token")
        LogApi.i("DEBUG", "[MessagingService][registerNotifVMS] session.currentMessaging?.idMessagerie" +
                " : ${session.currentMessaging?.idMessagerie}")

        // Nothing is registered when the session has no current messaging or its idMessagerie is
        // null. The outcome of the call is only logged.
        session.currentMessaging?.idMessagerie?.let { idMessagerie ->
            notifRepoImpl.registerSaya(token, idMessagerie, session.srvId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                LogApi.i("DEBUG", "[MessagingService][registerNotifVMS] onNext...")
                            },
                            { error ->
                                LogApi.i("DEBUG", "[MessagingService][registerNotifVMS] error : $error")
                            },
                            {
                                LogApi.i("DEBUG", "[MessagingService][registerNotifVMS] complete")
                            }
                    )
        }
    }

    private fun getAll(remoteMessageData: Map<String, String>) {
        LogApi.i("DEBUG", "[MessagingService] getAll data : $remoteMessageData")

        // When the user is not authenticated, the message is dropped without any notification.
        if (userRepoImpl.isAuthent()) {

            if (session.currentMessaging == null) {

                // A notification is sent only when this request emits a value. On an error or an
                // empty completion, nothing is shown.
                lineRepoImpl.getBboxId()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response ->
                                    // if bboxId request is correctly executed
                                    sendNotification(remoteMessageData)
                                },
                                { error ->
                                    LogApi.i("DEBUG", "[MessagingService] getAll error : $error")
                                },
                                {
                                }
                        )
            } else {
                sendNotification(remoteMessageData)
            }
        }
    }

    private fun sendNotification(remoteMessageData: Map<String, String>) {

        // Other screens can refresh on this event before the unread count is read.
        eventBus.post(RefreshDataEvent())

        // The badge is updated whatever the notification setting is. For example, a count of 0
        // clears it and a count of 3 shows 3. When notifications are off, Maybe.empty completes
        // without calling the success lambda, so no notification is built.
        messageRepoImpl.getCurrentMessagesUnreadCount()
                .flatMap {
                    if (it == 0) {
                        ShortcutBadger.removeCount(context)
                    } else {
                        ShortcutBadger.applyCount(context, it)
                    }
                    if (preferencesManager.isNotifActivate) {
                        messageRepoImpl.getReadStatusMessages()
                    } else {
                        Maybe.empty<List<Message>>()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.let {
                        sendNotifMessage(remoteMessageData, it)
                    }
                }, { error ->
                    LogApi.i("DEBUG", "[MessagingService] sendNotification error : $error")
                })
    }

    private fun sendNotifMessage(remoteMessageData: Map<String, String>, messages: List<Message>) {

        // An empty list of messages falls back to the generic notification.
        if (messages.isNotEmpty()) {

            val notificationHelper = NotificationHelper(context, preferencesManager)

            var title = ""
            var description = ""

            if (messages.size == 1) {

                val message = messages[0]
                LogApi.i("DEBUG", "[MessagingService] sendNotifMessage message : $message")

                // Uses the contact name when there is one, and otherwise the caller's number
                // formatted by PhoneUtils.
                var callerName = message.contact?.name
                if (callerName == null) {
                    callerName = PhoneUtils.getFormatNumber(message.callerNumber, false, true)
                }

                title = String.format(context.resources.getString(R.string.notif_title), callerName)
                description = DateFormatUtils.getRelativeTimeSpanString(message.date)

                // A relative string that contains ":" is treated as a time and gets the
                // notification_time text in front of it. "Hier" and strings that contain "Aujourd"
                // are kept as they are. Any other string gets "Le " in front of it.
                if (description.contains(":")) {
                    description = "${String.format(context.resources.getString(R.string.notification_time))} $description"
                } else {
                    if (description.compareTo("Hier") != 0 && !description.contains("Aujourd")) {
                        description = "Le $description"
                    }
                }

            } else if (messages.size > 1) {
                // With three messages the title reads "3 nouveaux messages Bbox " with a trailing
                // space, and the description stays empty.
                title = String.format("%s nouveaux messages Bbox ", messages.size)
            }

            val notif = notificationHelper.getNotificationMessage(title, description, remoteMessageData)
            notificationHelper.notify(notif)

        } else {
            sendDefaultNotification(remoteMessageData)
        }
    }

    private fun sendDefaultNotification(mapUrl: Map<String, String>) {
        LogApi.i("DEBUG", "[MessagingService] sendDefaultNotification")

        // When this runs from sendNotifMessage, sendNotification has already posted one event, so
        // subscribers receive two.
        eventBus.post(RefreshDataEvent())

        if (preferencesManager.isNotifActivate) {

            val notificationHelper = NotificationHelper(context, preferencesManager)
            val intent = notificationHelper.intent
            // Marks the helper's intent with the value -1 before the notification is built.
            intent.putExtra(COME_FROM_MVBBOX_NOTIF, NOTIF_SCENARIO_DEFAULT)

            val notif = notificationHelper.getNotificationMessage("Vous avez un nouveau message Bbox", "", mapUrl)
            notificationHelper.notify(notif)
        }
    }

}
