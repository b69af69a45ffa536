package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

/**
 * JSON body of an HTTP 400 answer; error_description holds the reason, such as
 * "INVALID_PASSWORD", "ACCOUNT_SUSPENDED" or "LIMIT_DEVICE".
 */
class ExceptionError {

    /**
     * The property keeps the snake_case JSON name; it stays null when the body has no
     * error_description.
     */
    @SerializedName("error_description")
    var error_description: String? = null

    override fun toString(): String {
        return "ExceptionError{ error_description: $error_description }"
    }
}
