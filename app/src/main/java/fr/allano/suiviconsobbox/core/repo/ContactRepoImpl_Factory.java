package fr.allano.suiviconsobbox.core.repo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ContactRepoImpl. Each get() yields a new instance bound to the provided
 * Context; the component memoizes it, so the app shares one.
 */
public final class ContactRepoImpl_Factory implements Factory<ContactRepoImpl> {
  /**
   * The provider is read on every get(), not at construction, so the Context is looked up only
   * when an instance is requested.
   */
  private final Provider<Context> contextProvider;

  public ContactRepoImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactRepoImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ContactRepoImpl_Factory create(Provider<Context> contextProvider) {
    return new ContactRepoImpl_Factory(contextProvider);
  }

  public static ContactRepoImpl newInstance(Context context) {
    return new ContactRepoImpl(context);
  }
}
