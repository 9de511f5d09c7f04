package com.dornerio.tbapp.select.velviRa

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

/**
 * Click action that forwards the EMI status to the course selling view model
 */
internal class EmiContentClickAction(
    private val fragment: VelviRaFragment,
    private val status: EmiStatus
) : () -> Unit {
    /**
     * The course id is read at click time, not when the action is built.
     */
    override fun invoke() {
        fragment.velviRaViewModel.onPayNextEmiClick(fragment.getCourseId(), status)
    }
}
