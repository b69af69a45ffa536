/*
 * Error carrier that extends Throwable so it can be thrown; result doubles as the Throwable
 * message and defaults to empty, while detail defaults to null.
 */
package fr.allano.suiviconsobbox.model.response

import fr.allano.suiviconsobbox.model.ExceptionError

/** EXCEPTION RESPONSE */
class ExceptionResponse(val pdata: Int, val errorCode: Int, val result: String = "", val detail: ExceptionError? = null) : Throwable(result) {

    override fun toString(): String {
        return "ExceptionResponse{ pdata : $pdata, errorCode : $errorCode, result : $result, detail: $detail }"
    }
}
