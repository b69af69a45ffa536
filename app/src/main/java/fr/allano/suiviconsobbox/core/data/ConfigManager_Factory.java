/*
 * Produces ConfigManager objects by resolving an Android Context from its provider on every get()
 * and passing it to the ConfigManager constructor; create only wraps the provider, and newInstance
 * builds one from a Context already in hand.
 */
package fr.allano.suiviconsobbox.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final Provider<Context> contextProvider;

  public ConfigManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigManager get() {
    return newInstance(contextProvider.get());
  }

  public static ConfigManager_Factory create(Provider<Context> contextProvider) {
    return new ConfigManager_Factory(contextProvider);
  }

  public static ConfigManager newInstance(Context context) {
    return new ConfigManager(context);
  }
}
