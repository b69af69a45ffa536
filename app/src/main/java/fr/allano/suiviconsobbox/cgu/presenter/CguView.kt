/*
 * View contract for the terms screen, adding no members to BaseView.
 */
package fr.allano.suiviconsobbox.cgu.presenter

import fr.allano.suiviconsobbox.core.BaseView

interface CguView : BaseView {
}
