package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData

/** A horizontal row of the test's attempts; tapping a chip opens that attempt. */
class AttemptsChipsViewHolder(private val list: RecyclerView) : RecyclerView.ViewHolder(list) {

    fun bind(data: AttemptsChipsData, attemptClickInterface: AttemptClickListener) {
        val adapter = AttemptChipAdapter(attemptClickInterface)
        list.adapter = adapter
        adapter.submitList(data.attemptsList)
    }

    companion object Factory {
        val factory: Factory get() = this

        /** Not a layout: the row is a RecyclerView made in code. */
        const val viewType: Int = 0x0A77C4

        fun create(inflater: LayoutInflater, parent: ViewGroup): AttemptsChipsViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            }
            return AttemptsChipsViewHolder(list)
        }
    }
}
