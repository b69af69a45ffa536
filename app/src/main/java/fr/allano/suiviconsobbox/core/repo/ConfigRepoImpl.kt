package fr.allano.suiviconsobbox.core.repo

import android.content.Context
import fr.allano.suiviconsobbox.api.ConfigEndpoints
import fr.allano.suiviconsobbox.core.data.ConfigManager
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.ConfigResources
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Repository for the remote configuration file. The HTTP client behind ConfigEndpoints stores
 * each new file and its date; this class only asks for it.
 */
class ConfigRepoImpl @Inject constructor(
    var context: Context,
    private val configEndpoints: ConfigEndpoints,
    private val configManager: ConfigManager
) {

    /**
     * Fetches the configuration with [headers] (If-Modified-Since when a copy is stored). An
     * unchanged file (HTTP 304) gives the stored copy; other errors, or a 304 with no stored copy,
     * are passed on.
     */
    fun getConfig(headers: Map<String, String>): Observable<ConfigResources> {
        LogApi.i("DEBUG", "[ConfigRepoImpl] getConfig headers : $headers")
        return configEndpoints.getConfigFile(headers)
            .onErrorResumeNext(Function<Throwable, Observable<ConfigResources>> { error ->
                val stored = if (error is HttpException && error.code() == HTTP_NOT_MODIFIED) {
                    configManager.getConfigData(context)
                } else {
                    null
                }
                // Passing on the original error keeps the 304 code visible to subscribers when no
                // copy is stored.
                if (stored != null) Observable.just(stored) else Observable.error<ConfigResources>(error)
            })
    }

    companion object {
        private const val HTTP_NOT_MODIFIED = 304
    }
}
