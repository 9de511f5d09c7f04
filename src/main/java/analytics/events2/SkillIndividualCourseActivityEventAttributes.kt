/*
 * Carries the attributes of an activity event in an individual course: the product, screen and
 * category, the target with its group and super-group names and ids, and the module.
 */
package analytics.events2

import androidx.annotation.Keep

@Keep
data class SkillIndividualCourseActivityEventAttributes(
    var productName: String = "",
    var productId: String = "",
    var screen: String = "",
    var category: String = "",
    var target: String = "",
    var targetId: String = "",
    var targetGroup: String = "",
    var superGroup: String = "",
    var targetGroupID: String = "",
    var superGroupID: String = "",
    var module: String = "",
    var productType: String = "",
)
