/*
 * Names a query key; ServiceMethod appends key=argument to the path, using "?" first and then "&".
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
annotation class Query(val value: String)
