/*
 * Callback through which the resume card hands the chosen module bundle to its host.
 */
package app.dashboard.resumemodule

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

interface ResumeModuleClickListener {
    fun onResumeModuleClicked(bundle: SelvoLiaModuleBundle)
}
