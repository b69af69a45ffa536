package fr.allano.suiviconsobbox.calllog.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.calllog.presenter.CalllogPresenter;
import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of a CalllogFragment from one provider per dependency, so the
 * fragment can be created by the platform and injected afterwards.
 */
public final class CalllogFragment_MembersInjector implements MembersInjector<CalllogFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CalllogPresenter> presenterProvider;

  private final Provider<TagCo> tagCoProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CalllogFragment_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CalllogPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.tagCoProvider = tagCoProvider;
  }

  /**
   * Static entry point taking the providers in constructor order; each has a distinct type, so
   * swapped arguments fail to compile.
   */
  public static MembersInjector<CalllogFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CalllogPresenter> presenterProvider,
      Provider<TagCo> tagCoProvider) {
    return new CalllogFragment_MembersInjector(disposableProvider, sessionProvider, eventBusProvider, presenterProvider, tagCoProvider);
  }

  /**
   * Each provider is queried once per call, in field order; if one throws, the fields after it
   * stay unset.
   */
  @Override
  public void injectMembers(CalllogFragment instance) {
    // The disposable field belongs to the base fragment, so its base injector sets it.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTagCo(instance, tagCoProvider.get());
  }

  /**
   * Plain field assignment with no checks, so the field must be non-private and a null value is
   * stored as given.
   */
  public static void injectSession(CalllogFragment instance, Session session) {
    instance.session = session;
  }

  /**
   * Like injectSession, a bare assignment with no checks; the presenter and tag setters below work
   * the same way.
   */
  public static void injectEventBus(CalllogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(CalllogFragment instance, CalllogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTagCo(CalllogFragment instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }
}
