/*
 * Names a {placeholder} in the request path; ServiceMethod replaces it, ignoring case, with the
 * parameter's String argument.
 */
package fr.allano.suiviconsobbox.core.pfsproxy

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String)
