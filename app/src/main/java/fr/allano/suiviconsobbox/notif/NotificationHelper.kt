package fr.allano.suiviconsobbox.notif

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NotificationHelper(var context: Context, var preferencesManager: PreferencesManager) {

    /**
     * createNotificationChannel does not change an existing channel's importance, so editing it
     * here has no effect once the channel exists.
     */
    init {
        // Les notifications sur devices >= Oreo doivent être en channel
        // On declare donc le channel dans le constructeur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.channel_name)
            val description: String = context.getString(R.string.channel_description)
            // On peut tout regler sur ce channel  qui sera alors compatible Oreo.
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = description
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * A new Intent is built on each read, so extras added by one caller never leak into another.
     */
    val intent: Intent
        get() {
            // create notification intent
            val intent = Intent(context, SplashscreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            return intent
        }

    /**
     *
     * @param finalIntent Intent (made by getIntent())
     * @return PendingIntent
     */
    fun getPendingIntent(finalIntent: Intent): PendingIntent {
        // flag to update pending intent if it exists
        var flag = PendingIntent.FLAG_UPDATE_CURRENT

        //S flag : pending intent must declare its mutability
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flag = flag or PendingIntent.FLAG_MUTABLE

        // Request code 1 is fixed, so every notification shares one PendingIntent and the latest
        // extras apply to all of them.
        return PendingIntent.getActivity(
            context,
            1,
            finalIntent,
            flag
        )
    }


    /**
     * This function is used to get a notification
     *
     * @param title String the title of the notification
     * @param body String the content of the notification
     * @param mapUrl Map<String,String> th map of urls
     */
    fun getNotificationMessage(
        title: String,
        body: String,
        mapUrl: Map<String, String>
    ): Notification {
        LogApi.i(
            "DEBUG",
            "[NotificationHelper] getNotificationMessage title : $title - body : $body - mapUrl : $mapUrl"
        )
        val intent = intent

        LogApi.d("DEBUG", "[NotificationHelper] NotificationHelper NOTIF_SCENARIO ${mapUrl.containsKey(NOTIF_SCENARIO)}")

        // The scenario value is passed to the splash screen under mvbbox_notif; "1" is the
        // fallback when the map has none.
        if (mapUrl.containsKey(NOTIF_SCENARIO)){
            intent.putExtra(
                COME_FROM_MVBBOX_NOTIF,
                mapUrl.getValue(NOTIF_SCENARIO)
            )
        } else {
            intent.putExtra(
                COME_FROM_MVBBOX_NOTIF,
                MessagingService.NOTIF_SCENARIO_MESSAGE
            )
        }

        intent.putExtra("SELECT_RANG_VOIP", 0)

        val receivedNotificationUrl = mapUrl[RECEIVENOTIFICATIONURL]
        // A missing URL is stored as "", overwriting any value left from an earlier notification;
        // getOnUrl then treats "" as nothing to send.
        saveReceivedUrlInPreferences(receivedNotificationUrl ?: "")

        val openedNotificationUrl = mapUrl[OPENEDNOTIFICATIONURL]
        saveOpenedUrlInPreferences(openedNotificationUrl ?: "")

        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
        val notification = builder.setSmallIcon(R.mipmap.ic_notif).setAutoCancel(true)
            .setContentIntent(getPendingIntent(intent)).setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentText(body).build()

        //Get notif auto canceled
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        //Show the notification LED
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS

        notification.color = ContextCompat.getColor(context, R.color.colorSecondary)

        // Si l'utilisateur a activiée les notifs dans l'application on lui fait entendre une alerte...
        if (preferencesManager.isNotifAlertActivate) {
            // ... mais si la valeur du son choisi par l'utilisateur != "" c'est qu'il a choisi
            // une autre sonnerie, alors sinon on lui joue le son choisi.
            if (preferencesManager.notifSound != "") {
                // toutes les alertes par défaut sont activées.
                notification.defaults = Notification.DEFAULT_ALL
                // le son de la notification est égal au son choisi par l'utilisateur.
                notification.sound = Uri.parse(preferencesManager.notifSound)
            } else {
                // Note les valeurs possibles sont les valeurs suivantes:
                // DEFAULT_ALL
                // DEFAULT_LIGHTS
                // DEFAULT_SOUND
                // DEFAULT_VIBRATE
                notification.defaults = Notification.DEFAULT_SOUND
            }
        } else {
            // L'utilisateur a désactiver les notifs dans l'appli.
            // Aucune alerte par défaut : on ne pourra alors que voir le bandeau.
            notification.defaults = 0
        }

        //On get l'url onReceive
        getOnUrl(RECEIVENOTIFICATIONURL)

        return notification
    }

    /**
     * This function is used to notify the notification
     *
     * @param notification Notification
     */
    fun notify(notification: Notification) {
        LogApi.i("DEBUG", "[NotificationHelper] notify")
        // NEW_MSG_ID is constant, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(NEW_MSG_ID, notification)
    }

    /**
     * This function is used to manager the notification
     *
     */
    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    /**
     * Both notification URLs live in "MyPrefs", apart from PreferencesManager.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    fun getOnUrl(key: String) {
        //Lit l'url depuis les sharedprefs
        val url = sharedPreferences.getString(key, "")

        // getString returns the "" default when the key is absent, so both cases skip the request.
        if (url == null || url.isEmpty()) {
            LogApi.e("DEBUG", "[NotificationHelper] getOnUrl url null or empty")
            return
        } else {
            // The POST runs on a new IO scope, so this method returns before the request finishes
            // and nothing cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                LogApi.i("DEBUG", "[NotificationHelper] getOnUrl url : $url")

                val okHttpClient = OkHttpClient()

                val request: Request = Request.Builder()
                    .url(url)
                    .post(ByteArray(0).toRequestBody(null))
                    .addHeader("Content-Type", "application/json")
                    .build()

                try {
                    // Goes through FirebasePerfOkHttpClient so the call is recorded by Firebase
                    // Performance; the response is closed once read.
                    val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                    if (response.isSuccessful) {
                        LogApi.d("DEBUG", "[NotificationHelper] response message: ${response.message}")

                        //Si on arrive ici ça a marché : on supprime l'info si elle existe
                        sharedPreferences.edit().run {
                            remove(key)
                            apply()
                        }
                    }
                    response.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogApi.e("DEBUG", "[NotificationHelper] catch e : ${e.message}")
                }
            }

        }
    }

    /**
     * On sauvegarde l'url dans les sharedPreferences
     * et on crée un clé uniquement dédiée à cette url
     * Si jamais notre envoi n'a pas marché on aura
     * la trace de cette info
     *
     */
    private fun saveReceivedUrlInPreferences(url: String) {
        sharedPreferences.edit().run {
            putString(RECEIVENOTIFICATIONURL, url)
            apply()
        }
    }

    /**
     * On sauvegarde l'url dans les sharedPreferences
     * et on crée un clé uniquement dédiée à cette url
     * Si jamais notre envoi n'a pas marché on aura
     * la trace de cette info
     *
     */
    private fun saveOpenedUrlInPreferences(url: String) {
        sharedPreferences.edit().run {
            putString(OPENEDNOTIFICATIONURL, url)
            apply()
        }
    }

    companion object {
        private val NEW_MSG_ID = 19
        private val COME_FROM_MVBBOX_NOTIF = "mvbbox_notif"
        private val NOTIF_SCENARIO = "scenario"
        private val RECEIVENOTIFICATIONURL = "receivedNotificationUrl"
        private val OPENEDNOTIFICATIONURL = "openedNotificationUrl"
    }
}
