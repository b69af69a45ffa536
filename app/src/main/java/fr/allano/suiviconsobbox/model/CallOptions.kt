package fr.allano.suiviconsobbox.model

import fr.allano.suiviconsobbox.core.enums.CallOptionType

/**
 * Answer of the call options request: every option of the line. The app only manages the
 * unconditional forwarding, given by forward.
 */
class CallOptions {
    /**
     * Read as sent and not checked against items.size.
     */
    var resultCount: Int = 0
    /**
     * When several items are unconditional forwardings, forward returns the first one in list
     * order.
     */
    var items: List<CallOption> = ArrayList()

    /**
     * The unconditional forwarding option. When the line has none, an empty option stands for it:
     * no id, not active, no number.
     */
    val forward: CallOption
        get() = items.firstOrNull { it.typeOptionAppel == CallOptionType.RENVOI_INCONDITIONNEL.name }
            ?: CallOption()

    override fun toString(): String {
        return "CallOptions{ resultCount: ${resultCount}, items : ${items} }"
    }
}
