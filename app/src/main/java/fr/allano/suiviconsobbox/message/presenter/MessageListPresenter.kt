/*
 * Presenter that runs message repository and download operations on the IO scheduler and hands
 * their results back to the attached view on the main thread. Each public method builds one Rx
 * chain. setAsReadMessage, deleteMessages and downloadMessage register their chains in the shared
 * CompositeDisposable, while setArchivedMessages, getCurrentMessages and getMessages subscribe
 * directly. Every view callback goes through a null check on view, so results that arrive with no
 * view attached are dropped. Both getMessages and isSync read the static sync flag on
 * MessageRepoImpl, which decides whether a fetch happens.
 */
package fr.allano.suiviconsobbox.message.presenter

import android.content.Context

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.service.DownloadService
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.Message

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MessageListPresenter @Inject constructor(var context: Context,
                                               var session: Session,
                                               disposable: CompositeDisposable): BasePresenter<MessageListView>(disposable) {

  /**
   * Field-injected after construction; touching any of these three before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var messageRepoImpl: MessageRepoImpl
  @Inject
  lateinit var preferencesManager: PreferencesManager
  @Inject
  lateinit var downloadService: DownloadService

  /**
   * Archive messages
   * @param list
   */
  fun setArchivedMessages(list: ArrayList<Message>) {

    LogApi.i("DEBUG", "[MessageListPresenter] setArchivedMessages list : " + list)

    // The chain is not added to disposable, so it keeps running after the view detaches; a view
    // gone by then gets nothing.
    val obs = messageRepoImpl.setArchivedMessages(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    obs.subscribe(
            {
              LogApi.i("DEBUG", "[MessageListPresenter] setArchivedMessages onNext : " + it)
              // Each emitted value is handed to onSetArchivedMessages as it is, once per emission.
              view?.onSetArchivedMessages(it!!)
            },
            {
              LogApi.i("DEBUG", "[MessageListPresenter] setArchivedMessages onError : " + it)
            }
    )
  }

  /**
   * Sends a one-element list through the same archive flow, so the view still receives the batch
   * callback.
   */
  fun setArchivedMessage(message: Message) {
    val list = ArrayList<Message>()
    list.add(message)
    setArchivedMessages(list)
  }

  /**
   * Set as read messages
   * @param message
   */
  fun setAsReadMessage(message: Message) {

    LogApi.i("DEBUG", "[MessageListPresenter] setAsReadMessage message : " + message)

    // Registered in disposable, so clearing it cancels the update. Only the error and completion
    // paths notify the view, and the error detail is not forwarded.
    disposable.add(
     messageRepoImpl.setAsReadMessage(message)
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(
       {
         LogApi.i("DEBUG", "[MessageListPresenter] setAsReadMessage onNext : " + it)
       },
       {
         LogApi.i("DEBUG", "[MessageListPresenter] setAsReadMessage error : " + it)
         view?.onSetAsReadMessagesError("")
       },
       {
         LogApi.i("DEBUG", "[MessageListPresenter] setAsReadMessage onComplete")
         view?.onSetAsReadMessagesResult()
       }
     )
    )
  }

  /**
   * Delete messages
   * @param list
   */
  fun deleteMessages(list: ArrayList<Message>) {

    LogApi.i("DEBUG", "[MessageListPresenter] deleteMessage list : " + list)
    // Ids come from getListId; for example, messages with ids 4 and 9 are logged as "4,9".
    LogApi.i("DEBUG", "[MessageListPresenter] deleteMessage listId : " + getListId(list))

    // Per-item onNext emissions are only logged; the view hears once, either on error with the
    // throwable's message or on completion.
    disposable.add(
            messageRepoImpl.deleteMessages(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                              LogApi.i("DEBUG", "[MessageListPresenter] deleteMessage onNext : " + it)
                            },
                            {
                              LogApi.i("DEBUG", "[MessageListPresenter] deleteMessage error : " + it)
                              view?.onDeleteMessageError(it.message)
                            },
                            {
                              LogApi.i("DEBUG", "[MessageListPresenter] deleteMessage onComplete")
                              // Reports the list that was passed in, once every message is deleted.
                              view?.onDeleteMessageResult(list)
                            }
                    )
    )
  }

  /**
   * Download message
   * @param message
   */
  fun downloadMessage(message: Message) {
    LogApi.i("DEBUG", "[MessageListPresenter] downloadMessage message : " + message)
    // On success the view gets the download result paired with the message that was requested.
    disposable.add(
            downloadService.downloadMessage(message)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                              LogApi.i("DEBUG", "[MessageListPresenter] downloadMessage result : " + it)
                              view?.onDownloadMessageResult(it!!, message)
                            },
                            {
                              LogApi.i("DEBUG", "[MessageListPresenter] downloadMessage error : " + it)
                              view?.onDownloadMessageError("")
                            }
                    )
    )
  }

  /**
   * Get ids of all messages
   * @param messages
   * @return the ids joined with commas
   */
  private fun getListId(messages: List<Message>):String =
          messages.map { it.id }.joinToString(",")

  /**
   * Get the stored messages, archived or not
   * @param archived
   */
  fun getCurrentMessages(archived: Boolean) {

    LogApi.i("DEBUG", "[MessageListPresenter] getCurrentMessages archived : " + archived)

    // This chain is not kept in disposable, so onNext may fire after the view detaches; the null
    // check on view below handles that case.
    val obs = messageRepoImpl.getCurrentMessages(archived)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    obs.subscribe(
            {
              LogApi.i("DEBUG", "[MessageListPresenter] getCurrentMessages onNext messages : " + it + " - " + view)
              if(view != null) {
                view!!.onGetCurrentMessages(it!!)
              }
            },
            {
              LogApi.i("DEBUG", "[MessageListPresenter] getCurrentMessages onError : " + it)
            },
            {
              LogApi.i("DEBUG", "[MessageListPresenter] getCurrentMessages onComplete")
            }
    )
  }

  /**
   * Fetch the messages unless they are already synced or a refresh is forced
   * @param idMessaging
   * @param forceRefresh
   */
  fun getMessages(idMessaging: String, forceRefresh: Boolean = false) {
    LogApi.i("DEBUG", "[MessageListPresenter] getMessages idMessaging : " + idMessaging)
    // When the repo is already synced and forceRefresh keeps its default of false, nothing is
    // fetched and no view callback fires; pass true to refetch.
    if(!MessageRepoImpl.isSync || forceRefresh) {
      val obs = messageRepoImpl.getMessages(idMessaging)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())

      // Errors reach the view through onGetMessagesError without detail, and completion does
      // nothing.
      obs.subscribe(
              {
                LogApi.i("DEBUG", "[MessageListPresenter] getMessages result : " + it)
                view?.onGetMessagesResult(it!!)
              },
              {
                LogApi.i("DEBUG", "[MessageListPresenter] getMessages error : " + it)
                view?.onGetMessagesError()
              },
              {

              }
      )
    }
  }

  /**
   * Reads the repo's static flag on every access rather than caching it, so it always matches the
   * check in getMessages.
   */
  val isSync get() = MessageRepoImpl.isSync
}
