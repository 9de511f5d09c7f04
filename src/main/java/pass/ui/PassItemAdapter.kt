package pass.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.allarex.superview.PlanCompareViewHolder
import app.ixvenia.LoadingUI
import app.obdaria.AlnoLiaViewModel
import app.passcard.TBPassViewHolder
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import passitems.PlanDetailsPlaceholder
import theme.appTheme

/**
 * Rows of the pass bottom sheet's list: the pass cards, the plan comparison (PlanDetails) of a
 * goal's sheet, and a shimmer in its place while the plan details load. Other items get an empty
 * row. [goalViewModel] is the goal's plans view model on a goal's sheet (null on the pass page);
 * none of these rows reads it.
 */
class PassItemAdapter(
    private val viewModel: TBPassBottomSheetViewModel,
    goalViewModel: AlnoLiaViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(PassDiffCallback()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TBPass -> PASS
        is PlanDetails -> PLAN_DETAILS
        is PlanDetailsPlaceholder -> PLAN_DETAILS_PLACEHOLDER
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PASS -> TBPassViewHolder.create(inflater, parent, viewModel)
            PLAN_DETAILS -> PlanCompareViewHolder.create(inflater, parent)
            PLAN_DETAILS_PLACEHOLDER -> PlaceholderViewHolder(ComposeView(parent.context))
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TBPassViewHolder -> holder.bind(getItem(position) as TBPass)
            is PlanCompareViewHolder -> holder.bind(getItem(position) as PlanDetails, viewModel)
            is PlaceholderViewHolder -> holder.bind()
        }
    }

    /** The loading shimmer shown where the plan comparison will be. */
    private class PlaceholderViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind() {
            composeView.setContent {
                appTheme {
                    LoadingUI()
                }
            }
        }
    }

    companion object {
        private const val PASS = 1
        private const val PLAN_DETAILS = 2
        private const val PLAN_DETAILS_PLACEHOLDER = 3
    }
}
