package fr.allano.suiviconsobbox.main.presenter

import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Presenter of the main screen: forward state, unread badges and device contacts. Work runs on
 * the io scheduler and results reach the view on the main thread, only while a view is attached.
 */
class MainPresenter @Inject constructor(disposable: CompositeDisposable) : BasePresenter<MainView>(disposable) {

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var userRepoImpl: UserRepoImpl

    @Inject
    lateinit var forwardRepoImpl: ForwardRepoImpl

    @Inject
    lateinit var callRepoImpl: CallRepoImpl

    @Inject
    lateinit var messageRepoImpl: MessageRepoImpl

    @Inject
    lateinit var contactRepoImpl: ContactRepoImpl

    /**
     * Reads the call options of the current line. The repository stores the forward state in the
     * session (Failed on error), so the view is told in both cases.
     */
    fun getCallOptions() {
        LogApi.i("DEBUG", "[MainPresenter] getCallOptions")
        // Without a current line there is nothing to read.
        session.currentLine?.numero?.let {
            forwardRepoImpl.getCallOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ options ->
                    LogApi.i("DEBUG", "[MainPresenter] getCallOptions result : $options")
                    view?.onGetCallOptionsResult()
                }, { error ->
                    LogApi.i("DEBUG", "[MainPresenter] getCallOptions error : $error")
                    view?.onGetCallOptionsResult()
                })
        }
    }

    fun getMessagesUnreadCount() {
        LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount")
        messageRepoImpl.getCurrentMessagesUnreadCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount count : $count")
                view?.onGetMessagesUnreadCount(count)
            }, { error ->
                LogApi.i("DEBUG", "[MainPresenter] getMessagesUnreadCount error : $error")
            })
    }

    fun getCallsUnreadCount() {
        LogApi.i("DEBUG", "[MainPresenter] getCallsUnreadCount")
        callRepoImpl.getCurrentCallsUnreadCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                LogApi.i("DEBUG", "[MainPresenter] getCallsUnreadCount count : $count")
                view?.onGetCallsUnreadCount(count)
            }, { error ->
                LogApi.i("DEBUG", "[MainPresenter] getCallsUnreadCount error : $error")
            })
    }

    /**
     * Reads the device contacts into the session. The caller checks the contacts permission first.
     */
    fun loadContacts() {
        LogApi.i("DEBUG", "[MainPresenter] loadContacts")
        contactRepoImpl.getContact()
            .map { contacts -> session.contactList = contacts }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogApi.i("DEBUG", "[MainPresenter] loadContacts result")
                view?.onLoadContactsResult()
            }, { error ->
                LogApi.i("DEBUG", "[MainPresenter] loadContacts error : $error")
            })
    }
}
