/*
 * Declares one Retrofit GET that fetches a JSON configuration file and parses it into
 * ConfigResources.
 */
package fr.allano.suiviconsobbox.api

import fr.allano.suiviconsobbox.model.ConfigResources

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface ConfigEndpoints {

    /**
     * The headers are supplied per call through the map, not fixed by annotation.
     */
    @GET("mvbbox/mvbbox_config.json")
    fun getConfigFile(@HeaderMap headers: Map<String, String>): Observable<ConfigResources>
}
