package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates the CompositeDisposable through AppModule. Each get() asks the module again, so sharing
 * one container depends on the DoubleCheck wrapper in the component.
 */
public final class AppModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AppModule module;

  public AppModule_ProvideCompositeDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // A new container on every call when used without the component's memoizing wrapper.
    return provideCompositeDisposable(module);
  }

  public static AppModule_ProvideCompositeDisposableFactory create(AppModule module) {
    // Only the module is held, because the container needs no dependencies.
    return new AppModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(AppModule instance) {
    // A null container from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
