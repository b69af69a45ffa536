/*
 * Builds ParametersPresenter objects for Dagger in two stages. get() first calls the
 * three-argument constructor with a Context, a CompositeDisposable and a PfsProxyfit, then sets
 * four more fields through the static setters of ParametersPresenter_MembersInjector. Each
 * dependency comes from its own javax.inject.Provider held by the factory, and every provider is
 * asked for a value each time a presenter is built, so whether instances are shared depends on how
 * those providers are scoped. The order is fixed: the fields are assigned only after the
 * constructor returns, so the constructor body cannot read them.
 */
package fr.allano.suiviconsobbox.parameters.presenter;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ParametersPresenter_Factory implements Factory<ParametersPresenter> {
  /**
   * The first three providers feed the constructor, and get() reads them in constructor-argument
   * order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<PfsProxyfit> pfsProxyfitProvider;

  /**
   * The last four providers feed field setters that run after construction, not the constructor.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  public ParametersPresenter_Factory(Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<PfsProxyfit> pfsProxyfitProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider) {
    this.contextProvider = contextProvider;
    this.disposableProvider = disposableProvider;
    this.pfsProxyfitProvider = pfsProxyfitProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.notifRepoImplProvider = notifRepoImplProvider;
    this.lineRepoImplProvider = lineRepoImplProvider;
  }

  @Override
  public ParametersPresenter get() {
    // Only the constructor arguments are resolved at this point; the four field-set dependencies
    // have not been assigned by this factory until the setter calls that follow.
    ParametersPresenter instance = newInstance(contextProvider.get(), disposableProvider.get(), pfsProxyfitProvider.get());
    ParametersPresenter_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    ParametersPresenter_MembersInjector.injectSession(instance, sessionProvider.get());
    ParametersPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    ParametersPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImplProvider.get());
    return instance;
  }

  /**
   * Only stores the providers and calls none of them, so nothing is resolved, and no provider can
   * fail, until get() runs.
   */
  public static ParametersPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<PfsProxyfit> pfsProxyfitProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Session> sessionProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider) {
    return new ParametersPresenter_Factory(contextProvider, disposableProvider, pfsProxyfitProvider, preferencesManagerProvider, sessionProvider, notifRepoImplProvider, lineRepoImplProvider);
  }

  /**
   * Builds a presenter with no field injection; a caller using this directly must set
   * preferencesManager, session, notifRepoImpl and lineRepoImpl itself, for example with the
   * injector's static setters.
   */
  public static ParametersPresenter newInstance(Context context,
      CompositeDisposable disposable,
      PfsProxyfit pfsProxyfit) {
    return new ParametersPresenter(context, disposable, pfsProxyfit);
  }
}
