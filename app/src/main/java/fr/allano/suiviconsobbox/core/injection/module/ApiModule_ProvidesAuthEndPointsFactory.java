package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.api.AuthEndPoints;
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;

import javax.inject.Provider;

/**
 * Creates the AuthEndPoints proxy from the PfsProxyfit bound under the name provideAuth. The
 * qualifier is resolved by the component; this factory only receives the provider.
 */
public final class ApiModule_ProvidesAuthEndPointsFactory implements Factory<AuthEndPoints> {
  private final ApiModule module;

  private final Provider<PfsProxyfit> pfsProxyProvider;

  public ApiModule_ProvidesAuthEndPointsFactory(
      ApiModule module,
      Provider<PfsProxyfit> pfsProxyProvider) {
    this.module = module;
    this.pfsProxyProvider = pfsProxyProvider;
  }

  @Override
  public AuthEndPoints get() {
    // The proxy is fetched from the provider on each call and never stored, so whether callers
    // share one proxy depends on how the provideAuth binding is scoped.
    return providesAuthEndPoints(module, pfsProxyProvider.get());
  }

  public static ApiModule_ProvidesAuthEndPointsFactory create(
      ApiModule module,
      Provider<PfsProxyfit> pfsProxyProvider) {
    return new ApiModule_ProvidesAuthEndPointsFactory(module, pfsProxyProvider);
  }

  public static AuthEndPoints providesAuthEndPoints(ApiModule instance, PfsProxyfit pfsProxy) {
    // If the module method returns null, this fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthEndPoints(pfsProxy));
  }
}
