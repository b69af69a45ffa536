/*
 * Wraps OkHttpModule's logging interceptor method in a Dagger Factory. It takes no other bindings,
 * so get() only calls the static providesLoggingInterceptor on the stored module.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logging interceptor configured by OkHttpModule.
 */
public final class OkHttpModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final OkHttpModule module;

  public OkHttpModule_ProvidesLoggingInterceptorFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Calls the module on every call, so whether a new interceptor is built each time is up to
    // OkHttpModule.
    return providesLoggingInterceptor(module);
  }

  public static OkHttpModule_ProvidesLoggingInterceptorFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvidesLoggingInterceptorFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static HttpLoggingInterceptor providesLoggingInterceptor(OkHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoggingInterceptor());
  }
}
