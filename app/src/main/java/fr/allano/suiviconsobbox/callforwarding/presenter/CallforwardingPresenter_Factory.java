/*
 * Supplies CallforwardingPresenter objects to the dependency graph in two phases: newInstance runs
 * the constructor with a context and a disposable, then get passes the other four values to the
 * static setters of CallforwardingPresenter_MembersInjector. Nothing is cached, so every get call
 * asks all six providers for a value and returns a new presenter.
 */
package fr.allano.suiviconsobbox.callforwarding.presenter;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates a CallforwardingPresenter from a context and a disposable; session, preferences and the
 * two repositories are set as fields afterwards.
 */
public final class CallforwardingPresenter_Factory implements Factory<CallforwardingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  /**
   * Only stores the providers; none of them is called until get, so building the factory resolves
   * no dependency.
   */
  public CallforwardingPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    this.contextProvider = contextProvider;
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
  }

  /**
   * Two calls return two distinct presenters; sharing one instance has to be arranged by whoever
   * holds this factory.
   */
  @Override
  public CallforwardingPresenter get() {
    // Only context and disposable exist during construction; the lateinit fields are still unset
    // inside the CallforwardingPresenter constructor.
    CallforwardingPresenter instance = newInstance(contextProvider.get(), disposableProvider.get());
    // Field steps follow in a fixed order. A provider that throws leaves the later fields unset
    // and the presenter is not returned.
    CallforwardingPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    CallforwardingPresenter_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    CallforwardingPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    CallforwardingPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
    // Reached only after all four setters ran, so a presenter obtained through get never lacks one
    // of its field dependencies.
    return instance;
  }

  /**
   * Same result as calling the constructor with the providers in the same positional order.
   */
  public static CallforwardingPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    return new CallforwardingPresenter_Factory(
        contextProvider,
        disposableProvider,
        sessionProvider,
        preferencesManagerProvider,
        forwardRepoImplProvider,
        contactRepoImplProvider);
  }

  /**
   * Runs the constructor alone: a presenter made this way has no session, preferences or
   * repositories until the member injector's setters are applied to it.
   */
  public static CallforwardingPresenter newInstance(
      Context context, CompositeDisposable disposable) {
    return new CallforwardingPresenter(context, disposable);
  }
}
