/*
 * Builds DownloadService objects through Dagger's Factory interface from five stored providers.
 * Each get() call asks every provider for a value, in constructor-argument order, and hands the
 * values to newInstance, which calls the DownloadService constructor directly. create is a static
 * alternative to the constructor. newInstance lets a caller that already holds the five
 * dependencies build a service without any providers.
 */
package fr.allano.suiviconsobbox.core.service;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.api.ApiEndPoints;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DownloadService_Factory implements Factory<DownloadService> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiEndPoints> apiEndPointsProvider;

  private final Provider<AppDatabaseHelper> appDatabaseProvider;

  /**
   * Supplies the CompositeDisposable given to each new service; whether two services share one
   * depends on how the provider is scoped, not on this class.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  public DownloadService_Factory(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<ApiEndPoints> apiEndPointsProvider,
      Provider<AppDatabaseHelper> appDatabaseProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.apiEndPointsProvider = apiEndPointsProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public DownloadService get() {
    // Providers are read at call time, not at construction, so each get() builds a new
    // DownloadService from whatever the providers return at that moment.
    return newInstance(contextProvider.get(), sessionProvider.get(), apiEndPointsProvider.get(), appDatabaseProvider.get(), disposableProvider.get());
  }

  public static DownloadService_Factory create(Provider<Context> contextProvider,
      Provider<Session> sessionProvider, Provider<ApiEndPoints> apiEndPointsProvider,
      Provider<AppDatabaseHelper> appDatabaseProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new DownloadService_Factory(contextProvider, sessionProvider, apiEndPointsProvider, appDatabaseProvider, disposableProvider);
  }

  public static DownloadService newInstance(Context context, Session session,
      ApiEndPoints apiEndPoints, AppDatabaseHelper appDatabase, CompositeDisposable disposable) {
    return new DownloadService(context, session, apiEndPoints, appDatabase, disposable);
  }
}
