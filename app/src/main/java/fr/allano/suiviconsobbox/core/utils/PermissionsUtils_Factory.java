/*
 * Supplies PermissionsUtils objects through Dagger's Factory interface; get() reads a Context from
 * the stored provider on every call and passes it to newInstance, which constructs a new
 * PermissionsUtils.
 */
package fr.allano.suiviconsobbox.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsUtils_Factory implements Factory<PermissionsUtils> {
  private final Provider<Context> contextProvider;

  public PermissionsUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsUtils get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionsUtils_Factory create(Provider<Context> contextProvider) {
    return new PermissionsUtils_Factory(contextProvider);
  }

  public static PermissionsUtils newInstance(Context context) {
    return new PermissionsUtils(context);
  }
}
