/*
 * Reports faculty coupon activity on a masterclass to WebEngage only. It builds no Bundle;
 * instead, getAttributeMap asks the private createAttributeMap to copy eleven fields of
 * GoalPurchaseAttrs into the inherited binding map.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker

class MasterclassFacultyCouponEvent(private val attributes: GoalPurchaseAttrs) : AnalyticsEvent2() {
    override fun getEventName(): String = "masterclass_faculty_coupon_activity"
    override fun getAttributeMap(): HashMap<String, Any> {
        return createAttributeMap()
    }

    private fun createAttributeMap(): HashMap<String, Any> {
        // A new map is assigned on each call, so the returned map holds nothing from earlier
        // calls.
        binding = HashMap<String, Any>()
        addAttribute("goalID", attributes.goalID)
        addAttribute("goalName", attributes.goalName)
        addAttribute("productID", attributes.productID)
        addAttribute("productName", attributes.productName)
        addAttribute("entityId", attributes.entityId)
        addAttribute("entityName", attributes.entityName)
        addAttribute("category", attributes.category)
        addAttribute("groupTagName", attributes.groupTagName)
        addAttribute("groupTagID", attributes.groupTagID)
        addAttribute("faculty", attributes.faculty)
        addAttribute("coupon", attributes.coupon)
        return binding as HashMap<String, Any>
    }

    /**
     * Only WEB_ENGAGE returns true; Firebase, Branch and null all fall to false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE,
            -> true
            else -> false
        }
    }

    companion object
}
