/*
 * Adapts AppModule's ConfigManager provider method to Dagger's Factory interface. get() pulls a
 * Context from the injected provider and passes it, with the stored module, to the static
 * provideConfigManager.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.data.ConfigManager;

import javax.inject.Provider;

/**
 * Builds the ConfigManager through AppModule from the graph's Context. The Context provider is
 * read on every get(), never in the constructor.
 */
public final class AppModule_ProvideConfigManagerFactory implements Factory<ConfigManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConfigManagerFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigManager get() {
    // Each call asks the Context provider again and runs the module method again. So whether
    // callers share one ConfigManager depends on how this factory is wrapped, not on this class.
    return provideConfigManager(module, contextProvider.get());
  }

  public static AppModule_ProvideConfigManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConfigManagerFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so no null
   * ConfigManager is handed on.
   */
  public static ConfigManager provideConfigManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigManager(context));
  }
}
