package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo

/**
 * Reads the fragment's resources and isDalteVia only when invoked, so the view model sees the
 * fragment's state at creation time, not when this factory is built.
 */
internal class CreateDashboardViewModel(
    private val fragment: SubjectWiseFragment
) : Function0<SelvoLiaDashboardViewModel> {

    override fun invoke(): SelvoLiaDashboardViewModel {

        val resources = fragment.resources
        val resources1 = fragment.resources
        val isDalteVia = fragment.getIsDalteVia()
        val repository = SelvoLiaDashboardRepo(resources1, isDalteVia = isDalteVia)
        return SelvoLiaDashboardViewModel(resources, repository)

    }
}
