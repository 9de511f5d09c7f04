/*
 * Shows one GraphSelectedStats as a vertical bar whose height is scaled against a shared maximum,
 * with its type as a label. create inflates the bar layout through data binding, and that layout
 * id doubles as the view type GraphStatsAdapter matches on. bind resets background, text and
 * visibility on every call, so a reused holder shows only the current stat.
 */
package app.analysis.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BarGraphItemBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.test.R

class GraphStatViewHolder(
    private val context: Context,
    private val binding: BarGraphItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        graphSelectedStats: GraphSelectedStats,
        maxStat: Int
    ) {
        val layoutParams = binding.barTv.layoutParams as ConstraintLayout.LayoutParams

        // Bar height is the stat scaled against the largest stat
        val height = if (maxStat != 0) {
            // Integer arithmetic truncates before the Double conversion. Stat 50 with max 200
            // gives 14050 / 200 = 70, and a stat equal to the max gives 281.
            var p = 281 * graphSelectedStats.stat / maxStat
            p.toDouble()
        } else {
            // A zero max would divide by zero, so every bar gets height 0 instead.
            0.0
        }
        binding.barTv.background =
            ContextCompat.getDrawable(itemView.context, graphSelectedStats.bg)
        binding.barTv.text = ""

        if (height == 0.0) {
            // Visibility is set back to visible in the other branch, so a recycled holder that once
            // held a zero bar shows a later non-zero bar.
            binding.barTv.visibility = View.INVISIBLE
        } else {
            binding.barTv.visibility = View.VISIBLE
            // The scaled value goes through ToolbarUtils.toPx before it becomes the layout height;
            // an invisible bar keeps whatever height the holder last had.
            layoutParams.height =
                ToolbarUtils.toPx(itemView.context, height.toFloat())
            binding.barTv.layoutParams = layoutParams
        }
        binding.typeTv.text = graphSelectedStats.type
    }

    companion object {

        private val LAYOUT_ID = R.layout.item_test_analysis_bar_graph

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): GraphStatViewHolder {
            val binding =
                DataBindingUtil.inflate<BarGraphItemBinding>(
                    layoutInflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return GraphStatViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
