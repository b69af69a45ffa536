/*
 * Builds MessagingService instances for Dagger. get() constructs a bare service through
 * newInstance() and then writes its ten dependencies into it, calling the static setters of
 * MessagingService_MembersInjector with one value pulled from each stored Provider. The providers
 * are supplied once, through the constructor or create(), and are held for the factory's lifetime.
 * Each get() call asks every provider again and returns a new service object. The service is built
 * through its no-argument constructor, so every dependency arrives after construction rather than
 * as a constructor argument.
 */
package fr.allano.suiviconsobbox.notif;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper;
import fr.allano.suiviconsobbox.core.service.DownloadService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MessagingService_Factory implements Factory<MessagingService> {
  /**
   * Holds one Provider per injected field of MessagingService. The factory never caches what they
   * return, so whether two services share a dependency depends on the provider passed in.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<UserRepoImpl> userRepoImplProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  private final Provider<LineRepoImpl> lineRepoImplProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<NotifRepoImpl> notifRepoImplProvider;

  private final Provider<AppDatabaseHelper> appDatabaseProvider;

  /**
   * Providers are stored as given, with no null check. A null provider only fails later, with a
   * NullPointerException inside get().
   */
  public MessagingService_Factory(Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<AppDatabaseHelper> appDatabaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.userRepoImplProvider = userRepoImplProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
    this.lineRepoImplProvider = lineRepoImplProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.notifRepoImplProvider = notifRepoImplProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessagingService get() {
    // At this point the service has none of its dependencies, and each injected field reads null
    // until the ten injections below have run.
    MessagingService instance = newInstance();
    // The order matches MessagingService_MembersInjector.injectMembers. If a provider throws, the
    // sequence stops and the fields below stay unset on an object that get() never returns.
    MessagingService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    MessagingService_MembersInjector.injectContext(instance, contextProvider.get());
    MessagingService_MembersInjector.injectSession(instance, sessionProvider.get());
    MessagingService_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    MessagingService_MembersInjector.injectUserRepoImpl(instance, userRepoImplProvider.get());
    MessagingService_MembersInjector.injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    MessagingService_MembersInjector.injectLineRepoImpl(instance, lineRepoImplProvider.get());
    MessagingService_MembersInjector.injectDownloadService(instance, downloadServiceProvider.get());
    MessagingService_MembersInjector.injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    MessagingService_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  public static MessagingService_Factory create(Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<AppDatabaseHelper> appDatabaseProvider) {
    return new MessagingService_Factory(eventBusProvider, contextProvider, sessionProvider, preferencesManagerProvider, userRepoImplProvider, messageRepoImplProvider, lineRepoImplProvider, downloadServiceProvider, notifRepoImplProvider, appDatabaseProvider);
  }

  /**
   * Returns the service with every injected field still null. A caller that uses this directly
   * must fill the fields itself, for example through MessagingService_MembersInjector.
   */
  public static MessagingService newInstance() {
    return new MessagingService();
  }
}
