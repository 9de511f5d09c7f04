package testseries.analysis

import android.content.Context

/**
 * The choice of an exam stage from the stage chips. A view model that does not handle the tap
 * itself opens the stage as its [openStageLink] does.
 */
interface StageSelectionActions : StageChipClickListener {

    fun stageChipClicked(examStage: String, context: Context) = openStageLink(examStage, context)
}
