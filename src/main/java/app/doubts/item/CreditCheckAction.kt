package app.doubts.item

import android.view.View
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R

/**
 * Wraps an action with a repository credit check gate.
 *
 *  - If `repository.getCounterValue() > 0` → run `action(item)`
 *  - Else → hide the progress view and show a toast with the "no credit left" string
 */
class CreditCheckAction(
    private val repository: DoubtRepository,
    private val action: (DoubtItemViewType) -> Unit,
    private val doubtItem: DoubtItemViewType,
    private val viewHolder: DoubtItemViewHolder
) : () -> Unit {
    override fun invoke() {
        // Credit is read on every click, not when the action is built, so a count that drops to
        // zero blocks later clicks.
        if (repository.getCounterValue() > 0) {
            action(doubtItem)
        } else {
            // The progress view is hidden here because the gated action, which would normally
            // handle it, never runs.
            viewHolder.binding.progressBar.setVisibility(View.GONE)
            ToastUtils.showToast(
                viewHolder.binding.root.context,
                viewHolder.binding.root.context.getString(R.string.no_credit_left_message)
            )
        }
    }
}
