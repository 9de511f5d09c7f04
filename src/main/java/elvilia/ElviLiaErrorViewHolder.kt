/*
 * Shows the "no goals found" message in a search result list, filling a title and subtitle from an
 * ElviLiaErrorModel. The title embeds the query in quotes and the subtitle is a fixed string
 * resource.
 */
package elvilia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TitleSubtitleBinding
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.models.tb_super.search.StringConstant
import com.dornerio.tbapp.tb_super.R

class ElviLiaErrorViewHolder(private val binding: TitleSubtitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val SPAN_COUNT = 8
        val layoutRes = R.layout.item_goal_search_error

        /**
         * Passing false leaves the view unattached, because RecyclerView attaches item views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ElviLiaErrorViewHolder {
            val binding: TitleSubtitleBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return ElviLiaErrorViewHolder(binding)
        }
    }

    fun bind(goal: ElviLiaErrorModel) = with(binding) {
        titleView.text = resolveText(goal.title, goal.query)
        subtitleView.text = resolveText(goal.subTitle, goal.query)
    }

    /**
     * Both branches are required for this when expression to compile over the enum. For query math
     * the title resource has "{query}" replaced by "math" with the quotes included.
     */
    private fun resolveText(type: StringConstant, param: String) = when (type) {
        StringConstant.TITLE -> itemView.resources.getString(R.string.no_goals_found_for_x)
            .replace(
                "{query}", "\"$param\""
            )
        StringConstant.SUBTITLE -> itemView.resources.getString(R.string.check_the_spelling)
    }
}
