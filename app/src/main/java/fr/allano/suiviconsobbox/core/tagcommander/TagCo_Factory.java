/*
 * Supplies TagCo instances through Dagger's Factory interface from three stored providers. get()
 * pulls a Context, a ConfigManager and a Session, in that order, and passes them to newInstance,
 * which calls the TagCo constructor. create and newInstance are static paths for building the
 * factory or the object without calling the factory's constructor.
 */
package fr.allano.suiviconsobbox.core.tagcommander;

import android.content.Context;

import dagger.internal.Factory;

import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;

import javax.inject.Provider;

public final class TagCo_Factory implements Factory<TagCo> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<Session> sessionProvider;

  public TagCo_Factory(Provider<Context> contextProvider,
      Provider<ConfigManager> configManagerProvider, Provider<Session> sessionProvider) {
    this.contextProvider = contextProvider;
    this.configManagerProvider = configManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TagCo get() {
    // Every call constructs a new TagCo.
    return newInstance(contextProvider.get(), configManagerProvider.get(), sessionProvider.get());
  }

  public static TagCo_Factory create(Provider<Context> contextProvider,
      Provider<ConfigManager> configManagerProvider, Provider<Session> sessionProvider) {
    return new TagCo_Factory(contextProvider, configManagerProvider, sessionProvider);
  }

  public static TagCo newInstance(Context context, ConfigManager configManager, Session session) {
    return new TagCo(context, configManager, session);
  }
}
