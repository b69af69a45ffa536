/*
 * Open base class holding the optional status and status_msg elements that subclasses inherit.
 */
package fr.allano.suiviconsobbox.model.response

import org.simpleframework.xml.Element

open class StatusResponse {

    /**
     * With required = false, a missing element leaves the property null instead of failing the
     * parse.
     */
    @get:Element(name = "status", required = false)
    @set:Element(name = "status", required = false)
    var status: Int? = null

    @get:Element(name = "status_msg", required = false)
    @set:Element(name = "status_msg", required = false)
    var statusMsg: String? = null
}
