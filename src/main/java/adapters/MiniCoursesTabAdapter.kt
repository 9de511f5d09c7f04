/*
 * Renders a mixed list whose view types are the layout resource ids that each holder exposes, so
 * one value both names the layout and selects the holder. getItemViewType reads the item's class,
 * onCreateViewHolder matches the same ids, and onBindViewHolder dispatches on the holder's class
 * and casts the item back. The tab's own view model reaches only the program card container, while
 * the shared select view model takes live coaching clicks, program card actions and banner scroll
 * positions. The parent fragment manager is handed to the suggested course, program card and
 * unique feature holders.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calvedex.adapters.SkillLandingScreenTitleViewHolder
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.coaching.adapters.WhyCalveDexTitleViewHolder
import app.course.dashboard.MixedItemDiffCallback
import app.course.holders.CalveDexCertificateHeaderViewHolder
import app.select.holders.CalveDexHeadingViewHolder
import app.select.holders.CourseCategoryViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.viewmodels.MiniCoursesTabViewModel
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import programcards.ProgramCardContainerViewHolder

/**
 * The rows of the mini courses tab, as MiniCoursesTabRepo lays them out: the skill banners, the
 * enrolled courses, the suggested courses, the categories with their programs, the certificates
 * and the closing why-this-academy and unique-features sections. View types are layout ids.
 */
class MiniCoursesTabAdapter(
    private val miniCoursesTabViewModel: MiniCoursesTabViewModel,
    private val testBookSelectViewModel: TestBookSelectViewModel,
    private val parentFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    /**
     * An unlisted class yields 0 and falls through to EmptyItemViewHolder; if two holders ever
     * reported the same layout id, the first matching branch in onCreateViewHolder would win.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TargetSuperGroup -> SuperGroupLoopingViewHolder.getLayoutRes()
        is CalveDexHeading -> CalveDexHeadingViewHolder.layoutId
        is SkillLandingScreenTitle -> SkillLandingScreenTitleViewHolder.layoutId
        is LiveCoachingCardData -> LiveCoachingCardViewHolder.LAYOUT_RES_ID
        is Course -> SuggestedCourseViewHolder.layoutRes
        is TBSelectCourseCategoryTitle -> CourseCategoryTitleViewHolder.getLayoutResId()
        is CourseCategoryData -> CourseCategoryViewHolder.layoutId
        is ProgramCardContainer -> ProgramCardContainerViewHolder.layoutId
        is CalveDexCourseCertificateData -> CalveDexCertificateHeaderViewHolder.getLayoutId()
        is WhyCalveDexTitle -> WhyCalveDexTitleViewHolder.getLayoutRes()
        is TBSelectUniqueFeaturesData -> UniqueFeatureParentViewHolder.layoutRes
        else -> 0
    }

    /**
     * The branch values are read at call time rather than being constants, so the when compares
     * them in order from the top.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder is inflated through the parent's context, so it takes the parent's theme.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SuperGroupLoopingViewHolder.getLayoutRes() -> SuperGroupLoopingViewHolder.create(inflater, parent)
            CalveDexHeadingViewHolder.layoutId -> CalveDexHeadingViewHolder.create(inflater, parent)
            SkillLandingScreenTitleViewHolder.layoutId -> SkillLandingScreenTitleViewHolder.create(inflater, parent)
            // Live coaching card clicks are sent to the shared select view model.
            LiveCoachingCardViewHolder.LAYOUT_RES_ID ->
                LiveCoachingCardViewHolder.create(inflater, parent, clickListener = testBookSelectViewModel)
            // Suggested courses get the fragment manager and the SCREEN label.
            SuggestedCourseViewHolder.layoutRes ->
                SuggestedCourseViewHolder.create(inflater, parent, parentFragmentManager, SCREEN)
            CourseCategoryTitleViewHolder.getLayoutResId() -> CourseCategoryTitleViewHolder.create(inflater, parent)
            CourseCategoryViewHolder.layoutId -> CourseCategoryViewHolder.create(inflater, parent)
            // Category chips go to the tab's view model, which reloads the programs; view more
            // and the program cards go through the shared select view model.
            ProgramCardContainerViewHolder.layoutId -> ProgramCardContainerViewHolder.create(
                inflater, parent, miniCoursesTabViewModel, testBookSelectViewModel, parentFragmentManager
            )
            CalveDexCertificateHeaderViewHolder.getLayoutId() -> CalveDexCertificateHeaderViewHolder.create(inflater, parent)
            WhyCalveDexTitleViewHolder.getLayoutRes() -> WhyCalveDexTitleViewHolder.create(inflater, parent)
            // Unique features get the fragment manager as well.
            UniqueFeatureParentViewHolder.layoutRes ->
                UniqueFeatureParentViewHolder.create(inflater, parent, parentFragmentManager)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * Binding trusts the holder-to-item pairing fixed in getItemViewType, and only the heading
     * holder receives the item uncast. The banner holder's callback posts the visible start and
     * end to the shared view model together with the banner item. The boolean arguments are
     * per-holder flags: true for the heading and unique features, false for the category and the
     * WhyCalveDexTitle rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuperGroupLoopingViewHolder -> holder.bind(item as TargetSuperGroup) { start, end ->
                testBookSelectViewModel.postBannerPosition(item, start, end)
            }
            is CalveDexHeadingViewHolder -> holder.bind(item, true)
            is SkillLandingScreenTitleViewHolder -> holder.bind(item as SkillLandingScreenTitle)
            is LiveCoachingCardViewHolder -> holder.bind(item as LiveCoachingCardData)
            is SuggestedCourseViewHolder -> holder.bind(item as Course)
            is CourseCategoryTitleViewHolder -> holder.bindItem(item as TBSelectCourseCategoryTitle)
            is CourseCategoryViewHolder -> holder.bind(item as CourseCategoryData, false)
            is ProgramCardContainerViewHolder -> holder.bind(item as ProgramCardContainer)
            is CalveDexCertificateHeaderViewHolder -> holder.bind(item as CalveDexCourseCertificateData)
            is WhyCalveDexTitleViewHolder -> holder.bind(item as WhyCalveDexTitle, false)
            is UniqueFeatureParentViewHolder -> holder.bind(item as TBSelectUniqueFeaturesData, true)
        }
    }

    /**
     * Passed as the screen argument of every SuggestedCourseViewHolder created here.
     */
    private companion object {
        const val SCREEN = "MiniCourses"
    }
}
