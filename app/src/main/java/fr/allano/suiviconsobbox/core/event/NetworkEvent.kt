/*
 * Pairs an action string with an Android NetworkInfo, both held in reassignable properties.
 */
package fr.allano.suiviconsobbox.core.event

import android.net.NetworkInfo

class NetworkEvent(
    var action: String,
    var networkInfo: NetworkInfo
)
