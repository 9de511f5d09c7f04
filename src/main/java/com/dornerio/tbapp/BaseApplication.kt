/*
 * Android application base class that sets up crash reporting, Rx error handling, push token
 * forwarding, Intercom and WebEngage push callbacks when it is created, and supplies the Coil
 * image loader and WorkManager configuration. The install-referrer path runs at most until one
 * read succeeds: fetchInstallReferrer checks a saved flag, connects on a single background thread,
 * and ReferrerStateListener reads the URL and posts it to the main looper. There it is parsed for
 * a referral id, stored and reported, and then passed on to the tag manager receiver.
 */
package com.dornerio.tbapp

import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.analytics.events.AnalyticsEvent3
import app.common.Dismissible
import app.goal.state.AppPrefs
import app.install.AppInstallRepoImpl
import app.share.CommonUtils
import api2.InstallationId
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.AnalyticsTracker2
import com.dornerio.tbapp.analytics.WEPersonalizationSingleton as Personalization
import com.webengage.sdk.android.WebEngage
import image.DecoderFactoryProvider
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import io.reactivex.plugins.RxJavaPlugins
import push.CustomGroupViewModel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class BaseApplication : MultiDexApplication(), Dismissible, ImageLoaderFactory, AnalyticsTracker2, Configuration.Provider {
    /**
     * Gets the result of the Play referrer connection. Only an OK response reads the URL, and the
     * client is released afterwards in every case.
     */
    private class ReferrerStateListener(
        private val client: InstallReferrerClient,
        private val application: BaseApplication
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    val referrerUrl: String? = client.installReferrer.installReferrer
                    referrerUrl?.let {
                        application.postReferrerOnMainThread(it)
                    }
                    // Set even when the referrer URL is null, so a successful read with no
                    // referrer still stops future launches from fetching again.
                    AppPrefs.setCheckInstallReferrer(true)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            // Runs for every response code and also after a RemoteException, so the connection is
            // never left open.
            client.endConnection()
        }

        /**
         * No reconnect is tried, so the saved flag stays unset and the next launch tries again.
         */
        override fun onInstallReferrerServiceDisconnected() {
        }

    }

    /**
     * Single thread, so startConnection is called off the main thread during onCreate.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val repository: AppInstallRepoImpl by lazy { AppInstallRepoImpl() }

    override fun canDismiss(): Boolean {
        return false
    }

    /**
     * Evaluated when the application object is constructed, so the shared holder exists before
     * onCreate runs.
     */
    private val applicationHolder: ApplicationHolder? = ApplicationHolder.getOrCreateInstance()

    abstract fun setupDependencies()

    override fun newImageLoader(): ImageLoader {
        val dispatcher = Dispatcher()
        // OkHttp's default limits are 64 requests overall and 5 per host. Raising the per-host
        // limit to 64 lets images from one host load as widely in parallel as the overall limit.
        dispatcher.maxRequestsPerHost = dispatcher.maxRequests

        return ImageLoader.Builder(this)
            .components(
                ComponentRegistry()
                    .newBuilder()
                    .add(DecoderFactoryProvider().svgDecoderFactory())
                    .add(DecoderFactoryProvider().gifDecoderFactory())
                    .build()
            )
            .crossfade(true)
            .allowHardware(false)
            .okHttpClient(
                OkHttpClient().newBuilder().dispatcher(
                    dispatcher
                ).build()
            )
            .build()
    }

    override val workManagerConfiguration: Configuration get() {
        // Pins WorkManager's default process to this name, and only error-level WorkManager logs
        // are emitted.
        val MAIN_PROCESS = "com.dornerio.tbapp.libs:tbAppMainProcess"

        return Configuration.Builder()
            .setDefaultProcessName(MAIN_PROCESS)
            .setMinimumLoggingLevel(Log.ERROR)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The subclass hook runs before every other start-up step below.
        setupDependencies()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        setupRxErrorHandler()
        fetchInstallReferrer()
        subscribeFirebaseToken()
        initIntercom()
        registerPushRenderCallbacks()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Cancels the personalization scope at every trim level, not only at low-memory levels.
        Personalization.cancelScope()
    }

    private fun registerPushRenderCallbacks() {
        // The same callback object handles both first rendering and re-rendering of custom pushes.
        val customPushCallback = CustomGroupViewModel()
        WebEngage.registerCustomPushRerenderCallback(customPushCallback)

        WebEngage.registerCustomPushRenderCallback(customPushCallback)

    }
    private fun postReferrerOnMainThread(referrerUrl: String) {
        val mainHandler = Handler(mainLooper)
        // Whatever thread the listener is called on, the parsing, toast and receiver call all run
        // on the main looper.
        mainHandler.post { deliverReferrerToReceiver(referrerUrl, this) }
    }

    private fun fetchInstallReferrer() {
        // If play store referrer has already been fetched,
        // Don't go further and return.
        if (AppPrefs.isCheckInstallReferrer()) {
            return
        }

        // Build the installReferrer client.
        val referrerClient = InstallReferrerClient.newBuilder(this@BaseApplication).build()

        // Connect to the client on the background executor.
        executor.execute {
            // The connection starts on the executor thread, while the listener's later callbacks
            // arrive wherever the client delivers them.
            startReferrerConnection(this@BaseApplication, referrerClient)
        }
    }

    private fun connectReferrerClient(referrerClient: InstallReferrerClient?) {
        try {
            // A null client does nothing, and any Throwable from startConnection is only printed,
            // so the app keeps starting up.
            referrerClient?.startConnection(ReferrerStateListener(referrerClient, this))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Example: "utm_source=x&testbook_id=AB12" decodes, splits on "&" into two pairs, and then
     * "testbook_id=AB12" gives key testbook_id and value AB12, which is saved and shown in a
     * toast. If the key repeats, each match overwrites the last one and shows a toast. A decode
     * failure is recorded and returns before the install is posted.
     */
    private fun parseReferrerData(referrerUrl: String) {
        if (!TextUtils.isEmpty(referrerUrl)) {
            val decodedUrl: String = try {
                URLDecoder.decode(referrerUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            } catch (e: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }
            val info = decodedUrl.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pair in info) {
                // Trailing empty parts are dropped, so "testbook_id=" becomes one element and is
                // skipped by the size check.
                val keyValue = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // compareTo equal to zero means an exact, case-sensitive match of the key.
                if (keyValue.size >= 2 && "testbook_id".compareTo(keyValue[0]) == 0) {
                    val referrerId = keyValue[1]
                    AppPrefs.setReferrer(referrerId)
                    CommonUtils.showToastShort(
                        applicationContext,
                        "Referral code applied: $referrerId"
                    )
                }
            }
            // Runs whether or not a referral id was found. It sends the raw, undecoded referrer
            // URL with an empty second argument.
            MainScope().launch {
                val installationId: String =
                    InstallationId.getInstallationId(applicationContext)
                repository.postAppInstall(
                    installationId,
                    "",
                    referrerUrl
                )
            }
        }
    }

    private fun initIntercom() {
        Intercom.initialize(
            this,
            "YOUR_INTERCOM_API_KEY",
            "YOUR_INTERCOM_APP_ID"
        )
        Intercom.setLogLevel(2)
    }

    private fun setupRxErrorHandler() {
        val errorHandler: (Throwable) -> Unit = { throwable -> throwable.printStackTrace() }
        // Errors that RxJava cannot deliver are printed instead of being rethrown to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { errorHandler(it) }
    }

    private fun subscribeFirebaseToken() {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task -> sendFirebaseTokenToWebEngage(task) }
    }

    /**
     * Does nothing, so events tracked through this class are dropped.
     */
    override fun track(event: AnalyticsEvent3, serviceName: AnalyticsTracker.Provider) {
    }

    companion object {
        private fun sendFirebaseTokenToWebEngage(task: Task<*>) {
            if (task.isSuccessful) {
                // On success the FCM token is stored in prefs and set as the WebEngage
                // registration id. On failure the error is only logged.
                val webEngageGcmProjectNumber: String? = task.result as String?

                AppPrefs.setFcmRegisterId(webEngageGcmProjectNumber)
                WebEngage.get().setRegistrationID(webEngageGcmProjectNumber)
            } else {
                Log.e("Firebase Installations", "Unable to send Token to WebEngage")
            }
        }

        /**
         * Parses the referrer first, then builds an INSTALL_REFERRER intent with the URL as the
         * "referrer" extra and calls the receiver's onReceive directly, without sending a
         * broadcast.
         */
        private fun deliverReferrerToReceiver(referrerUrl: String, application: BaseApplication) {
            val referrerReceiver: CampaignTrackingReceiver = InstallReferrerReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            application.parseReferrerData(referrerUrl)
            referrerReceiver.onReceive(application.applicationContext, intent)
        }

        private fun startReferrerConnection(application: BaseApplication, client: InstallReferrerClient) {
            application.connectReferrerClient(client)
        }

    }
}
