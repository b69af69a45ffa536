/*
 * Builds SplashscreenPresenter objects. get() calls the two-argument constructor with a Context
 * and a CompositeDisposable, then sets twelve more fields through the static setters of
 * SplashscreenPresenter_MembersInjector. The factory holds fourteen providers, and each one is
 * asked for a value once per get() call. Because the constructor receives only the context and the
 * disposable, the twelve field-set dependencies are still unassigned by this factory while the
 * constructor body runs. They become available only once get() has made all of its setter calls.
 */
package fr.allano.suiviconsobbox.splashscreen.presenter;

import android.content.Context;

import dagger.internal.Factory;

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

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashscreenPresenter_Factory implements Factory<SplashscreenPresenter> {
  /**
   * Only contextProvider and disposableProvider feed the constructor; the other twelve providers
   * feed field setters after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Eight repository providers follow: user, config, forward, notif, call, line, message and
   * contact. Each one fills its own presenter field.
   */
  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<ConfigRepoImpl> configRepoImplProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  /**
   * The only non-repository provider that is set on a field after the repositories; in get() it is
   * the last one read.
   */
  private final Provider<PfsProxyfit> pfsProxyfitProvider;

  /**
   * Only stores the providers; none is called here, so a provider that fails does so at get()
   * time, not when the factory is wired.
   */
  public SplashscreenPresenter_Factory(Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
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
    this.contextProvider = contextProvider;
    this.disposableProvider = disposableProvider;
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

  @Override
  public SplashscreenPresenter get() {
    // Constructor arguments are resolved first, in argument order, before any field provider is
    // touched.
    SplashscreenPresenter instance = newInstance(contextProvider.get(), disposableProvider.get());
    // The twelve setter calls follow the order in which the fields are declared above, and each
    // one writes a value just obtained from its provider.
    SplashscreenPresenter_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    SplashscreenPresenter_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    SplashscreenPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    SplashscreenPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectConfigRepoImpl(instance, configRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    SplashscreenPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
    // pfsProxyfit is injected as a field here, whereas ParametersPresenter receives the same type
    // through its constructor, so the two presenters see it at different moments of their setup.
    SplashscreenPresenter_MembersInjector.injectPfsProxyfit(instance, pfsProxyfitProvider.get());
    // Returned only after every setter has run, so a caller of get() receives a presenter with all
    // twelve fields assigned; if a provider throws, no presenter is returned.
    return instance;
  }

  /**
   * Static entry point that mirrors the constructor. It takes the same fourteen providers in the
   * same order and resolves none of them.
   */
  public static SplashscreenPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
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
    return new SplashscreenPresenter_Factory(contextProvider, disposableProvider, configManagerProvider, preferencesManagerProvider, sessionProvider, userRepoImplProvider, configRepoImplProvider, forwardRepoImplProvider, notifRepoImplProvider, callRepoImplProvider, lineRepoImplProvider, messageRepoImplProvider, contactRepoImplProvider, pfsProxyfitProvider);
  }

  /**
   * Builds a presenter with only the context and disposable set; the caller must assign the other
   * twelve fields itself, as get() does through the injector's setters.
   */
  public static SplashscreenPresenter newInstance(Context context,
      CompositeDisposable disposable) {
    return new SplashscreenPresenter(context, disposable);
  }
}
