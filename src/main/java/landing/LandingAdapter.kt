/*
 * Drives one RecyclerView over a mixed landing-screen list whose items can be of any type, with
 * ListAdapter diffing them through LandingDiffCallback. Each item's class picks a view type,
 * usually the matching holder's layout resource id, and onCreateViewHolder maps that type back to
 * a holder factory. getItemViewType, onCreateViewHolder and LandingItemDecoration therefore have
 * to change together. onBindViewHolder also keeps the holders bound to Pager and GenericModel
 * items, so setLesson and setCategory can push updates into them without resubmitting the list.
 */
package landing

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.study2.ParentViewHolder
import app.testpopup.ClickListener
import app.study.adapter.LandingScreenTitleViewHolder
import drariRo.ProgressCardViewType
import app.galvevan.SimpleCardViewHolder
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.allPracticePage.RalraLioPagePitchComponentData
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import masterclass.SectionLabelName
import com.dornerio.tbapp.ui.EmptyItemViewHolder.EmptyViewHolderCreator
import androidx.paging.Pager
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder
import galvevan.practice.card.ChapterPracticeViewHolder
import galvevan.viewholder.LandingScreenHeaderViewHolder
import galvevan.viewholder.LandingScreenSearchViewHolder
import galvevan.viewholder.OldPracticeWidgetViewHolder
import viewmodel.ReattemptViewModel
import study.practice.ui.PracticeSummaryViewHolder
import simplecard.SimpleCardViewHolder2
import app.galvevan.cards.VerticalCtaViewHolder
import app.galvevan.cards.VerticalCardViewHolder
import galvevan.horizontal.HorizontalParentViewHolder
import galvevan.subject.ViewPagerGridViewHolder
import practice.PracticeExamPitchViewHolder
import practice.UnlockTalneVikViewHolder

/**
 * clickListener and lifecycleOwner are optional here, but onCreateViewHolder dereferences both
 * with !! when it builds a HorizontalListViewHolder, so a list holding a Pager or GenericModel
 * needs both non-null.
 */
class LandingAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val clickListener: BaseClickListener?,
    private val activity:Activity,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val pageListener: ClickListener?= null,
    private val chapterListener:ReattemptViewModel ? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(LandingDiffCallback()) {

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * Last holder bound to a Pager item; null until one is bound, so setLesson has no effect
     * before that.
     */
    private var headerHolder: HorizontalListViewHolder? = null
    /**
     * Last holder bound to a GenericModel item, which setCategory updates in place.
     */
    private var genericHolder: HorizontalListViewHolder? = null
    /**
     * Latest value from setCategory, handed to each HorizontalListViewHolder at creation, so
     * holders created after the call start with it.
     */
    private var category: MCSuperGroup? = null

    fun getClickListener() = clickListener

    /**
     * Stores the category for holders created later and, if a GenericModel holder is already
     * bound, gives it the new group and resets its inner adapter, ending with notifyDataSetChanged
     * so every inner row is rebound.
     */
    fun setCategory(category: MCSuperGroup) {
        this.category = category
        genericHolder?.group = category
        genericHolder?.horizontalAdapter?.also {
            it.setCategory(category)
            // ensureSelectedIndex runs only after the selection is set to -1, so it never sees an
            // index left over from the previous category.
            it.setSelectedIndex(-1)
            it.ensureSelectedIndex()
            it.notifyDataSetChanged()
        }

    }

    /**
     * Passes the lesson, null included, to the Pager holder; does nothing if none has been bound
     * yet.
     */
    fun setLesson(lesson: Lesson?) {
        headerHolder?.updateLesson(lesson)
    }

    /**
     * Checks run in order and the first match wins, so an item matching several checks gets the
     * earliest type. A negative position or an unlisted class falls through to super, which
     * returns 0. Layout ids are never 0, so onCreateViewHolder then uses its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0) {
            getItem(position).let {
                if (it is LandingScreenHeader) return LandingScreenHeaderViewHolder.layoutRes
                if (it is LandingScreenSearch) return LandingScreenSearchViewHolder.layoutRes
                if (it is ViewPagerGridParentData) return ViewPagerGridViewHolder.getLayoutRes()
                if (it is LandingScreenTitle) return LandingScreenTitleViewHolder.LAYOUT_RES
                if (it is SimpleCard) return SimpleCardViewHolder2.getLayoutRes()
                if (it is SimpleCardWithIcon) return SimpleCardViewHolder.layoutId
                if (it is VerticalCard) return VerticalCardViewHolder.layoutRes
                if (it is HorizontalParent) return HorizontalParentViewHolder.layoutRes
                if (it is VerticalCTA) return VerticalCtaViewHolder.layoutRes
                if (it is PracticeSummary) return PracticeSummaryViewHolder.layoutRes
                if (it is ChapterPracticeCard) return ChapterPracticeViewHolder.layoutRes
                if (it is StudyNoteCard) return ProgressCardViewType.layoutRes
                if (it is GenericModel<*>) return HorizontalListViewHolder.layoutRes
                // Pager and GenericModel share one view type; onBindViewHolder tells
                // them apart to track separate holders.
                if (it is Pager<*, *>) return HorizontalListViewHolder.layoutRes
                if (it is SectionLabelName) return SectionLabelViewHolder.layoutRes
                if (it is GoToOldPracticeTitleWithSubtitle) return OldPracticeWidgetViewHolder.layoutRes
                // Literal view types; they must differ from every layout id above and match the
                // literals in onCreateViewHolder and LandingItemDecoration.
                if (it is UnlockWithTalneVikComponentDataItem) return 10001
                if (it is RecommendedPracticeData) return 100002
                if (it is RalraLioPagePitchComponentData) return 10003
            }
        }

        return super.getItemViewType(position)
    }

    /**
     * Dispatches on the holder's class and casts the item to the type that holder was created for.
     * This relies on getItemViewType and onCreateViewHolder pairing them, and a mismatch throws
     * ClassCastException. HorizontalListViewHolder has no branch in the when and is bound only by
     * the checks after it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).also {
            // UnlockTalneVikViewHolder gets null when clickListener is not a ClickListener, while
            // PracticeExamPitchViewHolder uses a hard cast that throws in that case.
            when (holder) {
                is LandingScreenHeaderViewHolder -> holder.bind(it as LandingScreenHeader)
                is LandingScreenSearchViewHolder -> holder.bind(it as LandingScreenSearch)
                is LandingScreenTitleViewHolder -> holder.bind(it as LandingScreenTitle)
                is ViewPagerGridViewHolder -> holder.bind(
                    it as ViewPagerGridParentData,
                    clickListener = clickListener
                )
                is SimpleCardViewHolder2 -> holder.bind(it as SimpleCard)
                is SimpleCardViewHolder -> holder.bind(it as SimpleCardWithIcon)
                is VerticalCardViewHolder -> holder.bind(it as VerticalCard)
                is HorizontalParentViewHolder -> holder.bind(it as HorizontalParent)
                is VerticalCtaViewHolder -> holder.bind(it as VerticalCTA)
                is PracticeSummaryViewHolder -> holder.bind(it as PracticeSummary)
                is ChapterPracticeViewHolder -> holder.bind(it as ChapterPracticeCard,chapterListener,clickListener=pageListener)
                is ProgressCardViewType -> holder.bind(it as StudyNoteCard)
                is SectionLabelViewHolder -> holder.bind(it as SectionLabelName)
                is OldPracticeWidgetViewHolder-> holder.bind(it as GoToOldPracticeTitleWithSubtitle)
                is UnlockTalneVikViewHolder -> holder.bind(it as UnlockWithTalneVikComponentDataItem, clickListener as? ClickListener)
                is PracticeExamPitchViewHolder -> holder.bind(it as RalraLioPagePitchComponentData,clickListener as ClickListener)
                is ParentViewHolder -> holder.bind(it as RecommendedPracticeData, clickListener,isSeeAllVisible = true)
            }

            // The cast holds because getItemViewType gives both Pager and GenericModel the
            // HorizontalListViewHolder type. The holder is stored so setLesson and setCategory
            // reach the row now showing this item.
            if (it is Pager<*, *>) {
                headerHolder = holder as HorizontalListViewHolder
                headerHolder?.bindItems(it, true)
            } else if (it is GenericModel<*>) {
                genericHolder = holder as HorizontalListViewHolder
                genericHolder?.bindItems(it, false)
            }
        }
    }

    /**
     * Inverse of getItemViewType: each view type builds its holder through that holder's create
     * factory, passing fragmentManager, activity or context where the factory takes them. View
     * type 0 and any unknown type fall to EmptyViewHolderCreator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LandingScreenHeaderViewHolder.layoutRes -> LandingScreenHeaderViewHolder.create(
                inflater,
                parent
            )
            LandingScreenSearchViewHolder.layoutRes -> LandingScreenSearchViewHolder.create(
                inflater,
                parent,
                activity
            )
            LandingScreenTitleViewHolder.LAYOUT_RES -> LandingScreenTitleViewHolder.create(
                inflater,
                parent
            )

            ViewPagerGridViewHolder.getLayoutRes() -> ViewPagerGridViewHolder.create(
                inflater, parent,
                fragmentManager
            )

            SimpleCardViewHolder2.getLayoutRes() -> SimpleCardViewHolder2.create(
                inflater, parent,
                fragmentManager
            )

            SimpleCardViewHolder.layoutId -> SimpleCardViewHolder.create(
                inflater, parent,
                fragmentManager
            )

            VerticalCardViewHolder.layoutRes -> VerticalCardViewHolder.create(
                inflater, parent,
                fragmentManager
            )
            HorizontalParentViewHolder.layoutRes -> HorizontalParentViewHolder.create(
                inflater,
                parent,
                fragmentManager
            )

            VerticalCtaViewHolder.layoutRes -> VerticalCtaViewHolder.create(
                inflater,
                parent,
                fragmentManager
            )

            PracticeSummaryViewHolder.layoutRes -> PracticeSummaryViewHolder.create(
                    inflater,
                    parent,
                    fragmentManager
            )

            ChapterPracticeViewHolder.layoutRes -> ChapterPracticeViewHolder.create(
                inflater, parent,
                fragmentManager
            )

            // Reads category at creation time, so a holder made before setCategory starts with
            // null and is updated later only if it is the one stored in genericHolder. Throws
            // NullPointerException if clickListener or lifecycleOwner is null.
            HorizontalListViewHolder.layoutRes -> HorizontalListViewHolder.create(
                context,
                inflater,
                parent,
                clickListener!!,
                category,
                lifecycleOwner!!.lifecycle
            )

            SectionLabelViewHolder.layoutRes -> SectionLabelViewHolder.create(context, inflater, parent)
            OldPracticeWidgetViewHolder.layoutRes-> OldPracticeWidgetViewHolder.create(inflater,parent)

            ProgressCardViewType.layoutRes -> ProgressCardViewType.create(
                inflater, parent, fragmentManager
            )

            10001 -> UnlockTalneVikViewHolder.create(inflater, parent)
            10003 -> PracticeExamPitchViewHolder.create(inflater, parent)
            100002 -> ParentViewHolder.create(inflater, parent)
            else -> EmptyViewHolderCreator.create(parent)
        }
    }
}
