/*
 * Loads an account's cached authentication, default line, line list and contacts into the shared
 * Session, checks authentication through the proxy, and logs in over the network. getAllData must
 * open the account's database before it queries it, then waits for all four sources before it
 * touches the Session. getLogin chains the token request to the Bbox id fetch. Only after that
 * chain completes does it start the messaging service and download messages.
 */
package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.transformer.applySocketTimeoutRetry
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Authentification
import fr.allano.suiviconsobbox.model.ContactPfs
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.request.AuthentBody
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UserRepoImpl @Inject constructor( var context: Context
        , var session: Session
        , var appDatabase: AppDatabaseHelper
        , var authEndPoints: AuthEndPoints
        , var lineRepoImpl: LineRepoImpl
        , var notifRepoImpl: NotifRepoImpl
        , var preferencesManager: PreferencesManager
        , var messageRepoImpl: MessageRepoImpl
        , private var contactRepoImpl: ContactRepoImpl
        , var pfsProxyfit: PfsProxyfit) {

    fun getAllData(srvId : String): Observable<Boolean> {
        LogApi.i("DEBUG", "[UserRepoImpl] getAllData")
        // The cached data lives in the account's own database, which no online step has named yet.
        appDatabase.init(srvId)

        // zip pairs the first emission of each source, so it emits true once. If any source
        // completes without emitting, zip completes with no value and the Session keeps its old
        // fields.
        return Observable.zip(
                appDatabase.getAuthentification(srvId).toObservable().subscribeOn(Schedulers.io()),
                appDatabase.getDefaultLigne().toObservable().subscribeOn(Schedulers.io()),
                appDatabase.getLignes().toObservable().subscribeOn(Schedulers.io()),

                contactRepoImpl.getContact(),

                io.reactivex.functions.Function4 {auth : Authentification,
                                                 ligne : Ligne,
                                                 lignes : List<Ligne>,
                                                 contacts: List<ContactPfs> -> kotlin.run {
                    // These assignments run inside the zip function, so the three Session fields
                    // change together, and only when all four sources have a value.
                    session.currentLine = ligne
                    session.lines = lignes
                    session.contactList = contacts
                    true
                } })
    }

fun isAuthent(): Boolean {
    LogApi.i("DEBUG", "[UserRepoImpl] isAuthent")
    // Authentication state is decided entirely by the proxy; this method only logs and delegates.
    return pfsProxyfit.isAuthent()
}

    fun getLogin( login : String
                , pwd : String): Observable<String> {
        LogApi.i("DEBUG", "[UserRepoImpl] getLogin")
        // The token is emitted only once the Bbox id has been fetched
        return authEndPoints.token(AuthentBody(login, pwd)).applySocketTimeoutRetry()
                .flatMap {auth -> lineRepoImpl.getBboxId().map { auth } }
                .doOnComplete {
                    notifRepoImpl.startingMessagingService()
                    messageRepoImpl.downloadMessages()
                }
    }

    private fun startRegistrationService() {
        // The completion listener only logs the task.
        FirebaseMessaging.getInstance().subscribeToTopic("FIREBASE_TOPIC_PLACEHOLDER").addOnCompleteListener { task ->
            LogApi.i("DEBUG", "[startRegistrationService] task : " + task)
            task.isSuccessful
        }
    }
}
