/*
 * Supplies a TestActivity with its three dependencies: the disposable container and event bus that
 * belong to its base activity, and its TestPresenter. injectMembers hands the first two to the
 * base activity injector's static methods and sets the presenter itself.
 */
package fr.allano.suiviconsobbox.test.activity;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.test.presenter.TestPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TestPresenter> presenterProvider;

  public TestActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TestPresenter> presenterProvider) {
    this.disposableProvider = disposableProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestActivity> create(
      Provider<CompositeDisposable> disposableProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TestPresenter> presenterProvider) {
    return new TestActivity_MembersInjector(disposableProvider, eventBusProvider, presenterProvider
    );
  }

  /**
   * Base class fields are written before the presenter. If the presenter provider throws, the
   * activity keeps its disposable and event bus but has no presenter.
   */
  @Override
  public void injectMembers(TestActivity instance) {
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TestActivity instance, TestPresenter presenter) {
    instance.presenter = presenter;
  }
}
