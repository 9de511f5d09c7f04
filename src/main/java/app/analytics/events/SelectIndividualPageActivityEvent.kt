/*
 * Packages a product and target attributes object as the "select_individual_page_activity" event.
 * The constructor copies twelve attribute values into a Bundle. buildParams puts the same twelve
 * keys, in the same order, into a fresh map that getWebEngageParams returns. Only Firebase is
 * reported as enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SelectIndividualPageActivityEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import java.util.HashMap

class SelectIndividualPageActivityEvent(selectIndividualPageActivityEventAttributes: SelectIndividualPageActivityEventAttributes) : AnalyticsEvent() {
    companion object;
    private var attributes = SelectIndividualPageActivityEventAttributes()
    /**
     * Has no initializer, so Kotlin requires the init block below to assign it before construction
     * finishes.
     */
    private var bundle: Bundle

    /**
     * The attributes property is replaced first because the bundle values below are read from it,
     * not from the constructor parameter.
     */
    init {
        attributes = selectIndividualPageActivityEventAttributes
        bundle = Bundle().apply {
            putString("productName", attributes.productName)
            putString("screen", attributes.screen)
            putString("category", attributes.category)
            putString("productId", attributes.productId)
            putString("target", attributes.target)
            putString("targetId", attributes.targetId)
            putString("module", attributes.module)
            putString("superGroup", attributes.superGroup)
            putString("superGroupId", attributes.superGroupId)
            putString("targetGroup", attributes.targetGroup)
            putString("targetGroupId", attributes.targetGroupId)
            putString("productType", attributes.productType)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getWebEngageParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun getEventName(): String {
        return "select_individual_page_activity"
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.FIREBASE
    }

    /**
     * Each call starts from a new map. Keys and sources match the bundle one for one, but here the
     * values are read at call time rather than at construction.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("category", attributes.category)
        addParam("productId", attributes.productId)
        addParam("target", attributes.target)
        addParam("targetId", attributes.targetId)
        addParam("module", attributes.module)
        addParam("superGroup", attributes.superGroup)
        addParam("superGroupId", attributes.superGroupId)
        addParam("targetGroup", attributes.targetGroup)
        addParam("targetGroupId", attributes.targetGroupId)
        addParam("productType", attributes.productType)
        return map
    }
}
