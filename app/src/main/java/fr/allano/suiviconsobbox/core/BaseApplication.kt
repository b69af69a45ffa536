/*
 * Builds the Dagger AppComponent once when the process starts, with an AppModule holding the
 * application, and exposes it with a private setter so only this class assigns it. Then it
 * initializes the secure storage library with the application context. Reading appComponent before
 * onCreate assigns it throws.
 */
package fr.allano.suiviconsobbox.core

import android.app.Application
import com.byt.securestorage.SecureStorage
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.core.injection.component.AppComponent
import fr.allano.suiviconsobbox.core.injection.component.DaggerAppComponent
import fr.allano.suiviconsobbox.core.injection.module.AppModule

open class BaseApplication : Application() {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()

        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(MvBboxApplication.getApp(this)))
            .build()
        // The environment is set up with the application context before Init is called.
        SecureStorage.InitializeEnv(applicationContext)
        SecureStorage.Init(0)
    }

}
