/*
 * Puts the two named OkHttp clients into two singleton Retrofit instances with RxJava2 call
 * adapters. retrofitConfig uses the config client and a Gson converter, so its responses pass
 * through the config-saving interceptor. retrofitDownload uses the plain client and has no
 * converter.
 */
package fr.allano.suiviconsobbox.core.injection.module

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit Module
 * Provide two client retrofit config and download
 */
@Module
class RetrofitModule {

    @Provides
    @Named("retrofitConfig")
    @Singleton
    fun providesConfigRetrofit(@Named("OkHttpClientConfig") client: OkHttpClient): Retrofit {
        // The base URL comes from the config.url system property when it is set, otherwise from
        // the default; Retrofit requires a base URL ending in a slash.
        return Retrofit.Builder().baseUrl(System.getProperty("config.url", "https://mobile-apps.example/")!!)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }

    @Provides
    @Named("retrofitDownload")
    @Singleton
    fun providesDownloadRetrofit(@Named("OkHttpClient") client: OkHttpClient): Retrofit {
        // With no converter factory, this instance's service methods can only use OkHttp types
        // such as ResponseBody.
        return Retrofit.Builder().baseUrl("https://www.customer-area.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }
}
