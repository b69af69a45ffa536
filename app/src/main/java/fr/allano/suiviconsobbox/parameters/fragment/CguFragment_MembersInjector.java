/*
 * Fills an existing CguFragment with a CompositeDisposable and a ParametersPresenter, taken from
 * two Providers on each injectMembers call.
 */
package fr.allano.suiviconsobbox.parameters.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CguFragment_MembersInjector implements MembersInjector<CguFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<ParametersPresenter> presenterProvider;

  public CguFragment_MembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<ParametersPresenter> presenterProvider) {
    this.disposableProvider = disposableProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CguFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<ParametersPresenter> presenterProvider) {
    return new CguFragment_MembersInjector(disposableProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CguFragment instance) {
    // The disposable goes through the setter in BaseFragment_MembersInjector, the same setter the
    // other fragment injectors here use, and it is set before the presenter. The presenter field
    // must stay visible to this package for the direct assignment in injectPresenter.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CguFragment instance, ParametersPresenter presenter) {
    instance.presenter = presenter;
  }
}
