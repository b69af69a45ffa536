/*
 * Base fragment mirroring BaseActivity: it runs the subclass injection hook in onCreate, stores
 * the presenter that registers itself through setPresenter, and detaches it in onDestroy. It
 * exposes the host activity as its context and lets subclasses veto back presses.
 */
package fr.allano.suiviconsobbox.core

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.core.injection.component.AppComponent
import fr.allano.suiviconsobbox.core.utils.LogApi
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Fragment commun à tous les autres dans l'application
 *
 */
abstract class BaseFragment : Fragment(), BaseView {
    /**
     * Receives requests to display another fragment with its tag.
     */
    var listener: FragmentListener? = null

    @Inject
    lateinit var disposable: CompositeDisposable

    private var presenter: BasePresenter<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
    }

    override fun onStop() {
        super.onStop()
        LogApi.i("DEBUG", "[BaseFragment] onStop presenter : $presenter")
    }

    /**
     * Récupère le container pour l'injection de dépendance de l'application
     *
     * @return AppComponent
     */
    val appComponent: AppComponent
        get() = MvBboxApplication.getApp(activity as AppCompatActivity).appComponent

    override fun setPresenter(presenter: BasePresenter<*>) {
        this.presenter = presenter
    }

    override fun getContext(): Context {
        // The cast fails when the fragment is not attached, since activity is then null.
        return activity as AppCompatActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogApi.i("DEBUG", "[BaseFragment] onDestroyView presenter : $presenter")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching in onDestroy rather than onDestroyView keeps the presenter across view
        // recreation.
        presenter?.detachView()
        presenter = null
    }

    /**
     * Defaults to allowing back; subclasses return false to block it.
     */
    open fun allowBackPressed(): Boolean {
        return true
    }

    /**
     * Injection des dépendances
     *
     */
    protected abstract fun injectDependencies()
}
