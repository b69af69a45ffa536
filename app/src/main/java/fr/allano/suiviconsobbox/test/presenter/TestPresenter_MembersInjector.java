/*
 * Fills the eleven injected fields of an existing TestPresenter, from the config manager through
 * the download service. An instance holds one Provider per field, and injectMembers pulls a value
 * from each and writes it through the matching public static method. TestPresenter_Factory calls
 * the same static methods right after constructing a presenter, so these methods are the only
 * assignments of those fields shown here. Unlike the splash screen presenter's injector, this set
 * has no config repository or proxy and adds the download service. The context and disposable
 * passed to the constructor are not handled here.
 */
package fr.allano.suiviconsobbox.test.presenter;

import dagger.MembersInjector;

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

import javax.inject.Provider;

public final class TestPresenter_MembersInjector implements MembersInjector<TestPresenter> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches again. Whether the
   * results are shared objects depends on the bindings behind the providers.
   */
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

  /**
   * No null checks are made. A null provider shows up as a NullPointerException only when
   * injectMembers reaches it, after the earlier fields are already written.
   */
  public TestPresenter_MembersInjector(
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
   * Uses the same positional order as the constructor. Each parameter has its own Provider type,
   * so a swapped pair fails to compile instead of wiring the wrong object. Each call returns a new
   * injector.
   */
  public static MembersInjector<TestPresenter> create(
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
    return new TestPresenter_MembersInjector(configManagerProvider, preferencesManagerProvider,
        sessionProvider, userRepoImplProvider, forwardRepoImplProvider, lineRepoImplProvider,
        callRepoImplProvider, messageRepoImplProvider, notifRepoImplProvider,
        contactRepoImplProvider, downloadServiceProvider);
  }

  /**
   * The order is config manager, preferences, session, then the repositories, and finally the
   * download service. This matches TestPresenter_Factory.get, so both routes write the fields in
   * the same sequence and stop at the same point if a provider throws.
   */
  @Override
  public void injectMembers(TestPresenter instance) {
    injectConfigManager(instance, configManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectUserRepoImpl(instance, userRepoImplProvider.get());
    injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    injectLineRepoImpl(instance, lineRepoImplProvider.get());
    injectCallRepoImpl(instance, callRepoImplProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    injectContactRepoImpl(instance, contactRepoImplProvider.get());
    injectDownloadService(instance, downloadServiceProvider.get());
  }

  /**
   * Each static method stores its argument directly, null included, and replaces any value already
   * in the field.
   */
  public static void injectConfigManager(TestPresenter instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPreferencesManager(TestPresenter instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectSession(TestPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectUserRepoImpl(TestPresenter instance, UserRepoImpl userRepoImpl) {
    instance.userRepoImpl = userRepoImpl;
  }

  public static void injectForwardRepoImpl(TestPresenter instance,
      ForwardRepoImpl forwardRepoImpl) {
    instance.forwardRepoImpl = forwardRepoImpl;
  }

  public static void injectLineRepoImpl(TestPresenter instance, LineRepoImpl lineRepoImpl) {
    instance.lineRepoImpl = lineRepoImpl;
  }

  public static void injectCallRepoImpl(TestPresenter instance, CallRepoImpl callRepoImpl) {
    instance.callRepoImpl = callRepoImpl;
  }

  public static void injectMessageRepoImpl(TestPresenter instance,
      MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }

  public static void injectNotifRepoImpl(TestPresenter instance, NotifRepoImpl notifRepoImpl) {
    instance.notifRepoImpl = notifRepoImpl;
  }

  public static void injectContactRepoImpl(TestPresenter instance,
      ContactRepoImpl contactRepoImpl) {
    instance.contactRepoImpl = contactRepoImpl;
  }

  /**
   * Writes the one dependency this presenter receives that the splash screen presenter's injector
   * has no counterpart for.
   */
  public static void injectDownloadService(TestPresenter instance,
      DownloadService downloadService) {
    instance.downloadService = downloadService;
  }
}
