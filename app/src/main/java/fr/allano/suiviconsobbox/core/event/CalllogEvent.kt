/*
 * Declares a marker class with no properties; its type alone carries meaning.
 */
package fr.allano.suiviconsobbox.core.event

class CalllogEvent
