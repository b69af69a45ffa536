/*
 * Fetches the messages for a messaging id from the repository on an IO thread and hands either the
 * list or a failure to the attached view on the Android main thread. Context, session and the
 * CompositeDisposable come through the constructor, while the repository and preferences are
 * field-injected after construction, so getMessages must only run once injection is done.
 */
package fr.allano.suiviconsobbox.message.presenter

import android.content.Context
import fr.allano.suiviconsobbox.core.BasePresenter
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl
import fr.allano.suiviconsobbox.core.utils.LogApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MessagePresenter @Inject constructor(context: Context, session: Session, disposable: CompositeDisposable) : BasePresenter<MessageView>(disposable) {

    /**
     * Accessing this before injection throws, as it is lateinit.
     */
    @Inject
    lateinit var messageRepoImpl: MessageRepoImpl

    @Inject
    lateinit var preferencesManager: PreferencesManager

    var context: Context = context

    var session: Session = session


    fun getMessages(idMessaging: String, forceRefresh: Boolean = false) {
        LogApi.i("DEBUG", "[MessagePresenter] getMessages idMessaging : $idMessaging")
        // Skip the request while a sync is running, unless a refresh is forced
        if (!MessageRepoImpl.isSync || forceRefresh)
            messageRepoImpl.getMessages(idMessaging)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe ({
                        LogApi.i("DEBUG", "[MessagePresenter] getMessages result : $it")
                        // The view is called through ?. so a result that arrives with no view
                        // attached is dropped.
                        view?.onGetMessagesResult(it)
                    }, {
                        LogApi.i("DEBUG", "[MessagePresenter] getMessages error : $it")
                        view?.onGetMessagesError()
                    }) {}
    }
}
