/*
 * Provides two singleton PfsProxyfit instances built from the same Context. The qualifiers
 * provideAuth and retrofitApi keep them apart, so each name gets its own instance.
 */
package fr.allano.suiviconsobbox.core.injection.module

import android.content.Context

import dagger.Module
import dagger.Provides

import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit

import javax.inject.Named
import javax.inject.Singleton

@Module
class PfsProxyfitModule {


    @Provides
    @Named("provideAuth")
    @Singleton
    fun providesAuthRetrofit(context: Context): PfsProxyfit {
        return PfsProxyfit(context)
    }

    @Provides
    @Named("retrofitApi")
    @Singleton
    fun providesApiRetrofit(context: Context): PfsProxyfit {
        return PfsProxyfit(context)
    }

}
