/*
 * Builds fully wired TestPresenter objects. get first calls the two-argument constructor through
 * newInstance with a context and a disposable container. It then fills the eleven remaining fields
 * by calling TestPresenter_MembersInjector's static inject methods, so no injector object is
 * needed. Every call to get constructs a new presenter and asks all thirteen providers again.
 * Constructor arguments and field values come from separate providers, so a change to
 * TestPresenter's constructor or injected fields has to be reflected both here and in its members
 * injector.
 */
package fr.allano.suiviconsobbox.test.presenter;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;
import fr.allano.suiviconsobbox.core.service.DownloadService;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  /**
   * The context and disposable providers feed the constructor; the other eleven feed field
   * injection after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  public TestPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider,
      Provider<DownloadService> downloadServiceProvider) {
    this.contextProvider = contextProvider;
    this.disposableProvider = disposableProvider;
    this.configManagerProvider = configManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.userRepoImplProvider = userRepoImplProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.lineRepoImplProvider = lineRepoImplProvider;
    this.callRepoImplProvider = callRepoImplProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
    this.notifRepoImplProvider = notifRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  /**
   * Constructor arguments are fetched first, context then disposable. Each field provider is then
   * read just before its field is written, in the same order
   * TestPresenter_MembersInjector.injectMembers uses. If any provider throws, no presenter is
   * returned and the partly filled instance is dropped.
   */
  @Override
  public TestPresenter get() {
    TestPresenter instance = newInstance(contextProvider.get(), disposableProvider.get());
    TestPresenter_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    TestPresenter_MembersInjector.injectPreferencesManager(instance,
        preferencesManagerProvider.get());
    TestPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    TestPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImplProvider.get());
    TestPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    TestPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImplProvider.get());
    TestPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImplProvider.get());
    TestPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    TestPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    TestPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
    TestPresenter_MembersInjector.injectDownloadService(instance, downloadServiceProvider.get());
    return instance;
  }

  /**
   * Takes the thirteen providers in the same positional order as the constructor. Each has its own
   * type, so a misordered call fails to compile rather than wiring the wrong object.
   */
  public static TestPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider,
      Provider<DownloadService> downloadServiceProvider) {
    return new TestPresenter_Factory(contextProvider, disposableProvider, configManagerProvider,
        preferencesManagerProvider, sessionProvider, userRepoImplProvider, forwardRepoImplProvider,
        lineRepoImplProvider, callRepoImplProvider, messageRepoImplProvider, notifRepoImplProvider,
        contactRepoImplProvider, downloadServiceProvider);
  }

  /**
   * Builds a presenter with only its constructor dependencies. None of the eleven injected fields
   * is written here; they are set only by the inject calls in get or by
   * TestPresenter_MembersInjector.
   */
  public static TestPresenter newInstance(Context context, CompositeDisposable disposable) {
    return new TestPresenter(context, disposable);
  }
}
