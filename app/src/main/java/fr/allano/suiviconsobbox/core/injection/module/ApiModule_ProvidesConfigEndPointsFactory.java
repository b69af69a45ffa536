package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.api.ConfigEndpoints;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the ConfigEndpoints service from the Retrofit bound under the name retrofitConfig, a
 * plain Retrofit rather than the proxy wrapper used by the other endpoints.
 */
public final class ApiModule_ProvidesConfigEndPointsFactory implements Factory<ConfigEndpoints> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesConfigEndPointsFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigEndpoints get() {
    // The Retrofit is read from the provider on every call, so whether endpoint instances share
    // one Retrofit depends on how retrofitConfig is scoped.
    return providesConfigEndPoints(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesConfigEndPointsFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesConfigEndPointsFactory(module, retrofitProvider);
  }

  public static ConfigEndpoints providesConfigEndPoints(ApiModule instance, Retrofit retrofit) {
    // A null service from the module fails here with a NullPointerException and is never injected.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigEndPoints(retrofit));
  }
}
