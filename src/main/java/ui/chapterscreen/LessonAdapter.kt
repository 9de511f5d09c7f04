package ui.chapterscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.study.adapter.LandingScreenTitleViewHolder
import app.galvevan.cards.VerticalCardViewHolder
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.ui.EmptyItemViewHolder.EmptyViewHolderCreator
import drariRo.ProgressCardViewType
import galvevan.practice.card.ChapterPracticeViewHolder
import landing.LandingDiffCallback
import simplecard.SimpleCardViewHolder2
import study.card.SimpleCardViewHolder
import viewmodel.ReattemptViewModel

/**
 * The rows of a chapter's lesson, practice and notes tabs: topic titles, chapter cards with
 * progress, lesson cards (each opening its lesson), practice cards and note cards. [type] is the
 * tab's section type, handed to the cards that open chapters and notes; [superDetailsBundle] tells
 * those cards whether the chapter is opened from a Super goal (read at bind time, so later changes
 * to it reach new rows). Practice cards report
 * reattempts to [repository] and clicks to [viewModel].
 */
class LessonAdapter(
    private val context: Context,
    private val fm: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val type: String = "",
    private val superDetailsBundle: SuperDetailsBundle = SuperDetailsBundle(),
    private val viewModel: ClickListener? = null,
    private val repository: ReattemptViewModel? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(LandingDiffCallback()) {

    /**
     * Shows [items] afresh: the current rows are dropped first, so every row is bound again even
     * where the diff would find it unchanged.
     */
    fun setItems(items: List<Any>) {
        submitList(null)
        submitList(ArrayList(items))
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LandingScreenTitle -> TYPE_TITLE
            is SimpleCardWithProgress -> TYPE_LESSON
            is SimpleCard -> TYPE_SIMPLE
            is ChapterPracticeCard -> TYPE_PRACTICE
            is StudyNoteCard -> TYPE_NOTE
            is VerticalCard -> TYPE_VERTICAL
            else -> TYPE_EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> LandingScreenTitleViewHolder.create(inflater, parent)
            TYPE_LESSON -> SimpleCardViewHolder.create(inflater, parent, fm)
            TYPE_SIMPLE -> SimpleCardViewHolder2.create(inflater, parent, fm)
            TYPE_PRACTICE -> ChapterPracticeViewHolder.create(inflater, parent, fm)
            TYPE_NOTE -> ProgressCardViewType.create(inflater, parent, fm)
            TYPE_VERTICAL -> VerticalCardViewHolder.create(inflater, parent, fm)
            else -> EmptyViewHolderCreator.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LandingScreenTitleViewHolder -> holder.bind(item as LandingScreenTitle)
            is VerticalCardViewHolder -> holder.bind(item as VerticalCard)
            is SimpleCardViewHolder -> holder.bind(
                item as SimpleCardWithProgress,
                sourceScreen = type,
                goalId = superDetailsBundle.goalId,
                goalTitle = superDetailsBundle.goalTitle,
                isSuper = superDetailsBundle.isSuper
            )
            is SimpleCardViewHolder2 -> holder.bind(
                item as SimpleCard,
                sourceScreen = type,
                goalId = superDetailsBundle.goalId,
                goalTitle = superDetailsBundle.goalTitle,
                isSuper = superDetailsBundle.isSuper
            )
            is ChapterPracticeViewHolder -> holder.bind(
                item as ChapterPracticeCard,
                repository,
                clickListener = viewModel
            )
            is ProgressCardViewType -> holder.bind(
                item as StudyNoteCard,
                type = type,
                selectedGoalId = superDetailsBundle.goalId,
                selectedGoalTitle = superDetailsBundle.goalTitle,
                isSuper = superDetailsBundle.isSuper
            )
        }
    }

    private companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_TITLE = 1
        const val TYPE_LESSON = 2
        const val TYPE_SIMPLE = 3
        const val TYPE_PRACTICE = 4
        const val TYPE_NOTE = 5
        const val TYPE_VERTICAL = 6
    }
}
