/*
 * Writes the ten dependencies of an existing MessagingService into its fields. injectMembers pulls
 * one value from each Provider held since construction or create() and passes it to the matching
 * static setter. MessagingService_Factory reuses the same static setters after calling the
 * constructor itself. Nothing here constructs a MessagingService; the object is always supplied by
 * the caller. Each call to injectMembers asks every provider again and overwrites all ten fields.
 */
package fr.allano.suiviconsobbox.notif;

import android.content.Context;

import dagger.MembersInjector;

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

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  /**
   * Held for the injector's lifetime and queried on every injectMembers call. The injector keeps
   * none of the returned values itself.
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

  public MessagingService_MembersInjector(Provider<EventBus> eventBusProvider,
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

  /**
   * Equivalent to calling the constructor. The result is typed as the MembersInjector interface,
   * so callers depend only on injectMembers.
   */
  public static MembersInjector<MessagingService> create(Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<Session> sessionProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<UserRepoImpl> userRepoImplProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider,
      Provider<LineRepoImpl> lineRepoImplProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<NotifRepoImpl> notifRepoImplProvider,
      Provider<AppDatabaseHelper> appDatabaseProvider) {
    return new MessagingService_MembersInjector(eventBusProvider, contextProvider, sessionProvider, preferencesManagerProvider, userRepoImplProvider, messageRepoImplProvider, lineRepoImplProvider, downloadServiceProvider, notifRepoImplProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectUserRepoImpl(instance, userRepoImplProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
    injectLineRepoImpl(instance, lineRepoImplProvider.get());
    injectDownloadService(instance, downloadServiceProvider.get());
    injectNotifRepoImpl(instance, notifRepoImplProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Assigns the field directly, so MessagingService must keep eventBus and the other nine target
   * fields visible to this package. Making any of them private breaks both this class and
   * MessagingService_Factory.
   */
  public static void injectEventBus(MessagingService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The value is stored as given, with no null check, so a null from the provider leaves the field
   * null without error.
   */
  public static void injectContext(MessagingService instance, Context context) {
    instance.context = context;
  }

  public static void injectSession(MessagingService instance, Session session) {
    instance.session = session;
  }

  public static void injectPreferencesManager(MessagingService instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUserRepoImpl(MessagingService instance, UserRepoImpl userRepoImpl) {
    instance.userRepoImpl = userRepoImpl;
  }

  public static void injectMessageRepoImpl(MessagingService instance,
      MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }

  public static void injectLineRepoImpl(MessagingService instance, LineRepoImpl lineRepoImpl) {
    instance.lineRepoImpl = lineRepoImpl;
  }

  public static void injectDownloadService(MessagingService instance,
      DownloadService downloadService) {
    instance.downloadService = downloadService;
  }

  public static void injectNotifRepoImpl(MessagingService instance, NotifRepoImpl notifRepoImpl) {
    instance.notifRepoImpl = notifRepoImpl;
  }

  /**
   * This is the last setter called by injectMembers and by MessagingService_Factory.get(). Once it
   * returns, every injected field of the service has been written.
   */
  public static void injectAppDatabase(MessagingService instance,
      AppDatabaseHelper appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
