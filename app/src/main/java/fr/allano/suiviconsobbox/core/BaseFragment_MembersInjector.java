/*
 * Gives a BaseFragment its CompositeDisposable field after the fragment is created, resolving the
 * provider once per injectMembers call and writing it through injectDisposable. No EventBus is set
 * here, unlike in BaseActivity_MembersInjector.
 */
package fr.allano.suiviconsobbox.core;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  public BaseFragment_MembersInjector(Provider<CompositeDisposable> disposableProvider) {
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CompositeDisposable> disposableProvider) {
    return new BaseFragment_MembersInjector(disposableProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectDisposable(instance, disposableProvider.get());
  }

  /**
   * Static setter that subclass injectors can call to set the base field; null is stored as is.
   */
  public static void injectDisposable(BaseFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
