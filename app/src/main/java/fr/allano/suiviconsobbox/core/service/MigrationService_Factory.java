/*
 * Supplies MigrationService instances through Dagger's Factory interface. The four providers held
 * since construction are queried on every get() call. Their values go straight to newInstance,
 * which invokes the MigrationService constructor with context, session, preferences manager and
 * message repository in that order.
 */
package fr.allano.suiviconsobbox.core.service;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;

import javax.inject.Provider;

public final class MigrationService_Factory implements Factory<MigrationService> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Typed to the concrete MessageRepoImpl rather than an interface, so the service always receives
   * that exact implementation.
   */
  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  public MigrationService_Factory(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
  }

  @Override
  public MigrationService get() {
    // Nothing is cached here: a second get() builds a second MigrationService.
    return newInstance(contextProvider.get(), sessionProvider.get(), preferencesManagerProvider.get(), messageRepoImplProvider.get());
  }

  public static MigrationService_Factory create(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    return new MigrationService_Factory(contextProvider, sessionProvider, preferencesManagerProvider, messageRepoImplProvider);
  }

  public static MigrationService newInstance(Context context, Session session,
      PreferencesManager preferencesManager, MessageRepoImpl messageRepoImpl) {
    return new MigrationService(context, session, preferencesManager, messageRepoImpl);
  }
}
