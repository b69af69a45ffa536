/*
 * Injects a CompositeDisposable, a PreferencesManager and a ParametersPresenter into a
 * SettingFragment, taking each from one of three stored Providers.
 */
package fr.allano.suiviconsobbox.parameters.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Fills an existing SettingFragment.
 */
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  /**
   * Providers are queried only inside injectMembers, never at construction, so building this
   * injector fetches no dependency.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ParametersPresenter> presenterProvider;

  public SettingFragment_MembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ParametersPresenter> presenterProvider) {
    this.disposableProvider = disposableProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ParametersPresenter> presenterProvider) {
    return new SettingFragment_MembersInjector(disposableProvider, preferenceManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The disposable is assigned first, through the setter shared in BaseFragment_MembersInjector,
    // and then the preferences manager and the presenter. The instance must be non-null, because
    // injectPreferenceManager and injectPresenter write fields on it.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes SettingFragment.preferenceManager directly. Renaming that field or making it private
   * breaks this setter.
   */
  public static void injectPreferenceManager(SettingFragment instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  /**
   * The presenter is the last field set. Once this returns, every dependency this injector handles
   * is in place on the fragment.
   */
  public static void injectPresenter(SettingFragment instance, ParametersPresenter presenter) {
    instance.presenter = presenter;
  }
}
