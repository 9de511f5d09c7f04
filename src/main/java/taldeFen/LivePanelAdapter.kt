/*
 * Shows a mixed item list in a RecyclerView. TestSeriesSectionTest entries become compact section
 * rows, and every other item becomes an empty placeholder. getItemViewType maps each item's class
 * to type 1 or 0, onCreateViewHolder picks the holder from that type, and onBindViewHolder binds
 * only section holders, passing the CTA listener and the screen name "LivePanel".
 */
package taldeFen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import analysis.ui.SectionRepo
import testseries.TestSeriesSectionViewHolder

class LivePanelAdapter(
    private val context: Context,
    private val listener: CtaClickListener?
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * One SectionRepo is created per adapter and shared as the presenter of every section holder.
     */
    private val resourceHelper = SectionRepo(context.resources)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Empty placeholder holders match no branch and get no bind.
        when (holder) {
            is TestSeriesSectionViewHolder -> holder.bind(
                data as TestSeriesSectionTest,
                screenName = "LivePanel",
                listener = listener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var view: RecyclerView.ViewHolder? = null
        // Type 1 comes only from TestSeriesSectionTest items; any other type value falls through
        // to the empty holder.
        when (viewType) {
            1 -> {
                view =
                    TestSeriesSectionViewHolder.create(
                        context = parent.context,
                        inflater = inflater,
                        parent = parent,
                        null,
                        presenter = resourceHelper,
                        isCompact = true
                    )
            }
            else -> {
                view = EmptyItemViewHolder.create(parent)
            }
        }
        return view
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TestSeriesSectionTest -> 1
            else -> {
                0
            }
        }
    }

    companion object

}
