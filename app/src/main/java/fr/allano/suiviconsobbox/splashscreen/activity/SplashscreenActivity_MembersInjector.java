/*
 * Fills the fields of a SplashscreenActivity that was built elsewhere, so no constructor is called
 * here. injectMembers first sets the disposable and eventBus members through
 * BaseActivity_MembersInjector, then sets five members of the splash screen itself: presenter,
 * preferencesManager, configManager, permissionsUtils and session. Each value is taken from its
 * own Provider at the moment injectMembers runs. Until that call the activity has none of these
 * values, so any code that uses them must run after it.
 */
package fr.allano.suiviconsobbox.splashscreen.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashscreenActivity_MembersInjector implements MembersInjector<SplashscreenActivity> {
  /**
   * The first two providers feed the members handled by BaseActivity_MembersInjector; the other
   * five feed the setters in this class.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SplashscreenPresenter> presenterProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Only stores the seven providers; none is called until injectMembers.
   */
  public SplashscreenActivity_MembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider, Provider<SplashscreenPresenter> presenterProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider, Provider<Session> sessionProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SplashscreenActivity> create(
      Provider<CompositeDisposable> disposableProvider, Provider<EventBus> eventBusProvider,
      Provider<SplashscreenPresenter> presenterProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider, Provider<Session> sessionProvider) {
    return new SplashscreenActivity_MembersInjector(disposableProvider, eventBusProvider, presenterProvider, preferencesManagerProvider, configManagerProvider, permissionsUtilsProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SplashscreenActivity instance) {
    // Base members are set before the screen's own members, reusing the base injector's static
    // setters rather than repeating them here.
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // This get() is where a SplashscreenPresenter is obtained; if the provider is backed by
    // SplashscreenPresenter_Factory, this one call constructs a presenter and fills its fields
    // from that factory's fourteen providers.
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectPermissionsUtils(instance, permissionsUtilsProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Each static setter writes one field directly, keeps no state and stores a null argument as it
   * is; calling one again replaces the earlier value.
   */
  public static void injectPresenter(SplashscreenActivity instance, SplashscreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesManager(SplashscreenActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectConfigManager(SplashscreenActivity instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPermissionsUtils(SplashscreenActivity instance,
      PermissionsUtils permissionsUtils) {
    instance.permissionsUtils = permissionsUtils;
  }

  public static void injectSession(SplashscreenActivity instance, Session session) {
    instance.session = session;
  }
}
