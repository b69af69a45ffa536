/*
 * Fills the injectable fields of an existing MessageListFragment from eight stored providers. One
 * value goes to the base-fragment field, and seven go to fields declared on this fragment. Unlike
 * MessageFragment, this fragment also receives a ConfigManager, a PreferencesManager and a
 * PermissionsUtils. injectMembers fetches each value once and assigns it, first through
 * BaseFragment_MembersInjector and then through the static helpers here. Those helpers can also be
 * called on their own to set a single field.
 */
package fr.allano.suiviconsobbox.message.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;
import fr.allano.suiviconsobbox.message.presenter.MessageListPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Every provider field is final and set only in the constructor, so one injector always hands out
 * values from the same eight providers.
 */
public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<MessageListPresenter> presenterProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PermissionsUtils> permissionsUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TagCo> tagCoProvider;

  /**
   * Each parameter has a distinct type argument, so passing the providers in the wrong order fails
   * to compile rather than wiring the wrong dependency.
   */
  public MessageListFragment_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<MessageListPresenter> presenterProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TagCo> tagCoProvider) {
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.configManagerProvider = configManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.permissionsUtilsProvider = permissionsUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.tagCoProvider = tagCoProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order. Nothing is
   * fetched here; values are only drawn when injectMembers runs.
   */
  public static MembersInjector<MessageListFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<MessageListPresenter> presenterProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PermissionsUtils> permissionsUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TagCo> tagCoProvider) {
    return new MessageListFragment_MembersInjector(disposableProvider, sessionProvider, presenterProvider, configManagerProvider, preferencesManagerProvider, permissionsUtilsProvider, eventBusProvider, tagCoProvider);
  }

  /**
   * The disposable is assigned through the base injector before the seven fields of this fragment.
   * Each provider's get runs exactly once per call. A second call on the same fragment replaces
   * all eight fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(MessageListFragment instance) {
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectPermissionsUtils(instance, permissionsUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectTagCo(instance, tagCoProvider.get());
  }

  /**
   * This helper and the ones after it write straight into the fragment's fields. Those fields must
   * therefore be visible from this package, and a null argument is stored without complaint.
   */
  public static void injectSession(MessageListFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectPresenter(MessageListFragment instance, MessageListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the configuration manager; the other fields are left untouched, so this can be used
   * to swap one dependency on its own.
   */
  public static void injectConfigManager(MessageListFragment instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectPreferencesManager(MessageListFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Same pattern as the other helpers: a single direct field assignment with no validation.
   */
  public static void injectPermissionsUtils(MessageListFragment instance,
      PermissionsUtils permissionsUtils) {
    instance.permissionsUtils = permissionsUtils;
  }

  public static void injectEventBus(MessageListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTagCo(MessageListFragment instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }
}
