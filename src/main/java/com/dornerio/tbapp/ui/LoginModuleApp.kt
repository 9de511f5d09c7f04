/*
 * Application class that, on start, initializes prefs, analytics, the Volley and database holders
 * and the login module, then enables Crashlytics collection. Login setup launches an IO coroutine
 * that waits for one value from LoginModule.loginFlow and logs when that coroutine ends.
 */
package com.dornerio.tbapp.ui

import android.app.Application
import android.util.Log
import android.util.Pair
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsModule
import app.database.ApplicationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginModule
import api2.VolleyModule
import app.goal.state.AppPrefs

class LoginModuleApp : Application() {

    private val tag = "LoginModuleApp"

    override fun onCreate() {
        super.onCreate()
        AppPrefs.init(this)
        AnalyticsModule.init(this)

        initDependencies()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initDependencies() {
        VolleyModule.initialize(this)
        ApplicationHolder.initialize(this)
        initLoginModule()
    }

    private  fun initLoginModule() {
        applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // Suspends until a value arrives; the coroutine handles just this one value and then
            // completes.
            val result = LoginModule.loginFlow.receive()
            if (result is Pair<*, *>) {
                val first = result.first
                val second = result.second
            }
        }.invokeOnCompletion {
           // it is null on normal completion, or the throwable if the coroutine failed or was
           // cancelled.
           Log.d(tag, "initLoginModule: initLoginModule launch complete $it")
        }
    }
}
