/*
 * Adapts the course page's quiz row for this list: the holder inflates the
 * purchased_course_item_quiz_active layout and passes its binding to the course package's quiz row
 * holder, which does the binding work.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.QuizActiveBinding
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import lesson.ui.LessonsExploreViewModel2

/**
 * A quiz of the lesson list that is not attempted yet: the course page's open quiz row
 * (purchased_course_item_quiz_active), opened through the lesson view model.
 */
class QuizItemViewHolder(binding: QuizActiveBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shares the same binding, so both holders point at the same views.
     */
    private val row = app.course.ui.QuizItemViewHolder(binding)

    fun bind(
        clickListener: LessonsExploreViewModel2,
        quizItemViewType: QuizItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        row.bindQuizItem(clickListener, quizItemViewType)
    }

    companion object {
        fun getLayoutRes(): Int = R.layout.purchased_course_item_quiz_active

        /**
         * Inflates without attaching to parent, since the RecyclerView adds the row itself; parent
         * still supplies the layout parameters.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): QuizItemViewHolder =
            QuizItemViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
