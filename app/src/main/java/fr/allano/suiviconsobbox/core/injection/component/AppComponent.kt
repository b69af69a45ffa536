/*
 * Root Dagger component joining the application, Retrofit, API, OkHttp and PfsProxyfit modules
 * into one object graph. It exposes the bound Application and offers one members-injection method
 * per activity, fragment or service type, which callers use to fill their @Inject fields. Carrying
 * both @ActivityScope and @Singleton lets it hold bindings marked with either scope, each created
 * once per component instance.
 */
package fr.allano.suiviconsobbox.core.injection.component

import android.app.Application

import dagger.Component

import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment
import fr.allano.suiviconsobbox.calllog.fragment.CalllogListFragment
import fr.allano.suiviconsobbox.cgu.activity.CguActivity
import fr.allano.suiviconsobbox.core.ActivityScope
import fr.allano.suiviconsobbox.core.injection.module.ApiModule
import fr.allano.suiviconsobbox.core.injection.module.AppModule
import fr.allano.suiviconsobbox.core.injection.module.OkHttpModule
import fr.allano.suiviconsobbox.core.injection.module.PfsProxyfitModule
import fr.allano.suiviconsobbox.core.injection.module.RetrofitModule
import fr.allano.suiviconsobbox.login.activity.LoginActivity
import fr.allano.suiviconsobbox.main.activity.MainActivity
import fr.allano.suiviconsobbox.message.fragment.MessageFragment
import fr.allano.suiviconsobbox.message.fragment.MessageListFragment
import fr.allano.suiviconsobbox.notif.MessagingService
import fr.allano.suiviconsobbox.parameters.fragment.CguFragment
import fr.allano.suiviconsobbox.parameters.fragment.LineRenameFragment
import fr.allano.suiviconsobbox.parameters.fragment.ParametersFragment
import fr.allano.suiviconsobbox.parameters.fragment.SettingFragment
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity
import fr.allano.suiviconsobbox.test.activity.TestActivity

import javax.inject.Singleton

/**
 * Application main component
 */
@ActivityScope
@Singleton
@Component(
    modules = [AppModule::class, RetrofitModule::class, ApiModule::class, OkHttpModule::class, PfsProxyfitModule::class]
)
interface AppComponent {
    /**
     * Returns the Application bound by AppModule.providesApplication, which is the BaseApplication
     * passed to AppModule's constructor.
     */
    fun application(): Application

    fun inject(activity: MainActivity)
    fun inject(splashscreenActivity: SplashscreenActivity)
    fun inject(activity: LoginActivity)
    fun inject(activity: TestActivity)
    fun inject(service: MessagingService)
    fun inject(activity: CallforwardingActivity)
    fun inject(activity: CguActivity)
    fun inject(fragment: CalllogFragment)
    fun inject(fragment: CalllogListFragment)
    fun inject(fragment: ParametersFragment)
    fun inject(fragment: LineRenameFragment)
    fun inject(fragment: MessageFragment)
    fun inject(fragment: MessageListFragment)
    fun inject(fragment: CguFragment)
    fun inject(fragment: SettingFragment)
}
