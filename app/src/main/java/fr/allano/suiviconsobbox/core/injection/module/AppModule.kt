/*
 * Supplies application-wide objects from the BaseApplication given at construction: the
 * Application, its base Context and Resources, a shared CompositeDisposable, the default EventBus
 * and managers built from the Context. Session is built on the singleton PreferencesManager, so
 * both share state; only AppDatabaseHelper is unscoped.
 */
package fr.allano.suiviconsobbox.core.injection.module

import android.app.Application
import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import fr.allano.suiviconsobbox.core.BaseApplication
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit
import fr.allano.suiviconsobbox.core.preference.PreferencesManager
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * Main application module
 */
@Module
class AppModule(var application: BaseApplication) {

    /**
     * Assigned once in init to EventBus.getDefault(), so the injected bus is the same process-wide
     * default instance that code calling getDefault() directly receives.
     */
    private val eventBus: EventBus

    @Provides
    @Singleton
    fun providesApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun providesContext(): Context {
        // Binds the application's base context rather than the application object; every
        // Context-taking provider below receives this same instance.
        return application.baseContext
    }

    @Provides
    @Singleton
    fun providesResources(): Resources {
        return application.resources
    }

    @Provides
    @Singleton
    fun provideCompositeDisposable(): CompositeDisposable {
        // Being @Singleton, one CompositeDisposable is shared by every injectee; calling dispose()
        // ends all their subscriptions and makes later additions dispose at once, whereas clear()
        // keeps it usable.
        return CompositeDisposable()
    }

    @Provides
    @Singleton
    fun eventBus(): EventBus {
        return eventBus
    }

    @Provides
    @Singleton
    fun provideConfigManager(context: Context): ConfigManager {
        return ConfigManager(context)
    }

    @Singleton
    @Provides
    fun providePreferencesManager(context: Context): PreferencesManager {
        return PreferencesManager(context)
    }

    @Singleton
    @Provides
    fun providesSession(context: Context, preferencesManager: PreferencesManager): Session {
        // Receives the singleton PreferencesManager from providePreferencesManager, so Session and
        // other injectees share one preferences instance.
        return Session(context, preferencesManager)
    }

    @Singleton
    @Provides
    fun providesPfsProxyfit(context: Context): PfsProxyfit {
        return PfsProxyfit(context)
    }

    init {
        eventBus = EventBus.getDefault()
    }

    /**
     * Unscoped, so each injection creates a new helper; all of them open the database init names.
     */
    @Provides
    fun provideAppDatabaseHelper(
        context: Context,
        session: Session,
        preferencesManager: PreferencesManager
    ): AppDatabaseHelper {
        return AppDatabaseHelper(context, session, preferencesManager)
    }

}
