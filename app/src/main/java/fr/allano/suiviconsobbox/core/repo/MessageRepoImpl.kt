/*
 * Keeps messages in step between the remote messaging API and the local Room database, and removes
 * each message's stored file when the message goes away. Every remote call passes through
 * applyRetryWithAuth with the session and auth endpoints, and only after it emits does a flatMap
 * change the database and files. A server error therefore leaves local data untouched. The other
 * methods pass straight through to AppDatabaseHelper, and downloadMessages starts its own
 * subscription to fetch message files.
 */
package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.service.DownloadService
import fr.allano.suiviconsobbox.core.transformer.applyRetryWithAuth
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.model.request.SetAsReadMessageBody
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class MessageRepoImpl @Inject constructor(
    var context: Context,
    var session: Session,
    private val appDatabase: AppDatabaseHelper,
    var downloadService: DownloadService,
    var apiEndPoints: ApiEndPoints,
    var authEndPoints: AuthEndPoints
) {

    companion object {
        /**
         * Shared by every instance because it sits in the companion object. getMessages sets it to
         * true as soon as a server response is mapped, and nothing in this class sets it back to
         * false.
         */
        var isSync = false
        var isFailed = false
    }

    fun setArchivedMessages(messages: List<Message>): Single<List<Message>> {
        return appDatabase.setArchivedMessages(messages)
    }

    fun deleteMessages(messages: List<Message>): Observable<GenericResponse> {
        LogApi.i("DEBUG", "[MessageRepoImpl] deleteMessages messages : $messages")

        // Delete one message after the other, keeping the order
        return Observable.fromIterable(messages)
            .concatMap { message ->
                LogApi.i("DEBUG", "[MessageRepoImpl] deleteMessages concatMap : ${message.id}")
                // concatMap waits for each deletion to finish before starting the next. The first
                // error ends the stream, so messages later in the list are not deleted.
                deleteMessage(message)
            }
            .doOnError { e ->
                LogApi.i("DEBUG", "[MessageRepoImpl] deleteMessages doOnError : $e")
            }
            .doOnNext { response ->
                LogApi.i("DEBUG", "[MessageRepoImpl] deleteMessages doOnNext : $response")
            }
    }

    fun deleteMessage(message: Message): Observable<GenericResponse> {
        LogApi.i("DEBUG", "[MessageRepoImpl] deleteMessage message : $message")

        val callDeleteMessage =
            apiEndPoints.deleteMessage(message.id).applyRetryWithAuth(
                authEndPoints = authEndPoints,
                session = session
            )
        // Runs in three steps: delete on the server, then delete the database row, then delete the
        // file named by messageFileName. The server's response is passed on unchanged, so callers
        // see the API result and not the database result.
        return callDeleteMessage
            .flatMap { result ->
                appDatabase.deleteMessages(listOf(message))
                    .toObservable()
                    .map {
                        FileUtils.deleteFiles(
                            context,
                            listOf(message).map { it.messageFileName })
                        result
                    }
            }
    }

    fun getMessages(idMessaging: String): Observable<List<Message>> {
        LogApi.i("DEBUG", "[MessageRepoImpl] getMessages idMessaging : $idMessaging")

        val callGetMessages = apiEndPoints.getMessages(idMessaging)
            .applyRetryWithAuth(
                authEndPoints = authEndPoints,
                session = session
            )
        // Each message's read state comes from its suivi tracking data, and each message is
        // stamped with the session's current rangVoip before it is stored.
        return callGetMessages
            .map {
                LogApi.i("DEBUG", "[MessageRepoImpl] getMessages map messages $it")
                isSync = true
                it.items.forEach { message ->
                    message.readStatus =
                        message.suivi?.statutLecture ?: ReadStatus.Unread.value
                    message.dateConsult =
                        message.suivi?.dateLecture ?: ""
                    message.rangVoip = session.currentRangVoip
                }
                it
            }
            .flatMap { messages ->
                LogApi.i("DEBUG", "[MessageRepoImpl] getMessages flatMap messages $messages")
                // Non-archived rows are cleared first, and the files linked to the returned result
                // are deleted, before updateMessages writes the fresh list. The emitted value is
                // the server's items and not a fresh read from the database.
                appDatabase.deleteNotArchivedMessages(messages.items)
                    .toObservable()
                    .flatMap { deleteMessages ->
                        LogApi.i("DEBUG", "[MessageRepoImpl] getMessages deleteNotArchivedMessages map deleteMessages $deleteMessages")
                        FileUtils.deleteFiles(
                            context,
                            deleteMessages
                        )
                        appDatabase.updateMessages(messages.items)
                            .map {
                                messages.items
                            }
                            .toObservable()
                    }
            }
    }

    fun deleteAllMessages(): Single<Boolean> {
        return appDatabase.deleteAllMessages()
    }

    fun getCurrentMessages(archived: Boolean): Maybe<List<Message>> {
        return appDatabase.getCurrentMessages(archived)
    }

    fun getCurrentMessagesUnreadCount(): Maybe<Int> {
        return appDatabase.getCurrentMessagesUnreadCount()
    }

    /**
     * Returns its value directly instead of through a reactive type, so the work happens on the
     * caller's thread.
     */
    fun queryCurrentCountMessagesByReadStatus(): Int {
        return appDatabase.queryCurrentCountMessagesByReadStatus()
    }

    fun queryReadStatusMessages(): List<Message> {
        return appDatabase.queryReadStatusMessages(ReadStatus.Unread.value)
    }


    fun getReadStatusMessages(): Maybe<List<Message>> {
        return appDatabase.getReadStatusMessages(ReadStatus.Unread.value)
    }


    fun setAsReadMessage(message: Message): Observable<GenericResponse> {
        LogApi.i("DEBUG", "[MessageRepoImpl] setAsReadMessage message : $message")

        // The message is marked as read in the database only after the server accepts the Read
        // status, and the server's response is then re-emitted.
        val callSetAsReadMessage =
            apiEndPoints.setAsReadMessage(
                message.id,
                SetAsReadMessageBody(ReadStatus.Read.value)
            ).applyRetryWithAuth(
                authEndPoints = authEndPoints,
                session = session
            )
        return callSetAsReadMessage
            .flatMap { result ->
                appDatabase.setHasReadMessage(message)
                    .toObservable()
                    .map {
                        result
                    }
            }
    }

    fun downloadMessages() {
        LogApi.i("DEBUG", "[MessageRepoImpl] downloadMessages")

        // Does nothing when the session has no current messaging id. This call fetches messages
        // without applyRetryWithAuth and without touching the database. It hands the items to
        // downloadService and subscribes here, and the results are only logged.
        session.currentMessaging?.idMessagerie?.let { idMessaging ->
            apiEndPoints.getMessages(idMessaging)
                .flatMap {
                    downloadService.downloadMessages(it.items)
                }
                .subscribe({ b ->
                    LogApi.i("DEBUG", "[MessageRepoImpl] downloadMessages onNext it : $b")
                }, { e ->
                    LogApi.i("DEBUG", "[MessageRepoImpl] downloadMessages onError it : $e")
                }, {
                    LogApi.i("DEBUG", "[MessageRepoImpl] downloadMessages onComplete")
                })
        }
    }

    fun saveMessages(messages: List<Message>): Single<List<Message>> {
        return appDatabase.saveMessages(messages)
    }
}
