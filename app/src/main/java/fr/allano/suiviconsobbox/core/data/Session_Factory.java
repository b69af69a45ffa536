/*
 * Builds Session objects from an Android Context and a PreferencesManager, both resolved from
 * providers each time get() runs and passed straight to the constructor. No fields are injected
 * afterward, so a Session is complete when returned, whereas the call-log presenters receive their
 * Session only after construction, through their members injectors.
 */
package fr.allano.suiviconsobbox.core.data;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.preference.PreferencesManager;

import javax.inject.Provider;

public final class Session_Factory implements Factory<Session> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public Session_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public Session get() {
    // The Context is resolved before the PreferencesManager; if either provider throws, no Session
    // is built.
    return newInstance(contextProvider.get(), preferencesManagerProvider.get());
  }

  public static Session_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new Session_Factory(contextProvider, preferencesManagerProvider);
  }

  public static Session newInstance(Context context, PreferencesManager preferencesManager) {
    return new Session(context, preferencesManager);
  }
}
