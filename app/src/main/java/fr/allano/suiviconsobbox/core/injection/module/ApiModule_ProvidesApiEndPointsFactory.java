/*
 * Supplies ApiEndPoints to the graph by handing one PfsProxyfit from the provider to the module's
 * providesApiEndPoints; nothing is cached, so each get call asks the provider again and runs the
 * module method again.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.api.ApiEndPoints;
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;

import javax.inject.Provider;

/**
 * Creates the ApiEndPoints proxy from the PfsProxyfit bound under the name retrofitApi.
 */
public final class ApiModule_ProvidesApiEndPointsFactory implements Factory<ApiEndPoints> {
  private final ApiModule module;

  private final Provider<PfsProxyfit> pfsProxyProvider;

  public ApiModule_ProvidesApiEndPointsFactory(
      ApiModule module,
      Provider<PfsProxyfit> pfsProxyProvider) {
    this.module = module;
    this.pfsProxyProvider = pfsProxyProvider;
  }

  @Override
  public ApiEndPoints get() {
    return providesApiEndPoints(module, pfsProxyProvider.get());
  }

  public static ApiModule_ProvidesApiEndPointsFactory create(
      ApiModule module,
      Provider<PfsProxyfit> pfsProxyProvider) {
    return new ApiModule_ProvidesApiEndPointsFactory(module, pfsProxyProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null service never
   * reaches an injection site.
   */
  public static ApiEndPoints providesApiEndPoints(ApiModule instance, PfsProxyfit pfsProxy) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiEndPoints(pfsProxy));
  }
}
