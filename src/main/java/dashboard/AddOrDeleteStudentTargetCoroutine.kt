/*
 * Adds or removes a student's exam target on a coroutine and stores the outcome in the view
 * model's targetResult. After a successful call it asks the view model to refresh target-related
 * data and counts.
 */
package dashboard

import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun addOrDeleteStudentTarget(
    model: EventBusTargetModel,
    viewModel: DashboardViewModel
) {
    val coroutineScope = CoroutineScope(viewModel.coroutineContext)

    coroutineScope.launch {
        try {
            // A flag of 1 posts the target, and any other value deletes it.
            if (model.addOrRemoveExam == 1)
                viewModel.examRepository.postTarget(model.targetId)
            else
                viewModel.examRepository.deleteTarget(model.targetId)
            viewModel.targetResult.value = RequestResult.Success(model)
        } catch (exception: Exception) {
            viewModel.targetResult.value = RequestResult.Error(exception)
        } finally {
            // The catch has just stored an Error when the call failed, so both refreshes are
            // skipped then.
            if (viewModel.targetResult.value !is RequestResult.Error) {
                viewModel.refreshTargetRelated(model.targetId, model.addOrRemoveExam)
                viewModel.refreshTargetCounts(model.targetId, model.addOrRemoveExam)
            }
        }
    }
}
