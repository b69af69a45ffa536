package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

/**
 * Remote configuration file: a section shared by every platform and the Android section. Either
 * stays null when its key is absent.
 */
class ConfigResources {

    /**
     * The JSON key is named explicitly, so renaming the property keeps the mapping.
     */
    @SerializedName("default")
    var default: DefaultResources? = null

    @SerializedName("android")
    var android: AndroidResources? = null

    override fun toString(): String {
        return "ConfigResources{ default: $default, android : $android }"
    }
}
