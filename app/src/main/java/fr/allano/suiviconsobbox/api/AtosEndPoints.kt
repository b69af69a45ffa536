/*
 * Declares a Retrofit interface whose calls POST raw binary bodies as application/octet-stream to
 * the relative path "1" and read a GenericResponse.
 */
package fr.allano.suiviconsobbox.api

import fr.allano.suiviconsobbox.core.retrofit.GenericResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AtosEndPoints {

    @Headers("Content-Type: application/octet-stream")
    @POST(value = "1")
    fun register(@Body bytes: RequestBody): Observable<GenericResponse>

    /**
     * Identical to register in header, verb and path; only the bytes passed in differ.
     */
    @Headers("Content-Type: application/octet-stream")
    @POST(value = "1")
    fun unregister(@Body bytes: RequestBody): Observable<GenericResponse>


}
