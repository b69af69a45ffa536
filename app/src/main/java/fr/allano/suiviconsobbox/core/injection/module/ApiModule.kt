/*
 * Builds the endpoint interfaces as singletons: ConfigEndpoints and DownloadEndPoints come from
 * named Retrofit instances, while AuthEndPoints and ApiEndPoints come from named PfsProxyfit
 * instances via create. The @Named qualifiers must match bindings supplied elsewhere in the
 * component's modules.
 */
package fr.allano.suiviconsobbox.core.injection.module

import dagger.Module
import dagger.Provides

import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.api.ConfigEndpoints
import fr.allano.suiviconsobbox.api.DownloadEndPoints
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * This Module is related to AppComponent
 */
@Module
class ApiModule {
    @Provides
    @Singleton
    fun providesConfigEndPoints(@Named("retrofitConfig") retrofit: Retrofit): ConfigEndpoints {
        return retrofit.create(ConfigEndpoints::class.java)
    }

    @Provides
    @Singleton
    fun providesAuthEndPoints(@Named("provideAuth") pfsProxy: PfsProxyfit): AuthEndPoints {
        return pfsProxy.create(AuthEndPoints::class.java)
    }

    @Provides
    @Singleton
    fun providesApiEndPoints(@Named("retrofitApi") pfsProxy: PfsProxyfit): ApiEndPoints {
        return pfsProxy.create(ApiEndPoints::class.java)
    }

    @Provides
    @Singleton
    fun providesDownloadEndPoints(@Named("retrofitDownload") retrofit: Retrofit): DownloadEndPoints {
        return retrofit.create(DownloadEndPoints::class.java)
    }

}
