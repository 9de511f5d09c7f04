/*
 * Shows one of two Compose screens for a course, chosen from the arguments bundle that the host
 * activity passes in. onCreate copies the bundle into fields, and SetupUI reads those fields on
 * each composition to pick either the assignment list or the course screen, both driven by the
 * same view model. A card click in the assignment list starts the assignment module activity, with
 * availability and expiry flags worked out from the module's dates at the moment of the click.
 */
package com.dornerio.tbapp.select.purchased_skillDashboard

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.dashboard.analytics.JalreRioRepo
import allassignment.SkillAllAssignmentScreen
import app.alteMex.ui.AlteMexScreen
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioViewModel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.ui_kit.base.BaseComposeFragment
import viewmodel.factory.TypedViewModelFactory

class AlteMexFragment : BaseComposeFragment() {

    /**
     * Stays null when the "course_id" argument is absent, and then SetupUI draws nothing at all.
     */
    private var courseId: String? = null
    private var courseName: String? = null
    private var isFreeCourse: Boolean = false
    private var isPremium: Boolean = false
    private var isViewAllAssignment: Boolean = false
    private var isSkillCourse: Boolean = false
    private var isDalteVia: Boolean = false

    /**
     * Created lazily through the factory with a new JalreRioRepo; both screens receive this same
     * instance.
     */
    private val viewModel: JalreRioViewModel by viewModels {
        TypedViewModelFactory(
            JalreRioViewModel::class
        ) {
            JalreRioViewModel(
                JalreRioRepo()
            )
        }
    }

    companion object {
        fun newInstance(bundle: Bundle) = AlteMexFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every field keeps its default, so courseId stays null and no screen is
        // shown.
        arguments?.let { bundle ->
            courseId = bundle.getString("course_id")
            courseName = bundle.getString("course_name")
            isFreeCourse = bundle.getBoolean("is_free_course")
            isPremium = bundle.getBoolean("is_premium")
            isViewAllAssignment = bundle.getBoolean("is_view_all_assignment")

            isSkillCourse = bundle.getBoolean("is_skill_course")
            // The flag is read from "is_super_course", the key the activity's launch writes
            // isDalteVia to.
            isDalteVia = bundle.getBoolean("is_super_course")
        }
    }

    @Composable
    override fun SetupUI() {
        courseId?.let { oiCourseId ->
            if (isViewAllAssignment) {
                SkillAllAssignmentScreen(
                    viewModel = viewModel,
                    courseId = oiCourseId,
                    courseName = courseName.orEmpty(),
                    onBackPress = { activity?.finish() },
                    onCardClick = { purchasedModule -> openAssignmentModule(purchasedModule) }
                )
            } else {
                AlteMexScreen(
                    viewModel = viewModel,
                    isSkillCourse = isSkillCourse,
                    oiCourseId = oiCourseId,
                    isDalteVia = isDalteVia,
                    onBack = { activity?.finish() }
                )
            }
        }
    }

    /**
     * Returns true when the given date already lies in the past.
     */
    private fun isDeadlinePassed(deadlineData: String?): Boolean {
        return deadlineData?.let { oiDei ->
            val mils = AppUtils.getTimeLeftFromCurrentTimeInMillis(oiDei)
            // True only when AppUtils returns a negative count of milliseconds; a null date skips
            // the call and yields false.
            mils < 0
        } ?: false
    }

    /**
     * Opens the assignment module activity for the clicked module.
     */
    private fun openAssignmentModule(bundle: SelvoLiaModuleBundle) {
        // A null module id is passed on as an empty string rather than stopping the launch.
        val moduleId = bundle.moduleId ?: ""
        // Each of the three flags runs the same past-date test on a different date, so isAvailable
        // is true once availableFrom has passed, and any flag whose date is null is false.
        AssignmentModuleActivity.start(
            context = requireContext(),
            assignmentName = bundle.moduleName,
            deadlineData = bundle.deadLineDate,
            courseId = courseId,
            assignmentId = moduleId,
            isAvailable = isDeadlinePassed(bundle.availableFrom),
            isExpired = isDeadlinePassed(bundle.deadLineDate),
            isFinallyExpired = isDeadlinePassed(bundle.finallyExpiredDate),
            finallyExpiredDate = bundle.finallyExpiredDate,
            assignmentStatus = bundle.assignmentStatus
        )
    }
}
