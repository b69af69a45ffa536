/*
 * Calls the app's repositories and download service one operation per method and writes each
 * result or error to LogApi. Every method builds an RxJava stream from an injected repository or
 * service, runs the work on the io scheduler and delivers callbacks on the Android main thread.
 * Shared state comes from the injected Session: the current messaging, server id, forward id and
 * current line are read, and the contact list is written. Only downloadMessage registers its
 * subscription in the presenter's CompositeDisposable; the other methods subscribe and keep no
 * handle. Outside the log, the user sees only two toasts, one for a LIMIT_DEVICE login error and
 * one after a saved download, and hears the audio that playMessage starts.
 */
package fr.allano.suiviconsobbox.test.presenter

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.widget.Toast

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.BaseView
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.Direction
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl
import fr.allano.suiviconsobbox.core.service.DownloadService
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.model.ExceptionError
import fr.allano.suiviconsobbox.model.Message
import fr.allano.suiviconsobbox.model.request.CallOptionBody
import fr.allano.suiviconsobbox.model.request.EmailNotificationsBody
import fr.allano.suiviconsobbox.model.response.ExceptionResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Built through injection with a Context, used for toasts, file checks and playback, and a
 * CompositeDisposable handed to BasePresenter, which downloadMessage reads back as disposable. The
 * constructor sets only these two; the lateinit fields below are filled by member injection after
 * construction.
 */
class TestPresenter @Inject constructor(var context: Context, disposable: CompositeDisposable) : BasePresenter<BaseView>(disposable) {

    /**
     * Each lateinit field here is set by the injector; a method that reads one before injection
     * completes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var userRepoImpl: UserRepoImpl

    @Inject
    lateinit var messageRepoImpl: MessageRepoImpl

    @Inject
    lateinit var notifRepoImpl: NotifRepoImpl

    @Inject
    lateinit var lineRepoImpl: LineRepoImpl

    @Inject
    lateinit var contactRepoImpl: ContactRepoImpl

    @Inject
    lateinit var forwardRepoImpl: ForwardRepoImpl

    @Inject
    lateinit var callRepoImpl: CallRepoImpl

    @Inject
    lateinit var downloadService: DownloadService

    /**
     * Requests a login for the given credentials and only logs the result. On error, an
     * ExceptionResponse whose detail has the LIMIT_DEVICE description shows that text as a short
     * toast; any other error, or one without detail, is only logged.
     */
    fun token(login: String, pwd: String) {
        val observable = userRepoImpl.getLogin(login, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { result -> LogApi.i("DEBUG", "[TestPresenter] token result : $result") },
                { error ->
                    LogApi.i("DEBUG", "[TestPresenter] token error : $error")
                    if (error is ExceptionResponse) {
                        var exception: ExceptionError? = error.detail
                        if (exception != null) {
                            // The comparison is exact and case-sensitive, so a description of
                            // limit_device would not show the toast.
                            if (exception!!.error_description.equals("LIMIT_DEVICE")) {
                                Toast.makeText(context, "LIMIT_DEVICE", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                },
                { })
    }

    /**
     * Reads the authentication state synchronously on the calling thread, with no scheduler
     * switch, and logs it.
     */
    fun isAuthent() {
        LogApi.i("DEBUG", "[TestPresenter] isAuthent result : ${userRepoImpl.isAuthent()}")
    }

    /**
     * The pattern shared by the fetch methods: subscribeOn moves the repository work to io,
     * observeOn moves the callbacks to the main thread, and the empty third lambda ignores
     * completion.
     */
    fun getBboxId() {
        val observable = lineRepoImpl.getBboxId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { response ->
                    LogApi.i("DEBUG", "[TestPresenter] getBboxId result : $response")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] getBboxId error : $error") },
                { })
    }

    fun getMessagings() {
        val observable = lineRepoImpl.getMessagings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { messagings ->
                    LogApi.i("DEBUG", "[TestPresenter] getMessagings result : $messagings")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] getMessagings error : $error") },
                { })
    }

    /**
     * idMessaging is passed through unchanged, and the messages returned for it are only logged.
     */
    fun getMessages(idMessaging: String) {
        val observable = messageRepoImpl.getMessages(idMessaging)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { messages ->
                    LogApi.i("DEBUG", "[TestPresenter] getMessages result : $messages")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] getMessages error : $error") },
                { })
    }

    /**
     * Only success and error callbacks are given, since this stream ends with one value or an
     * error; the list the repository returns is logged.
     */
    fun setArchivedMessages(messages: List<Message>) {
        val single = messageRepoImpl.setArchivedMessages(messages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(
                { list ->
                    LogApi.i("DEBUG", "[TestPresenter] setArchivedMessages result : $list")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] setArchivedMessages error : $error") })
    }

    fun getEmailNotifications(idMessaging: String) {
        val observable = notifRepoImpl.getEmailNotifications(idMessaging)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { email ->
                    LogApi.i("DEBUG", "[TestPresenter] getEmailNotifications result : $email")
                },
                { error ->
                    LogApi.i("DEBUG", "[TestPresenter] getEmailNotifications error : $error")
                },
                { })
    }

    /**
     * Registration proceeds only when the session holds a current messaging with a non-null
     * idMessagerie; otherwise the method returns with nothing logged. The token, that id and
     * session.srvId go to registerSaya. Each emitted response logs a fixed onNext line rather than
     * its content, and completion is logged on its own.
     */
    fun registerNotification(token: String, body: EmailNotificationsBody) {
        if (session.currentMessaging != null) {
            if (session.currentMessaging?.idMessagerie != null) {
                val observable = notifRepoImpl.registerSaya(
                        token,
                        session.currentMessaging?.idMessagerie!!,
                        session.srvId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(
                        { response ->
                            LogApi.i(
                                    "DEBUG",
                                    "[TestPresenter][registerNotification] onNext...")
                        },
                        { error ->
                            LogApi.i("DEBUG", "[TestPresenter][registerNotification] error : $error")
                        },
                        {
                            LogApi.i("DEBUG", "[TestPresenter][registerNotification] complete")
                        })
            }
        }
    }

    /**
     * The value the repository returns for the marked message is logged under the name document.
     */
    fun setAsReadMessage(message: Message) {
        val observable = messageRepoImpl.setAsReadMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { document ->
                    LogApi.i("DEBUG", "[TestPresenter] setAsReadMessage result : $document")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] setAsReadMessage error : $error") },
                { })
    }

    fun deleteMessage(message: Message) {
        val observable = messageRepoImpl.deleteMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { document ->
                    LogApi.i("DEBUG", "[TestPresenter] deleteMessage result : $document")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] deleteMessage error : $error") },
                { })
    }

    /**
     * Batch form of deleteMessage: the whole list goes to the repository in one call, and each
     * value the stream emits is logged.
     */
    fun deleteMessages(messages: List<Message>) {
        val observable = messageRepoImpl.deleteMessages(messages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { documents ->
                    LogApi.i("DEBUG", "[TestPresenter] deleteMessages result : $documents")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] deleteMessages error : $error") },
                { })
    }

    /**
     * No completion callback is given because this stream ends with a single value or an error;
     * the value is logged as b.
     */
    fun deleteAllMessages() {
        val single = messageRepoImpl.deleteAllMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(
                { b ->
                    LogApi.i("DEBUG", "[TestPresenter] deleteAllMessages result : $b")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] deleteAllMessages error : $error") })
    }

    /**
     * archived selects which current messages the repository returns. Three callbacks are given,
     * so a stream that finishes without a value reaches the empty completion lambda and logs
     * nothing.
     */
    fun getCurrentMessages(archived: Boolean) {
        val maybe = messageRepoImpl.getCurrentMessages(archived)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        maybe.subscribe(
                { list ->
                    LogApi.i("DEBUG", "[TestPresenter] getCurrentMessages result : $list")
                },
                { error ->
                    LogApi.i("DEBUG", "[TestPresenter] getCurrentMessages error : $error")
                },
                { })
    }

    /**
     * Fetches the call log and, unlike the message methods, logs completion as well. The log tags
     * read CalllogPresenter and getCurrentCalls, so these lines share their text with the output
     * of getCurrentCalls.
     */
    fun getCalllog() {
        val observable = callRepoImpl.getCalllog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                {
                    calls -> LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onSuccess calls : $calls")
                }, {
            error -> LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onError $error")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onComplete")
        }
        )
    }

    /**
     * When session.forwardId is null, the empty string is passed in its place, so the call is
     * still made rather than skipped.
     */
    fun setCallOption(body: CallOptionBody) {
        val observable = forwardRepoImpl.setCallOption(body, session.forwardId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { response ->
                    LogApi.i("DEBUG", "[TestPresenter] setCallOption result : $response")
                },
                { error -> LogApi.i("DEBUG", "[TestPresenter] setCallOption error : $error") },
                { })
    }

    /**
     * Sends the given calls to the repository to be marked as read and logs the updated calls it
     * returns.
     */
    fun setReadStatus(calls: List<Call>) {
        LogApi.i("DEBUG", "[CalllogPresenter] setReadStatus")
        val single = callRepoImpl.updateCurrentCallsRead(calls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Errors are logged.
        single.subscribe({
            updatedCalls -> LogApi.i("DEBUG", "[CalllogPresenter] setReadStatus it : $updatedCalls")
        }, { error ->
            LogApi.i("DEBUG", "[CalllogPresenter] setReadStatus error : $error")
        })
    }

    /**
     * The error lambda ignores its Throwable, so the log records only that an error happened and
     * not which one. A finish without a value reaches onComplete.
     */
    fun getAllCalls() {
        LogApi.i("DEBUG", "[CalllogPresenter] getAllCalls")
        val maybe = callRepoImpl.getAllCalls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        maybe.subscribe({
            calls -> LogApi.i("DEBUG", "[CalllogPresenter] getAll onSuccess calls : $calls")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getAll onError")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getAll onComplete")
        })
    }

    /**
     * Logs the unread count of current calls. As in getAllCalls, the error line does not include
     * the Throwable.
     */
    fun getCurrentCallsUnreadCount() {
        LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCallsUnreadCount")
        val maybe = callRepoImpl.getCurrentCallsUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        maybe.subscribe({ count ->
            LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCallsUnreadCount onSuccess count : $count")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCallsUnreadCount onError")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCallsUnreadCount onComplete")
        })
    }

    /**
     * direction is logged, then passed to the repository as the filter for the current calls
     * query.
     */
    fun getCurrentCalls(direction: Direction) {
        LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls : direction : $direction")
        val maybe = callRepoImpl.getCurrentCalls(direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        maybe.subscribe({
            calls -> LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onSuccess calls : $calls")
        }, {
            error -> LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onError $error")
        }, {
            LogApi.i("DEBUG", "[CalllogPresenter] getCurrentCalls onComplete")
        })
    }

    /**
     * Runs only when the session has a current line with a non-null numero. The number itself is
     * not passed, because getCallOptions takes no argument. With no line, nothing happens beyond
     * the first log line.
     */
    fun getCallOptions() {
        LogApi.i("DEBUG", "[MainPresenter] getCallOptionRepo")
        val line = session.currentLine
        line?.numero?.let {
            val observable = forwardRepoImpl.getCallOptions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                    { options ->
                        LogApi.i("DEBUG", "[MainPresenter] getCallOptionRepo result : $options")
                    },
                    { error ->
                        LogApi.i("DEBUG", "[MainPresenter] getCallOptionRepo error : $error")
                    })
        }
    }

    /**
     * No completion callback is given, so a stream that finishes without a count logs nothing
     * after the first line.
     */
    fun getMessagesUnreadCount() {
        LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount")
        val maybe = messageRepoImpl.getCurrentMessagesUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Errors are logged.
        maybe.subscribe({ count ->
            LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount count : $count")
        }, { error ->
            LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount error : $error")
        })
    }

    /**
     * This is the only method that adds its subscription to disposable, so clearing the
     * presenter's CompositeDisposable cancels a download still in progress. On success it logs the
     * result and shows a short toast reading message sauvegardé, which observeOn places on the
     * main thread as Toast requires.
     */
    fun downloadMessage(message: Message) {
        LogApi.i("DEBUG", "[MainPresenter] downloadMessage message : $message")
        disposable
                .add(
                        downloadService.downloadMessage(message)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { b ->
                                            LogApi.i("DEBUG", "[MainPresenter] downloadMessage result : $b")
                                            Toast.makeText(context, "message sauvegardé", Toast.LENGTH_SHORT).show()
                                        },
                                        { error ->
                                            LogApi.i("DEBUG", "[MainPresenter] downloadMessage error : $error")
                                        }
                                )
                )
    }

    /**
     * Plays the message's local audio file if FileUtils reports it as downloaded; otherwise
     * nothing plays and only the log lines are written. isDownloaded is evaluated twice, once for
     * the log and once for the branch.
     */
    fun playMessage(message: Message) {
        LogApi.i("DEBUG", "[MainPresenter] playMessage message : $message")
        val filename = message.messageFileName
        LogApi.i("DEBUG", "[MainPresenter] playMessage filename : $filename")
        LogApi.i("DEBUG", "[MainPresenter] playMessage filename isDownloaded : ${FileUtils.isDownloaded(context, filename)}")
        if (FileUtils.isDownloaded(context, filename))
        {
            // A new MediaPlayer is created on every call and released once played, or when it
            // cannot be prepared.
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setOnCompletionListener { it.release() }
            // The stream type is set before prepare, which is when the player applies it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setDataSource(FileUtils.getFile(context, filename).absolutePath)
            try {
                // prepare is synchronous and blocks the calling thread until the local file is
                // ready. start is reached only if prepare succeeds; a failure in either is logged
                // and the player released.
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: Exception) {
                LogApi.i("DEBUG", "[MainPresenter] playMessage error : $e")
                mediaPlayer.release()
            }
        }
    }

    /**
     * Fetches the contacts and stores them in session.contactList inside map, so the write happens
     * on the io thread, before observeOn. The mapped value is Unit, so the success callback logs
     * only a fixed line.
     */
    fun loadContacts() {
        LogApi.i("DEBUG", "[MainPresenter] loadContacts")
        val observable = contactRepoImpl.getContact()
                .map { contacts -> session.contactList = contacts }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { LogApi.i("DEBUG", "[MainPresenter] loadContacts result") },
                { error -> LogApi.i("DEBUG", "[MainPresenter] loadContacts error : $error") }
        )
    }
}
