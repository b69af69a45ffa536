/*
 * Marks a service function as a request, carrying the method string, path template and platform
 * number passed to PfsProxy.
 */
package fr.allano.suiviconsobbox.core.pfsproxy

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class SendRequest(val method:String,val path:String, val plateform:Int)
