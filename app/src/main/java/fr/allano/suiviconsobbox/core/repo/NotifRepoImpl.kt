/*
 * Starts the messaging service, obtains the device's instance token, and keeps the server-side
 * list of notification email addresses for one messaging account in step with whether push
 * delivery is allowed. registerSaya registers the device and then rewrites that list with the push
 * address added, or rewrites it with push addresses removed when a check or the registration
 * fails. updateMailingList reads the current list, filters it and posts it back with status
 * "ACTIF". startingMessagingService feeds the token to registerNotifVMS, which subscribes on the
 * IO scheduler and only logs the outcome.
 */
package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import com.google.firebase.iid.FirebaseInstanceId

import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import fr.allano.suiviconsobbox.core.transformer.applyRetryWithAuth
import fr.allano.suiviconsobbox.core.utils.AppUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.NotifSaya
import fr.allano.suiviconsobbox.model.NotificationEmail
import fr.allano.suiviconsobbox.model.NotificationsEmail
import fr.allano.suiviconsobbox.model.request.EmailNotificationsBody
import fr.allano.suiviconsobbox.notif.MessagingService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class NotifRepoImpl @Inject constructor(
    val context: Context,
    val session: Session,
    val apiEndPoints: ApiEndPoints,
    val authEndPoints: AuthEndPoints,
    val preferencesManager: PreferencesManager) {

    /**
     * Callers always end up with the result of setEmailNotification, never the registration
     * response. Because onErrorResumeNext sits after flatMap, an error in the first mailing-list
     * update also triggers a second update with registered false.
     */
    fun registerSaya(deviceToken: String?, idMessaging: String, srvId: String?): Observable<GenericResponse?> {
        LogApi.i("DEBUG", "[NotifRepoImpl][registerSaya] \n\t- deviceToken : $deviceToken, \n\t- idMessaging : $idMessaging, \n\t- srvId : $srvId")

        val notificationSystem = AppUtils.areNotificationsEnabled(context)
        val notificationApplication = preferencesManager.isNotifActivate()

        // All four conditions must hold; an empty token or srvId counts the same as null.
        return if (notificationSystem && notificationApplication && !deviceToken.isNullOrEmpty() && !srvId.isNullOrEmpty()) {
            val request = AppUtils.getRequestSayaBody(NotifSaya(context = context, token = deviceToken, userId = srvId))
            apiEndPoints.registerSaya(request)
                .flatMap {
                    LogApi.i("DEBUG", "[NotifRepoImpl][registerSaya] register saya response : $it")
                    updateMailingList(idMessaging, srvId, true)
                }.onErrorResumeNext { it: Throwable ->
                    LogApi.i("DEBUG", "[NotifRepoImpl][registerSaya] error : $it")
                    updateMailingList(idMessaging, srvId, false)
                }

        } else {
            LogApi.i("DEBUG", "[NotifRepoImpl][registerSaya] Saya registration ignored!\nInvalid device token, invalid servId or unauthorised notification :\n\t- notificationSystem: $notificationSystem, \n\t- notificationApplication: $notificationApplication, \n\t- token: $deviceToken, \n\t- session.srvId: $srvId")
            // srvId may be null here, which is fine because updateMailingList reads it only when
            // registered is true.
            return updateMailingList(idMessaging, srvId, false)
        }
    }

    private fun updateMailingList(idMessaging: String, srvId: String?, registered: Boolean = true): Observable<GenericResponse?> {
        return getEmailNotifications(idMessaging = idMessaging).flatMap { emailNotifications ->
            LogApi.i("DEBUG", "[NotifRepoImpl][updateMailingList] getEmailNotifications result : $emailNotifications")
            //Suppression de tous les push H
            var list = emailNotifications.notificationsEmail.filter { it.adresseEmail?.contains("@push-legacy.example") != true }

            // Example with srvId "42": when registered, "42@push-service.example" is appended
            // unless that exact address is already present. When not registered, every address
            // containing the push-service domain is dropped, whatever its prefix.
            list = if (!registered) {
                //Noification non autorisé => supression des push SAYA
                list.filter { it.adresseEmail?.contains("@push-service.example") != true }
            } else {
                //Ajout push SAYA
                val registeredList = list.toMutableList()
                // A null or empty srvId adds nothing, but existing push-service entries are still
                // kept and flagged below.
                srvId?.takeIf { it.isNotEmpty() }?.let {
                    val emailSaya = "$it@push-service.example"
                    if (!registeredList.hasNotificationEmail(emailSaya)) {
                        registeredList.add(NotificationEmail(adresseEmail = emailSaya))
                    }
                }
                // Used only for its side effect of setting emailTechnique on matching entries in
                // place; the list that map returns is discarded, so registeredList still holds the
                // same, now-updated, objects.
                registeredList.map {
                    it.takeIf {
                        it.adresseEmail?.contains("@push-service.example") == true && !it.emailTechnique
                    }?.run {
                        emailTechnique = true
                    }
                }
                registeredList
            }.toList()


            // The request body is built fresh from the filtered list, so any entry removed above
            // is deleted on the server by this write.
            val emailNotifications = EmailNotificationsBody().apply {
                notificationsEmail.addAll(list)
                statusNotificationsEmail = "ACTIF"
            }
            LogApi.i("DEBUG", "[NotifRepoImpl][updateMailingList] setEmailNotification emailNotifications : $emailNotifications")

            apiEndPoints.setEmailNotification(idMessagerie = idMessaging, body = emailNotifications)
        }
    }

    fun getEmailNotifications(idMessaging: String): Observable<NotificationsEmail> {
        LogApi.i("DEBUG", "[NotifRepoImpl] getEmailNotifications idMessaging : $idMessaging")
        // Only this read goes through applyRetryWithAuth; the registration and write observables
        // are returned as the endpoints give them.
        return apiEndPoints.getEmailNotifications(id = idMessaging).applyRetryWithAuth(authEndPoints, session)
    }

    /**
     * Exact equality, unlike the substring checks used for filtering, so an address with the same
     * domain but another prefix does not block the append.
     */
    private fun List<NotificationEmail>.hasNotificationEmail(email: String) = any { it.adresseEmail == email }

    fun startingMessagingService() {
        LogApi.i("DEBUG", "[NotifRepoImpl][startingMessagingService]")
        val serviceIntent = Intent(context, MessagingService::class.java)
        // The token fetch is started only if startService returns normally. If it throws, the
        // fallback starts a foreground service on API 26 and above, does nothing below that, and
        // registration is never attempted.
        try {
            context.startService(serviceIntent)
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result?.token
                    LogApi.i("DEBUG", "[NotifRepoImpl][getInstanceId] token : $token")
                    registerNotifVMS(token)
                }
            }
        } catch (e: Exception) {
            LogApi.i("DEBUG", "[NotifRepoImpl][startingMessagingService] Exception e $e")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent)
            }
        }
    }

    private fun registerNotifVMS(token: String?) {
        LogApi.i("DEBUG", "[NotifRepoImpl][registerNotifVMS] $token")
        LogApi.i("DEBUG", "[NotifRepoImpl][registerNotifVMS] session.currentMessaging?.idMessagerie : ${session.currentMessaging?.idMessagerie}")
        // Without a current messaging id nothing is sent. The subscription's Disposable is not
        // kept, so the chain runs to completion unless it errors.
        session.currentMessaging?.idMessagerie?.let {
            registerSaya(token, it, session.srvId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { LogApi.i("DEBUG", "[NotifRepoImpl][registerNotifVMS] onNext...") },
                    { throwable -> LogApi.i("DEBUG", "[NotifRepoImpl][registerNotifVMS] error : $throwable") },
                    { LogApi.i("DEBUG", "[NotifRepoImpl][registerNotifVMS] complete") }
                )
        }
    }

}
