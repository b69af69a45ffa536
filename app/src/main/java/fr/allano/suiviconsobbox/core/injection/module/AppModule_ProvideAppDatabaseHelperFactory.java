package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper;

import javax.inject.Provider;

/**
 * Builds an AppDatabaseHelper from Context, Session and PreferencesManager. The binding is
 * unscoped: the component calls the static method directly each time a helper is needed.
 */
public final class AppModule_ProvideAppDatabaseHelperFactory implements Factory<AppDatabaseHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvideAppDatabaseHelperFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AppDatabaseHelper get() {
    // All three providers are read on each call, so every get() builds a new helper from whatever
    // those providers currently return.
    return provideAppDatabaseHelper(
        module,
        contextProvider.get(),
        sessionProvider.get(),
        preferencesManagerProvider.get());
  }

  public static AppModule_ProvideAppDatabaseHelperFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // This only stores the providers. Nothing is resolved until get() runs.
    return new AppModule_ProvideAppDatabaseHelperFactory(
        module,
        contextProvider,
        sessionProvider,
        preferencesManagerProvider);
  }

  /**
   * Called by the component with dependencies already in hand, so every call yields a new
   * helper from the module.
   */
  public static AppDatabaseHelper provideAppDatabaseHelper(
      AppModule instance,
      Context context,
      Session session,
      PreferencesManager preferencesManager) {
    // A null helper from the module stops here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppDatabaseHelper(context, session, preferencesManager));
  }
}
