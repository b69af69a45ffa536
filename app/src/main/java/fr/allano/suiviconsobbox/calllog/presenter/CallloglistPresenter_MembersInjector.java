/*
 * Assigns a Session into an already created CallloglistPresenter; injectMembers resolves the
 * provider once per call and passes the value to injectSession, the same static method the factory
 * uses after construction.
 */
package fr.allano.suiviconsobbox.calllog.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.Session;

import javax.inject.Provider;

public final class CallloglistPresenter_MembersInjector implements MembersInjector<CallloglistPresenter> {
  private final Provider<Session> sessionProvider;

  public CallloglistPresenter_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CallloglistPresenter> create(Provider<Session> sessionProvider) {
    return new CallloglistPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(CallloglistPresenter instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Direct field write with no checks, so it overwrites any session already set and accepts null.
   */
  public static void injectSession(CallloglistPresenter instance, Session session) {
    instance.session = session;
  }
}
