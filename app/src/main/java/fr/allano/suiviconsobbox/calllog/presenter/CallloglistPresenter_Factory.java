/*
 * Creates CallloglistPresenter objects in the same order as the call-log presenter factory: the
 * repository and CompositeDisposable go into the constructor, then
 * CallloglistPresenter_MembersInjector assigns the Session to the session field. Providers are
 * held, not resolved, until get() runs, and every get() resolves all three again.
 */
package fr.allano.suiviconsobbox.calllog.presenter;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CallloglistPresenter_Factory implements Factory<CallloglistPresenter> {
  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  public CallloglistPresenter_Factory(
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider) {
    this.callRepoImplProvider = callRepoImplProvider;
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CallloglistPresenter get() {
    // Both constructor providers are resolved before the instance exists; if either throws, no
    // presenter is made and the Session provider is never asked.
    CallloglistPresenter instance = newInstance(
        callRepoImplProvider.get(), disposableProvider.get());
    // Field injection follows construction, so session is not yet assigned while the constructor
    // runs.
    CallloglistPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }

  public static CallloglistPresenter_Factory create(
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider) {
    return new CallloglistPresenter_Factory(callRepoImplProvider, disposableProvider, sessionProvider);
  }

  /**
   * Plain construction with no session assignment; callers that bypass get() must inject the
   * session themselves.
   */
  public static CallloglistPresenter newInstance(
      CallRepoImpl callRepoImpl, CompositeDisposable disposable) {
    return new CallloglistPresenter(callRepoImpl, disposable);
  }
}
