/*
 * Adapts PfsProxyfitModule's providesApiRetrofit to a Dagger Factory. get() resolves a Context
 * from its provider and passes it, with the stored module, to the static providesApiRetrofit,
 * which returns the module's PfsProxyfit or throws a NullPointerException on null.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;

import javax.inject.Provider;

/**
 * Builds the PfsProxyfit bound under the name retrofitApi, used for the line and voicemail
 * endpoints. A separate object from the provideAuth one.
 */
public final class PfsProxyfitModule_ProvidesApiRetrofitFactory implements Factory<PfsProxyfit> {
  private final PfsProxyfitModule module;

  private final Provider<Context> contextProvider;

  public PfsProxyfitModule_ProvidesApiRetrofitFactory(
      PfsProxyfitModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PfsProxyfit get() {
    // The Context is taken from its provider and the module is run on every call. So two direct
    // calls can yield two PfsProxyfit objects unless the module reuses one.
    return providesApiRetrofit(module, contextProvider.get());
  }

  public static PfsProxyfitModule_ProvidesApiRetrofitFactory create(
      PfsProxyfitModule module,
      Provider<Context> contextProvider) {
    return new PfsProxyfitModule_ProvidesApiRetrofitFactory(module, contextProvider);
  }

  public static PfsProxyfit providesApiRetrofit(PfsProxyfitModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiRetrofit(context));
  }
}
