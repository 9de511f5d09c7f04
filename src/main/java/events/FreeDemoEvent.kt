/*
 * Reports a free demo module opened from a course page to Firebase only as "free_demo". The module
 * fields and the category are the nullable inputs, and getBundle sends each as an empty string
 * when null; the course and target strings are non-null. Keys differ from CourseDemoEvent: the
 * module fields become entityName, entityID and type, and the prices become value and mrp.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A free demo module opened from a course page; sent to Firebase as "free_demo" with the module,
 * the course, its prices and its target, target group and super group strings.
 */
class FreeDemoEvent(
    private val moduleName: String?,
    private val moduleId: String?,
    private val moduleType: String?,
    private val productName: String,
    private val productId: String,
    private val productCategory: String?,
    private val screen: String,
    private val isFree: Boolean,
    private val cost: Int,
    private val oldCost: Int,
    private val source: String,
    private val target: String,
    private val targetId: String,
    private val targetGroup: String,
    private val targetGroupId: String,
    private val superGroup: String,
    private val superGroupId: String
) : AnalyticsEvent3() {

    override fun getEventName(): String = "free_demo"

    override fun getBundle(): Bundle = Bundle().apply {
        // orEmpty turns a null module name into an empty string, so the key is present with an
        // empty value.
        putString("entityName", moduleName.orEmpty())
        putString("entityID", moduleId.orEmpty())
        putString("type", moduleType.orEmpty())
        putString("productName", productName)
        putString("productID", productId)
        putString("category", productCategory.orEmpty())
        putString("screen", screen)
        putBoolean("isFree", isFree)
        // cost is the current price and oldCost the earlier one, sent as value and mrp.
        putInt("value", cost)
        putInt("mrp", oldCost)
        putString("source", source)
        putString("target", target)
        putString("targetID", targetId)
        putString("targetGroup", targetGroup)
        putString("targetGroupID", targetGroupId)
        putString("superGroup", superGroup)
        putString("superGroupID", superGroupId)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
