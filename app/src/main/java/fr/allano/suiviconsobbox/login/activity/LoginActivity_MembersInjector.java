/*
 * Fills the dependency fields of a LoginActivity for Dagger. Six providers are held from
 * construction, and each injectMembers call pulls one value from each provider and writes it into
 * the activity. It first sets the disposable and event-bus fields through
 * BaseActivity_MembersInjector, then the presenter, session, tagCo and configManager fields
 * declared on LoginActivity. The static inject methods each do one assignment and can be called on
 * their own by other injectors.
 */
package fr.allano.suiviconsobbox.login.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.login.presenter.LoginPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TagCo> tagCoProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Only stores the providers. No provider is asked for a value until injectMembers runs, so
   * building the injector resolves nothing.
   */
  public LoginActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<Session> sessionProvider,
      Provider<TagCo> tagCoProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.tagCoProvider = tagCoProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<Session> sessionProvider,
      Provider<TagCo> tagCoProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new LoginActivity_MembersInjector(
        disposableProvider,
        eventBusProvider,
        presenterProvider,
        sessionProvider,
        tagCoProvider,
        configManagerProvider);
  }

  /**
   * Calls get on every provider once per call, so injecting the same activity twice replaces each
   * field with whatever the providers return the second time. There is no null check here, so a
   * null from a provider is stored as is.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class fields are set before the LoginActivity fields, through the base injector's
    // static methods rather than this class's own.
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
    injectTagCo(instance, tagCoProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(LoginActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectTagCo(LoginActivity instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }

  public static void injectConfigManager(LoginActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
