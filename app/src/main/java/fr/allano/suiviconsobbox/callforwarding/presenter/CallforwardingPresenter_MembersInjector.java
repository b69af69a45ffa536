package fr.allano.suiviconsobbox.callforwarding.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;

import javax.inject.Provider;

/**
 * Sets the four field dependencies of an existing CallforwardingPresenter. Context and the
 * disposable are constructor arguments and have no provider here.
 */
public final class CallforwardingPresenter_MembersInjector
    implements MembersInjector<CallforwardingPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public CallforwardingPresenter_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
  }

  /**
   * The return type is the interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<CallforwardingPresenter> create(
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    return new CallforwardingPresenter_MembersInjector(
        sessionProvider,
        preferencesManagerProvider,
        forwardRepoImplProvider,
        contactRepoImplProvider);
  }

  /**
   * Sets the fields in the same order as the factory: session, preferences, forward repository,
   * contact repository. A repeated call overwrites every field with the providers' current results.
   */
  @Override
  public void injectMembers(CallforwardingPresenter instance) {
    injectSession(instance, sessionProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    injectContactRepoImpl(instance, contactRepoImplProvider.get());
  }

  /**
   * Each static setter writes one lateinit backing field directly. They are shared with
   * CallforwardingPresenter_Factory and the component.
   */
  public static void injectSession(CallforwardingPresenter instance, Session session) {
    // A null from a provider is stored without complaint. The Kotlin side then throws
    // UninitializedPropertyAccessException on the first read of that field.
    instance.session = session;
  }

  public static void injectPreferencesManager(
      CallforwardingPresenter instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectForwardRepoImpl(
      CallforwardingPresenter instance, ForwardRepoImpl forwardRepoImpl) {
    // This replaces any repository already set. Subscriptions made earlier keep the old one.
    instance.forwardRepoImpl = forwardRepoImpl;
  }

  public static void injectContactRepoImpl(
      CallforwardingPresenter instance, ContactRepoImpl contactRepoImpl) {
    instance.contactRepoImpl = contactRepoImpl;
  }
}
