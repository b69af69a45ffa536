package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.transformer.applyRetryWithAuth
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Call
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository for the call log: the server list is mirrored into Room, and the screens read the
 * calls of the current line from there.
 */
class CallRepoImpl @Inject constructor(
    var context: Context,
    var session: Session,
    private val appDatabase: AppDatabaseHelper,
    var apiEndPoints: ApiEndPoints,
    var authEndPoints: AuthEndPoints
) {

    companion object {
        /**
         * Number of days of call log asked from the server, and the most calls it may return.
         */
        private const val NB_DAYS = 30
        private const val LIMIT = 100

        /**
         * Shared by every instance in the process, not per repository.
         */
        private var synced = false

        /**
         * True once a call log answer has been received in this process.
         */
        fun isSync(): Boolean = synced
    }

    /**
     * Fetches the call log and stores it: calls already stored keep their read status, new ones
     * are added and stored calls the server no longer lists are removed. Emits the server list.
     */
    fun getCalllog(): Observable<List<Call>> {
        LogApi.i("DEBUG", "[CallRepoImpl] getCalllog")

        val callGetCalllog = apiEndPoints.getCalllog(NB_DAYS, LIMIT)
            .applyRetryWithAuth(
                authEndPoints = authEndPoints,
                session = session
            )
        return callGetCalllog
            .map { calllog ->
                LogApi.i("DEBUG", "[CallRepoImpl] getCalllog map calllog $calllog")
                // Set as soon as an answer arrives, before the database update, so it stays true
                // even if storing fails.
                synced = true
                // A call the server gives without a read status has not been seen yet.
                calllog.items.forEach { call ->
                    if (call.readStatus.isNullOrEmpty()) {
                        call.readStatus = ReadStatus.Unread.value
                    }
                }
                // The items are changed in place, and these same objects are passed on to the
                // database.
                calllog.items
            }
            .flatMap { calls ->
                appDatabase.updateCalls(calls).toObservable()
            }
    }

    /**
     * Reads the local database only; nothing is fetched from the server.
     */
    fun getCurrentCalls(direction: Direction): Maybe<List<Call>> {
        return appDatabase.getCurrentCalls(direction)
    }

    fun getAllCalls(): Maybe<List<Call>> {
        return appDatabase.getAllCalls()
    }

    fun getCurrentCallsUnreadCount(): Maybe<Int> {
        return appDatabase.getCurrentCallsUnreadCount()
    }

    /**
     * Marks the calls of the current line as read.
     */
    fun updateCurrentCallsRead(calls: List<Call?>): Single<List<Call>> {
        // Null entries are dropped, so an all-null list reaches the database as an empty list.
        return appDatabase.updateCurrentCallsRead(calls.filterNotNull())
    }
}
