package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;

import javax.inject.Provider;

/**
 * Builds the AppModule PfsProxyfit, the one handed to the splash screen and parameters
 * presenters. It is a different object from the two PfsProxyfitModule bindings.
 */
public final class AppModule_ProvidesPfsProxyfitFactory implements Factory<PfsProxyfit> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPfsProxyfitFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PfsProxyfit get() {
    // Each get() builds a new PfsProxyfit from the current Context unless the factory is memoized.
    return providesPfsProxyfit(module, contextProvider.get());
  }

  public static AppModule_ProvidesPfsProxyfitFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesPfsProxyfitFactory(module, contextProvider);
  }

  public static PfsProxyfit providesPfsProxyfit(AppModule instance, Context context) {
    // A null proxy from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPfsProxyfit(context));
  }
}
