/*
 * Empty marker type returned for responses with no body content.
 */
package fr.allano.suiviconsobbox.core.retrofit

class GenericResponse
