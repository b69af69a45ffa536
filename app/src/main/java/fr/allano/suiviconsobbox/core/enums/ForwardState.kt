/*
 * Four forward states; Session starts at Pending and clear() resets it there.
 */
package fr.allano.suiviconsobbox.core.enums

enum class ForwardState {
    Activate, Desactivate, Pending, Failed
}
