/*
 * Assigns the three field dependencies of a MessageListPresenter: its download service, its
 * preferences manager and its message repository. injectMembers pulls one value from each stored
 * provider. The static helpers also serve MessageListPresenter_Factory, which constructs the
 * presenter first and then calls them in the same order.
 */
package fr.allano.suiviconsobbox.message.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.service.DownloadService;

import javax.inject.Provider;

public final class MessageListPresenter_MembersInjector implements MembersInjector<MessageListPresenter> {
  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  public MessageListPresenter_MembersInjector(Provider<DownloadService> downloadServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    this.downloadServiceProvider = downloadServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
  }

  /**
   * Equivalent to the constructor. The providers are stored, not queried.
   */
  public static MembersInjector<MessageListPresenter> create(
      Provider<DownloadService> downloadServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    return new MessageListPresenter_MembersInjector(downloadServiceProvider, preferencesManagerProvider, messageRepoImplProvider);
  }

  /**
   * Each provider's get is called once per call. Running this on a presenter the factory has
   * already filled overwrites all three fields with fresh provider values.
   */
  @Override
  public void injectMembers(MessageListPresenter instance) {
    injectDownloadService(instance, downloadServiceProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
  }

  /**
   * Writes the field directly. The presenter must declare it non-private within this package, and
   * a null argument simply leaves the field null.
   */
  public static void injectDownloadService(MessageListPresenter instance,
      DownloadService downloadService) {
    instance.downloadService = downloadService;
  }

  public static void injectPreferencesManager(MessageListPresenter instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Only the repository field changes; the other two keep their current values.
   */
  public static void injectMessageRepoImpl(MessageListPresenter instance,
      MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }
}
