/*
 * Fills an existing ParametersFragment with a CompositeDisposable, a ParametersPresenter, the
 * Session and a TagCo, each drawn from its own Provider. The constructor and create() only store
 * the providers. The values are fetched when injectMembers runs, so each injection call may
 * receive different objects depending on how those providers behave.
 */
package fr.allano.suiviconsobbox.parameters.fragment;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ParametersFragment_MembersInjector implements MembersInjector<ParametersFragment> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<ParametersPresenter> presenterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TagCo> tagCoProvider;

  public ParametersFragment_MembersInjector(Provider<CompositeDisposable> disposableProvider,
      Provider<ParametersPresenter> presenterProvider, Provider<Session> sessionProvider,
      Provider<TagCo> tagCoProvider) {
    this.disposableProvider = disposableProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.tagCoProvider = tagCoProvider;
  }

  public static MembersInjector<ParametersFragment> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<ParametersPresenter> presenterProvider, Provider<Session> sessionProvider,
      Provider<TagCo> tagCoProvider) {
    return new ParametersFragment_MembersInjector(disposableProvider, presenterProvider, sessionProvider, tagCoProvider);
  }

  @Override
  public void injectMembers(ParametersFragment instance) {
    // The order is disposable, then presenter, session and tagCo. No step checks for null, so a
    // provider returning null leaves that field null without error. A provider that throws stops
    // the sequence and leaves the later fields unchanged.
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
    injectTagCo(instance, tagCoProvider.get());
  }

  public static void injectPresenter(ParametersFragment instance, ParametersPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(ParametersFragment instance, Session session) {
    instance.session = session;
  }

  /**
   * tagCo is written directly, as are presenter and session, so all three must remain accessible
   * from this package in ParametersFragment.
   */
  public static void injectTagCo(ParametersFragment instance, TagCo tagCo) {
    instance.tagCo = tagCo;
  }
}
