/*
 * Loads the box identity and chains the dependent fetches that fill the shared Session. getBboxId
 * retries on socket timeouts, then stores the line, service id and authentication before any later
 * step runs. Each later flatMap reads what an earlier step stored. The messaging picked here
 * decides whether call logs and messages are fetched, and contacts are loaded last. Every step
 * passes the original response along, so subscribers get the BboxIdResponse only after the whole
 * chain completes.
 */
package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.transformer.applySocketTimeoutRetry
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Authentification
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.Messagings
import fr.allano.suiviconsobbox.model.response.BboxIdResponse
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class LineRepoImpl @Inject constructor(
    var context: Context,
    var session: Session,
    var preferencesManager: PreferencesManager,
    private val apiEndPoints: ApiEndPoints,
    private val messageRepoImpl: MessageRepoImpl,
    private val callRepoImpl: CallRepoImpl,
    private val contactRepoImpl: ContactRepoImpl,
    private val appDatabase: AppDatabaseHelper
) {

    fun updateLine(line: Ligne, name: String): Single<Ligne> = appDatabase.updateLine(line, name)

    fun getBboxId(): Observable<BboxIdResponse> {
        LogApi.i("DEBUG", "[LineRepoImpl] getBboxId")
        return apiEndPoints.getBboxId()
            .applySocketTimeoutRetry()
            .map { bboxIdResponse ->
                // store data in session
                bboxIdResponse.profileTel?.lines?.let {
                    // Only the first line of the profile is used, both here and in the update
                    // below.
                    session.currentLine = it[0]
                }
                bboxIdResponse.ident?.srvid?.let {
                    session.srvId = it
                    // Initialisation with this srvId runs before the authentication row is
                    // written.
                    appDatabase.init(it)
                    // Kept for the offline start, which reads both by srvId.
                    preferencesManager.srvId = it
                    // blockingGet waits for the write inside map, so the following steps start
                    // only after it has finished.
                    appDatabase.setAuthentification(Authentification().apply { srvId = it; login = session.login }).blockingGet()
                }
                bboxIdResponse
            }.flatMap { bboxIdResponse ->
                session.currentMessaging =
                    bboxIdResponse?.messageries?.items?.firstOrNull()
                bboxIdResponse?.profileTel?.lines?.let {
                    val linesToUpdate = ArrayList<Ligne>()
                    // The display name kept in preferences overrides the name from the response
                    // before the line is saved. The list the database returns then replaces
                    // session.lines.
                    it[0].name = preferencesManager.lineName
                    linesToUpdate.add(it[0])
                    appDatabase.updateLines(linesToUpdate)
                        .map {
                            LogApi.i("DEBUG", "[UserRepoImpl] getAllResult updateLines map lines $it")
                            session.lines = it
                            if (session.lines.isNotEmpty() && session.currentLine == null)
                                session.currentLine = session.lines[0]
                            it
                        }.toObservable()
                        .map {
                            bboxIdResponse
                        }
                } ?: Observable.just(bboxIdResponse)
            }.flatMap { bboxIdResponse ->
                session.currentMessaging?.let {
                    // Call logs are fetched only when a messaging with an id exists; otherwise the
                    // response passes straight on.
                    if (it.idMessagerie != null) {
                        callRepoImpl.getCalllog().map {
                            bboxIdResponse
                        }
                    } else Observable.just(bboxIdResponse)
                } ?: Observable.just(bboxIdResponse)
            }.flatMap { bboxIdResponse ->
                val idMessagerie = session.currentMessaging?.idMessagerie
                // Messages need the messaging id, so they follow the same condition as the
                // call-log step.
                if (idMessagerie != null) {
                    messageRepoImpl.getMessages(idMessagerie).map {
                        bboxIdResponse
                    }
                } else
                    Observable.just(bboxIdResponse)
            }.flatMap { bboxIdResponse ->
                contactRepoImpl
                    .getContact()
                    .map {
                        // The contacts go into the session, and the next map turns the Unit result
                        // back into the response.
                        session.contactList = it
                    }
                    .map {
                        bboxIdResponse
                    }
            }
    }

    fun getMessagings(): Observable<Messagings> {
        LogApi.i("DEBUG", "[LineRepoImpl] getMessagings")
        // Applies the same timeout retry as getBboxId, with no session side effects.
        return apiEndPoints
            .getMessagings()
            .applySocketTimeoutRetry()
    }
}
