/*
 * Creates MessagePresenter objects by calling the constructor with a context, a session and a
 * CompositeDisposable. It then assigns the preferences manager and message repository through the
 * static helpers of MessagePresenter_MembersInjector. Each get call builds a separate presenter.
 * Compared with the list presenter, this one receives no download service.
 */
package fr.allano.suiviconsobbox.message.presenter;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Passed to the constructor rather than assigned to a field, so whatever the presenter does with
   * it happens during construction.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  public MessagePresenter_Factory(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.disposableProvider = disposableProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
  }

  @Override
  public MessagePresenter get() {
    // Fetches in constructor order: context, session, disposable. The two field dependencies are
    // assigned only after the constructor returns, so the constructor cannot use them.
    MessagePresenter instance = newInstance(contextProvider.get(), sessionProvider.get(), disposableProvider.get());
    MessagePresenter_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MessagePresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; no provider is called here.
   */
  public static MessagePresenter_Factory create(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    return new MessagePresenter_Factory(contextProvider, sessionProvider, disposableProvider, preferencesManagerProvider, messageRepoImplProvider);
  }

  /**
   * Constructor stage only. The preferences manager and repository fields still need to be
   * injected by the caller.
   */
  public static MessagePresenter newInstance(Context context, Session session,
      CompositeDisposable disposable) {
    return new MessagePresenter(context, session, disposable);
  }
}
