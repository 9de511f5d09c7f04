package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/**
 * A locked module of an unpurchased course's module list was tapped, which leads to the purchase:
 * the course (name, id, price) and the module with the way it can be bought.
 */
class ModuleClickAnalyticsEvent(
    private val course: ModuleListBundle,
    private val module: UnpurchasedCourseModuleListBundle
) : AnalyticsEvent() {

    override fun getEventName(): String = "module_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "productName" to course.productName.orEmpty(),
        "productID" to course.productId.orEmpty(),
        "productCost" to course.cost.toString(),
        "moduleName" to module.moduleName.orEmpty(),
        "moduleID" to module.moduleId.orEmpty(),
        "moduleType" to module.moduleType.orEmpty(),
        "purchaseType" to module.purchaseType.orEmpty(),
        "isDemo" to module.isDemo.toString()
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
