/*
 * Holder for an inactive, attempted quiz row in the lesson list. It reuses the course page's quiz
 * row logic instead of duplicating it. The factory inflates the row through DataBindingUtil, and
 * bind forwards each item, together with the view model acting as click listener, to that shared
 * holder.
 */
package selvolia.dashboard.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import databinding.QuizInactiveBinding
import lesson.ui.LessonsExploreViewModel2

/**
 * An attempted quiz of the lesson list: the course page's inactive quiz row
 * (purchased_course_item_quiz_inactive), whose bundle opens as not active.
 */
class QuizAttemptedViewHolder(binding: QuizInactiveBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder from the same binding, so both holders drive the same views and each
     * bind only updates them.
     */
    private val row = app.course.ui.QuizViewHolder(binding)

    fun bind(clickListener: LessonsExploreViewModel2, quizItemViewType: QuizItemViewType) {
        row.bind(clickListener, quizItemViewType)
    }

    companion object FACTORY {
        fun getLayoutId(): Int = R.layout.purchased_course_item_quiz_inactive

        /**
         * parent is given for layout params only. RecyclerView attaches the row itself, so
         * attachToRoot is false.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): QuizAttemptedViewHolder =
            QuizAttemptedViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
