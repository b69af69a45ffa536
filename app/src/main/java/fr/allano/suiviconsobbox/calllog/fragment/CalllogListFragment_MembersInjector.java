/*
 * Completes a CalllogListFragment that already exists by writing its seven injectable fields.
 * injectMembers takes one value from each stored provider, writes the base disposable through
 * BaseFragment_MembersInjector, then the event bus, session, presenter, tag sender, configuration
 * and permission helper through this class's static setters. Those setters are public and static,
 * so the same writes can be made with values already in hand, without any provider.
 */
package fr.allano.suiviconsobbox.calllog.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.calllog.presenter.CallloglistPresenter;
import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of a CalllogListFragment: besides the CalllogFragment set, it needs
 * the configuration (empty-list wording) and the permission helper (contact details).
 */
public final class CalllogListFragment_MembersInjector implements MembersInjector<CalllogListFragment> {
  /**
   * Feeds a field declared on the base fragment, not on CalllogListFragment itself.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CallloglistPresenter> presenterProvider;

  private final Provider<TagCo> tagCoProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  /**
   * Positional arguments: the event bus comes before the session here, the reverse of
   * CalllogFragment_MembersInjector, so argument lists cannot be copied from one to the other.
   */
  public CalllogListFragment_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<CallloglistPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider) {
    // Fields follow the constructor's parameter order, and injectMembers reads the providers in
    // that same order.
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.tagCoProvider = tagCoProvider;
    this.configManagerProvider = configManagerProvider;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
  }

  /**
   * Arguments follow the constructor order exactly.
   */
  public static MembersInjector<CalllogListFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<CallloglistPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider) {
    return new CalllogListFragment_MembersInjector(disposableProvider, eventBusProvider, sessionProvider, presenterProvider, tagCoProvider, configManagerProvider, permissionsUtilsProvider);
  }

  /**
   * A repeated call overwrites every field with whatever the providers return now. If a provider
   * throws, the remaining steps do not run and later fields keep their previous values, or stay
   * unset on a first call.
   */
  @Override
  public void injectMembers(CalllogListFragment instance) {
    // The base fragment's disposable is set first through its own injector.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTagCo(instance, tagCoProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectPermissionsUtils(instance, permissionsUtilsProvider.get());
  }

  /**
   * Each setter is a bare field write with no null check, so the fragment's fields must stay
   * visible to this package.
   */
  public static void injectEventBus(CalllogListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSession(CalllogListFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectPresenter(CalllogListFragment instance, CallloglistPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTagCo(CalllogListFragment instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }

  /**
   * These two fields are the ones CalllogFragment does not have; a CalllogListFragment used before
   * injection has neither the configuration nor the permission helper.
   */
  public static void injectConfigManager(CalllogListFragment instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPermissionsUtils(CalllogListFragment instance,
      PermissionsUtils permissionsUtils) {
    instance.permissionsUtils = permissionsUtils;
  }
}
