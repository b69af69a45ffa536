package fr.allano.suiviconsobbox.core

import javax.inject.Scope

/**
 * Scope spécifique à l'activité.
 */
@Scope
@Retention(
    AnnotationRetention.RUNTIME
)
/**
 * Runtime retention keeps the annotation visible through reflection as well as at compile time.
 */
annotation class ActivityScope
