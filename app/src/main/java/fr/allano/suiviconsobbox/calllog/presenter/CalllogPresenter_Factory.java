/*
 * Builds a CalllogPresenter for Dagger in two steps: the constructor receives a call repository
 * and a CompositeDisposable, then the Session is written into the presenter's session field
 * through CalllogPresenter_MembersInjector. Each get() asks every provider again, so whether
 * instances are shared depends on how those providers are bound.
 */
package fr.allano.suiviconsobbox.calllog.presenter;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CalllogPresenter_Factory implements Factory<CalllogPresenter> {
  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  public CalllogPresenter_Factory(
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider) {
    this.callRepoImplProvider = callRepoImplProvider;
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CalllogPresenter get() {
    // Constructor arguments are resolved and used first, and the session field is assigned only
    // after the object exists, so the presenter's constructor runs before session is set.
    CalllogPresenter instance = newInstance(callRepoImplProvider.get(), disposableProvider.get());
    CalllogPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the three providers without calling any of them; nothing is
   * built until get() runs.
   */
  public static CalllogPresenter_Factory create(
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider) {
    return new CalllogPresenter_Factory(callRepoImplProvider, disposableProvider, sessionProvider);
  }

  /**
   * Builds the presenter without member injection, so a caller using this directly must set
   * session itself, for example through CalllogPresenter_MembersInjector.injectSession.
   */
  public static CalllogPresenter newInstance(
      CallRepoImpl callRepoImpl, CompositeDisposable disposable) {
    return new CalllogPresenter(callRepoImpl, disposable);
  }
}
