/*
 * Empty marker type for call log list entries, which CalllogHeader implements.
 */
package fr.allano.suiviconsobbox.calllog.model

interface CalllogItem {
}
