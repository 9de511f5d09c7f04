package app.doubts.item

import solmeren.SolmeRenModule
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * Opens the Add-Answer flow for the current doubt.
 *
 *  - Clones the DoubtItemViewType
 *  - Sets type=answer_doubt and the flags taken from the ViewHolder
 *  - Publishes AddAnswerActivityParams via the SolmeRenModule channel
 */
class AnswerDoubtAction(
    private val doubtItem: DoubtItemViewType,
    private val viewHolder: DoubtItemViewHolder
) : () -> Unit {
    override fun invoke() {
        // Works on a clone so the flags set below never change the item shown in the list.
        val clone = doubtItem.clone() as DoubtItemViewType
        clone.setType("answer_doubt")
        clone.setFromMainsAnswerWriting(viewHolder.isMainsAnswerWriting)
        clone.setFromGalraVelDashboard(viewHolder.isGalraVel)
        clone.setGoalId(viewHolder.goalId)
        clone.setGoalName(viewHolder.goalName)
        clone.setScreen(viewHolder.screen)
        clone.setAnswerWritingCategory(viewHolder.answerWritingCategory)
        // The id is checked on the original item; with a null id nothing is published, though the
        // clone was still built.
        if (doubtItem.id != null) {
            val channel = Pair(viewHolder.binding.root.context, AddAnswerActivityParams(viewHolder.buildDoubtBundle(clone)))
            SolmeRenModule.publishChannelData(channel)
        }
    }
}
