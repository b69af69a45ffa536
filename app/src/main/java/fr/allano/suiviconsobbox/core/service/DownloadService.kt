/*
 * Downloads message files through the API and writes each one to local storage, reporting one
 * Boolean per message. The public entry points build an Observable of a message list: a single
 * message, a given list, or the database inbox, with the latter two filtered to files not yet on
 * disk. They then pass it to downloadListMessages. That method flattens the lists and uses
 * concatMap, so each download and its file save finish before the next message starts. Download
 * and save failures become false instead of errors, so one bad message does not end the stream.
 */
package fr.allano.suiviconsobbox.core.service

import android.content.Context
import android.util.Log

import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.utils.FileUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Message

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.FileOutputStream

import javax.inject.Inject

class DownloadService @Inject constructor(
    var context: Context,
    var session: Session,
    private val apiEndPoints: ApiEndPoints,
    var appDatabase: AppDatabaseHelper,
    var disposable: CompositeDisposable
) {

    /**
     * No on-disk filter is applied here, so the message is fetched and its file rewritten even if
     * it was already downloaded.
     */
    fun downloadMessage(message: Message): Observable<Boolean> {
        val messages: MutableList<Message> = ArrayList()
        messages.add(message)

        val observableMessages: Observable<List<Message>> = Observable.just(messages)
        return downloadListMessages(observableMessages)
    }

    fun downloadMessages(messages: List<Message>): Observable<Boolean> {
        LogApi.i("DEBUG", "[DownloadService] downloadMessages messages : " + messages)
        // The filter runs right away on the calling thread, not on subscription; given three
        // messages with one file already on disk, the list emitted holds two.
        val observableMessages = Observable.just(getMessagesToDownload(messages))
        return downloadListMessages(observableMessages)
    }

    fun downloadMessages(): Observable<Boolean> {
        val inbox = appDatabase.getAllMessages()
        // Filtering sits inside map, so it runs again each time the database source emits a list,
        // on the io scheduler set downstream.
        return downloadListMessages(inbox.map { getMessagesToDownload(it) }.toObservable())
    }

    /**
     * Keeps input order; an empty or fully downloaded input gives an empty list, which emits no
     * Booleans and just completes.
     */
    private fun getMessagesToDownload(messages: List<Message>): List<Message> {
        val messagesToDownload: MutableList<Message> = ArrayList()

        for (msg in messages) {
            if (!FileUtils.isDownloaded(context, msg.messageFileName)) {
                messagesToDownload.add(msg)
            }
        }
        return messagesToDownload
    }

    private fun downloadListMessages(messagesObservable: Observable<List<Message>>): Observable<Boolean> {
        LogApi.i("DEBUG", "[DownloadService] downloadListMessages")

        // Both counters are captured by the lambdas and shared by every subscription to the
        // returned Observable, so a second subscription keeps counting from the first one's total.
        var listSize = 0
        var downloadedCount = 0
        return messagesObservable
            .flatMap {
                // Emit each message of the list separately
                LogApi.i("DEBUG", "[DownloadService] downloadListMessages flatMap : " + it)
                // listSize holds the size of the most recently emitted list; it and downloadedCount are
                // only read by the log below.
                listSize = it.size
                Observable.fromIterable(it)
            }
            .concatMap {
                // download messages one by one ...
                LogApi.i(
                    "DEBUG",
                    "[DownloadService] -----------------------------------------------------------------------------------"
                )
                LogApi.i("DEBUG", "[DownloadService] downloadListMessages concatMap : " + it.id)
                downloadMessageObservable(it)
            }
            .doOnError { e ->
                LogApi.i(
                    "DEBUG",
                    "[DownloadService] downloadListMessages messagesObservable doOnError : $e"
                )
            }
            .doOnNext { result ->
                if (result) {
                    // Only successes are counted; results true, false, true over three messages
                    // log 1 / 3, 1 / 3, then 2 / 3.
                    downloadedCount++
                }
                LogApi.i(
                    "DEBUG",
                    "[DownloadService] downloadListMessages messagesObservable doOnNext : " + result + " - " + downloadedCount + " / " + listSize
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }

    private fun downloadMessageObservable(msg: Message): Observable<Boolean> {
        LogApi.i("DEBUG", "[DownloadService] downloadMessageObservable message :  " + msg.id)

        // onErrorResumeNext turns a failed download into a single false. concatMap then moves on
        // to the next message instead of terminating.
        return apiEndPoints.download(msg.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap<Boolean> { res ->
                LogApi.i(
                    "DEBUG",
                    "[DownloadService] downloadMessageObservable message flatMap :  " + msg.id + " - "
                )
                // saveFileObservable catches its own exceptions, so this inner stream always emits
                // exactly one value and completes.
                saveFileObservable(msg, res)
            }
            .onErrorResumeNext(Observable.just(false))

    }

    private fun saveFileObservable(message: Message, source: ByteArray): Observable<Boolean> {
        LogApi.i("DEBUG", "[DownloadService] saveFileObservable message :  " + message.id + " - ")

        return Observable
            .create(ObservableOnSubscribe { observableEmitter: ObservableEmitter<Boolean> ->
                try {
                    val file = FileUtils.getSaveFile(context, message.messageFileName)
                    // When getSaveFile returns null nothing is written, yet true is still emitted.
                    if (file != null) {
                        try {
                            // use closes the stream even when write throws, before the exception
                            // reaches the catch below.
                            FileOutputStream(file).use { fos ->
                                fos.write(source)
                            }
                        } catch (e: Exception) {
                            // A write failure is logged here, then reported as false below.
                            Log.e("DEBUG", e.toString())
                            throw e
                        }
                    }
                    observableEmitter.onNext(true)
                    observableEmitter.onComplete()
                } catch (e: Exception) {
                    // If getSaveFile or the write throws, the message reports false and still
                    // completes, which keeps the outer stream alive.
                    observableEmitter.onNext(false)
                    observableEmitter.onComplete()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
