/*
 * Adapts RetrofitModule's providesConfigRetrofit to a Dagger Factory. get() resolves an
 * OkHttpClient from its provider and hands it, with the stored module, to the static
 * providesConfigRetrofit, which throws a NullPointerException if the module returns null.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit bound under the name retrofitConfig on top of the OkHttpClientConfig
 * client.
 */
public final class RetrofitModule_ProvidesConfigRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  /**
   * Typed only as Provider<OkHttpClient>, so which named client arrives is fixed by how the
   * component wires this factory, not by this class.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitModule_ProvidesConfigRetrofitFactory(
      RetrofitModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return providesConfigRetrofit(module, clientProvider.get());
  }

  public static RetrofitModule_ProvidesConfigRetrofitFactory create(
      RetrofitModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitModule_ProvidesConfigRetrofitFactory(module, clientProvider);
  }

  public static Retrofit providesConfigRetrofit(RetrofitModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRetrofit(client));
  }
}
