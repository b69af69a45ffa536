/*
 * Declares a property-less marker class, distinguished only by its type.
 */
package fr.allano.suiviconsobbox.core.event

class UpdateReadStatusEvent
