package examcategories

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.shared.PypTrendingExamViewHolder
import com.dornerio.tbapp.models.common.pyp.Target

/**
 * Shows exams as the previous-year-paper exam rows (logo, title, paper count) inside this group,
 * replacing what it held: one card block whose first and last rows are rounded; a tap opens the
 * exam's papers.
 */
fun ViewGroup.showPypTargets(targets: List<Target>) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    targets.forEachIndexed { index, target ->
        target.position = index
        target.isFirstItem = index == 0
        target.isLastItem = index == targets.lastIndex
        val holder = PypTrendingExamViewHolder.create(context, inflater, this)
        holder.bind(target)
        addView(holder.itemView)
    }
}
