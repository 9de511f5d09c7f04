/*
 * Carries the attributes of a submitted form event: the product, the form name and up to three
 * question and response pairs, each empty by default.
 */
package analytics.events2

import androidx.annotation.Keep

@Keep
data class SkillExploreFormSubmittedEventAttributes(
    var productName: String = "",
    var productId: String = "",
    var productType: String = "",
    var question1: String = "",
    var question1Response: String = "",
    var question2: String = "",
    var question2Response: String = "",
    var question3: String = "",
    var question3Response: String = "",
    var formName: String = "",
)
