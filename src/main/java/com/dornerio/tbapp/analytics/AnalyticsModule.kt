package com.dornerio.tbapp.analytics

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.branch.referral.Branch
import com.google.firebase.FirebaseApp

object AnalyticsModule {
    @JvmField val instance = this

    val TAG = "AnalyticsModule"
    val tag get() = TAG

    /**
     * Only read externally; nothing shown here sets it to true.
     */
    var isReady = false
        private set

    /**
     * Whether tracking is allowed.
     */
    var isEnabled = false

    @JvmName("isTrackingEnabled")
    fun isEnabled() = isEnabled

    /** Intercom runs only while tracking is allowed, as IntercomManager reads it. */
    fun isIntercomEnabled() = isEnabled

    internal lateinit var application: Application

    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Branch is set up before AnalyticsTracker, and remote config is fetched only when FirebaseApp.getApps
     * returns a non-empty value, so remoteConfig can stay uninitialised and must not be read
     * otherwise.
     */
    fun initialize(application: Application) {
        initBranch(application)

        AnalyticsTracker.initialize(application)

        AnalyticsModule.application = application

        if (FirebaseApp.getApps(application).isNotEmpty()) {
            remoteConfig = FirebaseRemoteConfig.getInstance()
        }
    }

    fun init(application: Application) = initialize(application)

    fun initBranch(application: Application) {
        Branch.getAutoInstance(application)
        Branch.expectDelayedSessionInitialization(false)
    }
}
