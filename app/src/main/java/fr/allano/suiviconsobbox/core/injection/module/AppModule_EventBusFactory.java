package fr.allano.suiviconsobbox.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Returns the EventBus kept by AppModule, which is the process-wide default bus. The factory is
 * named after the module method, which has no provide prefix.
 */
public final class AppModule_EventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public AppModule_EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // No providers are needed, since the bus is already a field of the module and every call
    // returns that field.
    return eventBus(module);
  }

  public static AppModule_EventBusFactory create(AppModule module) {
    return new AppModule_EventBusFactory(module);
  }

  public static EventBus eventBus(AppModule instance) {
    // A null bus is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.eventBus());
  }
}
