/*
 * Retrofit converter factory that returns an empty GenericResponse for zero-length bodies and
 * hands every other body to the next converter able to build the requested type.
 */
package fr.allano.suiviconsobbox.core.retrofit.converter

import fr.allano.suiviconsobbox.core.retrofit.GenericResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class NullOnEmptyConverterFactory : Converter.Factory() {
    // Empty bodies yield a GenericResponse instead of going through the next converter
    override fun responseBodyConverter(type: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Looked up once per type, skipping this factory so it never delegates to itself.
        val delegate: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter{body -> run {
            // An unknown length of -1 is not zero and still goes to the delegate.
            if (body.contentLength() == 0L) GenericResponse() else delegate.convert(body)
        }
        }
    }
}
