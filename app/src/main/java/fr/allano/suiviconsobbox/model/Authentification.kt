/*
 * Maps an authentification XML element through Simple XML and stores the same object as a row of
 * the Room table auth, keyed by srvId. Simple XML reads and writes each value through the
 * annotated getter and setter, and strict=false lets unknown elements pass. Only id_session is
 * required; every other element may be absent and keeps its default.
 */
package fr.allano.suiviconsobbox.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Entity(tableName = "auth")
@Root(name = "authentification", strict = false)
open class Authentification {
    @get:Element(name = "login", required = false)
    @set:Element(name = "login", required = false)
    var login: String? = null
    /**
     * Required by default, so parsing XML without id_session fails.
     */
    @get:Element(name = "id_session")
    @set:Element(name = "id_session")
    var idSession: String? = null

    /**
     * Room needs this key non-null, so a reply lacking srv_id keeps the default value and all such
     * rows share one key.
     */
    @PrimaryKey
    @ColumnInfo(name = "server_id")
    @get:Element(name = "srv_id", required = false)
    @set:Element(name = "srv_id", required = false)
    var srvId: String = ""

    @get:Element(name = "num_voip1", required = false)
    @set:Element(name = "num_voip1", required = false)
    var numVoip1: String? = null

    @get:Element(name = "num_voip2", required = false)
    @set:Element(name = "num_voip2", required = false)
    var numVoip2: String? = null

    @get:Element(name = "num_Fax", required = false)
    @set:Element(name = "num_Fax", required = false)
    var numFax: String? = null

    @get:Element(name = "urlClientNotif", required = false)
    @set:Element(name = "urlClientNotif", required = false)
    var urlClientNotif: String? = null


    override fun toString(): String {
        return "Authentification{ idSession : $idSession" +
                ", login : $login" +
                ", srvId : $srvId" +
                ", numVoip1 : $numVoip1" +
                ", numVoip2 : $numVoip2" +
                ", numFax : $numFax" +
                ", urlClientNotif : $urlClientNotif }"
    }

}
