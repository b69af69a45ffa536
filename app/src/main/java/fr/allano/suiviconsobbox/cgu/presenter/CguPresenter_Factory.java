/*
 * Supplies CguPresenter instances whose only dependency, a CompositeDisposable, is passed to the
 * constructor; unlike the call-log presenter factories there is no field injection step. get()
 * resolves the provider each time it is called.
 */
package fr.allano.suiviconsobbox.cgu.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CguPresenter_Factory implements Factory<CguPresenter> {
  private final Provider<CompositeDisposable> disposableProvider;

  public CguPresenter_Factory(Provider<CompositeDisposable> disposableProvider) {
    this.disposableProvider = disposableProvider;
  }

  @Override
  public CguPresenter get() {
    return newInstance(disposableProvider.get());
  }

  public static CguPresenter_Factory create(Provider<CompositeDisposable> disposableProvider) {
    return new CguPresenter_Factory(disposableProvider);
  }

  /**
   * Static constructor wrapper that works with a disposable already in hand, without a provider.
   */
  public static CguPresenter newInstance(CompositeDisposable disposable) {
    return new CguPresenter(disposable);
  }
}
