package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logging interceptor configured by OkHttpModule. The factory name keeps the
 * module method's spelling.
 */
public final class OkHttpModule_ProvidesLogginInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final OkHttpModule module;

  public OkHttpModule_ProvidesLogginInterceptorFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesLogginInterceptor(module);
  }

  public static OkHttpModule_ProvidesLogginInterceptorFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvidesLogginInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesLogginInterceptor(OkHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogginInterceptor());
  }
}
