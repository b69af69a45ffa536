/*
 * Declares the voicemail and phone-line calls. Each method is described only by annotations:
 * @SendRequest gives the HTTP verb, a path and a plateform number, @Query and @Path arguments fill
 * the URL, and @Body gives the payload. Every result is an RxJava Observable. Paths under
 * /messageries/{...} take a messaging id, which getMessagings lists. Paths under /messages/{...}
 * take a message id, which getMessages lists.
 */
package fr.allano.suiviconsobbox.api

import fr.allano.suiviconsobbox.core.pfsproxy.Body
import fr.allano.suiviconsobbox.core.pfsproxy.Headers
import fr.allano.suiviconsobbox.core.pfsproxy.Path
import fr.allano.suiviconsobbox.core.pfsproxy.Query
import fr.allano.suiviconsobbox.core.pfsproxy.SendRequest
import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import fr.allano.suiviconsobbox.model.CallOptions
import fr.allano.suiviconsobbox.model.Calllog
import fr.allano.suiviconsobbox.model.Messages
import fr.allano.suiviconsobbox.model.Messagings
import fr.allano.suiviconsobbox.model.NotificationsEmail
import fr.allano.suiviconsobbox.model.request.CallOptionBody
import fr.allano.suiviconsobbox.model.request.EmailNotificationsBody
import fr.allano.suiviconsobbox.model.request.SetAsReadMessageBody
import fr.allano.suiviconsobbox.model.response.BboxIdResponse

import io.reactivex.Observable

/**
 * Voicemail and phone line API end points.
 * Headers are given as alternating name and value entries.
 */
interface ApiEndPoints {


    /**
     * Retrieve calllog.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * The names sent are the annotation values noJours and limit, not the Kotlin parameter names.
     * Both arguments are plain Ints, so a value is always sent.
     */
    @SendRequest(method = "get", path = "/lignes-tel/journaux-appels", plateform = 21)
    fun getCalllog(@Query(value = "noJours") nojours: Int, @Query(value = "limit") limit: Int): Observable<Calllog>

    /**
     * Retrieve Bbox id.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * Takes no arguments. Unlike the listing calls it does not use the /lignes-tel prefix, and it
     * returns its own BboxIdResponse model.
     */
    @SendRequest(method = "get", path = "/mevoSettings", plateform = 21)
    fun getBboxId(): Observable<BboxIdResponse>

    /**
     * Register saya token.
     */
    @Headers("Content-Type", "application/json")
    @SendRequest(method = "post", path = "/api/subscriptions", plateform = 32)
    fun registerSaya(@Body body: String): Observable<String>


    /**
     * Retrieve messaging.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * Takes no arguments. The messaging ids it returns are what getMessages, getEmailNotifications
     * and setEmailNotification expect in their paths.
     */
    @SendRequest(method = "get", path = "/lignes-tel/messageries", plateform = 21)
    fun getMessagings(): Observable<Messagings>

    /**
     * Retrieve list of messages.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    @SendRequest(method = "get", path = "/messageries/{idMessaging}/messages", plateform = 21)
    fun getMessages(@Path(value = "idMessaging") idMessaging: String): Observable<Messages>

    /**
     * Differs from the other calls in two ways: the Accept header adds "audio" so the content
     * endpoint may answer with audio, and the result is raw bytes rather than a model.
     * DownloadEndPoints.download targets the same path through Retrofit with a streamed body.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json;charset=UTF-8,audio",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * The whole content arrives as one ByteArray, so it is held in memory at once.
     */
    @SendRequest(method = "get", path = "/messages/{idMessage}/contenu", plateform = 21)
    fun download(@Path(value = "idMessage") idMessage: String): Observable<ByteArray>

    /**
     * Set the message as read.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * A PUT on the message's suivi resource. The id is a message id from getMessages, and the
     * SetAsReadMessageBody carries the new state.
     */
    @SendRequest(method = "put", path = "/messages/{id}/suivi", plateform = 21)
    fun setAsReadMessage(@Path(value = "id") id: String, @Body body: SetAsReadMessageBody): Observable<GenericResponse>


    /**
     * Delete the messages.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1",
            "Connection", "Close"
    )
    /**
     * Besides the usual headers it sends "Connection", "Close", so five name/value pairs here
     * against four in most calls. The server's answer is read as a GenericResponse.
     */
    @SendRequest(method = "delete", path = "/messages/{id}", plateform = 21)
    fun deleteMessage(@Path(value = "id") id: String): Observable<GenericResponse>


    /**
     * Retrieve call options.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * Takes no arguments. The ids of the returned options are what setCallOption needs in its
     * path.
     */
    @SendRequest(method = "get", path = "/lignes-tel/options-appels", plateform = 21)
    fun getCallOptions(): Observable<CallOptions>


    /**
     * Set the call options.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1",
            "Connection", "Close"
    )
    /**
     * The body comes before the path argument here. Binding follows the annotations, not the
     * parameter position, so the order does not matter. Like deleteMessage, it also sends
     * "Connection", "Close".
     */
    @SendRequest(method = "put", path = "/options-appels/{idOptionAppel}", plateform = 21)
    fun setCallOption(@Body body: CallOptionBody, @Path(value = "idOptionAppel") idOptionAppel: String): Observable<GenericResponse>

    /**
     * Get email notifications.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    /**
     * The id is a messaging id, since the path sits under /messageries. The same resource is
     * written by setEmailNotification.
     */
    @SendRequest(method = "get", path = "/messageries/{id}/notifications-email", plateform = 21)
    fun getEmailNotifications(@Path(value = "id") id: String): Observable<NotificationsEmail>

    /**
     * Set email notification.
     */
    @Headers(
            "Content-Type", "application/json",
            "Accept", "application/json; charset=utf-8",
            "X-Request-ID", "abcdefgh-345678",
            "X-Version", "1"
    )
    @SendRequest(method = "put", path = "/messageries/{idMessagerie}/notifications-email", plateform = 21)
    fun setEmailNotification(@Path(value = "idMessagerie") idMessagerie: String, @Body body: EmailNotificationsBody): Observable<GenericResponse>

}
