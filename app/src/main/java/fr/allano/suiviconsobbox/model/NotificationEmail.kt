/*
 * One email notification setting; toString builds JSON-like text by hand, so a null address prints
 * as "null" in quotes.
 */
package fr.allano.suiviconsobbox.model

class NotificationEmail (var adresseEmail : String? = null, var emailTechnique : Boolean = true, var pieceJointe : Boolean = false){

    override fun toString(): String {
        return "{ \"adresseEmail\": \"$adresseEmail\", \"emailTechnique\" : $emailTechnique, \"pieceJointe\" : $pieceJointe }"
    }

}
