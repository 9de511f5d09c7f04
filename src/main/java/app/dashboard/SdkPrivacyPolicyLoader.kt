/*
 * Builds a two-item list for a privacy policy view: a title that holds a string resource, then one
 * FAQ item whose single entry carries policy text read from remote config on each invoke.
 */
package app.dashboard

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.course.Faq
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.resource_module.R

class SdkPrivacyPolicyLoader {
    suspend operator fun invoke(): List<Any> {
        val privacyPolicyText = RemoteConfigManager.getInstance().dashboardPrivacyPolicyContent()

        val viewItems = arrayListOf<Any>(
            SkillLandingScreenTitle(
                title = R.string.privacy_policy_title
            ),
            CourseFaqItem().apply {
                skillCourse = skillCourse
                // The policy text goes in content while the description stays empty, under the
                // literal title "English".
                faqs = listOf(Faq(title = "English", description = "", content = privacyPolicyText))
                // Starts the FAQ item expanded, so the policy text shows without a tap.
                defaultExpanded = true
            }
        )
        return viewItems
    }
}
