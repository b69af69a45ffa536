/*
 * Fills an existing LineRenameFragment with three dependencies: a CompositeDisposable, the Session
 * and a ParametersPresenter. The constructor or create() stores one Provider for each. Every
 * injectMembers call asks all three providers again and overwrites the fields.
 */
package fr.allano.suiviconsobbox.parameters.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LineRenameFragment_MembersInjector implements MembersInjector<LineRenameFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ParametersPresenter> presenterProvider;

  public LineRenameFragment_MembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<Session> sessionProvider, Provider<ParametersPresenter> presenterProvider) {
    this.disposableProvider = disposableProvider;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineRenameFragment> create(
      Provider<CompositeDisposable> disposableProvider, Provider<Session> sessionProvider,
      Provider<ParametersPresenter> presenterProvider) {
    return new LineRenameFragment_MembersInjector(disposableProvider, sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LineRenameFragment instance) {
    // The disposable is set through the static setter shared with the other fragment injectors,
    // before the two fields specific to this fragment. A provider that throws here leaves session
    // and presenter untouched.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The direct field writes require session and presenter to be accessible from this package. A
   * null from either provider is stored without any check.
   */
  public static void injectSession(LineRenameFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectPresenter(LineRenameFragment instance, ParametersPresenter presenter) {
    instance.presenter = presenter;
  }
}
