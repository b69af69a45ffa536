/*
 * Turns an annotated service interface into a working object through a JDK dynamic proxy: each
 * call builds a ServiceMethod from the method's annotations and arguments, and wraps the request
 * in an RxJava Observable. The library's single listener callback is mapped onto onNext/onComplete
 * or onError. The companion holds state shared by every instance: the PfsProxy handle and a
 * running request index. Only the first constructed instance sets up SecureStorage, the user
 * agent, the network line and the mode.
 */
package fr.allano.suiviconsobbox.core.pfsproxy

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log

import com.byt.pfsproxy.PfsProxy
import com.byt.pfsproxy.PfsProxyListener
import com.byt.securestorage.SecureStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import fr.allano.suiviconsobbox.model.ExceptionError
import fr.allano.suiviconsobbox.model.response.ExceptionResponse

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.WildcardType

class PfsProxyfit (context: Context){

    /**
     * Shared by all PfsProxyfit instances; pfsEventIndex is only incremented under a lock on
     * Companion, so concurrent calls get distinct indices.
     */
    companion object {
        private var pfsProxy: PfsProxy? = null
        private var pfsEventIndex: Int = 0
        const val NETWORK_LINE_PRODUCTION = 0
        const val NETWORK_LINE_MAQUETTE_TB1 = 1
        const val NETWORK_LINE_MAQUETTE_TB2 = 2
        const val NETWORK_LINE_MAQUETTE_TB3 = 3
    }

    /**
     * Runs set-up only while no handle exists, so later instances skip it and their context is not
     * used here.
     */
    init {
        if(pfsProxy==null){
            pfsProxy = PfsProxy(null)
            SecureStorage.InitializeEnv(context)
            // The user agent joins the device type, the ANDROID_ID and the OS release string.
            pfsProxy?.SetUserAgent(getDeviceType(context) + " (UUID/" + Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) + ") (Android/" + Build.VERSION.RELEASE + ") (Mvbbox/9.2.1)");
            pfsProxy?.SetNetworkLine(NETWORK_LINE_PRODUCTION)
            pfsProxy?.SetMode(7)
            Log.d("DEBUG", "[PfsProxyfit] PfsProxy version " + pfsProxy?.Version())
        }
    }
    /**
     * A device whose phoneType is PHONE_TYPE_NONE gets the tablet string; every other phone type
     * gets the smartphone string.
     */
    fun getDeviceType(context: Context): String {
        return if ((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            "BTV#TAB#AND"
        } else "BTV#SMP#AND"
    }
    fun isAuthent(): Boolean {
        // Returns false rather than failing when no handle has been created yet.
        return  pfsProxy?.IsAuthenticated(2, 7) ?: false
    }
    fun resetToken() {
        pfsProxy?.ResetToken(2)
    }
    fun <T> create(service: Class<T>): T {

        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service)
        ) { proxy, method, args ->
            Observable.create(ObservableOnSubscribe<Any> { emitter ->

                val serviceMethod = ServiceMethod(method, args)

                // Each call takes the next index, which is passed to the proxy with the request.
                val pfsIndex = synchronized(Companion) { pfsEventIndex++ }
                val pfsProxyListener: PfsProxyListener = object : PfsProxyListener {
                    override fun OnEvent(errorCode: Int, result: String, base64: Boolean, pdata: Int) {
                        when (errorCode) {
                            0 -> {
                                if (!base64) {
                                    val returnType = method.genericReturnType as ParameterizedType
                                    val rawType =
                                        TypeToken.get(method.genericReturnType).rawType
                                    // For Observable<Foo>, argType is Foo, and Gson parses the
                                    // JSON text into a Foo.
                                    val argType = returnType.actualTypeArguments[0]
                                    if (argType is WildcardType) {
                                        argType.upperBounds[0]
                                    }
                                    // If parsing fails the raw String is emitted instead, so
                                    // subscribers may receive a String rather than the declared
                                    // type.
                                    try {
                                        emitter.onNext(Gson().fromJson(result, argType))
                                    } catch (e: Exception) {
                                        Log.e("DEBUG", "PfsProxy OnEvent onNext Exception : $e")
                                        emitter.onNext(result)
                                    }
                                } else {
                                    // With base64 set, the result is decoded and emitted as a
                                    // ByteArray; a decode failure becomes an ExceptionResponse
                                    // error.
                                    try {
                                        val decoded = Base64.decode(result, Base64.DEFAULT)
                                        emitter.onNext(decoded)
                                    } catch (e: Exception) {
                                        emitter.onError(ExceptionResponse(pdata,errorCode,result))
                                    }
                                }
                                // Runs after both branches; after the onError above, the emitter
                                // is already terminated, so this has no effect.
                                emitter.onComplete()
                            }
                            204 -> {
                                // Emits an empty GenericResponse so subscribers still get one item
                                // before completion.
                                emitter.onNext(GenericResponse())
                                emitter.onComplete()
                            }
                            400 -> {
                                try {
                                    // Parses the body into ExceptionError and attaches it to the
                                    // error; if parsing throws, the error carries only the raw
                                    // text.
                                    val exceptionErrorType =
                                        object : TypeToken<ExceptionError?>() {}.type
                                    val error: ExceptionError = Gson().fromJson<ExceptionError>(result, exceptionErrorType)

                                    emitter.onError(
                                        ExceptionResponse(
                                            pdata, errorCode, result,
                                            error
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e("DEBUG", "PfsProxy OnEvent onNext Exception1 : $e")
                                    emitter.onError(ExceptionResponse(pdata, errorCode, result))
                                }
                            }

                            else -> emitter.onError(ExceptionResponse(pdata, errorCode, result))
                        }
                    }
                }
                // Replaces the shared companion handle with one bound to this call's listener, and
                // the request goes through that new instance.
                pfsProxy =  PfsProxy(pfsProxyListener)
                serviceMethod.invoke(  pfsProxy , pfsIndex)
            })
        } as T
    }
}
