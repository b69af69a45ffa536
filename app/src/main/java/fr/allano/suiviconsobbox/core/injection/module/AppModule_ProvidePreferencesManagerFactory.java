package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.preference.PreferencesManager;

import javax.inject.Provider;

/**
 * Builds the PreferencesManager through AppModule. Session and the database helper both take it,
 * so the component memoizes this factory to give them the same stored state.
 */
public final class AppModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesManagerFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    // Each get() builds a new PreferencesManager. Session and the database helper see one instance
    // only when this factory is memoized.
    return providePreferencesManager(module, contextProvider.get());
  }

  public static AppModule_ProvidePreferencesManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesManagerFactory(module, contextProvider);
  }

  public static PreferencesManager providePreferencesManager(AppModule instance, Context context) {
    // A null manager from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(context));
  }
}
