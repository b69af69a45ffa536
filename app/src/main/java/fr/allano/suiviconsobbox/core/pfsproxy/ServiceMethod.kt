/*
 * Reads one interface method's annotations and one call's arguments, then makes the matching
 * PfsProxy call. The constructor does all parsing: method annotations first set the call kind, the
 * base path and the headers. Each parameter's annotations, taken in order, then fill in the body,
 * the query string and the path placeholders. invoke only dispatches on the parsed call kind,
 * using these fields.
 */
package fr.allano.suiviconsobbox.core.pfsproxy

import com.byt.pfsproxy.PfsProxy

import fr.allano.suiviconsobbox.model.request.AuthentBody

import java.lang.reflect.Method
import java.lang.reflect.Type

class ServiceMethod (val method: Method, var args : Array<Any?>?){

    var headers: Array<String>? = null
    /**
     * Holds whichever of Authenticate or SendRequest comes last; stays null when neither is
     * present, and invoke then does nothing.
     */
    var pfsProxyMethod: Annotation? = null
    var requestBody : Any? = null
    var parameterTypes: Array<Type> = method.genericParameterTypes
    var methodAnnotations: Array<Annotation> = method.annotations
    var pathQuery : String = ""
    var parameterAnnotationsArray : Array<Array<Annotation>> = method.parameterAnnotations
    init {
        // Method annotations must be parsed first, because SendRequest sets pathQuery outright and
        // would discard earlier Query or Path edits.
        for (annotation in methodAnnotations) {
            parseMethodAnnotation(annotation)
        }
        for (i in parameterAnnotationsArray.indices) {
            val parameterType = parameterTypes[i]
            parseParameter(i, parameterType, parameterAnnotationsArray[i])
        }
    }
    private fun parseMethodAnnotation(annotation: Annotation) {
        if(annotation is Authenticate) {
            pfsProxyMethod = annotation
        }else if (annotation is SendRequest) {
            pfsProxyMethod = annotation
            pathQuery = annotation.path
        }else if (annotation is Headers) {
            headers  = listOf<String> (*annotation.value).toTypedArray<String>()
        }
    }
    private fun parseParameter(p: Int, parameterType: Type, annotations: Array<Annotation>){
        for (annotation in annotations) {
            parseParameterAnnotation(p, parameterType, annotations, annotation)
        }
    }

    private fun parseParameterAnnotation(p : Int, type: Type, annotations: Array<Annotation>, annotation: Annotation) {
        when (annotation) {
            is Body -> {
                // If several parameters carry Body, the last one wins.
                requestBody = args?.get(p)
            }
            is Query -> {
                // Example: "/users" with Query("page")=2 becomes "/users?page=2"; a further
                // Query("size")=10 gives "/users?page=2&size=10". A null argument is written as
                // the text "null".
                pathQuery += if(!pathQuery.contains("?"))
                                "?"
                            else
                                "&"
                pathQuery = pathQuery+ annotation.value+"=" + args?.get(p)
            }
            is Path -> {
                // Example: "/box/{id}" with "42" becomes "/box/42"; a non-String or null argument
                // throws ClassCastException or NullPointerException.
                pathQuery =  pathQuery.replace("{"+ annotation.value +"}", args?.get(p) as String , true)
            }
        }
    }



    fun invoke(pfsProxy: PfsProxy?, index: Int) {
        when(pfsProxyMethod){
            is SendRequest -> {
                val annotation = pfsProxyMethod  as SendRequest
                // The body is sent as requestBody.toString(), so a Body argument must already
                // render as the text to send; with no body, null is passed.
                pfsProxy?.SendRequest(annotation.plateform,annotation.method, pathQuery, headers, requestBody?.toString(), 0, index)
            }
            is Authenticate ->{
                // Without a Body argument, no authentication request is sent.
                if(null != requestBody){
                    val authenticate = requestBody as AuthentBody
                    // Credentials go as an alternating key/value array; a body that is not an
                    // AuthentBody throws ClassCastException.
                    pfsProxy?.Authenticate(2, arrayOf("login", authenticate.username, "password", authenticate.password), index)
                }
            }
        }

    }
}
