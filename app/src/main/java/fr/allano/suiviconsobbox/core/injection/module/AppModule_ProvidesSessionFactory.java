/*
 * Adapts AppModule's Session provider method to Dagger's Factory. The constructor only stores the
 * module and two providers. get() resolves a Context and a PreferencesManager and hands them to
 * the static providesSession, which runs the module method and throws a NullPointerException on a
 * null result.
 */
package fr.allano.suiviconsobbox.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;

import javax.inject.Provider;

/**
 * Builds the Session from the Context and the PreferencesManager. Both providers are called once
 * per get(), in the order the module method takes them.
 */
public final class AppModule_ProvidesSessionFactory implements Factory<Session> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesSessionFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Providers are only stored here, so building the factory resolves nothing. The Context and
    // PreferencesManager are first requested in get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public Session get() {
    // Context first, then preferences, matching AppModule.providesSession.
    return providesSession(module, contextProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesSessionFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesSessionFactory(
        module,
        contextProvider,
        preferencesManagerProvider);
  }

  /**
   * Can be used without a factory instance when the caller already holds the Context and the
   * PreferencesManager. A null Session from the module ends in a NullPointerException rather than
   * a null injection.
   */
  public static Session providesSession(
      AppModule instance,
      Context context,
      PreferencesManager preferencesManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesSession(context, preferencesManager));
  }
}
