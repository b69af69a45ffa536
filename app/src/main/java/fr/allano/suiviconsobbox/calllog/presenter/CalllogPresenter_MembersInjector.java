/*
 * Sets the session field of an existing CalllogPresenter from a Session provider; injectMembers
 * resolves one Session per call and hands it to the static injectSession, which
 * CalllogPresenter_Factory also calls directly after construction.
 */
package fr.allano.suiviconsobbox.calllog.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.Session;

import javax.inject.Provider;

public final class CalllogPresenter_MembersInjector implements MembersInjector<CalllogPresenter> {
  private final Provider<Session> sessionProvider;

  public CalllogPresenter_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CalllogPresenter> create(Provider<Session> sessionProvider) {
    return new CalllogPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(CalllogPresenter instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Writes straight into the field, so session must be visible to this package; a null value is
   * stored as is.
   */
  public static void injectSession(CalllogPresenter instance, Session session) {
    instance.session = session;
  }
}
