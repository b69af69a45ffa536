package fr.allano.suiviconsobbox.model.request

/**
 * Credentials passed to the authentication call; no toString, so the password never reaches the
 * logs.
 */
class AuthentBody(
        var username: String,
        var password: String)
