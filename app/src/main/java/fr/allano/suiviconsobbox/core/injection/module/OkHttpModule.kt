/*
 * Builds the app's Dagger-provided HTTP stack. One shared 10 MiB disk cache and a logging
 * interceptor feed two singleton OkHttp clients, named OkHttpClient and OkHttpClientConfig, both
 * made from the same base builder with Stetho, retry on connection failure and 8 s connect / 10 s
 * read timeouts. Both clients add default headers to each request whose URL does not contain the
 * customer area address. The config client also inspects responses: on 200 it saves the Date
 * header and the parsed body through ConfigManager, and on 304 it calls getConfigData. A Persister
 * for annotated XML is provided as well.
 */
package fr.allano.suiviconsobbox.core.injection.module

import android.app.Application
import android.content.Context

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.utils.AppUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.ConfigResources

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

/**
 * okHttp module
 * Provide client config
 *
 * use StethoInterceptor for see in tool Chrome
 */
@Module
class OkHttpModule {

    /**
     * Each call returns a new builder, so interceptors added by one provider stay on that client
     * only, while the cache and timeouts are the same for both.
     */
    private fun getBaseBuilder(cache: Cache): OkHttpClient.Builder {

        return OkHttpClient.Builder().addNetworkInterceptor(StethoInterceptor())
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(8000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
    }


    @Provides
    @Singleton
    fun providesOkHttpCache(application: Application): Cache {
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        return Cache(application.cacheDir, cacheSize.toLong())

    }
    @Provides
    @Singleton
    fun providesLoggingInterceptor(): HttpLoggingInterceptor {

        val interceptor = HttpLoggingInterceptor()
        // Level NONE makes this interceptor pass traffic through without logging; the instance is
        // a singleton, so changing the level here affects both clients.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    @Named("OkHttpClient")
    @Singleton
    fun providesOkHttp(cache: Cache, loggingInterceptor: HttpLoggingInterceptor, context: Context, session: Session): OkHttpClient {
        // Application interceptors run in the order added, so the headers are already set when the
        // logging interceptor sees the request.
        return getBaseBuilder(cache).addInterceptor(DefaultHeadersInterceptor(context, session))
                .addInterceptor(loggingInterceptor)
                .build()
    }

    @Provides
    @Named("OkHttpClientConfig")
    @Singleton
    fun providesOkHttpConfig(cache: Cache, loggingInterceptor: HttpLoggingInterceptor, context: Context, session: Session, config: ConfigManager): OkHttpClient {
        // ConfigResponseInterceptor is added last, so it sits nearest the network and handles the
        // response before the logging and header interceptors get it back.
        return getBaseBuilder(cache).addInterceptor(DefaultHeadersInterceptor(context, session))
                .addInterceptor(loggingInterceptor)
                .addInterceptor(ConfigResponseInterceptor(context, config))
                .build()
    }

    @Provides
    @Singleton
    fun providesPersister(): Persister {
        // AnnotationStrategy lets Simple XML apply @Convert annotations found on model classes.
        return Persister(AnnotationStrategy())
    }

    // Interceptor adding default headers to requests not aimed at the customer area host
    private class DefaultHeadersInterceptor(var context: Context, var session: Session) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            LogApi.i("DEBUG", "[OkHttpModule] DefaultHeadersInterceptor req.url().toString() : " + original.url)
            LogApi.i("DEBUG", "[OkHttpModule] DefaultHeadersInterceptor requestBuilder : $requestBuilder")

            // The test is a substring match on the whole URL, so any request whose URL contains
            // the customer area address anywhere goes out with only the headers it already had;
            // header() replaces any earlier value of the same name.
            if (!original.url.toString().contains("https://www.customer-area.example/")) {
            requestBuilder.header("Content-Type", "application/json")
                requestBuilder.header("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3;")
                requestBuilder.header("Accept-Language", "fr-FR,fr;q=0.8,en-US;")
                requestBuilder.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                requestBuilder.header("User-Agent", AppUtils.getUserAgent(context))
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    private class ConfigResponseInterceptor(var context: Context, var config: ConfigManager) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val original = chain.request()
            // The request goes out once, and that response is the one stored and handed back.
            val response = chain.proceed(original)
            if (response.code == 200) {
                // A response with no Date header stores an empty string.
                config.saveLastDateConfig(response.headers.get(DATE) ?: "")
                if (response.body != null) {

                    // A copy of the body is read here, so the caller can still read the response.
                    saveConfData(response.peekBody(Long.MAX_VALUE).byteStream())
                }
            } else if (response.code == 304) {

                config.getConfigData(context)
            }
            return response
        }

        /**
         * The body is parsed into ConfigResources and serialised back, so the saved JSON keeps
         * only fields that class maps; a null parse, as from an empty body, skips the save, and
         * any exception is printed and swallowed, with true returned either way.
         */
        private fun saveConfData(input: InputStream): Boolean {
            try {
                val reader = InputStreamReader(input)
                val configRes = Gson().fromJson(reader, ConfigResources::class.java)
                val json = Gson().toJson(configRes)
                if (json != null && configRes != null) {
                    config.saveConfigData(context, json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    companion object {

        /**
         * Name of the HTTP response header whose value is saved as the last config date.
         */
        private val DATE = "Date"
    }

}
