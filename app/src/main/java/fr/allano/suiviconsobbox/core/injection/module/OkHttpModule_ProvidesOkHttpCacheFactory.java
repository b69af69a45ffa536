/*
 * Wraps OkHttpModule's cache provider method in a Dagger Factory. get() resolves the Application
 * and passes it, with the stored module, to the static providesOkHttpCache, which returns the
 * module's Cache or throws a NullPointerException on null.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Builds the OkHttp response cache in the application's cache directory. It takes the
 * Application binding, not the Context one.
 */
public final class OkHttpModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final OkHttpModule module;

  /**
   * The provider is typed Provider<Application>, so the graph must hold an Application binding for
   * this factory to be wired; a Context binding alone does not satisfy it.
   */
  private final Provider<Application> applicationProvider;

  public OkHttpModule_ProvidesOkHttpCacheFactory(
      OkHttpModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is resolved at call time, never in the constructor.
    return providesOkHttpCache(module, applicationProvider.get());
  }

  public static OkHttpModule_ProvidesOkHttpCacheFactory create(
      OkHttpModule module,
      Provider<Application> applicationProvider) {
    return new OkHttpModule_ProvidesOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache providesOkHttpCache(OkHttpModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpCache(application));
  }
}
