/*
 * Empty marker type shared by list entries such as MessageHeader.
 */
package fr.allano.suiviconsobbox.message.model

interface MessageItem {

}
