package com.dornerio.tbapp.analytics

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.branch.referral.b_2
import yi.e_2

object AnalyticsModule {

    val TAG = "AnalyticsModule"

    /**
     * Only read externally; nothing shown here sets it to true.
     */
    var isReady = false
        private set

    /**
     * Whether tracking is allowed.
     */
    var isEnabled = false

    internal lateinit var application: Application

    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Branch is set up before AnalyticsTracker, and remote config is fetched only when e_2.l
     * returns a non-empty value, so remoteConfig can stay uninitialised and must not be read
     * otherwise.
     */
    fun initialize(application: Application) {
        initBranch(application)

        AnalyticsTracker.initialize(application)

        AnalyticsModule.application = application

        if (e_2.l(application).isNotEmpty()) {
            remoteConfig = FirebaseRemoteConfig.getInstance()
        }
    }

    fun initBranch(application: Application) {
        b_2.J(application)
        b_2.z(false)
    }
}
