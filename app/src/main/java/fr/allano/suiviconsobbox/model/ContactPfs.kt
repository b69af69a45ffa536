package fr.allano.suiviconsobbox.model

/**
 * A contact read from the device address book.
 */
class ContactPfs : Contact()
