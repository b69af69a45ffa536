package fr.allano.suiviconsobbox.login.presenter;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a LoginPresenter in two phases. Session and disposable go through the constructor, then
 * the preference manager and user repository are assigned as fields.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  public LoginPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider) {
    this.sessionProvider = sessionProvider;
    this.disposableProvider = disposableProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.userRepoImplProvider = userRepoImplProvider;
  }

  /**
   * Fields assigned after construction are still null while the LoginPresenter constructor runs.
   * Code in that constructor must not use preferenceManager or userRepoImpl.
   */
  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance(sessionProvider.get(), disposableProvider.get());
    LoginPresenter_MembersInjector.injectPreferenceManager(
        instance, preferenceManagerProvider.get());
    LoginPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImplProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider) {
    return new LoginPresenter_Factory(
        sessionProvider, disposableProvider, preferenceManagerProvider, userRepoImplProvider);
  }

  /**
   * Used by get() as the constructor step. It takes already-resolved values rather than providers,
   * so it can be called directly with hand-made instances.
   */
  public static LoginPresenter newInstance(
      Session session, CompositeDisposable disposable) {
    return new LoginPresenter(session, disposable);
  }
}
