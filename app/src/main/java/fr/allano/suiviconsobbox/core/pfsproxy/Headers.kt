/*
 * Lists header strings for a service function; ServiceMethod copies them into the array sent with
 * each request.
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
annotation class Headers(vararg val value: String)
