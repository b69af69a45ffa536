/*
 * Empty request body class with no fields, constructor arguments or methods of its own.
 */
package fr.allano.suiviconsobbox.model.request

class AuthentRefreshBody {
}
