/*
 * Assigns four dependencies (PreferencesManager, Session, NotifRepoImpl and LineRepoImpl) directly
 * onto the fields of an already constructed ParametersPresenter. The instance method injectMembers
 * pulls one value from each stored Provider and passes it to the matching static setter.
 * ParametersPresenter_Factory does not use an injector instance: it calls those static setters
 * itself right after construction. Because the setters write the fields directly, those fields
 * must be reachable from this package, and each call overwrites whatever value the field held
 * before.
 */
package fr.allano.suiviconsobbox.parameters.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;

import javax.inject.Provider;

public final class ParametersPresenter_MembersInjector implements MembersInjector<ParametersPresenter> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  public ParametersPresenter_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.notifRepoImplProvider = notifRepoImplProvider;
    this.lineRepoImplProvider = lineRepoImplProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<ParametersPresenter> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider) {
    return new ParametersPresenter_MembersInjector(preferencesManagerProvider, sessionProvider, notifRepoImplProvider, lineRepoImplProvider);
  }

  /**
   * Fields are set in the same order ParametersPresenter_Factory.get() uses, each with a value
   * taken from its provider at this moment.
   */
  @Override
  public void injectMembers(ParametersPresenter instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    injectLineRepoImpl(instance, lineRepoImplProvider.get());
  }

  /**
   * The static setters keep no state, so they can be called without an injector instance; a null
   * argument is stored as it is.
   */
  public static void injectPreferencesManager(ParametersPresenter instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectSession(ParametersPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectNotifRepoImpl(ParametersPresenter instance,
      NotifRepoImpl notifRepoImpl) {
    instance.notifRepoImpl = notifRepoImpl;
  }

  public static void injectLineRepoImpl(ParametersPresenter instance,
      LineRepoImpl lineRepoImpl) {
    instance.lineRepoImpl = lineRepoImpl;
  }
}
