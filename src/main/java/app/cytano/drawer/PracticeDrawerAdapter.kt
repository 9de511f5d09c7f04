/*
 * Drives the practice drawer list, which mixes filter rows and analysis rows. getItemViewType
 * picks a layout from the item's class, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder gives filter rows the shared ItemClickListener, so their selections go into its
 * filterDataMap.
 */
package app.cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.question.html.ItemClickListener
import app.xlist.XDiffCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.AnalysisData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

class PracticeDrawerAdapter(
    private val context: Context,
    private val sharedViewModel: ItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(XDiffCallback()) {

    private val util = CytaNoQuestionUtil()

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Items that are neither FilterData nor AnalysisData also get the filter layout, so
        // onBindViewHolder casts them to FilterData.
        return when (item) {
            is FilterData -> R.layout.item_practice_drawer_filter
            is AnalysisData -> R.layout.item_practice_drawer_analysis
            else -> R.layout.item_practice_drawer_filter
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The holder class here follows from the layout chosen for the same position.
        when (holder) {
            is FilterViewHolder -> holder.bind(sharedViewModel, item as FilterData)
            is AnalysisViewHolder -> holder.bind(item as AnalysisData)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The layout ids serve as view types; a type matching neither layout gives null, and the
        // non-null assertion then throws.
        return when (type) {
            R.layout.item_practice_drawer_filter -> FilterViewHolder(
                context,
                DataBindingUtil.inflate(inflater, type, viewGroup, false)
            )
            R.layout.item_practice_drawer_analysis -> AnalysisViewHolder(
                context,
                DataBindingUtil.inflate(inflater, type, viewGroup, false)
            )
            else -> null
        }!!
    }
}
