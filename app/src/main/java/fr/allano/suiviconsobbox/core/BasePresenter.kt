package fr.allano.suiviconsobbox.core

import fr.allano.suiviconsobbox.core.utils.LogApi
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Couche de présenter générique dans l'architecture MVP
 *
 * @param <V> [BaseView]
 */
abstract class BasePresenter<V : BaseView>(var disposable: CompositeDisposable) : Presenter<V> {
    /**
     * Weak so a presenter that outlives its view does not keep the activity or fragment in memory.
     */
    protected var weakReference: WeakReference<V>? = null

    override fun attachView(view: V) {
        weakReference = WeakReference(view)
        // The view holds the presenter in turn, which lets the base activity or fragment detach it
        // later.
        view.setPresenter(this)
    }

    /**
     * Empty by default; subclasses override to react to a pause.
     */
    override fun stopView() {
    }

    override fun detachView() {
        LogApi.i("DEBUG", "[BasePresenter] detachView : $this")
        // After clear and null, view returns null until attachView is called again.
        weakReference?.clear()
        weakReference = null
    }

    /**
     * Renvoie si la vue est encore vivante
     * @return un boolean
     */
    private val isViewAttached: Boolean
        get() = weakReference?.get() != null

    /**
     * Récupère la vue générique
     *
     * @return V
     */
    val view: V?
        get() = weakReference?.get()
}
