/*
 * Reports a demo module opened from a course page in two shapes with one key set. getBundle builds
 * a Bundle, and attributesMap builds a map whose values keep their nulls and boxed Boolean and Int
 * types. isEnabledFor accepts Firebase and WebEngage; which shape each provider receives is
 * decided outside this class. Both shapes are rebuilt on every call from the stored constructor
 * values, so they agree only while their key lists match.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A demo module of a course was opened from its course page: the module, the course (product)
 * with its category, prices and screen, the section it was opened from and the course's targets.
 * Sent to Firebase as "course_demo" and to WebEngage with the same keys.
 */
class CourseDemoEvent(
    private val moduleName: String?,
    private val moduleId: String?,
    private val moduleType: String?,
    private val productName: String?,
    private val productId: String?,
    private val productCategory: String?,
    private val screen: String?,
    private val isDemo: Boolean,
    private val productCost: Int,
    private val productOldCost: Int,
    private val section: String?,
    private val target: String?,
    private val targetID: String?,
    private val targetGroup: String?,
    private val targetGroupID: String?,
    private val superGroup: String?,
    private val superGroupID: String?
) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_demo"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("moduleName", moduleName)
        putString("moduleID", moduleId)
        putString("moduleType", moduleType)
        putString("productName", productName)
        putString("productID", productId)
        putString("productCategory", productCategory)
        // Nullable strings go in as given; Bundle.putString stores a null value under the key
        // rather than skipping it.
        putString("screen", screen)
        putBoolean("isDemo", isDemo)
        putInt("productCost", productCost)
        putInt("productOldCost", productOldCost)
        putString("section", section)
        putString("target", target)
        putString("targetID", targetID)
        putString("targetGroup", targetGroup)
        putString("targetGroupID", targetGroupID)
        putString("superGroup", superGroup)
        putString("superGroupID", superGroupID)
    }

    /**
     * Keys here must match getBundle letter for letter, such as moduleID and productID with a
     * capital ID, or the two providers see differently named fields.
     */
    override fun attributesMap(): HashMap<String, Any?> = hashMapOf(
        "moduleName" to moduleName,
        "moduleID" to moduleId,
        "moduleType" to moduleType,
        "productName" to productName,
        "productID" to productId,
        "productCategory" to productCategory,
        "screen" to screen,
        "isDemo" to isDemo,
        "productCost" to productCost,
        "productOldCost" to productOldCost,
        "section" to section,
        "target" to target,
        "targetID" to targetID,
        "targetGroup" to targetGroup,
        "targetGroupID" to targetGroupID,
        "superGroup" to superGroup,
        "superGroupID" to superGroupID
    )

    /**
     * Any other provider, or null, gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
