package fr.allano.suiviconsobbox.main.presenter;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates a MainPresenter whose constructor receives only the disposable. Session and the five
 * repositories are set as fields afterwards, in the order listed in get().
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<ForwardRepoImpl> forwardRepoImplProvider;

  private final Provider<CallRepoImpl> callRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<ContactRepoImpl> contactRepoImplProvider;

  public MainPresenter_Factory(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.userRepoImplProvider = userRepoImplProvider;
    this.forwardRepoImplProvider = forwardRepoImplProvider;
    this.callRepoImplProvider = callRepoImplProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
    this.contactRepoImplProvider = contactRepoImplProvider;
  }

  /**
   * Each of the seven providers is called exactly once per call of get(). Whether the same objects
   * are shared between presenters depends on what each provider returns.
   */
  @Override
  public MainPresenter get() {
    // Only the disposable is available during construction. Session and every repository field are
    // still null inside the MainPresenter constructor.
    MainPresenter instance = newInstance(disposableProvider.get());
    // Field steps run after construction in the fixed order session, user, forward, call, message,
    // contact. A failing provider leaves the later fields unset and the presenter is not returned.
    MainPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    MainPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImplProvider.get());
    MainPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImplProvider.get());
    MainPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImplProvider.get());
    MainPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    MainPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<ForwardRepoImpl> forwardRepoImplProvider,
      Provider<CallRepoImpl> callRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<ContactRepoImpl> contactRepoImplProvider) {
    return new MainPresenter_Factory(
        disposableProvider,
        sessionProvider,
        userRepoImplProvider,
        forwardRepoImplProvider,
        callRepoImplProvider,
        messageRepoImplProvider,
        contactRepoImplProvider);
  }

  /**
   * Constructor step only: the returned presenter has none of its field dependencies set yet.
   */
  public static MainPresenter newInstance(CompositeDisposable disposable) {
    return new MainPresenter(disposable);
  }
}
