/*
 * Marks a service interface function as a login call; ServiceMethod selects it as the call kind,
 * visible at runtime.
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
annotation class Authenticate(val value:Int)
