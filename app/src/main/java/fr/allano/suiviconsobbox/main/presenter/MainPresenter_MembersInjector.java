/*
 * Supplies a MainPresenter with its session and five repository objects (user, forward, call,
 * message and contact) through Dagger. Six providers are captured at construction, and nothing is
 * fetched until injectMembers asks each provider once and assigns the results in a fixed order
 * through the static inject methods. Those static methods can also be called one at a time, for
 * example to set a single repository on an existing presenter.
 */
package fr.allano.suiviconsobbox.main.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  /**
   * Keeps the providers as given. Whether later get calls return a shared or a fresh object is
   * decided by each provider, not here.
   */
  public MainPresenter_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    this.sessionProvider = sessionProvider;
    this.userRepoImplProvider = userRepoImplProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.callRepoImplProvider = callRepoImplProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same six providers in the same
   * order.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    return new MainPresenter_MembersInjector(
        sessionProvider,
        userRepoImplProvider,
        forwardRepoImplProvider,
        callRepoImplProvider,
        messageRepoImplProvider,
        contactRepoImplProvider);
  }

  /**
   * Runs six assignments, session first and contact repository last. A second call on the same
   * presenter replaces all six fields with newly fetched values.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectSession(instance, sessionProvider.get());
    injectUserRepoImpl(instance, userRepoImplProvider.get());
    injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    injectCallRepoImpl(instance, callRepoImplProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    injectContactRepoImpl(instance, contactRepoImplProvider.get());
  }

  /**
   * Direct field write, so session cannot be private on MainPresenter; no other state of the
   * presenter is touched.
   */
  public static void injectSession(MainPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectUserRepoImpl(MainPresenter instance, UserRepoImpl userRepoImpl) {
    instance.userRepoImpl = userRepoImpl;
  }

  public static void injectForwardRepoImpl(MainPresenter instance, ForwardRepoImpl forwardRepoImpl) {
    instance.forwardRepoImpl = forwardRepoImpl;
  }

  public static void injectCallRepoImpl(MainPresenter instance, CallRepoImpl callRepoImpl) {
    instance.callRepoImpl = callRepoImpl;
  }

  public static void injectMessageRepoImpl(MainPresenter instance, MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }

  public static void injectContactRepoImpl(MainPresenter instance, ContactRepoImpl contactRepoImpl) {
    instance.contactRepoImpl = contactRepoImpl;
  }
}
