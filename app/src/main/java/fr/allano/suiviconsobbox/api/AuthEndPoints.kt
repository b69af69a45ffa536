/*
 * Declares authentication calls marked @Authenticate(2) instead of @SendRequest, so they carry no
 * path or verb here. Both return the raw response as a String.
 */
package fr.allano.suiviconsobbox.api

import fr.allano.suiviconsobbox.core.pfsproxy.Authenticate
import fr.allano.suiviconsobbox.core.pfsproxy.Body
import fr.allano.suiviconsobbox.core.pfsproxy.Headers
import fr.allano.suiviconsobbox.model.request.AuthentBody
import fr.allano.suiviconsobbox.model.request.AuthentRefreshBody

import io.reactivex.Observable

/**
 * Authentication-Auth API end points.
 */
interface AuthEndPoints {

    /**
     * Retrieve a token from authent call.
     */
    @Authenticate(2)
    fun token(@Body body: AuthentBody): Observable<String>

    /**
     * Refresh token.
     */
    @Authenticate(2)
    @Headers(
            "Content-Type: application/x-www-form-urlencoded",
            "Accept: application/json; charset=utf-8",
            "Authorization: Basic QVBQX0lEOkFQUF9QV0Q",
            "X-Request-Id: abcdefgh-345678",
            "X-Version: 1")
    /**
     * Sends a form-urlencoded body with a fixed Basic Authorization header. Its headers are
     * written as single "Name: value" strings, not as the alternating name and value entries used
     * in ApiEndPoints.
     */
    fun refreshToken(@Body body: AuthentRefreshBody): Observable<String>
}
