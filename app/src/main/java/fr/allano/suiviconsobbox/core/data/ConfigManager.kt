package fr.allano.suiviconsobbox.core.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.AndroidResources
import fr.allano.suiviconsobbox.model.ConfigResources
import fr.allano.suiviconsobbox.model.DefaultResources
import javax.inject.Inject

/** Manager utilisé pour l'écriture de la config dans le cache <br> */
class ConfigManager @Inject constructor(var context: Context) {

    @JvmField var resources: DefaultResources? = null
    @JvmField var androidResources: AndroidResources? = null


    /**Sauvegarde de la dernière date de la config <br>
     *
     * @param date correspond à une Date <br>
     */
    fun saveLastDateConfig(date : String?) {
        // The date and the config data are kept in two separate preference files, each named by
        // its own string resource.
        val sharedPref = context.getSharedPreferences(context.getString(R.string.pref_config_date), MODE_PRIVATE)
        with (sharedPref.edit()) {
            putString(context.getString(R.string.pref_config_date_key), date)
            // apply() writes to disk in the background, so a read straight after this call still
            // sees the new value in memory.
            apply()
        }
    }


    /** Lecture de la dernière date de la config <br>
     *
     * @return correspond à une Date, ou une chaîne vide si absente ou en cas d'erreur <br>
     */
    fun getLastDateConfig(context: Context): String {
        return try {
            val sharedPref = context.getSharedPreferences(context.getString(R.string.pref_config_date), MODE_PRIVATE)
            // Both a missing key and a stored null come back as an empty string, so callers never
            // receive null.
            sharedPref.getString(context.getString(R.string.pref_config_date_key), "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**Sauvegarde de la config <br>
     *
     * @see ConfigResources <br>
     */
    fun saveConfigData(context: Context, config: String) {
        val sharedPref = context.getSharedPreferences(context.getString(R.string.pref_config_data), MODE_PRIVATE)
        with (sharedPref.edit()) {
            putString(context.getString(R.string.pref_config_data_key), config)
            apply()
        }
    }


    /**Lecture de la config <br>
     *
     * @see ConfigResources <br>
     */
    fun getConfigData(context: Context): ConfigResources? {
        // Any failure while reading or parsing is logged and turned into null, so callers must
        // handle a missing config.
        return try {
            val sharedPref = context.getSharedPreferences(context.getString(R.string.pref_config_data), MODE_PRIVATE)
            val json = sharedPref.getString(context.getString(R.string.pref_config_data_key), "")
            // An empty or absent stored value makes Gson return null, which leaves the cached
            // resources unchanged.
            val config = Gson().fromJson(json, ConfigResources::class.java)
            // Only a successful parse replaces the cached default and android sections read by the
            // getters below.
            config?.let {
                this.resources = it.default
                this.androidResources = it.android
            }
            config
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //--------------------------------------------------------------------------------------//
    //------------------------------------ SETTERS GETTERS ---------------------------------//
    //--------------------------------------------------------------------------------------//

    fun getResources(): DefaultResources? {
        // Stays null until getConfigData has parsed a config or setResources has been called.
        return resources
    }

    fun getAndroidResources(): AndroidResources? {
        return androidResources
    }

    fun setResources(resources: DefaultResources?) {
        this.resources = resources
    }

    fun setAndroidResources(resources: AndroidResources?) {
        this.androidResources = resources
    }

}
