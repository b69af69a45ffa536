/*
 * Injects seven dependencies into a MainActivity for Dagger. The constructor or create keeps one
 * provider per dependency. injectMembers then reads each provider once and writes the value into
 * the activity, setting the disposable and event-bus fields through BaseActivity_MembersInjector
 * before the MainActivity fields: session, preference manager, permissions helper, presenter and
 * config manager. Each static inject method is a single field assignment that other injectors can
 * call directly.
 */
package fr.allano.suiviconsobbox.main.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;
import fr.allano.suiviconsobbox.main.presenter.MainPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Stores the seven providers unchanged. Each has a different type argument, so a misordered
   * argument fails to compile rather than wiring the wrong value.
   */
  public MainActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.configManagerProvider = configManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor and returns the injector behind the
   * MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new MainActivity_MembersInjector(
        disposableProvider,
        eventBusProvider,
        sessionProvider,
        preferenceManagerProvider,
        permissionsUtilsProvider,
        presenterProvider,
        configManagerProvider);
  }

  /**
   * Pulls exactly one value from each provider per call, in the order below. If a provider's get
   * throws, injection stops partway and the later fields keep their previous values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields come first, via the base injector, so the BaseActivity part of the
    // activity is filled before the MainActivity-specific fields.
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectPermissionsUtils(instance, permissionsUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static void injectSession(MainActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectPreferenceManager(
      MainActivity instance, PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  /**
   * Writes the field with no check, so passing null stores null.
   */
  public static void injectPermissionsUtils(
      MainActivity instance, PermissionsUtils permissionsUtils) {
    instance.permissionsUtils = permissionsUtils;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfigManager(MainActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
