/*
 * Sets the preferences manager and message repository fields of an existing MessagePresenter from
 * two stored providers. MessagePresenter_Factory calls the static helpers directly after
 * construction, in the same order injectMembers uses.
 */
package fr.allano.suiviconsobbox.message.presenter;

import dagger.MembersInjector;

import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;

import javax.inject.Provider;

public final class MessagePresenter_MembersInjector implements MembersInjector<MessagePresenter> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MessageRepoImpl> messageRepoImplProvider;

  public MessagePresenter_MembersInjector(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.messageRepoImplProvider = messageRepoImplProvider;
  }

  public static MembersInjector<MessagePresenter> create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MessageRepoImpl> messageRepoImplProvider) {
    return new MessagePresenter_MembersInjector(preferencesManagerProvider, messageRepoImplProvider);
  }

  /**
   * One get per provider per call. Repeating it on the same presenter replaces both fields.
   */
  @Override
  public void injectMembers(MessagePresenter instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMessageRepoImpl(instance, messageRepoImplProvider.get());
  }

  /**
   * A direct field write with no check; a null argument is stored as null.
   */
  public static void injectPreferencesManager(MessagePresenter instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMessageRepoImpl(MessagePresenter instance,
      MessageRepoImpl messageRepoImpl) {
    instance.messageRepoImpl = messageRepoImpl;
  }
}
