/*
 * Builds MessageListPresenter objects in two stages. First the constructor receives the context,
 * the session and a CompositeDisposable. Then the download service, preferences manager and
 * message repository are written into fields through the static helpers of
 * MessageListPresenter_MembersInjector. get performs both stages on every call, so each call
 * yields a new presenter object. newInstance exposes the constructor stage alone.
 */
package fr.allano.suiviconsobbox.message.presenter;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.service.DownloadService;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  public MessageListPresenter_Factory(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<CompositeDisposable> disposableProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.disposableProvider = disposableProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
  }

  @Override
  public MessageListPresenter get() {
    // Values are fetched in constructor order: context, session, disposable. The presenter exists
    // before its three field dependencies are set, so its constructor cannot rely on them; this
    // factory has not yet assigned them at that point.
    MessageListPresenter instance = newInstance(contextProvider.get(), sessionProvider.get(), disposableProvider.get());
    MessageListPresenter_MembersInjector.injectDownloadService(instance, downloadServiceProvider.get());
    MessageListPresenter_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MessageListPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    // The presenter is returned only after all three fields are assigned, so callers of get
    // receive it fully wired.
    return instance;
  }

  /**
   * Static counterpart of the constructor. It keeps the six providers without calling any of them.
   */
  public static MessageListPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<CompositeDisposable> disposableProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    return new MessageListPresenter_Factory(contextProvider, sessionProvider, disposableProvider, downloadServiceProvider, preferencesManagerProvider, messageRepoImplProvider);
  }

  /**
   * Runs only the constructor. The download service, preferences manager and repository fields are
   * left however the constructor leaves them, so callers must inject them afterwards.
   */
  public static MessageListPresenter newInstance(Context context, Session session,
      CompositeDisposable disposable) {
    return new MessageListPresenter(context, session, disposable);
  }
}
