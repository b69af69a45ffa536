/*
 * Adapts OkHttpModule's providesOkHttpConfig to a Dagger Factory. The constructor only stores the
 * module and five providers. get() resolves the Cache, the logging interceptor, the Context, the
 * Session and the ConfigManager, then passes them to the static method. That method runs the
 * module method and throws a NullPointerException if it returns null. So a single get() resolves
 * all five dependencies before the client is built.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient bound under the name OkHttpClientConfig, the client that stores the
 * remote config it downloads. Five providers, called in the module method's parameter order.
 */
public final class OkHttpModule_ProvidesOkHttpConfigFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * The fields follow the module method's parameter order. A change to that method's signature
   * must be mirrored in the fields, the constructor, create, get() and the static method.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ConfigManager> configProvider;

  public OkHttpModule_ProvidesOkHttpConfigFactory(
      OkHttpModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<ConfigManager> configProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each provider is called once per get(). With the component's DoubleCheck wrapper that
    // happens only on the first request.
    return providesOkHttpConfig(
        module,
        cacheProvider.get(),
        loggingInterceptorProvider.get(),
        contextProvider.get(),
        sessionProvider.get(),
        configProvider.get());
  }

  public static OkHttpModule_ProvidesOkHttpConfigFactory create(
      OkHttpModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<ConfigManager> configProvider) {
    return new OkHttpModule_ProvidesOkHttpConfigFactory(
        module,
        cacheProvider,
        loggingInterceptorProvider,
        contextProvider,
        sessionProvider,
        configProvider);
  }

  /**
   * Static, so a caller that already holds the five values can build the client without the
   * providers. The parameter order is cache, interceptor, context, session, config, matching the
   * module method.
   */
  public static OkHttpClient providesOkHttpConfig(
      OkHttpModule instance,
      Cache cache,
      HttpLoggingInterceptor loggingInterceptor,
      Context context,
      Session session,
      ConfigManager config) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesOkHttpConfig(cache, loggingInterceptor, context, session, config));
  }
}
