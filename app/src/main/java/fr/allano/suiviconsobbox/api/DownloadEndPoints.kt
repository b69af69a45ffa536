/*
 * Declares a Retrofit download of message content.
 */
package fr.allano.suiviconsobbox.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Download message contents.
 */
interface DownloadEndPoints {

    @Streaming
    @Headers(
            "Content-Type: application/json",
            "Accept: application/json;charset=UTF-8,audio",
            "X-Request-ID: abcdefgh-345678",
            "X-Version: 1"
    )
    /**
     * The leading slash makes Retrofit resolve the path from the base URL's host root. Wrapping
     * the body in Response exposes the status code and headers.
     */
    @GET(value = "/messages/{idMessage}/contenu")
    fun download(@Path("idMessage") idMessage: String): Observable<Response<ResponseBody>>
}
