/*
 * Reads and changes call-forwarding options through the API, copying each outcome into the shared
 * Session: forward id, mode, state and target number. Both methods wrap the endpoint call with
 * applyRetryWithAuth before their side effects. On error they set the state to Failed and clear
 * the target. The session changes run only when a caller subscribes and items or errors reach
 * doOnNext or doOnError.
 */
package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import fr.allano.suiviconsobbox.api.ApiEndPoints
import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.enums.ForwardMode
import fr.allano.suiviconsobbox.core.enums.ForwardState
import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper
import fr.allano.suiviconsobbox.core.transformer.applyRetryWithAuth
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.CallOptions
import fr.allano.suiviconsobbox.model.request.CallOptionBody
import io.reactivex.Observable
import javax.inject.Inject

class ForwardRepoImpl @Inject constructor(
    var context: Context,
    var session: Session,
    var appDatabase: AppDatabaseHelper,
    var apiEndPoints: ApiEndPoints,
    var authEndPoints: AuthEndPoints
) {

    /*********************************************** Call Options **********************************************/

    fun getCallOptions(): Observable<CallOptions> {
        return apiEndPoints.getCallOptions()
            .applyRetryWithAuth(authEndPoints, session)
            .doOnNext { response ->
                response.forward?.run {
                    session.forwardId = this.idOptionAppel

                    // Only the exact string "VMS" selects voicemail; any other value, null
                    // included, gives NUMERO.
                    session.forwardMode = if (modeRenvoi == "VMS")
                        ForwardMode.VMS else
                        ForwardMode.NUMERO
                }

                // A missing forward block makes this comparison false, so the state falls back to
                // Desactivate with an empty target.
                if (response.forward?.isActivate == true) {
                    session.forwardState = ForwardState.Activate
                    session.forwardTo = response.forward?.numeroRenvoi ?: ""
                } else {
                    session.forwardState = ForwardState.Desactivate

                    session.forwardTo = ""
                }
            }
            .doOnError {
                session.forwardState = ForwardState.Failed
                session.forwardTo = ""
            }
    }

    fun setCallOption(body: CallOptionBody, idOptionAppel: String): Observable<GenericResponse> {
        session.currentLine?.numero
        LogApi.i("DEBUG", "[ForwardRepoImpl] setCallOption idOptionAppel : $idOptionAppel")

        // The session is then updated from the request body that was sent, not from the fields of
        // the GenericResponse.
        return apiEndPoints.setCallOption(body, idOptionAppel)
            .applyRetryWithAuth(authEndPoints, session)
            .doOnNext { response ->
                if (body.statut == "ACTIF") {
                    LogApi.i("DEBUG", "[ForwardRepoImpl] setCallOption doOnNext body.numeroRenvoi : ${body.numeroRenvoi}")
                    session.forwardState = ForwardState.Activate

                    // Only an empty number means forwarding to voicemail; any other value is
                    // stored as the forward target.
                    if (body.numeroRenvoi == "") {
                        session.forwardMode = ForwardMode.VMS
                        session.forwardTo = ""
                    } else {
                        session.forwardMode = ForwardMode.NUMERO
                        session.forwardTo = body.numeroRenvoi ?: ""
                    }
                } else {
                    // Any status other than "ACTIF" is treated as turning forwarding off.
                    session.forwardState = ForwardState.Desactivate
                    session.forwardTo = ""
                }
            }
            .doOnError {
                // This mirrors the read path, so a failed update leaves the session in the same
                // Failed state as a failed fetch.
                session.forwardState = ForwardState.Failed
                session.forwardTo = ""
            }
    }

}
