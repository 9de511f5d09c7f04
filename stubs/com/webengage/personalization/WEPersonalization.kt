// Stand-in for WebEngage's in-line personalization SDK (not served here): it keeps the callbacks
// the app registers, but no campaign ever arrives, so none is called.
package com.webengage.personalization

import com.webengage.personalization.callbacks.PropertyRegistryCallback
import com.webengage.personalization.callbacks.WECampaignCallback
import com.webengage.personalization.callbacks.WEPlaceholderCallback

class WEPersonalization private constructor() : AbstractInLinePersonalization {
    private val propertyCallbacks = LinkedHashSet<PropertyRegistryCallback>()
    private val campaignCallbacks = LinkedHashSet<WECampaignCallback>()
    private val placeholderCallbacks = HashMap<String, WEPlaceholderCallback>()

    /**
     * An empty body: nothing is set up here, unlike WebEngage's init, which starts the in-line
     * personalization module.
     */
    override fun init() = Unit

    override fun registerPropertyRegistryCallback(callback: PropertyRegistryCallback) {
        synchronized(this) { propertyCallbacks.add(callback) }
    }

    override fun unregisterPropertyRegistryCallback(callback: PropertyRegistryCallback) {
        synchronized(this) { propertyCallbacks.remove(callback) }
    }

    override fun registerWECampaignCallback(callback: WECampaignCallback) {
        synchronized(this) { campaignCallbacks.add(callback) }
    }

    override fun unregisterWECampaignCallback(callback: WECampaignCallback) {
        synchronized(this) { campaignCallbacks.remove(callback) }
    }

    override fun registerWEPlaceholderCallback(placeholderID: String, callback: WEPlaceholderCallback) {
        synchronized(this) { placeholderCallbacks[placeholderID] = callback }
    }

    /** The callback registered for a placeholder, if any. */
    fun getWEPlaceholderCallback(placeholderID: String): WEPlaceholderCallback? =
        synchronized(this) { placeholderCallbacks[placeholderID] }

    override fun unregisterWEPlaceholderCallback(placeholderID: String) {
        synchronized(this) { placeholderCallbacks.remove(placeholderID) }
    }

    companion object {
        private val instance = WEPersonalization()

        @JvmStatic
        fun get(): WEPersonalization = instance
    }
}
