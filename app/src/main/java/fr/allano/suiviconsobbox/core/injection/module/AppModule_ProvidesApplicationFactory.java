package fr.allano.suiviconsobbox.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the Application held by AppModule. The component wraps this factory in DoubleCheck,
 * so the same object is returned for the life of the graph.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // There is no provider to resolve. The value is the application property of the module, read
    // on every call.
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /**
   * Runs the module's method directly; a null result fails at once with a NullPointerException
   * instead of reaching an injection site.
   */
  public static Application providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
