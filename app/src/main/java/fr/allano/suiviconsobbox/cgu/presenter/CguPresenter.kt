/*
 * Terms-screen presenter that adds nothing to BasePresenter beyond an injectable constructor.
 */
package fr.allano.suiviconsobbox.cgu.presenter

import fr.allano.suiviconsobbox.core.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CguPresenter @Inject constructor(disposable: CompositeDisposable) : BasePresenter<CguView>(disposable) {
}
