/*
 * Fills the injectable fields of a MessageFragment that has already been constructed. The injector
 * holds one provider per dependency, and injectMembers pulls one value from each provider and
 * assigns it. The CompositeDisposable is set through the base fragment's injector. The session,
 * event bus, presenter and TagCo fields are set by the static helpers below, which can also be
 * called on their own to set a single field.
 */
package fr.allano.suiviconsobbox.message.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.message.presenter.MessagePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessagePresenter> presenterProvider;

  private final Provider<TagCo> tagCoProvider;

  public MessageFragment_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MessagePresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.tagCoProvider = tagCoProvider;
  }

  /**
   * Static counterpart of the constructor. It stores the five providers exactly as given, with no
   * null checks; a null provider only fails later, when injectMembers calls get on it.
   */
  public static MembersInjector<MessageFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MessagePresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    return new MessageFragment_MembersInjector(disposableProvider, sessionProvider, eventBusProvider, presenterProvider, tagCoProvider);
  }

  /**
   * Calls get once on every provider for each call. Whether the fragment receives a shared or a
   * new object therefore depends on how each provider is scoped. The base-class disposable is set
   * first, then the four fields of this fragment in a fixed order. Calling this again on the same
   * fragment overwrites every field.
   */
  @Override
  public void injectMembers(MessageFragment instance) {
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTagCo(instance, tagCoProvider.get());
  }

  /**
   * Assigns the field directly, so MessageFragment must declare it non-private in this package. A
   * null argument is stored as is.
   */
  public static void injectSession(MessageFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectEventBus(MessageFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(MessageFragment instance, MessagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTagCo(MessageFragment instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }
}
