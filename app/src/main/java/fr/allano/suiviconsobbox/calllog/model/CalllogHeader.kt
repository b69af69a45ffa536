/*
 * Header list item: its text and whether it comes first.
 */
package fr.allano.suiviconsobbox.calllog.model

class CalllogHeader(var info: String, var first: Boolean) : CalllogItem {
}
