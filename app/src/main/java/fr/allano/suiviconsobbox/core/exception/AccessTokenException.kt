/*
 * Exception subtype with no message, cause or fields; only its type distinguishes it.
 */
package fr.allano.suiviconsobbox.core.exception

class AccessTokenException : Exception()
