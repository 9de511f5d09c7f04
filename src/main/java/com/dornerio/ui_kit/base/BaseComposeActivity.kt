/*
 * Base activity that sets its Compose content inside the app theme and reports internet
 * connectivity changes with a snackbar. On Android M and later it requests a network with internet
 * capability over Wi-Fi or cellular, and its callback tracks the connected state. The callback is
 * unregistered on destroy. Subclasses supply only ScreenContent.
 */
package com.dornerio.ui_kit.base

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.google.android.material.snackbar.Snackbar
import com.dornerio.ui_kit.R
import theme.appTheme

abstract class BaseComposeActivity : AppCompatActivity() {
    /**
     * Stays false until the first callback event. That event is swallowed, so the initial state
     * after the network request shows no snackbar.
     */
    private var isFirstNetworkEvent: Boolean = false
    private var isNetworkConnected: Boolean = false

    private var connectivityManager: ConnectivityManager? = null
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            showIsNetworkConnectedToast(true)
            isNetworkConnected = true
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)

            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            showIsNetworkConnectedToast(false)
            isNetworkConnected = false
        }
    }

    /**
     * Called before the field is updated, so it compares the new state with the previous one. E.g.
     * a swallowed first onAvailable still sets the field true; a later onLost then differs and
     * shows the lost message, while a repeated onAvailable shows nothing.
     */
    private fun showIsNetworkConnectedToast(isNetworkConnected: Boolean) {
        if (!isFirstNetworkEvent) {
            isFirstNetworkEvent = true
            return
        }
        if (this.isNetworkConnected == isNetworkConnected)
            return
        val view: View = findViewById(android.R.id.content)
        if (isNetworkConnected)
            Snackbar.make(
                    view,
                    R.string.connected_to_the_internet,
                    Snackbar.LENGTH_LONG
            ).setBackgroundTint(resources.getColor(R.color.success))
                .show()
        else
            Snackbar.make(
                    view,
                    R.string.internet_connection_lost_please_check,
                    Snackbar.LENGTH_LONG
            ).setBackgroundTint(resources.getColor(R.color.critical))
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            appTheme {
                ScreenContent()
            }
        }

        // verify Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Transport types added to a request are combined with OR, so either a Wi-Fi or a
            // cellular network with internet capability satisfies it.
            val networkReq = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(
                    NetworkCapabilities.TRANSPORT_WIFI
                ).addTransportType(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ).build()
            connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
            connectivityManager?.requestNetwork(networkReq, networkCallback)
        }
    }

    @Composable
    abstract fun ScreenContent()

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is printed rather than rethrown, so destruction carries
        // on.
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
