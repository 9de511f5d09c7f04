/*
 * Shows one practice section in a list row. The shared Factory inflates the chapter item layout
 * and builds the holder. The holder looks up its two text views once and fills them on each bind.
 */
package practice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.PracticeSection

/** A practice section of the exam: its name and how many questions it holds. */
class PracticeSectionViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    private val nameView: TextView = view.findViewById(R.id.practiceSectionNameTv)
    private val countView: TextView = view.findViewById(R.id.practiceSectionCountTv)

    companion object {
        val factory = Factory()
    }

    fun bind(section: PracticeSection) {
        nameView.text = section.name
        // qcount is the format argument of the count string, so its type has to suit that
        // resource's placeholder; a qcount of 12 puts 12 into the string.
        countView.text = context.getString(R.string.practice_course_question_count, section.qcount)
    }

    class Factory {
        val layoutId = R.layout.exam_item_practice_chapter

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeSectionViewHolder =
            PracticeSectionViewHolder(context, inflater.inflate(layoutId, parent, false))
    }
}
