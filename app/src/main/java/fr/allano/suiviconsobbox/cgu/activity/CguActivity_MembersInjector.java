/*
 * Fills the injected fields of a CguActivity after the activity exists. injectMembers first reuses
 * BaseActivity_MembersInjector's static setters for the disposable and EventBus fields, then sets
 * preferenceManager on the activity itself. The static create method only wraps the three
 * providers; nothing is resolved until injectMembers runs.
 */
package fr.allano.suiviconsobbox.cgu.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CguActivity_MembersInjector implements MembersInjector<CguActivity> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  public CguActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferencesManager> preferenceManagerProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<CguActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferencesManager> preferenceManagerProvider) {
    return new CguActivity_MembersInjector(disposableProvider, eventBusProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(CguActivity instance) {
    // Base-class fields are set through the base injector's static setters rather than its
    // injectMembers, so an injected field added to BaseActivity is set for CguActivity only if a
    // matching call is added here.
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Static and provider-free, so it can be called with any value; the field is written unchecked.
   */
  public static void injectPreferenceManager(CguActivity instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
