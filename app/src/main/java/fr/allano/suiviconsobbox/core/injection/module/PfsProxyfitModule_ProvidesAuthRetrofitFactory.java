/*
 * Adapts PfsProxyfitModule's providesAuthRetrofit to a Dagger Factory. It has the same shape as
 * the retrofitApi factory but calls a different module method, so the two bindings are built
 * separately.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;

import javax.inject.Provider;

/**
 * Builds the PfsProxyfit bound under the name provideAuth, used for the authentication
 * endpoints.
 */
public final class PfsProxyfitModule_ProvidesAuthRetrofitFactory implements Factory<PfsProxyfit> {
  private final PfsProxyfitModule module;

  private final Provider<Context> contextProvider;

  public PfsProxyfitModule_ProvidesAuthRetrofitFactory(
      PfsProxyfitModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PfsProxyfit get() {
    // Resolves the Context only when a PfsProxyfit is requested; the constructor never touches the
    // provider.
    return providesAuthRetrofit(module, contextProvider.get());
  }

  public static PfsProxyfitModule_ProvidesAuthRetrofitFactory create(
      PfsProxyfitModule module,
      Provider<Context> contextProvider) {
    return new PfsProxyfitModule_ProvidesAuthRetrofitFactory(module, contextProvider);
  }

  /**
   * A null PfsProxyfit from the module becomes a NullPointerException here, before it reaches any
   * injection site.
   */
  public static PfsProxyfit providesAuthRetrofit(PfsProxyfitModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthRetrofit(context));
  }
}
