/*
 * Sets the preferenceManager and userRepoImpl fields of a LoginPresenter from two Dagger
 * providers, the preference manager first and then the user repository.
 */
package fr.allano.suiviconsobbox.login.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  /**
   * Holds the providers without calling them; values are fetched only inside injectMembers.
   */
  public LoginPresenter_MembersInjector(
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.userRepoImplProvider = userRepoImplProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider) {
    return new LoginPresenter_MembersInjector(preferenceManagerProvider, userRepoImplProvider);
  }

  /**
   * Each call asks both providers for one value and overwrites both fields, so the presenter must
   * not rely on them before this runs.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectUserRepoImpl(instance, userRepoImplProvider.get());
  }

  /**
   * Assigns the field directly, which requires preferenceManager to be visible to this class from
   * the same package.
   */
  public static void injectPreferenceManager(
      LoginPresenter instance, PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectUserRepoImpl(LoginPresenter instance, UserRepoImpl userRepoImpl) {
    instance.userRepoImpl = userRepoImpl;
  }
}
