/*
 * Sets the two fields declared on BaseActivity: the CompositeDisposable and the EventBus.
 * injectMembers resolves both providers once per call, disposable first, and writes them through
 * the static setters, which subclass injectors such as CguActivity_MembersInjector call directly
 * instead of using this instance.
 */
package fr.allano.suiviconsobbox.core;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  public BaseActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider) {
    return new BaseActivity_MembersInjector(disposableProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectDisposable(instance, disposableProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain field assignment; the activity holds whatever instance the provider binding yields,
   * whether shared or fresh.
   */
  public static void injectDisposable(BaseActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Same unchecked field write, here for the EventBus.
   */
  public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
