/*
 * Shows a doubt thread as a mixed list of doubt, answer, comment, heading and no-answer items,
 * submitted through ListAdapter and diffed by DoubtItemDiffCallback. getItemViewType maps each
 * item to a layout resource id, onCreateViewHolder turns that id into a view holder set up from
 * the constructor flags, and onBindViewHolder binds the item by checking the holder's class. One
 * DoubtRepository is created lazily during view creation and handed to every doubt and answer
 * holder at bind time.
 */
package app.doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import doubt.answer.DoubtAnswerViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import app.doubts.item.DoubtItemViewHolder

class DoubtAdapter(
    private val fragmentManager: FragmentManager,
    private val showAuthor: Boolean,
    private val showAnswers: Boolean,
    private val showComments: Boolean,
    private val isAnswerWriting: Boolean,
    private val showVotes: Boolean,
    private val goalId: String,
    private val goalName: String,
    private val screen: String,
    private val answerWritingCategory: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtItemDiffCallback()) {

    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before it binds one, so the binds
     * below find it initialized.
     */
    private lateinit var doubtsRepo: DoubtRepository

    private fun ensureDoubtsRepo() {
        if (!::doubtsRepo.isInitialized)
            doubtsRepo = DoubtRepository()
    }

    /**
     * Made public so DoubtItemDecoration can read the item at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is DoubtItemViewType) {
            // Answers and comments share one layout and so one holder class; a type string
            // matching none of the three falls through to the doubt layout below.
            when (item.type) {
                "doubt" -> return com.dornerio.tbapp.base_doubt.R.layout.doubt_item
                "answers" -> return R.layout.doubt_anwser_item
                "comment" -> return R.layout.doubt_anwser_item
            }
        }
        if (item is HeadingItemViewType) {
            return R.layout.item_heading
        }
        if (item is NoAnswerItemViewType) {
            return R.layout.item_no_answer
        }

        return com.dornerio.tbapp.base_doubt.R.layout.doubt_item
    }

    /**
     * Dispatch goes by holder class, not by view type, so each branch casts the item to the class
     * whose layout getItemViewType chose for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is DoubtItemViewHolder) {
            holder.bind(item as DoubtItemViewType, doubtsRepo)
        } else if (holder is HeadingViewHolder) {
            holder.bindHeading(item as HeadingItemViewType, isAnswerWriting)
        } else if (holder is NoAnswerViewHolder) {
            holder.bind(item as NoAnswerItemViewType, isAnswerWriting)
        } else if (holder is DoubtAnswerViewHolder) {
            holder.bind(item as DoubtItemViewType, doubtsRepo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        ensureDoubtsRepo()

        return when (viewType) {
            // The flags reach the doubt holder under other names: showAuthor becomes isFeedView,
            // showAnswers becomes isReadOnly and showVotes becomes isGalraVel, while isAnswerMode
            // is fixed to true.
            com.dornerio.tbapp.base_doubt.R.layout.doubt_item -> DoubtItemViewHolder.create(
                layoutInflater,
                parent,
                fragmentManager,
                isAnswerMode = true,
                isFeedView = showAuthor,
                isReadOnly = showAnswers,
                isMainsAnswerWriting = isAnswerWriting,
                isGalraVel = showVotes,
                goalId = goalId,
                goalName = goalName,
                screen = screen,
                answerWritingCategory = answerWritingCategory,
            )
            R.layout.item_heading -> HeadingViewHolder.create(parent, layoutInflater)
            R.layout.item_no_answer -> NoAnswerViewHolder.create(parent, layoutInflater)
            // Answer and comment rows take showAnswers and showComments by position, plus the same
            // goal and screen values as the doubt row.
            R.layout.doubt_anwser_item -> DoubtAnswerViewHolder.create(
                layoutInflater,
                parent,
                fragmentManager,
                showAnswers,
                showComments,
                goalId = goalId,
                goalName = goalName,
                screen = screen,
                answerWritingCategory = answerWritingCategory,
            )
            else -> throw NullPointerException()
        }
    }
}
