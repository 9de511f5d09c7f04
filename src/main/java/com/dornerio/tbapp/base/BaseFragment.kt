/*
 * Base fragment that, once its view is created, applies the app's chosen locale, obtains a
 * SessionViewModel and observes its session LiveData. Each onResume asks the view model to check
 * the session. A successful response stores the new token unless the stored one is "-1", while a
 * failed one with shouldLogout sets "-1", flags a relogin and logs out. The fragment also gates a
 * loading hook on responseDataToStore and queues error events to a network-bound WorkManager job.
 */
package com.dornerio.tbapp.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.events.ErrorStateEvent
import app.goal.state.AppPrefs
import app.shared.JsonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.repo.repositories.BaseSessionRepository
import com.dornerio.tbapp.resource_module.R
import inspector.CrashReporter
import java.util.Locale

open class BaseFragment : Fragment() {

    open var responseDataToStore: Any? = null
    var isLandScape: Boolean = false
    internal var baseSessionViewModel: SessionViewModel? = null

    open var TAG: String = javaClass.simpleName

    protected open fun showCommonLoading() {
    }

    protected open fun hideCommonLoading() {
    }

    /**
     * The loading UI is shown only while nothing has been stored. After setResponseData stores a
     * non-null value, later onShowLoading calls show nothing.
     */
    private fun checkResponseIsStoredOrNot() {
        if (responseDataToStore == null) {
            showCommonLoading()
        }
    }

    open fun onShowLoading() {
        checkResponseIsStoredOrNot()
    }

    open fun setResponseData(responseData: Any?) {
        responseDataToStore = responseData
        hideCommonLoading()
    }

    private fun getSessionInfo() {
        // Using viewLifecycleOwner removes the observer when the view is destroyed, and values
        // that are not a SessionResponse are ignored.
        baseSessionViewModel?.sessionLiveData?.observe(viewLifecycleOwner, Observer {
            if (it is SessionResponse) {
                onSessionResponse(it)
            }
        })
    }

    /**
     * initViewModel must run before getSessionInfo, because otherwise baseSessionViewModel is
     * still null and the safe call skips observing.
     */
    private fun init() {
        initLanguageChange()
        initViewModel()
        getSessionInfo()
    }

    private fun initLanguageChange() {
        // This needs an attached context, since each context!! throws otherwise.
        // updateConfiguration changes the context's resources, so strings loaded afterwards use
        // this locale.
        val appLocale = Locale(BaseUiModule.localeManager.getLanguageCode())
        val resources: Resources = context!!.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(appLocale)
        context!!.resources.updateConfiguration(configuration, context!!.resources.displayMetrics)
    }

    private fun onSessionExpired() {
        AppPrefs.getSessionToken()
        AppPrefs.setSessionToken("-1")
        AppPrefs.getSessionToken()
        startForgotActivity()
    }

    private fun onSessionResponse(response: SessionResponse) {
        if (response.success) {
            setSessionToken(response)
        } else if (!response.success && response.data.shouldLogout) {
            onSessionExpired()
        }
    }

    private fun setSessionToken(response: SessionResponse) {
        val token = response.data.activeSessionToken
        // "-1" marks an expired session, and once it is set, later successful responses never
        // overwrite it.
        if (AppPrefs.getSessionToken() != "-1") {
            AppPrefs.setSessionToken(token)
        }
    }

    private fun startForgotActivity() {
        AppPrefs.setIsRelogin(true)
        BaseUiModule.logout(requireContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandScape = resources.getBoolean(R.bool.isLandscape)
    }

    /**
     * The result of the check arrives through the LiveData observed in getSessionInfo, not as a
     * return value.
     */
    override fun onResume() {
        super.onResume()
        baseSessionViewModel?.checkSession()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun initViewModel() {
        baseSessionViewModel = ViewModelProviders.of(
            this,
            SessionViewModelFactory(BaseSessionRepository.getInstance())
        ).get(
            SessionViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLandScape = resources.getBoolean(R.bool.isLandscape)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    fun postErrorEvent(errorStateEventAttributes: ErrorStateEventAttributes, error: Throwable?) {
        // When remote config turns error events off, nothing is queued, tracked or reported.
        val shouldPostErrorEvents = RemoteConfigManager.getInstance().shouldPostErrorEvents()
        if (shouldPostErrorEvents) {
            try {
                // The attributes travel to PostErrorEventWorker as JSON under the key "data".
                val input: Data = Data.Builder()
                    .putString(
                        "data",
                        JsonUtils.toJson(errorStateEventAttributes)
                    )
                    .build()
                // The worker runs only once the device has a network connection.
                val constraints: Constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                // When no context is available, the safe calls skip enqueueing the work.
                getContext()?.applicationContext?.let {
                    WorkManager.getInstance(
                        it
                    )
                }
                    ?.enqueue(
                        OneTimeWorkRequest.Builder(
                            PostErrorEventWorker::class.java
                        )
                            .setConstraints(constraints)
                            .setInputData(input)
                            .build()
                    )
            } catch (e: Exception) {
                // If building or enqueueing the work throws, the event is sent straight to
                // analytics instead, and requireContext throws if the fragment is detached.
                AnalyticsTracker.trackEvent(
                    ErrorStateEvent(errorStateEventAttributes),
                    requireContext()
                )
                Log.e("Base Fragment : ", "work manager exception occured")
            }
            val email = AppPrefs.getEmail()
            // The file and line number go to CrashReporter only when the stored email contains a
            // particular domain and the fragment still has a context.
            if (email != null && email.contains("@company.example") && context != null) {
                CrashReporter(requireContext(), true).report(
                    errorStateEventAttributes.fileLineNo, error
                )
            }
        }
    }
}
