/*
 * Fills the twelve dependency fields of an already built SplashscreenPresenter from javax.inject
 * providers. The constructor, or the static create method that wraps it, stores one Provider per
 * field. injectMembers later asks each provider for a value and passes it to the matching static
 * inject method, which writes the field directly. Because those writes reach the presenter's
 * fields without setters, the fields must be visible within this package. Nothing here creates the
 * presenter, so the caller must construct it first and call injectMembers before the presenter
 * reads any of these fields.
 */
package fr.allano.suiviconsobbox.splashscreen.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ConfigRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;

import javax.inject.Provider;

public final class SplashscreenPresenter_MembersInjector implements MembersInjector<SplashscreenPresenter> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs. Each
   * injection asks every provider again, and whether that yields a shared or a fresh object
   * depends on the binding behind the provider.
   */
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<ConfigRepoImpl> configRepoImplProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  private final Provider<PfsProxyfit> pfsProxyfitProvider;

  /**
   * Stores the providers with no null checks, so a null provider fails with a NullPointerException
   * only when injectMembers calls get on it. The parameters are positional, but each has a
   * distinct Provider type, so passing two of them in the wrong order does not compile.
   */
  public SplashscreenPresenter_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ConfigRepoImpl> configRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider,
      Provider<PfsProxyfit> pfsProxyfitProvider) {
    this.configManagerProvider = configManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.userRepoImplProvider = userRepoImplProvider;
    this.configRepoImplProvider = configRepoImplProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.notifRepoImplProvider = notifRepoImplProvider;
    this.callRepoImplProvider = callRepoImplProvider;
    this.lineRepoImplProvider = lineRepoImplProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
    this.pfsProxyfitProvider = pfsProxyfitProvider;
  }

  /**
   * Does the same work as the constructor but returns the injector typed as the MembersInjector
   * interface. It adds no caching, so each call returns a new injector over the same providers.
   */
  public static MembersInjector<SplashscreenPresenter> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ConfigRepoImpl> configRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider,
      Provider<PfsProxyfit> pfsProxyfitProvider) {
    return new SplashscreenPresenter_MembersInjector(
        configManagerProvider,
        preferencesManagerProvider,
        sessionProvider,
        userRepoImplProvider,
        configRepoImplProvider,
        forwardRepoImplProvider,
        notifRepoImplProvider,
        callRepoImplProvider,
        lineRepoImplProvider,
        messageRepoImplProvider,
        contactRepoImplProvider,
        pfsProxyfitProvider);
  }

  /**
   * Resolves and writes the fields in a fixed order, from the config manager to the proxy. Each
   * get happens just before its write, so if a provider throws, the fields earlier in the list are
   * already set and the later ones keep whatever they held before. Calling this twice on the same
   * presenter overwrites every field with freshly fetched values.
   */
  @Override
  public void injectMembers(SplashscreenPresenter instance) {
    injectConfigManager(instance, configManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectUserRepoImpl(instance, userRepoImplProvider.get());
    injectConfigRepoImpl(instance, configRepoImplProvider.get());
    injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    injectCallRepoImpl(instance, callRepoImplProvider.get());
    injectLineRepoImpl(instance, lineRepoImplProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    injectContactRepoImpl(instance, contactRepoImplProvider.get());
    injectPfsProxyfit(instance, pfsProxyfitProvider.get());
  }

  /**
   * Each static inject method writes one field and is public, so other injection code can set a
   * single dependency without building this injector. A null value is stored as is, without any
   * check.
   */
  public static void injectConfigManager(SplashscreenPresenter instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPreferencesManager(SplashscreenPresenter instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectSession(SplashscreenPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectUserRepoImpl(SplashscreenPresenter instance,
      UserRepoImpl userRepoImpl) {
    instance.userRepoImpl = userRepoImpl;
  }

  public static void injectConfigRepoImpl(SplashscreenPresenter instance,
      ConfigRepoImpl configRepoImpl) {
    instance.configRepoImpl = configRepoImpl;
  }

  public static void injectForwardRepoImpl(SplashscreenPresenter instance,
      ForwardRepoImpl forwardRepoImpl) {
    instance.forwardRepoImpl = forwardRepoImpl;
  }

  public static void injectNotifRepoImpl(SplashscreenPresenter instance,
      NotifRepoImpl notifRepoImpl) {
    instance.notifRepoImpl = notifRepoImpl;
  }

  public static void injectCallRepoImpl(SplashscreenPresenter instance, CallRepoImpl callRepoImpl) {
    instance.callRepoImpl = callRepoImpl;
  }

  public static void injectLineRepoImpl(SplashscreenPresenter instance, LineRepoImpl lineRepoImpl) {
    instance.lineRepoImpl = lineRepoImpl;
  }

  public static void injectMessageRepoImpl(SplashscreenPresenter instance,
      MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }

  public static void injectContactRepoImpl(SplashscreenPresenter instance,
      ContactRepoImpl contactRepoImpl) {
    instance.contactRepoImpl = contactRepoImpl;
  }

  /**
   * This proxy field is one of two dependencies, along with the config repository, that the test
   * presenter's injector does not set.
   */
  public static void injectPfsProxyfit(SplashscreenPresenter instance, PfsProxyfit pfsProxyfit) {
    instance.pfsProxyfit = pfsProxyfit;
  }
}
