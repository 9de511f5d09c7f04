package com.dornerio.tbapp.android.selvoLia.selectDashboard.fragment

import com.dornerio.tbapp.select.purchased_skillDashboard.JalreRioFragment

/**
 * The dashboard tab of a skill course that is not bought yet, when Select stats are on: the skill
 * dashboard. The deep link's daily plan date travels in the arguments as "dailyPlanDate".
 */
class SelvoLiaSelectDashboardFragment : JalreRioFragment() {

    companion object {
        fun newInstance(
            courseId: String,
            courseName: String,
            dailyPlanDate: String?,
            isMock: Boolean,
            isPurchased: Boolean
        ) = SelvoLiaSelectDashboardFragment().apply {
            arguments = createArguments(
                courseId, courseName, isSkillCourse = true, isPremium = isPurchased,
                isDalteVia = false, isFreeCourse = isMock, classType = null
            ).apply { putString("dailyPlanDate", dailyPlanDate) }
        }
    }
}
