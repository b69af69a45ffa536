/*
 * Base activity that runs the subclass injection hook in onCreate and keeps the presenter that
 * registers itself through setPresenter. While resumed, it listens for Wi-Fi network state
 * broadcasts and posts a NetworkEvent on the injected EventBus when the connection comes up.
 * Lifecycle drives the presenter: onPause stops the receiver and calls stopView, and onDestroy
 * calls detachView and drops the reference.
 */
package fr.allano.suiviconsobbox.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.core.event.NetworkEvent
import fr.allano.suiviconsobbox.core.injection.component.AppComponent
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.core.utils.NetworkUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Activité commune à tous les autres de l'application
 *
 */
abstract class BaseActivity : AppCompatActivity(),
    BaseView {
    // Presenter courant de l'activité
    private var presenter: BasePresenter<*>? = null
    /**
     * Non-null exactly while a receiver is registered, so add and remove each act at most once per
     * resume/pause cycle.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Last known connectivity, seeded on each resume and then updated by the receiver so that only
     * a disconnected-to-connected change posts an event.
     */
    private var isConnected: Boolean = false

    /**
     * Récupère le container pour l'injection de dépendance de l'application
     *
     * @return AppComponent
     */
    val appComponent: AppComponent
        get() = MvBboxApplication.getApp(this).appComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after the platform onCreate but before a subclass's own onCreate body continues, so
        // injected fields, including disposable and eventBus, are ready there.
        injectDependencies()
    }

    /**
     * Called by BasePresenter.attachView, which passes itself here.
     */
    override fun setPresenter(presenter: BasePresenter<*>) {
        this.presenter = presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun onResume() {
        super.onResume()
        // Seeding before registering means that if the network is already up, a connected
        // broadcast arriving right after registration finds the flag true and posts nothing.
        isConnected = NetworkUtils.isNetworkConnectionAvailable(this)
        addNetworkReceiver()
        LogApi.i(
            "DEBUG",
            "[BaseActivity] onResume presenter : $presenter"
        )
    }

    override fun onPause() {
        super.onPause()
        removeNetworkReceiver()
        // The receiver is removed first, so no network event is posted while the presenter is
        // stopped.
        presenter?.stopView()
        LogApi.i(
            "DEBUG",
            "[BaseActivity] onPause presenter : $presenter"
        )
    }

    override fun onStop() {
        super.onStop()
        LogApi.i(
            "DEBUG",
            "[BaseActivity] onStop presenter : $presenter"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LogApi.i(
            "DEBUG",
            "[BaseActivity] onDestroy presenter : $presenter"
        )

        // Detaching only on destroy lets the presenter survive pause/resume, and nulling the field
        // keeps the finished activity from holding it.
        presenter?.detachView()
        presenter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Injection des dépendances
     *
     */
    protected abstract fun injectDependencies()

    private fun addNetworkReceiver() {
        // Stops a second receiver being registered if onResume runs again without an intervening
        // removal.
        if (mBroadcastReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            mBroadcastReceiver = object : BroadcastReceiver() {
                /**
                 * Receive the NETWORK_STATE_CHANGED_ACTION
                 */
                override fun onReceive(context: Context, intent: Intent) {

                    val currentNetworkAction = intent.action
                    if (WifiManager.NETWORK_STATE_CHANGED_ACTION == currentNetworkAction) {
                        // A missing extra gives null, which falls to the else branch:
                        // networkInfo?.isConnected != true is true for null, so the flag is
                        // cleared.
                        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        // Posts only when going from disconnected to connected; a disconnected
                        // broadcast clears the flag, so the next connected one posts again.
                        if (networkInfo != null && networkInfo.isConnected && !isConnected) {
                            isConnected = true
                            LogApi.i(
                                "DEBUG",
                                "[BaseActivity] mBroadcastReceiver onReceive NETWORK_STATE_CHANGED_ACTION : " + networkInfo.isConnected
                            )
                            // The event carries both the action string and the NetworkInfo
                            // received.
                            eventBus.post(
                                NetworkEvent(
                                    currentNetworkAction,
                                    networkInfo
                                )
                            )
                        } else if (networkInfo?.isConnected != true) {
                            isConnected = false
                        }
                    }
                }
            }

            // Registered on this activity's context, which is why onPause must unregister it.
            registerReceiver(mBroadcastReceiver, intentFilter)
        }
    }

    private fun removeNetworkReceiver() {
        if (mBroadcastReceiver != null) {
            // Guarded by the null check because unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            unregisterReceiver(mBroadcastReceiver)
            mBroadcastReceiver = null
        }
    }
}
