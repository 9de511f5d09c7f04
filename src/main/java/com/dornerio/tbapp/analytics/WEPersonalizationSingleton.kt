/*
 * Adapts the WEPersonalization inline-personalization API to Kotlin lambdas, holding one shared
 * library instance for the whole process. Registering and unregistering callbacks goes through a
 * lazily created instance guarded by a lock, while loadInlineView works directly on the given
 * WEInlineView and never touches that instance. The campaign callback object built at registration
 * is stored so that a later unregister call can pass the same object back. Each public method
 * catches and prints any Exception, so none is rethrown to the caller.
 */
package com.dornerio.tbapp.analytics

import com.webengage.personalization.AbstractInLinePersonalization
import com.webengage.personalization.WEInlineView
import com.webengage.personalization.WEPersonalization
import com.webengage.personalization.callbacks.WECampaignCallback
import com.webengage.personalization.callbacks.WEPlaceholderCallback
import com.webengage.personalization.data.WECampaignData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * As a Kotlin object, all callers share one set of the fields below, and its initializer runs on
 * the first access to the object.
 */
object WEPersonalizationSingleton {

    /**
     * This is read only after an isInitialized check or through the personalization getter, so an
     * unset field is never read directly.
     */
    private lateinit var wePersonalization: AbstractInLinePersonalization

    /**
     * Each registerCampaignCallbacks call overwrites this, so only the most recent registered
     * object is remembered; nothing here sets it back to null.
     */
    private var campaignCallback: WECampaignCallback? = null

    /**
     * This scope runs on the IO dispatcher and is used only by initializeInstance's launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val personalization: AbstractInLinePersonalization
        get() {
            // Every registration path goes through this getter. It creates and initializes the
            // instance on first use, so the field is set before any registration reads it.
            synchronized(this) {
                // The check runs while the lock is held, so concurrent first callers of this
                // getter create and init the instance only once.
                if (!::wePersonalization.isInitialized) {
                    wePersonalization = WEPersonalization.get()
                    wePersonalization.init()
                }
            }
            return wePersonalization
        }

    // Initialization runs asynchronously, so an access right after the first call may still find it unset.
    private fun initializeInstance() {
        try {
            if (!::wePersonalization.isInitialized) {
                // Once cancelScope has run, this launch never executes, so this function can no
                // longer create the instance after that point.
                scope.launch {
                    wePersonalization = WEPersonalization.get()
                    wePersonalization.init()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callbacks default to no-ops, so a caller can pass only the view and placeholder id.
     */
    fun loadInlineView(
        weInlineView: WEInlineView,
        placeholderId: String,
        onDataReceived: (WECampaignData) -> Unit = {},
        onPlaceholderException: (Exception) -> Unit = {},
        onRendered: (WECampaignData) -> Unit = {}
    ) {
        try {
            weInlineView.load(
                placeholderId,
                object : WEPlaceholderCallback {
                    override fun onDataReceived(data: WECampaignData) {
                        onDataReceived(data)
                    }

                    override fun onPlaceholderException(
                        campaignId: String?,
                        targetViewId: String,
                        error: Exception
                    ) {
                        // Only the error reaches the lambda; campaignId and targetViewId are
                        // dropped.
                        onPlaceholderException(error)
                    }

                    override fun onRendered(data: WECampaignData) {
                        onRendered(data)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelScope() {
        try {
            // This is irreversible for this object. A cancelled scope stays cancelled, so no later
            // launch from it can start.
            scope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerDefaultCampaignCallbacks() {
        // Defaults: clicks report false, prepared data passes through unchanged, and shown and
        // exception events are ignored.
        registerCampaignCallbacks({ false }, {}, { it }, {})
    }

    fun registerCampaignCallbacks(
        onCampaignClicked: (Boolean) -> Boolean,
        onCampaignException: (Exception) -> Unit,
        onCampaignPrepared: (WECampaignData) -> WECampaignData,
        onCampaignShown: (WECampaignData) -> Unit
    ) {
        try {
            // Every call registers a new callback object and records it through also, so a second
            // registration replaces the stored reference used by unregister.
            personalization.registerWECampaignCallback(
                object : WECampaignCallback {
                    override fun onCampaignShown(data: WECampaignData) {
                        onCampaignShown(data)
                    }

                    override fun onCampaignClicked(
                        actionId: String,
                        deepLink: String,
                        data: WECampaignData
                    ): Boolean {
                        // The lambda always receives the constant false rather than the click
                        // details, and its result is discarded. For example, passing { true }
                        // still makes this method return false.
                        onCampaignClicked(false)
                        return false
                    }

                    override fun onCampaignPrepared(data: WECampaignData): WECampaignData {
                        // The lambda's return value is the campaign data passed to the library.
                        return onCampaignPrepared(data)
                    }

                    override fun onCampaignException(
                        campaignId: String?,
                        targetViewId: String,
                        error: Exception
                    ) {
                        onCampaignException(error)
                    }
                }.also { campaignCallback = it }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerDefaultPlaceholderCallback(placeholderId: String) {
        // Registers no-op handlers for the id so that the placeholder is known to the library
        // without the caller reacting to its events.
        registerPlaceholderCallback(placeholderId, {}, {}, {})
    }

    fun registerPlaceholderCallback(
        placeholderId: String,
        onDataReceived: (WECampaignData) -> Unit,
        onPlaceholderException: (Exception) -> Unit,
        onRendered: (WECampaignData) -> Unit
    ) {
        try {
            // Callbacks here are keyed by placeholderId, which is also what
            // unregisterPlaceholderCallback uses to remove them.
            personalization.registerWEPlaceholderCallback(
                placeholderId,
                object : WEPlaceholderCallback {
                    override fun onDataReceived(data: WECampaignData) {
                        onDataReceived(data)
                    }

                    override fun onPlaceholderException(
                        campaignId: String?,
                        targetViewId: String,
                        error: Exception
                    ) {
                        onPlaceholderException(error)
                    }

                    override fun onRendered(data: WECampaignData) {
                        onRendered(data)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterDefaultCampaignCallbacks() {
        // These lambdas are used only when no campaign callback has been stored, because the
        // stored object takes precedence below.
        unregisterCampaignCallbacks({ false }, {}, { it }, {})
    }

    fun unregisterCampaignCallbacks(
        onCampaignClicked: (Boolean) -> Boolean,
        onCampaignException: (Exception) -> Unit,
        onCampaignPrepared: (WECampaignData) -> WECampaignData,
        onCampaignShown: (WECampaignData) -> Unit
    ) {
        try {
            personalization.unregisterWECampaignCallback(
                campaignCallback ?: object : WECampaignCallback {
                    override fun onCampaignShown(data: WECampaignData) {
                        onCampaignShown(data)
                    }

                    override fun onCampaignClicked(
                        actionId: String,
                        deepLink: String,
                        data: WECampaignData
                    ): Boolean {
                        onCampaignClicked(false)
                        return false
                    }

                    override fun onCampaignPrepared(data: WECampaignData): WECampaignData {
                        // Unlike the registered version, the lambda's result is ignored here and
                        // the incoming data is returned unchanged.
                        onCampaignPrepared(data)
                        return data
                    }

                    override fun onCampaignException(
                        campaignId: String?,
                        targetViewId: String,
                        error: Exception
                    ) {
                        onCampaignException(error)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterPlaceholderCallback(placeholderId: String) {
        try {
            // Removal needs only the id, so no callback object has to be kept for placeholders.
            personalization.unregisterWEPlaceholderCallback(placeholderId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
