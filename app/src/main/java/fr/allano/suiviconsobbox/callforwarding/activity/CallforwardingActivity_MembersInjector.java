package fr.allano.suiviconsobbox.callforwarding.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingPresenter;
import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of a CallforwardingActivity: the disposable and event bus of the
 * base activity, then the five fields declared on CallforwardingActivity itself.
 */
public final class CallforwardingActivity_MembersInjector
    implements MembersInjector<CallforwardingActivity> {
  /**
   * Whether get() returns a new object or a shared one depends on the binding's scope in the
   * component, not on this class.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<CallforwardingPresenter> presenterProvider;

  private final Provider<TagCo> tagCoProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public CallforwardingActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CallforwardingPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.configManagerProvider = configManagerProvider;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.tagCoProvider = tagCoProvider;
  }

  /**
   * Same parameter order as the constructor; the providers are passed positionally.
   */
  public static MembersInjector<CallforwardingActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<CallforwardingPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    // Every parameter has a distinct Provider type, so swapping two arguments fails to compile
    // instead of injecting the wrong object.
    return new CallforwardingActivity_MembersInjector(
        disposableProvider,
        eventBusProvider,
        sessionProvider,
        configManagerProvider,
        permissionsUtilsProvider,
        presenterProvider,
        tagCoProvider);
  }

  /**
   * Base fields first, then session, config, permissions, presenter and tag sender, the order the
   * component uses. Each provider is called once per call and its result is stored as is.
   */
  @Override
  public void injectMembers(CallforwardingActivity instance) {
    // Only the fields listed here are set. A field added to BaseActivity is not filled unless a
    // matching call is added here too.
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectSession(instance, sessionProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectPermissionsUtils(instance, permissionsUtilsProvider.get());
    // The presenter arrives fully built from its own provider, with its own ForwardRepoImpl.
    injectPresenter(instance, presenterProvider.get());
    injectTagCo(instance, tagCoProvider.get());
  }

  /**
   * These setters are static so the component can set one field without building an injector. They
   * store the argument without a null check.
   */
  public static void injectSession(CallforwardingActivity instance, Session session) {
    // This is a direct field write, so session must stay accessible from this package.
    instance.session = session;
  }

  public static void injectConfigManager(
      CallforwardingActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPermissionsUtils(
      CallforwardingActivity instance, PermissionsUtils permissionsUtils) {
    instance.permissionsUtils = permissionsUtils;
  }

  /**
   * Writes the lateinit backing field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(
      CallforwardingActivity instance, CallforwardingPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The same sender is passed as is. No copy is made here.
   */
  public static void injectTagCo(CallforwardingActivity instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }
}
